package com.oblatix.devicemgt.wificonfig;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import com.videogo.device.DeviceWifiInfo;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** Moves the device to another Wi-Fi: its name and password. */
public class DeviceWifiListActivity extends RootActivity {

    private DeviceInfoEx mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.device_wifi);
        titleBar.addBackButton(v -> onBackPressed());
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("deviceId"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        final EditText ssid = (EditText) findViewById(R.id.input);
        final EditText password = (EditText) findViewById(R.id.input2);
        ssid.setHint(R.string.wificonf_setWifi);
        password.setVisibility(View.VISIBLE);
        findViewById(R.id.action).setOnClickListener(v -> {
            final String name = ssid.getText().toString().trim();
            final String pwd = password.getText().toString();
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    VideoGoNetSDK.getInstance().setDeviceWifi(mDevice.getDeviceID(), name, pwd);
                }

                public void done() {
                    mDevice.setWifiInfo(new DeviceWifiInfo(name, 100, "wireless"));
                }
            });
        });
    }
}
