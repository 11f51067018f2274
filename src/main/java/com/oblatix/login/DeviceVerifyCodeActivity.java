/*
 * Shows where the SMS went, takes the typed code and, on a background thread, trades it with the
 * cloud for the device's encrypted password. The password is stored on the cached device entry,
 * and the activity then finishes on the main thread. A cloud error shows a toast and leaves the
 * screen open so the code can be retyped.
 */
package com.oblatix.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;

/**
 * "Forgot the video password": the SMS code sent to the account's phone unlocks the device's
 * video password, which the app then knows; the screen returns RESULT_OK.
 */
public class DeviceVerifyCodeActivity extends RootActivity {

    private String mDeviceId;
    private EditText mCodeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_verify_code_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.verify_code);
        titleBar.addBackButton(v -> onBackPressed());
        // The caller's device id, which verify() uses both for the cloud call and for the cache
        // lookup.
        mDeviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        SmsRespInfo smsInfo = (SmsRespInfo) getIntent().getSerializableExtra("smsinfo");
        // Without smsinfo, the sent-to line keeps the text from its layout.
        if (smsInfo != null) {
            ((TextView) findViewById(R.id.sent_to)).setText(getString(R.string.verify_code_sent, smsInfo.getPhone()));
        }
        mCodeEt = (EditText) findViewById(R.id.code_et);
        findViewById(R.id.confirm).setOnClickListener(v -> verify());
    }

    private void verify() {
        // Trimmed before sending; an empty code is not checked here and goes to the cloud as it
        // is.
        final String code = mCodeEt.getText().toString().trim();
        new Thread(() -> {
            try {
                String password = VideoGoNetSDK.getInstance().getDeviceEncryptPassword(mDeviceId, code);
                DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById(mDeviceId);
                // A device missing from the cache is skipped, and the screen still finishes with
                // success.
                if (device != null) {
                    device.setEncryptPwd(password);
                }
                runOnUiThread(() -> {
                    setResult(RESULT_OK);
                    finish();
                });
            } catch (VideoGoNetSDKException e) {
                // The error code is shown next to the failure text, and the screen stays open.
                runOnUiThread(() -> Utils.showErrorToast(this, R.string.obtain_verify_code_fail, e.getErrorCode()));
            }
        }).start();
    }
}
