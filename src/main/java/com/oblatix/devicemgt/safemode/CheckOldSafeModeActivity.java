/*
 * Screen that changes the device's video password. It reuses the shared action layout: the first
 * field takes the old password and the second, made visible here, takes the new one. The button
 * sends both through runCloudCall.
 */
package com.oblatix.devicemgt.safemode;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.oblatix.R;
import com.oblatix.devicemgt.DeviceActionActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** Changes the device's video password: the old one, then the new one. */
public class CheckOldSafeModeActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When openPage returns false, none of the fields or listeners below are set up.
        if (!openPage(R.string.modify_video_password, "com.videogo.EXTRA_DEVICE_ID")) {
            return;
        }
        final EditText oldPassword = (EditText) findViewById(R.id.input);
        final EditText newPassword = (EditText) findViewById(R.id.input2);
        oldPassword.setHint(R.string.old_password);
        newPassword.setVisibility(View.VISIBLE);
        findViewById(R.id.action).setOnClickListener(v -> {
            // Both fields are read at tap time, so each tap sends whatever is typed then,
            // untrimmed.
            final String password = newPassword.getText().toString();
            final String old = oldPassword.getText().toString();
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    VideoGoNetSDK.getInstance().modifyDeviceEncryptPassword(mDevice.getDeviceID(), old, password);
                }

                public void done() {
                    // Keeps the local device record's password equal to the one just sent.
                    mDevice.setEncryptPwd(password);
                }
            });
        });
    }
}
