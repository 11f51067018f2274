/*
 * Starts add-device screens with a device configuration, and closes all of them at once.
 */
package com.videogo.add;

import android.app.Activity;
import android.content.Intent;

import com.videogo.common.ActivityStack;
import com.videogo.pre.model.device.DeviceConfigPrama;

import org.parceler.Parcels;

/** Helpers of the add-device flow's screens. */
public class ActivityUtil {

    /** Starts the add-flow screen with the device's configuration (Parcels-wrapped). */
    public static void startWithConfig(Activity activity, Class<? extends Activity> screen, DeviceConfigPrama deviceConfig) {
        // Parcels.wrap makes the object parcelable; the receiving screen must unwrap it under the
        // same key.
        activity.startActivity(new Intent(activity, screen).putExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA", Parcels.wrap(deviceConfig)));
    }

    /** Closes every screen of the add-device flow (those of this package). */
    public static void finishAddDeviceActivities() {
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            // Matching by package-name prefix also catches subpackages such as the doorbell
            // screens; everything else on the stack stays open.
            if (activity.getClass().getName().startsWith("com.videogo.add.")) {
                activity.finish();
            }
        }
    }
}
