package com.oblatix.devicemgt.storage;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** The device's storage: its state, and formatting it. */
public class StorageStateActivity extends RootActivity {

    private DeviceInfoEx mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.storage_state);
        titleBar.addBackButton(v -> onBackPressed());
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.info)).setText("0".equals(mDevice.getStorageStatus()) ? R.string.storage_normal : R.string.storage_abnormal);
        ((TextView) findViewById(R.id.action)).setText(R.string.storage_format);
        findViewById(R.id.action).setOnClickListener(v -> runCloudCall(new CloudCall() {
            public void run() throws VideoGoNetSDKException {
                VideoGoNetSDK.getInstance().formatStorage(mDevice.getDeviceID());
            }

            public void done() {
                mDevice.setStorageStatus("0");
            }
        }));
    }
}
