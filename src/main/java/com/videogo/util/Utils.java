/*
 * Screen helpers: short toasts, a dp-to-pixel conversion and a foreground check. The error toast
 * builds its text from a string resource, the code and an optional description.
 */
package com.videogo.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

/** Small helpers the screens share. */
public class Utils {

    public static void showToastById(Context context, int resId) {
        showToast(context, resId);
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
        // plus 0.5 gives 5 rather than 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether one of the app's screens is in front. */
    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null; the loop condition checks that before each step, so a null list
        // gives false.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        for (int i = 0; processes != null && i < processes.size(); i++) {
            ActivityManager.RunningAppProcessInfo process = processes.get(i);
            if (process.processName.equals(context.getPackageName())) {
                // The first process named exactly like the package decides; a process with a
                // suffixed name is not matched.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the message with the error code behind it, as the screens report a failed call. */
    public static void showErrorToast(Context context, int resId, int errorCode) {
        // Passes a null description, so only the message and the code show.
        showErrorToast(context, null, errorCode, resId);
    }

    /** As above, with the cloud's description of the error behind it when there is one. */
    public static void showErrorToast(Context context, String errorDes, int errorCode, int resId) {
        // A message "Failed", code 102 and description "busy" give "Failed (102) busy"; a null or
        // empty description drops the last part.
        showToast(context, context.getString(resId) + " (" + errorCode + ")" + (TextUtils.isEmpty(errorDes) ? "" : " " + errorDes));
    }
}
