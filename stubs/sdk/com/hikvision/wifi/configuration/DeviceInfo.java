/*
 * Stand-in for the one-step Wi-Fi configuration SDK: the camera it talks
 * to is a device that can't be had here. A device found on the network: its serial and how far it got.
 */
package com.hikvision.wifi.configuration;

public class DeviceInfo {

    /** Joined the Wi-Fi, then reached the platform (the cloud). */
    public enum State { WIFI, PLAT }

    private final String serialNo;
    private final State state;

    public DeviceInfo(String serialNo, State state) {
        this.serialNo = serialNo;
        this.state = state;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return serialNo + " " + state;
    }
}
