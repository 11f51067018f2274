package com.videogo.device;

/** The device's extra state the cloud reports beside the main one. */
public class DeviceExtStatus {

    /** The human-detection sensitivity: 1 high, 0 low. */
    private int holeSensitivity;

    public int getHoleSensitivity() {
        return holeSensitivity;
    }

    public void setHoleSensitivity(int holeSensitivity) {
        this.holeSensitivity = holeSensitivity;
    }
}
