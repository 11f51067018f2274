/*
 * Screen that shows whether the device's defence plan is on and flips it with one button. The
 * opposite value is worked out once when the page opens, shown as the button label, and sent
 * through runCloudCall.
 */
package com.oblatix.devicemgt.safemode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgt.DeviceActionActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** The device's defence plan: shows whether it is on and turns it on or off. */
public class DeviceSafeModePlanActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openPage(R.string.defence_plan, "com.videogo.EXTRA_DEVICE_ID")) {
            return;
        }
        // enable is the value to send, the opposite of the stored one. For example, a stored 1
        // gives 0, so the info reads "on" and the button reads "off".
        final int enable = mDevice.getDefencePlanEnable() == 1 ? 0 : 1;
        // The shared layout's text field is not used here.
        findViewById(R.id.input).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.info)).setText(enable == 0 ? R.string.on : R.string.off);
        ((TextView) findViewById(R.id.action)).setText(enable == 1 ? R.string.on : R.string.off);
        findViewById(R.id.action).setOnClickListener(v -> runCloudCall(new CloudCall() {
            public void run() throws VideoGoNetSDKException {
                VideoGoNetSDK.getInstance().setDefencePlanEnable(mDevice.getDeviceID(), enable);
            }

            public void done() {
                // The local record takes the value that was sent, so the next time the page opens
                // it shows the new state.
                mDevice.setDefencePlanEnable(enable);
            }
        }));
    }
}
