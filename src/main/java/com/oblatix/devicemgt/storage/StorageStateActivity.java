/*
 * Screen that shows whether the device's storage is normal and offers a format button. It reuses
 * the shared action layout without its text field and formats through runCloudCall.
 */
package com.oblatix.devicemgt.storage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgt.DeviceActionActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** The device's storage: its state, and formatting it. */
public class StorageStateActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openPage(R.string.storage_state, "com.videogo.EXTRA_DEVICE_ID")) {
            return;
        }
        // The status is read once here: "0" shows as normal and any other value as abnormal.
        findViewById(R.id.input).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.info)).setText("0".equals(mDevice.getStorageStatus()) ? R.string.storage_normal : R.string.storage_abnormal);
        ((TextView) findViewById(R.id.action)).setText(R.string.storage_format);
        findViewById(R.id.action).setOnClickListener(v -> runCloudCall(new CloudCall() {
            public void run() throws VideoGoNetSDKException {
                VideoGoNetSDK.getInstance().formatStorage(mDevice.getDeviceID());
            }

            public void done() {
                // After a format the record is set to "0", so the page shows the storage as normal
                // the next time it opens.
                mDevice.setStorageStatus("0");
            }
        }));
    }
}
