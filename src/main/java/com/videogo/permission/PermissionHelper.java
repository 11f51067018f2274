/*
 * Requests the camera permission for a screen: requestCameraPermission either answers the listener
 * at once or stores it in a static slot and asks the system. RootActivity later forwards the
 * user's answer to onRequestPermissionsResult, which hands it to that stored listener once and
 * clears the slot. Only one request can wait at a time; a newer one replaces the listener of an
 * older one.
 */
package com.videogo.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/** Asks for the permissions the screens need and tells the caller how it went. */
public class PermissionHelper {

    /**
     * The request code the answer comes back with; results with any other code are ignored.
     */
    public static final int REQUEST_CAMERA = 100;

    public interface PermissionListener {
        void permissionRationale(int requestCode);

        void permissionGranted(int requestCode);

        void permissionDenied(int requestCode);

        void permissionSetting(int requestCode);

        void permissionCancel(int requestCode);
    }

    /** The listener of the request the user is answering now. */
    private static PermissionListener waiting;

    /**
     * Granted already: the listener hears at once; otherwise the system asks the user, and the
     * listener hears the answer through {@link #onRequestPermissionsResult}.
     */
    public static void requestCameraPermission(Activity activity, PermissionListener listener) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            listener.permissionGranted(REQUEST_CAMERA);
        } else if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // In this branch no system request is made and the waiting slot is left as it was.
            listener.permissionRationale(REQUEST_CAMERA);
        } else {
            waiting = listener;
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /** The user's answer to a request made here: the waiting listener hears whether it was granted. */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionListener listener = waiting;
        if (requestCode != REQUEST_CAMERA || listener == null) {
            return;
        }
        // Cleared before notifying, so each stored listener hears at most one answer.
        waiting = null;
        // An empty result array, which comes when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.permissionGranted(requestCode);
        } else {
            listener.permissionDenied(requestCode);
        }
    }
}
