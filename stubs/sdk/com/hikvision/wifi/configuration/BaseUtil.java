/*
 * Stand-in for the one-step Wi-Fi configuration SDK: the camera it talks
 * to is a device that can't be had here. The phone's own Wi-Fi facts come from Android.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class BaseUtil {

    /** The name of the Wi-Fi the phone is on, without quotes, or "" when there is none. */
    public static String getWifiSSID(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        return ssid.replace("\"", "");
    }

    /** The broadcast address of the phone's Wi-Fi network, where the configuration is sent. */
    public static String getMaskIpAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = manager == null ? 0 : manager.getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + ".255";
    }
}
