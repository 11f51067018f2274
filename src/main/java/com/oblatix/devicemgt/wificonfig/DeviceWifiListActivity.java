/*
 * Screen that moves the device onto another Wi-Fi network. The shared layout's first field takes
 * the network name and the second the password. Both go to the cloud through runCloudCall, and the
 * local Wi-Fi record is rebuilt afterwards.
 */
package com.oblatix.devicemgt.wificonfig;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import com.videogo.device.DeviceWifiInfo;

import com.oblatix.R;
import com.oblatix.devicemgt.DeviceActionActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** Moves the device to another Wi-Fi: its name and password. */
public class DeviceWifiListActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other device pages, the id arrives in the "deviceId" extra.
        if (!openPage(R.string.device_wifi, "deviceId")) {
            return;
        }
        final EditText ssid = (EditText) findViewById(R.id.input);
        final EditText password = (EditText) findViewById(R.id.input2);
        ssid.setHint(R.string.wifi_name);
        password.setVisibility(View.VISIBLE);
        findViewById(R.id.action).setOnClickListener(v -> {
            // Only the name is trimmed; the password is sent exactly as typed, spaces included.
            final String name = ssid.getText().toString().trim();
            final String pwd = password.getText().toString();
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    VideoGoNetSDK.getInstance().setDeviceWifi(mDevice.getDeviceID(), name, pwd);
                }

                public void done() {
                    DeviceWifiInfo reported = mDevice.getWifiInfo();
                    // The new record keeps the last known signal, or 0 when there was none, and is
                    // marked "wireless".
                    mDevice.setWifiInfo(new DeviceWifiInfo(name, reported == null ? 0 : reported.getSignal(), "wireless"));
                }
            });
        });
    }
}
