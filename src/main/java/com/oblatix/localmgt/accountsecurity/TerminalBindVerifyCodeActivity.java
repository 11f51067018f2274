/*
 * Builds on the shared verify-code screen. onCreate picks the mode from the intent, shows where
 * the code was sent and starts the resend timer. The next button submits the typed code in a cloud
 * call, and the resend button asks for a new code of the matching kind. The delete flag, fixed
 * once in onCreate, drives both the submit and the resend branch.
 */
package com.oblatix.localmgt.accountsecurity;

import android.os.Bundle;

import com.oblatix.R;
import com.oblatix.accountmgt.BaseVerifyV3Activity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

/**
 * Takes the code the cloud sent the account's phone and with it binds this phone to the account
 * as a verified terminal, or with "TERMINAL_ACTION" 1 unbinds the terminals in "TERMINAL_SIGNS";
 * the screen then closes with RESULT_OK.
 */
public class TerminalBindVerifyCodeActivity extends BaseVerifyV3Activity {

    /** Whether the code unbinds terminals (when signed out, for the last sign-in's account). */
    private boolean mDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other TERMINAL_ACTION, including a missing extra (read as 0), means binding this
        // phone rather than unbinding terminals.
        mDelete = getIntent().getIntExtra("TERMINAL_ACTION", 0) == UserTerminalActivity.TERMINAL_DELETE_REQUEST_CODE;
        SmsRespInfo smsInfo = (SmsRespInfo) getIntent().getSerializableExtra("smsinfo");
        // A missing smsinfo extra leaves the phone part of the tip empty instead of failing.
        setTip(getString(R.string.verify_code_sent_to, smsInfo == null ? "" : smsInfo.getPhone()));
        startTimer();
    }

    @Override
    protected void onTitlteBackClick() {
        finish();
    }

    @Override
    public void onNextClick() {
        // Read once here, so the call uses the code as it was typed when the button was tapped.
        final String code = getVerifyCode();
        runCloudCall(new CloudCall() {
            @Override
            public void run() throws VideoGoNetSDKException {
                if (mDelete) {
                    // The signs are read from the intent when the call runs, as the same
                    // comma-separated list that DeleteTerminalTask takes.
                    VideoGoNetSDK.getInstance().deleteTerminals(code, getIntent().getStringExtra("TERMINAL_SIGNS"));
                } else {
                    VideoGoNetSDK.getInstance().verifyHardwareSignature(code);
                }
            }

            @Override
            public void done() {
            }
        });
    }

    @Override
    public void regetVerifyCode() {
        // The request runs on the shared executor. Failures are only logged, and the countdown
        // restarts either way.
        ThreadManager.getInstance().getExecutor().execute(() -> {
            try {
                if (mDelete) {
                    // Business type 1 matches the terminal-deletion code requested in the first
                    // place.
                    VideoGoNetSDK.getInstance().resendFeatureVerifyCode(1);
                } else {
                    VideoGoNetSDK.getInstance().sendSmsCode();
                }
            } catch (VideoGoNetSDKException e) {
                LogUtil.errorLog("TerminalBindVerifyCodeActivity", "code not sent: " + e.getErrorCode());
            }
        });
        startTimer();
    }
}
