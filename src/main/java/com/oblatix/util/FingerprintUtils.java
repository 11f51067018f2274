/*
 * Runs one fingerprint check behind a modal dialog. showFingerprintVerifyDialog fills a
 * SimpleCallback's dialog and cancellation signal, then starts the sensor with that callback, so
 * the callback must go through it before any result can arrive. Success and errors close the
 * dialog. Unknown fingers update the dialog's message until the allowed count is reached; then
 * listening stops and a toast is shown.
 */
package com.oblatix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.oblatix.R;
import com.videogo.util.Utils;

/**
 * The fingerprint check: a dialog asks for a finger while the sensor listens; the callback hears
 * the result and the dialog closes on success, on an error, or after the tries allowed.
 */
public class FingerprintUtils {

    /** Hears the check; the screen overrides what it needs and calls super. */
    public static class SimpleCallback extends FingerprintManagerCompat.AuthenticationCallback {
        private final Activity mActivity;
        private final int mTries;
        /**
         * Counts unknown fingers; it is never reset, so a reused callback keeps its earlier count.
         */
        private int mFailures;
        private AlertDialog mDialog;
        private CancellationSignal mCancel;

        /** tries: how many unknown fingers end the check. */
        public SimpleCallback(Activity activity, int tries) {
            mActivity = activity;
            mTries = tries;
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            mDialog.dismiss();
        }

        @Override
        public void onAuthenticationFailed() {
            // With tries set to 3, the first two failures only change the message, and the third
            // cancels, closes the dialog and toasts.
            if (++mFailures >= mTries) {
                // Cancelling the signal stops the sensor listening, which closing the dialog alone
                // would not do.
                mCancel.cancel();
                mDialog.dismiss();
                Utils.showToast(mActivity, R.string.fingerprint_verify_failed);
            } else {
                mDialog.setMessage(mActivity.getString(R.string.fingerprint_try_again));
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            mDialog.dismiss();
        }
    }

    public static void showFingerprintVerifyDialog(final SimpleCallback callback) {
        // A fresh signal is made for every dialog, because a signal once cancelled stays
        // cancelled.
        callback.mCancel = new CancellationSignal();
        // Not cancelable, so back presses and outside taps can't close it while the sensor
        // listens; only the Cancel button can, and it also cancels the signal.
        callback.mDialog = new AlertDialog.Builder(callback.mActivity).setTitle(R.string.fingerprint_verify)
                .setMessage(R.string.fingerprint_touch_sensor)
                .setNegativeButton(R.string.cancel, (dialog, which) -> callback.mCancel.cancel())
                .setCancelable(false)
                .show();
        // No crypto object, flags 0 and no handler: the check only confirms an enrolled finger.
        FingerprintManagerCompat.from(callback.mActivity).authenticate(null, 0, callback.mCancel, callback, null);
    }
}
