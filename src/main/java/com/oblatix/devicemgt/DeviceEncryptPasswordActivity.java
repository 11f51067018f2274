/*
 * Takes a new video password and submits it to switch the device's video encryption on.
 */
package com.oblatix.devicemgt;

import android.os.Bundle;
import android.widget.EditText;
import com.videogo.devicemgt.DeviceInfoCtrl;

import com.oblatix.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** Turns the video encryption on with a new video password. */
public class DeviceEncryptPasswordActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openPage(R.string.encrypt_password, "deviceID")) {
            return;
        }
        final EditText input = (EditText) findViewById(R.id.input);
        input.setHint(R.string.encrypt_password);
        findViewById(R.id.action).setOnClickListener(v -> {
            // Unlike the SMS code on the closing screen, the password is not trimmed, so leading
            // or trailing spaces become part of it.
            final String password = input.getText().toString();
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    // Mode 1 with an empty verification code and the typed password.
                    DeviceInfoCtrl.getInstance().setDeviceEncrypt(mDevice.getDeviceID(), 1, "", password);
                }

                public void done() {
                }
            });
        });
    }
}
