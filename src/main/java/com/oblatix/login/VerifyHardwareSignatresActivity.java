/*
 * Both buttons go through call(): one asks the cloud to send an SMS code, the other submits the
 * typed code. Each request runs on a new thread and its result comes back on the main thread. A
 * sent code shows a short toast, a verified code ends the screen, and any cloud error shows a
 * toast with its code.
 */
package com.oblatix.login;

import android.os.Bundle;
import android.widget.EditText;

import com.oblatix.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/**
 * The account only trusts its known phones: the cloud sends an SMS code, and with it this phone
 * is verified; the screen then closes with RESULT_OK.
 */
public class VerifyHardwareSignatresActivity extends RootActivity {

    private EditText mCodeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_hardware_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.hardware_verify);
        titleBar.addBackButton(v -> onBackPressed());
        mCodeEt = (EditText) findViewById(R.id.code_et);
        findViewById(R.id.get_code).setOnClickListener(v -> call(false));
        findViewById(R.id.confirm).setOnClickListener(v -> call(true));
    }

    /** Asks the cloud for a code, or checks the typed one. */
    private void call(final boolean verify) {
        // Read on the main thread, because the worker thread must not touch the EditText.
        final String code = mCodeEt.getText().toString().trim();
        new Thread(() -> {
            try {
                if (verify) {
                    VideoGoNetSDK.getInstance().verifyHardwareSignature(code);
                } else {
                    VideoGoNetSDK.getInstance().sendSmsCode();
                }
                runOnUiThread(() -> {
                    if (verify) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(R.string.verify_code_sent_short);
                    }
                });
            } catch (VideoGoNetSDKException e) {
                // Requesting and verifying share this one failure message, which carries the error
                // code.
                runOnUiThread(() -> showToast(R.string.hardware_fail, e.getErrorCode()));
            }
        }).start();
    }
}
