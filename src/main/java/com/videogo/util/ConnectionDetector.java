/*
 * Reads the active network through ConnectivityManager and maps it to three int codes;
 * isNetworkAvailable is only a not-NONE test on the same lookup.
 */
package com.videogo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** What network the phone has. */
public class ConnectionDetector {

    public static final int NONE = 0;
    public static final int MOBILE = 2;
    public static final int WIFI = 3;

    public static boolean isNetworkAvailable(Context context) {
        return getConnectionType(context) != NONE;
    }

    /** WIFI, MOBILE, or NONE when the phone is offline. */
    public static int getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both lead to NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
