package com.oblatix.devicemgt.safemode;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** The device's defence plan: shows whether it is on and turns it on or off. */
public class DeviceSafeModePlanActivity extends RootActivity {

    private DeviceInfoEx mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.defence_plan);
        titleBar.addBackButton(v -> onBackPressed());
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        final int enable = mDevice.getDefencePlanEnable() == 1 ? 0 : 1;
        ((TextView) findViewById(R.id.info)).setText(enable == 0 ? R.string.on : R.string.off);
        ((TextView) findViewById(R.id.action)).setText(enable == 1 ? R.string.on : R.string.off);
        findViewById(R.id.action).setOnClickListener(v -> runCloudCall(new CloudCall() {
            public void run() throws VideoGoNetSDKException {
                VideoGoNetSDK.getInstance().setDefencePlanEnable(mDevice.getDeviceID(), enable);
            }

            public void done() {
                mDevice.setDefencePlanEnable(enable);
            }
        }));
    }
}
