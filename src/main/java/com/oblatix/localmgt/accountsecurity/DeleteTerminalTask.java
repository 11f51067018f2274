/*
 * Runs the cloud call that unbinds terminals off the main thread, with a wait dialog shown around
 * it, and reports the outcome to the listener afterwards. The SDK exception is returned as the
 * task's result rather than thrown, so a null result means success.
 */
package com.oblatix.localmgt.accountsecurity;

import android.app.Activity;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.WaitDialog;

/**
 * Unbinds the terminals (their signs, comma-separated) from the account, with the code sent for
 * it, or with none from a phone verified for the account; the wait dialog is up meanwhile.
 */
public class DeleteTerminalTask extends HikAsyncTask<Void, Void, VideoGoNetSDKException> {

    public interface DeleteTerminalListener {
        void onDeleteTerminalSuccess();

        void onDeleteTerminalFail(VideoGoNetSDKException e);
    }

    /**
     * May be empty or null for the case without a code; it goes to deleteTerminals unchanged.
     */
    private final String mSmsCode;
    private final String mSigns;
    private final DeleteTerminalListener mListener;
    private final WaitDialog mWaitDialog;

    public DeleteTerminalTask(Activity activity, String smsCode, String signs, DeleteTerminalListener listener) {
        mSmsCode = smsCode;
        mSigns = signs;
        mListener = listener;
        mWaitDialog = new WaitDialog(activity);
    }

    @Override
    public void onPreExecute() {
        mWaitDialog.show();
    }

    @Override
    protected VideoGoNetSDKException doInBackground(Void... params) {
        try {
            VideoGoNetSDK.getInstance().deleteTerminals(mSmsCode, mSigns);
            return null;
        } catch (VideoGoNetSDKException e) {
            // Returning the exception lets onPostExecute decide how to report it, rather than the
            // worker thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(VideoGoNetSDKException error) {
        // Dismissed before either callback, so the listener starts from a screen without the
        // dialog.
        mWaitDialog.dismiss();
        if (error == null) {
            mListener.onDeleteTerminalSuccess();
        } else {
            mListener.onDeleteTerminalFail(error);
        }
    }
}
