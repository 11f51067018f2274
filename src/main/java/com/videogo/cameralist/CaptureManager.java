/*
 * getCaptureUrl builds a camera's remote picture URL from the server address, the device and the
 * channel. getLocalCapture decodes the copy stored under the app's files directory.
 */
package com.videogo.cameralist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.videogo.camera.CameraInfoEx;
import com.videogo.util.AppConfig;
import com.videogo.util.LocalInfo;

import java.io.File;

/** Where each camera's picture lives: its URL at the cloud, and the copy kept on the phone. */
public class CaptureManager {

    private static final CaptureManager INSTANCE = new CaptureManager();

    public static CaptureManager getInstance() {
        return INSTANCE;
    }

    public static String getCaptureUrl(CameraInfoEx camera) {
        // For example, serial AB12 with channel 1 gives the server URL followed by
        // /capture/AB12/1.jpg.
        return LocalInfo.getInstance().getServerUrl(false) + "/capture/" + camera.getDeviceID() + "/" + camera.getChannelNo() + ".jpg";
    }

    /** The picture saved on the phone for the camera, or null. */
    public Bitmap getLocalCapture(CameraInfoEx camera) {
        File file = new File(AppConfig.getInstance().getContext().getFilesDir(),
                "captures/" + camera.getDeviceID() + "_" + camera.getChannelNo() + ".jpg");
        // A missing file gives null without decoding; a file that does not decode also gives null,
        // from BitmapFactory.decodeFile.
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
