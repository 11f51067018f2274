/*
 * Stand-in for the one-step Wi-Fi configuration SDK: the camera it talks
 * to is a device that can't be had here.
 */
package com.hikvision.wifi.configuration;

public interface DeviceDiscoveryListener {
    void onDeviceFound(DeviceInfo deviceInfo);

    void onDeviceLost(DeviceInfo deviceInfo);

    void onError(String error, int errorCode);
}
