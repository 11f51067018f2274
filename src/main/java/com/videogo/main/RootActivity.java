/*
 * Base activity the app's screens extend: onCreate pushes the screen onto the ActivityStack, and
 * onDestroy closes the wait dialog and removes the screen again, so the stack holds each screen
 * between those two callbacks. The toast helpers pass to Utils, with or without an error code. The
 * wait dialog is one ProgressDialog, built on first use and reused for every show. runCloudCall
 * ties these together: it raises the dialog, runs a CloudCall off the main thread, then either
 * finishes the screen with RESULT_OK or toasts the error code, while permission answers are
 * forwarded to PermissionHelper.
 */
package com.videogo.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.oblatix.R;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.Utils;

/** Base of the app's screens: each is kept in the ActivityStack, with toasts and a wait dialog. */
public class RootActivity extends Activity {

    private int pageKey;

    /** The key the page is counted under in the app's statistics. */
    public void setPageKey(int pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * Null until the first show, then kept for the activity's life; dismissWaitDialog checks for
     * null before touching it.
     */
    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed after super.onCreate so the activity is set up before the stack holds it;
        // onDestroy removes it again.
        ActivityStack.getInstance().push(this);
    }

    /** The user answered a permission request: the screen that asked hears it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the framework's handling; PermissionHelper ignores codes other than its
        // own, so any request code may pass through here.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, since a dialog still showing on a
        // destroyed activity leaks its window.
        dismissWaitDialog();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    public void showToast(int resId) {
        Utils.showToast(this, resId);
    }

    public void showToast(CharSequence message) {
        Utils.showToast(this, message);
    }

    public void showToast(String message, int errorCode) {
        // Example: message "Timeout" with code 1001 shows "Timeout (1001)".
        Utils.showToast(this, message + " (" + errorCode + ")");
    }

    public void showToast(int resId, int errorCode) {
        Utils.showErrorToast(this, resId, errorCode);
    }

    /** The failure's text (resId) with its code; errorDes is the cloud's description of it. */
    public void showToast(String errorDes, int errorCode, int resId) {
        showToast(errorDes, errorCode, resId, false);
    }

    /** As above; withErrorDes adds the cloud's description to the toast. */
    public void showToast(String errorDes, int errorCode, int resId, boolean withErrorDes) {
        // With withErrorDes false the description is replaced by null, so only resId and the code
        // reach Utils.
        Utils.showErrorToast(this, withErrorDes ? errorDes : null, errorCode, resId);
    }

    /** Drops what the screen's handler still has queued, as the screen closes. */
    public void removeHandler(Handler handler) {
        // A null token removes every pending callback and message of the handler, not only those
        // of one kind.
        handler.removeCallbacksAndMessages(null);
    }

    public void showWaitDialog() {
        showWaitingDialog(null);
    }

    public void showWaitDialog(int resId) {
        showWaitingDialog(getString(resId));
    }

    public void showWaitingDialog(String message) {
        // One dialog is reused: a second call only changes the message of the dialog already
        // built.
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            // Not cancelable, so Back can't hide it; only dismissWaitDialog closes it.
            waitDialog.setCancelable(false);
        }
        waitDialog.setMessage(message);
        // Showing a dialog on a finishing activity can fail for lack of a valid window, so the
        // show is skipped then; the message is still set.
        if (!isFinishing()) {
            waitDialog.show();
        }
    }

    public void dismissWaitDialog() {
        // Does nothing when the dialog was never built or is already hidden, so it may be called
        // any number of times.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /** A screen's one call to the cloud: run in the background, then done on the main thread. */
    public interface CloudCall {
        /**
         * Runs on a background thread; throwing VideoGoNetSDKException marks failure and carries
         * the code the toast shows.
         */
        void run() throws VideoGoNetSDKException;

        /**
         * Runs on the main thread, only after run returned without an exception, and before the
         * screen finishes.
         */
        void done();
    }

    /**
     * Runs the call with the wait dialog up; when it succeeds, done runs and the screen closes
     * with RESULT_OK (and its intent); when it fails, the error shows and the screen stays.
     */
    protected void runCloudCall(final CloudCall call) {
        // Shown on the main thread before the task starts, so the user can't act while the call
        // runs.
        showWaitDialog();
        new HikAsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                try {
                    call.run();
                    // 0 stands for success; onPostExecute tells the two outcomes apart only by
                    // this value.
                    return 0;
                } catch (VideoGoNetSDKException e) {
                    // Only VideoGoNetSDKException is caught; any other exception from run is not
                    // turned into a code here.
                    return e.getErrorCode();
                }
            }

            @Override
            protected void onPostExecute(Integer errorCode) {
                dismissWaitDialog();
                // Example: a call that throws with code 120002 reaches the else branch and toasts
                // operational_fail with 120002, and the screen stays open for another try.
                if (errorCode == 0) {
                    call.done();
                    // The screen's own launch intent goes back as the result data, so the caller
                    // receives the extras it sent.
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    showToast(R.string.operational_fail, errorCode);
                }
            }
        }.execute();
    }

    public void dismissWaitingDialog() {
        // Same as dismissWaitDialog, under a second name.
        dismissWaitDialog();
    }
}
