package com.videogo.add;

import android.app.Activity;

import com.videogo.common.ActivityStack;

/** Helpers of the add-device flow's screens. */
public class ActivityUtil {

    /** Closes every screen of the add-device flow (those of this package). */
    public static void finishAddDeviceActivities() {
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            if (activity.getClass().getName().startsWith("com.videogo.add.")) {
                activity.finish();
            }
        }
    }
}
