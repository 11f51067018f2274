package com.oblatix.devicemgt;

import android.os.Bundle;
import android.widget.EditText;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** Renames the device; returns the new name under "com.videogo.EXTRA_DEVICE_NAME". */
public class ModifyDeviceNameActivity extends RootActivity {

    private DeviceInfoEx mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.modify_device_name);
        titleBar.addBackButton(v -> onBackPressed());
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        final EditText input = (EditText) findViewById(R.id.input);
        input.setText(mDevice.getName());
        findViewById(R.id.action).setOnClickListener(v -> {
            final String name = input.getText().toString().trim();
            getIntent().putExtra("com.videogo.EXTRA_DEVICE_NAME", name);
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    VideoGoNetSDK.getInstance().setDeviceName(mDevice.getDeviceID(), name);
                }

                public void done() {
                    mDevice.setName(name);
                }
            });
        });
    }
}
