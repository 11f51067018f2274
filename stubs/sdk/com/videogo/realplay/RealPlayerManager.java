/*
 * Stand-in for the camera's live stream and its decoder: no video is
 * decoded here. A manager holds what one live view plays (camera, device, surface) and where the
 * player's messages go; RealPlayerHelper asks the stand-in cloud for the stream and reports.
 */
package com.videogo.realplay;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;

public class RealPlayerManager {

    /** Messages to the handler: played, failed (arg1 the error), password needed or wrong. */
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    public static final int MSG_REALPLAY_PASSWORD_ERROR = 111;
    public static final int MSG_REALPLAY_ENCRYPT_PASSWORD_ERROR = 112;
    /** Progress: connected, stream found, first data. */
    public static final int MSG_REALPLAY_CONNECTION_START = 124;
    public static final int MSG_REALPLAY_CONNECTION_SUCCESS = 125;
    public static final int MSG_REALPLAY_STREAM_START = 126;
    /** A switch was set (arg2 the switch type) or could not be. */
    public static final int MSG_SET_SWITCH_SUCCESS = 128;
    public static final int MSG_SET_SWITCH_FAIL = 129;

    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private CameraInfoEx cameraInfo;
    private DeviceInfoEx deviceInfo;
    private boolean soundOpen;
    private int errorCode;
    private volatile boolean stopped;
    private String streamUrl;

    public RealPlayerManager(Context context) {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void setPlayInfo(CameraInfoEx cameraInfo, DeviceInfoEx deviceInfo) {
        this.cameraInfo = cameraInfo;
        this.deviceInfo = deviceInfo;
    }

    public void setSoundOpen(boolean soundOpen) {
        this.soundOpen = soundOpen;
    }

    /** The error the last play ended with, kept for the play report. */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public CameraInfoEx getCameraInfo() {
        return cameraInfo;
    }

    public DeviceInfoEx getDeviceInfo() {
        return deviceInfo;
    }

    /** The stream being played, or null while none is. */
    public String getStreamUrl() {
        return streamUrl;
    }

    void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    void stop() {
        stopped = true;
        streamUrl = null;
    }

    /** Posts a message to the live view, unless the play was stopped. */
    void post(int what, int arg1, int arg2) {
        if (!stopped && handler != null) {
            handler.obtainMessage(what, arg1, arg2).sendToTarget();
        }
    }
}
