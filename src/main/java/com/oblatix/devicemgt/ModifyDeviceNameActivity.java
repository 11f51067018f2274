/*
 * Edits the cached device's name on the shared page, starting from its current name, and submits
 * it to the cloud.
 */
package com.oblatix.devicemgt;

import android.os.Bundle;
import android.widget.EditText;

import com.oblatix.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** Renames the device; returns the new name under "com.videogo.EXTRA_DEVICE_NAME". */
public class ModifyDeviceNameActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openPage(R.string.modify_device_name, "com.videogo.EXTRA_DEVICE_ID")) {
            return;
        }
        final EditText input = (EditText) findViewById(R.id.input);
        input.setText(mDevice.getName());
        findViewById(R.id.action).setOnClickListener(v -> {
            // Trimmed before use; an empty name is not rejected here.
            final String name = input.getText().toString().trim();
            // Written to this activity's own intent before the cloud call, so it is there whether
            // or not the call succeeds.
            getIntent().putExtra("com.videogo.EXTRA_DEVICE_NAME", name);
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    VideoGoNetSDK.getInstance().setDeviceName(mDevice.getDeviceID(), name);
                }

                public void done() {
                    // Updates the cached device object so it carries the new name.
                    mDevice.setName(name);
                }
            });
        });
    }
}
