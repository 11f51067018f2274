/*
 * A fixed value holding a device's network name, signal strength and link type. It is set once in
 * the constructor, and it is Serializable so it travels with DeviceInfoEx.
 */
package com.videogo.device;

import java.io.Serializable;

/** How the device is on the network: its Wi-Fi and the signal, or "wire". */
public class DeviceWifiInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ssid;
    private int signal;
    /** "wireless" or "wire". */
    private String netType;

    /**
     * Nothing is checked: the strings may be null and signal may be any int.
     */
    public DeviceWifiInfo(String ssid, int signal, String netType) {
        this.ssid = ssid;
        this.signal = signal;
        this.netType = netType;
    }

    public String getSsid() {
        return ssid;
    }

    public int getSignal() {
        return signal;
    }

    public String getNetType() {
        return netType;
    }
}
