/*
 * Stand-in for the player's task runner: starting a live view asks the
 * stand-in cloud for the camera's stream, which it grants from the device's state (online,
 * sleeping, privacy, encrypted and its password), and reports to the view's handler what a real
 * player would: progress, then played, failed, or the password it needs. A played camera's first
 * frame (plain grey) becomes its picture in CameraCaptureCache.
 */
package com.videogo.realplay;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import com.videogo.cameralist.CameraCaptureCache;
import com.videogo.cameralist.CaptureManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.ThreadManager;

public class RealPlayerHelper {

    /** The cloud's answers for an encrypted device: no password given, or a wrong one. */
    public static final int ERROR_PASSWORD_NEEDED = 2030;
    public static final int ERROR_PASSWORD_WRONG = 2031;

    private static RealPlayerHelper instance;

    public static synchronized RealPlayerHelper getInstance(Application application) {
        if (instance == null) {
            instance = new RealPlayerHelper();
        }
        return instance;
    }

    /** Plays the manager's camera; a null password plays with the one the app knows. */
    public void startRealPlayTask(final RealPlayerManager manager, final String password) {
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                manager.post(RealPlayerManager.MSG_REALPLAY_CONNECTION_START, 0, 0);
                String pwd = password != null ? password : manager.getDeviceInfo().getEncryptPwd();
                try {
                    String url = VideoGoNetSDK.getInstance().getStreamUrl(manager.getDeviceInfo().getDeviceID(),
                            manager.getCameraInfo().getChannelNo(), pwd);
                    manager.post(RealPlayerManager.MSG_REALPLAY_CONNECTION_SUCCESS, 0, 0);
                    if (password != null) {
                        manager.getDeviceInfo().setEncryptPwd(password);
                    }
                    manager.setStreamUrl(url);
                    // The first frame, as the app keeps it for the camera's picture: a plain grey one.
                    Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
                    frame.eraseColor(Color.DKGRAY);
                    CameraCaptureCache.getInstance().putCapture(CaptureManager.getCaptureUrl(manager.getCameraInfo()), frame);
                    manager.post(RealPlayerManager.MSG_REALPLAY_STREAM_START, 0, 0);
                    manager.post(RealPlayerManager.MSG_REALPLAY_PLAY_SUCCESS, 0, 0);
                } catch (VideoGoNetSDKException e) {
                    if (e.getErrorCode() == ERROR_PASSWORD_NEEDED) {
                        manager.post(RealPlayerManager.MSG_REALPLAY_PASSWORD_ERROR, e.getErrorCode(), 0);
                    } else if (e.getErrorCode() == ERROR_PASSWORD_WRONG) {
                        manager.post(RealPlayerManager.MSG_REALPLAY_ENCRYPT_PASSWORD_ERROR, e.getErrorCode(), 0);
                    } else {
                        manager.post(RealPlayerManager.MSG_REALPLAY_PLAY_FAIL, e.getErrorCode(), 0);
                    }
                }
            }
        });
    }

    /** Stops the manager's play; no more messages come from it. */
    public void stopRealPlayTask(RealPlayerManager manager, boolean keepSurface, int stopErrorCode) {
        manager.stop();
    }

    /** Turns the switch (privacy, for one) of the manager's device off and reports to the handler. */
    public void closeSwitchTask(final RealPlayerManager manager, final Handler handler, final int channelNo, final int switchType) {
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (manager == null) {
                    // Nothing is playing, so there is no device to set the switch of.
                    handler.obtainMessage(RealPlayerManager.MSG_SET_SWITCH_FAIL, 0, switchType).sendToTarget();
                    return;
                }
                try {
                    VideoGoNetSDK.getInstance().setSwitchStatus(manager.getDeviceInfo().getDeviceID(), channelNo, switchType, 0);
                    manager.getDeviceInfo().setSwitchStatus(switchType, 0);
                    handler.obtainMessage(RealPlayerManager.MSG_SET_SWITCH_SUCCESS, 0, switchType).sendToTarget();
                } catch (VideoGoNetSDKException e) {
                    handler.obtainMessage(RealPlayerManager.MSG_SET_SWITCH_FAIL, e.getErrorCode(), switchType).sendToTarget();
                }
            }
        });
    }
}
