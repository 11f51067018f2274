/*
 * Picks battery drawables by charge level and sets them, or the charging animation, on an
 * ImageView.
 */
package com.oblatix.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.oblatix.R;

/** The battery pictures of the device screens. */
public class DeviceUtil {

    /** The large battery picture for the level (percent): full, half or low. */
    public static int getBatteryImageResBig(Context context, int level) {
        // Bands: 70 and above is full, 20 to 69 is half, and anything lower, negatives included,
        // is low; for example 45 gives half.
        if (level >= 70) {
            return R.drawable.battery_full_big;
        }
        return level >= 20 ? R.drawable.battery_half_big : R.drawable.battery_low_big;
    }

    /**
     * Shows the battery: charging (status 1 on battery power, type 0) runs the charging animation;
     * otherwise the picture for the level.
     */
    public static void getBatteryImageResBigAnim(Context context, ImageView imageView, int level, int status, int powerType) {
        if (status == 1 && powerType == 0) {
            // The charging drawable must be an AnimationDrawable for the cast below, and it only
            // plays once start() is called.
            imageView.setImageResource(R.drawable.battery_charging_anim);
            ((AnimationDrawable) imageView.getDrawable()).start();
        } else {
            imageView.setImageResource(getBatteryImageResBig(context, level));
        }
    }
}
