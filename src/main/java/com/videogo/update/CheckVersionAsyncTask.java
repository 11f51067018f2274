/*
 * Background task: doInBackground checks the network, fetches the latest version and maps it to a
 * result code, then onPostExecute passes the code and the fetched version to the context. The
 * context must implement ICheckVersionTaskCallBack, or the cast throws.
 */
package com.videogo.update;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.RemoteVersion;
import com.videogo.util.ConnectionDetector;

/**
 * Asks the cloud for the app's latest version and tells the callback (the context) how it ended:
 * 1 a newer version exists, 0 none, 1000 the check failed, 100 no network. isExist is whether
 * the newer version's package is already on the phone; the app downloads none ahead, so it is not.
 */
public class CheckVersionAsyncTask extends HikAsyncTask<Void, Void, Integer> {

    private final Context mContext;
    private RemoteVersion mRemoteVersion;

    /** isAutoCheck: a check the app starts by itself rather than the user's (the About page's is not). */
    public CheckVersionAsyncTask(Context context, boolean isAutoCheck) {
        mContext = context;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Returns before any call when offline, so mRemoteVersion stays null with code 100.
        if (!ConnectionDetector.isNetworkAvailable(mContext)) {
            return 100;
        }
        try {
            mRemoteVersion = VideoGoNetSDK.getInstance().getLatestVersion();
        } catch (VideoGoNetSDKException e) {
            // The version also stays null on failure, so callers get it only with code 0 or 1.
            return 1000;
        }
        // For example, updateType 1 gives 1, and updateType 0 or 2 gives 0.
        return mRemoteVersion.getUpdateType() == 1 ? 1 : 0;
    }

    /**
     * Runs on the main thread after doInBackground, with its return value as callbackType.
     */
    @Override
    protected void onPostExecute(Integer callbackType) {
        ((ICheckVersionTaskCallBack) mContext).callback(callbackType, mRemoteVersion, false);
    }
}
