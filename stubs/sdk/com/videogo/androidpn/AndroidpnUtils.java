/*
 * Stand-in for the push client (DESIGN.md section 4): there is no push server here, so starting
 * the push service only records the start; a test's broadcast plays the server's part.
 */
package com.videogo.androidpn;

import com.videogo.util.LogUtil;

public class AndroidpnUtils {

    /** Whether the message being opened came from the notification rather than a pop-up. */
    public static boolean fromNotification;

    private static String pushSessionId;

    public static void startPushService(String sessionId) {
        pushSessionId = sessionId;
        LogUtil.infoLog("AndroidpnUtils", "push service started");
    }

    /** The session the push service was last started with, or null. */
    public static String getPushSessionId() {
        return pushSessionId;
    }
}
