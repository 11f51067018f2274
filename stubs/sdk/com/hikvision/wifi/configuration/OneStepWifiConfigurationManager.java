/*
 * Stand-in for the one-step Wi-Fi configuration SDK: the camera it talks to is a device that
 * can't be had here, so this plays it. The camera next to the phone is placed with
 * placeDeviceInRange (a test's call: powering a camera on next to the phone, with the Wi-Fi it
 * can join). Once a Wi-Fi name and password are sent, the camera joins that Wi-Fi only when both
 * match; then it reaches the platform, the cloud at the app's server address, which shows it on
 * line from then on. Discovery reports each of the two steps; with no camera in reach, or a wrong
 * name or password, nothing is ever found.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.util.LocalInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class OneStepWifiConfigurationManager {

    public static final int START_OK = 2;
    public static final int ALREADY_SENDING = 1;
    public static final int PARAMETER_ERROR = 3;

    private static volatile String deviceInRange;
    private static volatile String deviceSsid;
    private static volatile String devicePassword;
    private volatile boolean sending;
    private volatile DeviceDiscoveryListener listener;

    public OneStepWifiConfigurationManager(Context context, String maskIpAddress) {
    }

    /** The serial of the camera in reach of the phone (null for none) and the Wi-Fi it can join. */
    public static void placeDeviceInRange(String serialNo, String ssid, String password) {
        deviceInRange = serialNo;
        deviceSsid = ssid;
        devicePassword = password;
    }

    /**
     * Sends the Wi-Fi name and password (the timing parameters shape the real broadcast); the
     * camera in reach takes them a moment later, while they are still being sent.
     */
    public int startConfig(final String ssid, final String password, int... timing) {
        if (TextUtils.isEmpty(ssid)) {
            return PARAMETER_ERROR;
        }
        if (sending) {
            return ALREADY_SENDING;
        }
        sending = true;
        final String serial = deviceInRange;
        new Thread(() -> {
            try {
                Thread.sleep(300);
                if (serial == null || !sending || !ssid.equals(deviceSsid) || !String.valueOf(password).equals(devicePassword)) {
                    return;
                }
                report(new DeviceInfo(serial, DeviceInfo.State.WIFI));
                Thread.sleep(300);
                reachPlatform(serial, ssid);
                report(new DeviceInfo(serial, DeviceInfo.State.PLAT));
            } catch (InterruptedException | IOException e) {
                // the camera did not get through
            }
        }).start();
        return START_OK;
    }

    public void stopConfig() {
        sending = false;
    }

    /** Reports to the listener what the camera in reach does from now on. */
    public void startBonjour(DeviceDiscoveryListener listener) {
        this.listener = listener;
    }

    public void stopBonjour() {
        listener = null;
    }

    private void report(DeviceInfo deviceInfo) {
        DeviceDiscoveryListener current = listener;
        if (current != null) {
            current.onDeviceFound(deviceInfo);
        }
    }

    /** The camera registers with the cloud, on the Wi-Fi it joined. */
    private static void reachPlatform(String serial, String ssid) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(LocalInfo.getInstance().getServerUrl(false)
                + "/api/device/register").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("deviceSerial=" + URLEncoder.encode(serial, "UTF-8") + "&ssid=" + URLEncoder.encode(ssid, "UTF-8")).getBytes("UTF-8"));
        }
        connection.getResponseCode();
        connection.disconnect();
    }
}
