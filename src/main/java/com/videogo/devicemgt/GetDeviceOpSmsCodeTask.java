/*
 * Requests the SMS code on a pool thread and reports back to a listener on the main thread.
 * doInBackground turns a VideoGoNetSDKException into a null result and keeps the exception in
 * error. onPostExecute then reads the result and the error to pick the callback. Nothing is
 * reported once the activity is finishing.
 */
package com.videogo.devicemgt;

import android.app.Activity;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.SmsRespInfo;

/** Has the cloud send the account's phone the SMS code a device operation needs. */
public class GetDeviceOpSmsCodeTask extends HikAsyncTask<Void, Void, SmsRespInfo> {

    public interface GetDeviceOpSmsCodeListener {
        void onGetDeviceOpSmsCodeSuccess(SmsRespInfo smsRespInfo);

        void onGetDeviceOpSmsCodeFail(int errorCode, String errorMsg);
    }

    private final Activity activity;
    private final GetDeviceOpSmsCodeListener listener;
    /**
     * Set on the pool thread before the result is posted, so onPostExecute on the main thread sees
     * it.
     */
    private VideoGoNetSDKException error;

    public GetDeviceOpSmsCodeTask(Activity activity, GetDeviceOpSmsCodeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected SmsRespInfo doInBackground(Void... params) {
        try {
            return VideoGoNetSDK.getInstance().sendSmsCode();
        } catch (VideoGoNetSDKException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(SmsRespInfo result) {
        // Skips both callbacks while the screen is closing, so the listener is never called for a
        // closing activity.
        if (activity.isFinishing()) {
            return;
        }
        if (result != null) {
            listener.onGetDeviceOpSmsCodeSuccess(result);
        } else {
            // Passes on the error code and the message the exception holds, for example 99999 when
            // the server could not be reached.
            listener.onGetDeviceOpSmsCodeFail(error.getErrorCode(), error.getResultDes());
        }
    }
}
