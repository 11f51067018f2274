package com.videogo.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/** Asks for the permissions the screens need and tells the caller how it went. */
public class PermissionHelper {

    public static final int REQUEST_CAMERA = 100;

    public interface PermissionListener {
        void permissionRationale(int requestCode);

        void permissionGranted(int requestCode);

        void permissionDenied(int requestCode);

        void permissionSetting(int requestCode);

        void permissionCancel(int requestCode);
    }

    /** Granted already: the listener hears at once; otherwise the system asks the user. */
    public static void requestCameraPermission(Activity activity, PermissionListener listener) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            listener.permissionGranted(REQUEST_CAMERA);
        } else if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            listener.permissionRationale(REQUEST_CAMERA);
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }
}
