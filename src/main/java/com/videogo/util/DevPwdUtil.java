/*
 * Stores each password in the device_passwords preferences under userName/deviceSerial, for
 * example user1/ABC123; a second save for the same pair overwrites the first.
 */
package com.videogo.util;

import android.content.Context;

/** The devices' passwords the user typed, kept on the phone per user. */
public class DevPwdUtil {

    public static void savePassword(Context context, String deviceSerial, String password, String userName, int supportModifyPwd) {
        context.getSharedPreferences("device_passwords", Context.MODE_PRIVATE).edit()
                .putString(userName + "/" + deviceSerial, password).apply();
    }
}
