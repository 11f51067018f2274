package com.videogo.device;

/** The device models the screens tell apart; a model the app does not know is OTHER. */
public enum DeviceModel {
    W2S, W2D, C3A, C3C, C2C_USA, C3S_USA, C4S_USA, A1, A1C, R1, R2, DH1, WLB, Mini_360,
    DOORBELL, DOORBELL_BATTERY, DOORBELL_HIK, OTHER;

    /** The model named by the device type the cloud reports, matched without regard to case. */
    public static DeviceModel getDeviceModel(String deviceType) {
        for (DeviceModel model : values()) {
            if (model.name().equalsIgnoreCase(deviceType)) {
                return model;
            }
        }
        return OTHER;
    }
}
