/*
 * Stand-in for the one-step Wi-Fi configuration SDK (DESIGN.md section 4): the camera it talks
 * to is a device that can't be had here. The camera in reach of the phone is placed with
 * placeDeviceInRange (a test's call: powering a camera on next to the phone). Once the Wi-Fi
 * name and password are sent, discovery reports that camera joining the Wi-Fi, then reaching the
 * platform, as the real one would; with no camera in reach nothing is ever found.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.text.TextUtils;

public class OneStepWifiConfigurationManager {

    public static final int START_OK = 2;
    public static final int ALREADY_SENDING = 1;
    public static final int PARAMETER_ERROR = 3;

    private static volatile String deviceInRange;
    private volatile boolean sending;
    private volatile String sentSsid;
    private volatile Thread discovery;

    public OneStepWifiConfigurationManager(Context context, String maskIpAddress) {
    }

    /** The serial of the camera in reach of the phone, or null for none. */
    public static void placeDeviceInRange(String serialNo) {
        deviceInRange = serialNo;
    }

    /** Sends the Wi-Fi name and password (the timing parameters shape the real broadcast). */
    public int startConfig(String ssid, String password, int... timing) {
        if (TextUtils.isEmpty(ssid)) {
            return PARAMETER_ERROR;
        }
        if (sending) {
            return ALREADY_SENDING;
        }
        sending = true;
        sentSsid = ssid;
        return START_OK;
    }

    public void stopConfig() {
        sending = false;
    }

    public void startBonjour(final DeviceDiscoveryListener listener) {
        final String serial = deviceInRange;
        discovery = new Thread(() -> {
            try {
                Thread.sleep(300);
                if (serial == null || sentSsid == null || Thread.currentThread().isInterrupted()) {
                    return;
                }
                listener.onDeviceFound(new DeviceInfo(serial, DeviceInfo.State.WIFI));
                Thread.sleep(300);
                listener.onDeviceFound(new DeviceInfo(serial, DeviceInfo.State.PLAT));
            } catch (InterruptedException e) {
                // discovery stopped
            }
        });
        discovery.start();
    }

    public void stopBonjour() {
        if (discovery != null) {
            discovery.interrupt();
        }
    }
}
