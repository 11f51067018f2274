/*
 * Stand-in for the push client: there is no push server here, so starting the push service only
 * logs the start; a test's broadcast plays the server's part.
 */
package com.videogo.androidpn;

import com.videogo.util.LogUtil;

public class AndroidpnUtils {

    /** Whether the message being opened came from the notification rather than a pop-up. */
    public static boolean fromNotification;

    public static void startPushService(String sessionId) {
        LogUtil.infoLog("AndroidpnUtils", "push service started");
    }
}
