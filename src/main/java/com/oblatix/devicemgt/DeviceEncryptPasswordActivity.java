package com.oblatix.devicemgt;

import android.os.Bundle;
import android.widget.EditText;
import com.videogo.devicemgt.DeviceInfoCtrl;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** Turns the video encryption on with a new video password. */
public class DeviceEncryptPasswordActivity extends RootActivity {

    private DeviceInfoEx mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.encrypt_password);
        titleBar.addBackButton(v -> onBackPressed());
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("deviceID"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        final EditText input = (EditText) findViewById(R.id.input);
        input.setHint(R.string.encrypt_password);
        findViewById(R.id.action).setOnClickListener(v -> {
            final String password = input.getText().toString();
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    DeviceInfoCtrl.getInstance().setDeviceEncrypt(mDevice.getDeviceID(), 1, "", password);
                }

                public void done() {
                }
            });
        });
    }
}
