/*
 * Requests a feature verification SMS in the background with the given credentials and business
 * type, shows a wait dialog meanwhile, and passes either the response or the error's code and
 * description to the listener. A null response is the failure signal, and the exception travels
 * from the worker to onPostExecute in mError.
 */
package com.oblatix.localmgt.accountsecurity;

import android.app.Activity;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.widget.WaitDialog;

/**
 * Asks the cloud to send the account's phone a code for a feature (bizType 1: deleting bound
 * terminals), with the account's name and password, as it can run before sign-in completes.
 */
public class GetVerifyCodeForFeatureCode extends HikAsyncTask<Void, Void, SmsRespInfo> {

    public interface GetVerifyCodeForFeatureCodeListener {
        void onGetVerifyCodeForFeatureCodeSuccess(SmsRespInfo result);

        void onGetVerifyCodeForFeatureCodeFail(int errorCode, String info);
    }

    private final String mUserName;
    private final String mPassword;
    private final int mBizType;
    private final GetVerifyCodeForFeatureCodeListener mListener;
    private final WaitDialog mWaitDialog;
    /**
     * Set on the worker thread only when the call throws, and read in onPostExecute, which runs
     * after doInBackground.
     */
    private VideoGoNetSDKException mError;

    public GetVerifyCodeForFeatureCode(Activity activity, String userName, String password, int bizType,
                                       GetVerifyCodeForFeatureCodeListener listener) {
        mUserName = userName;
        mPassword = password;
        mBizType = bizType;
        mListener = listener;
        mWaitDialog = new WaitDialog(activity);
    }

    @Override
    public void onPreExecute() {
        mWaitDialog.show();
    }

    @Override
    protected SmsRespInfo doInBackground(Void... params) {
        try {
            return VideoGoNetSDK.getInstance().getFeatureVerifyCode(mUserName, mPassword, mBizType);
        } catch (VideoGoNetSDKException e) {
            mError = e;
            // Null tells onPostExecute to report mError instead of a response.
            return null;
        }
    }

    @Override
    protected void onPostExecute(SmsRespInfo result) {
        mWaitDialog.dismiss();
        if (result != null) {
            mListener.onGetVerifyCodeForFeatureCodeSuccess(result);
        } else {
            // Only the error code and the server's description are passed on, not the exception
            // itself.
            mListener.onGetVerifyCodeForFeatureCodeFail(mError.getErrorCode(), mError.getResultDes());
        }
    }
}
