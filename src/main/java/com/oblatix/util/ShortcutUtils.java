/*
 * Publishes a single dynamic launcher shortcut that opens MainTabActivity, built from the
 * application context so it can be called without any screen open.
 */
package com.oblatix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.oblatix.R;
import com.oblatix.main.MainTabActivity;
import com.videogo.util.AppConfig;

import java.util.Collections;

/** The launcher shortcut to the signed-in user's device list. */
public class ShortcutUtils {

    /**
     * A fixed id, so each call replaces the same shortcut instead of adding another.
     */
    public static final String SHORTCUT_ID = "my_devices";

    /** Puts (or refreshes) the dynamic shortcut that opens the device list. */
    public static void updateUserMicroportalShortcut() {
        Context context = AppConfig.getInstance().getContext();
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        // Without a ShortcutManager there is nothing to publish to, so the call does nothing.
        if (manager == null) {
            return;
        }
        // A shortcut intent needs an action or the builder rejects it; ACTION_VIEW supplies one.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.device_list))
                .setIcon(Icon.createWithResource(context, R.drawable.videogo_icon))
                .setIntent(new Intent(context, MainTabActivity.class).setAction(Intent.ACTION_VIEW))
                .build();
        // Replaces all of the app's dynamic shortcuts with this single one.
        manager.setDynamicShortcuts(Collections.singletonList(shortcut));
    }
}
