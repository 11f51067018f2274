/*
 * Runs the bound-terminal query off the calling thread and posts the result to the given Handler,
 * whose Looper decides where the message is handled. Callers must use start(), not run(), or the
 * network call blocks the caller.
 */
package com.videogo.thread;

import android.content.Context;
import android.os.Handler;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/**
 * Loads the terminals bound to the account and hands them to the screen's handler: message 69
 * with the list, or 70 with the error (code in arg1, the cloud's description in obj).
 */
public class QueryBindTerminalThread extends Thread {

    private final Handler mHandler;

    public QueryBindTerminalThread(Context context, Handler handler) {
        mHandler = handler;
    }

    @Override
    public void run() {
        try {
            // obtainMessage(what, obj) puts the list in obj, and sendToTarget queues it, so the
            // screen reads it later on the handler's thread.
            mHandler.obtainMessage(69, VideoGoNetSDK.getInstance().getBindTerminals()).sendToTarget();
        } catch (VideoGoNetSDKException e) {
            // Only VideoGoNetSDKException is caught; any other exception ends the thread without
            // posting either 69 or 70.
            mHandler.obtainMessage(70, e.getErrorCode(), 0, e.getResultDes()).sendToTarget();
        }
    }
}
