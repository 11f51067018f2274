package com.oblatix.deviceupgrade;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgt.DeviceActionActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** Upgrades the device's firmware to the latest; shows the version it runs. */
public class UpgradeOneDeviceActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openPage(R.string.device_upgrade, "deviceID")) {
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
