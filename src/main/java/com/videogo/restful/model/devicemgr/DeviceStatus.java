/*
 * Serializable bean of the cloud's device-state answer. Most fields are only read; holeSensitivity
 * alone has a setter, letting the object be updated in place. The SIM PIN block is a nested object
 * reached through getDeviceStatusPINInfo.
 */
package com.videogo.restful.model.devicemgr;

import java.io.Serializable;

/** The device's state beside the main one, as the cloud reports it: power, detection, SIM PIN. */
public class DeviceStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The human-detection sensitivity: 1 high, 0 low. */
    private int holeSensitivity;
    /** 1 charging, 2 full, 3 no battery, 4 battery fault. */
    private int powerStatus;
    /**
     * Remaining charge as the cloud sends it; nothing here bounds or converts it.
     */
    private int powerRemaining;
    /** 0 on battery, else on mains power. */
    private int powerType;
    /**
     * Returned as is by getDeviceStatusPINInfo, so callers must check it for null before use.
     */
    private DeviceStatusPINInfo pinInfo;
    /** Over 0 when the battery device keeps its connection alive (its chime then runs off the battery). */
    private int keepAlive;

    public int getHoleSensitivity() {
        return holeSensitivity;
    }

    public void setHoleSensitivity(int holeSensitivity) {
        this.holeSensitivity = holeSensitivity;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public int getPowerRemaining() {
        return powerRemaining;
    }

    /** The SIM card's PIN lock of a cellular device, or null. */
    public DeviceStatusPINInfo getDeviceStatusPINInfo() {
        return pinInfo;
    }

    public int getKeepAlive() {
        return keepAlive;
    }

    public int getPowerType() {
        return powerType;
    }
}
