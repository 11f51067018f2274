/*
 * Lists the device's warning tones as rows on the shared page and sends the tapped row to the
 * cloud as the alarm sound mode; done records the same mode on the cached device.
 */
package com.oblatix.devicemgt;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblatix.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** The warning tone of an alarm box: short, long or silent. */
public class DeviceDefenceWarningToneActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openPage(R.string.warning_tone, "serialno")) {
            return;
        }
        // Only the list is used, so the text input and action button are hidden.
        findViewById(R.id.input).setVisibility(View.GONE);
        findViewById(R.id.action).setVisibility(View.GONE);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.choose_language_item, R.id.name,
                getResources().getStringArray(R.array.warning_tones)));
        list.setOnItemClickListener((parent, view, position, id) -> runCloudCall(new CloudCall() {
            public void run() throws VideoGoNetSDKException {
                // The row position is sent as the mode number, so the order of the warning_tones
                // array decides which value each row means.
                VideoGoNetSDK.getInstance().setAlarmSoundMode(mDevice.getDeviceID(), position);
            }

            public void done() {
                mDevice.setAlarmSoundMode(position);
            }
        }));
    }
}
