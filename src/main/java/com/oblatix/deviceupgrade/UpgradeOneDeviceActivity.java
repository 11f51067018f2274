package com.oblatix.deviceupgrade;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** Upgrades the device's firmware to the latest; shows the version it runs. */
public class UpgradeOneDeviceActivity extends RootActivity {

    private DeviceInfoEx mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.device_upgrade);
        titleBar.addBackButton(v -> onBackPressed());
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("deviceID"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.info)).setText(mDevice.getVersion());
        ((TextView) findViewById(R.id.action)).setText(R.string.device_upgrade);
        findViewById(R.id.action).setOnClickListener(v -> runCloudCall(new CloudCall() {
            private String version;

            public void run() throws VideoGoNetSDKException {
                version = VideoGoNetSDK.getInstance().upgradeDevice(mDevice.getDeviceID());
            }

            public void done() {
                mDevice.setValue("version", version);
                mDevice.setValue("hasUpgrade", 0);
            }
        }));
    }
}
