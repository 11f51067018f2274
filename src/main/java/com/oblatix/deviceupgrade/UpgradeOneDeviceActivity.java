/*
 * Screen that upgrades one device's firmware. It shows the running version and a list of the
 * channels whose last upgrade failed. The button asks the cloud to upgrade, and the version the
 * cloud returns is written into the local device record.
 */
package com.oblatix.deviceupgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgt.DeviceActionActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.ChanelUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/** Upgrades the device's firmware to the latest; shows the version it runs. */
public class UpgradeOneDeviceActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings hub names the device "deviceID", the device navigator its usual extra.
        if (!openPage(R.string.device_upgrade, getIntent().hasExtra("deviceID") ? "deviceID" : "com.homeLifeCam.EXTRA_DEVICE_ID")) {
            return;
        }
        // The shared layout's text field is not used here.
        findViewById(R.id.input).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.info)).setText(mDevice.getVersion());
        // The channels whose last upgrade failed, as the settings hub hands them on.
        List<String> failed = new ArrayList<String>();
        // The extra is null when the caller sent no failure list; the loop then runs over an empty
        // list.
        List<ChanelUpdateInfo> infos = getIntent().getParcelableArrayListExtra("com.videogo.EXTRA_UPDATE_ERROR_INFOS");
        for (ChanelUpdateInfo info : infos == null ? new ArrayList<ChanelUpdateInfo>() : infos) {
            if (info.isFailed()) {
                // Each failed channel becomes one line built from its channel number and error
                // code. For example, channel 2 with code 5 gives the string filled with 2 and 5.
                failed.add(getString(R.string.upgrade_channel_failed, info.getChannelNo(), info.getCode()));
            }
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(this, R.layout.choose_language_item, R.id.name, failed));
        ((TextView) findViewById(R.id.action)).setText(R.string.device_upgrade);
        findViewById(R.id.action).setOnClickListener(v -> runCloudCall(new CloudCall() {
            // Set by run and read by done, so it is kept per CloudCall, that is, per tap.
            private String version;

            public void run() throws VideoGoNetSDKException {
                version = VideoGoNetSDK.getInstance().upgradeDevice(mDevice.getDeviceID());
            }

            public void done() {
                // The version the cloud returned replaces the stored one, and hasUpgrade is set to
                // 0.
                mDevice.setValue("version", version);
                mDevice.setValue("hasUpgrade", 0);
            }
        }));
    }
}
