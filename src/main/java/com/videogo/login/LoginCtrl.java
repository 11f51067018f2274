/*
 * Signs out through VideoGoNetSDK and, when asked, clears the password saved in AppConfig.
 */
package com.videogo.login;

import android.content.Context;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.AppConfig;

/** Signing out. */
public class LoginCtrl {

    private static final LoginCtrl INSTANCE = new LoginCtrl();

    public static LoginCtrl getInstance() {
        return INSTANCE;
    }

    /** Ends the session; clearing also forgets the saved password. */
    public void logout(Context context, boolean clear) {
        VideoGoNetSDK.getInstance().logout();
        // The session ends either way; only with clear is the saved password set to null.
        if (clear) {
            AppConfig.getInstance().setPassword(null);
        }
    }
}
