/*
 * Asks for the SMS verification code and submits it to switch the device's video encryption off.
 */
package com.oblatix.devicemgt;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.restful.bean.resp.SmsRespInfo;

import com.oblatix.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** Turns the video encryption off with the SMS code sent to the account's phone ("com.videogo.EXTRA_SMSINFO"). */
public class DeviceEncryptCloseActivity extends DeviceActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!openPage(R.string.encrypt_close, "device_id")) {
            return;
        }
        SmsRespInfo smsInfo = (SmsRespInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_SMSINFO");
        // The phone line is filled only when the caller passed the SMS info; otherwise the info
        // text keeps the layout's default.
        if (smsInfo != null) {
            ((TextView) findViewById(R.id.info)).setText(getString(R.string.verify_code_sent, smsInfo.getPhone()));
        }
        final EditText input = (EditText) findViewById(R.id.input);
        input.setHint(R.string.verify_code);
        findViewById(R.id.action).setOnClickListener(v -> {
            // Read when the button is tapped and trimmed, so spaces around a pasted code are
            // dropped; an empty code is still sent.
            final String code = input.getText().toString().trim();
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    // Mode 0 with the code and no password; the password screen uses mode 1.
                    DeviceInfoCtrl.getInstance().setDeviceEncrypt(mDevice.getDeviceID(), 0, code, null);
                }

                public void done() {
                }
            });
        });
    }
}
