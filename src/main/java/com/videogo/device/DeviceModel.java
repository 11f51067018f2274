/*
 * Maps the device type text the cloud reports onto a fixed set of models, each with a drawable
 * resource, and groups the models into DeviceCategory for the screens. getDeviceModel is the entry
 * point, used by DeviceInfoEx.getEnumModel; anything it cannot match, including null, becomes
 * OTHER.
 */
package com.videogo.device;

import com.oblatix.R;

/** The device models the screens tell apart, with their picture; an unknown model is OTHER. */
public enum DeviceModel {
    W2S(R.drawable.device_base_station), W2D(R.drawable.device_base_station),
    C3A(R.drawable.device_camera), C3C(R.drawable.device_camera), C2C_USA(R.drawable.device_camera),
    C3S_USA(R.drawable.device_camera), C4S_USA(R.drawable.device_camera), A1(R.drawable.device_base_station),
    A1C(R.drawable.device_base_station), R1(R.drawable.device_other), R2(R.drawable.device_other),
    DH1(R.drawable.device_cat_eye), WLB(R.drawable.device_camera), Mini_360(R.drawable.device_camera),
    DOORBELL(R.drawable.device_doorbell), DOORBELL_BATTERY(R.drawable.device_doorbell),
    DOORBELL_HIK(R.drawable.device_doorbell), OTHER(R.drawable.device_other);

    private final int drawable2ResId;

    DeviceModel(int drawable2ResId) {
        this.drawable2ResId = drawable2ResId;
    }

    /** The model's name as the screens show it; the unknown model has none (""). */
    public String getDisplay() {
        // Gives an empty string rather than the text "OTHER", so no model name is shown.
        return this == OTHER ? "" : name();
    }

    public DeviceCategory getCategory() {
        // Models not listed, such as C3A or Mini_360, fall through to CAMERA, so a new constant
        // counts as a camera unless it is added to a case here.
        switch (this) {
            case W2S: case W2D: case A1: case A1C: return DeviceCategory.BASE_STATION;
            case DOORBELL: case DOORBELL_BATTERY: case DOORBELL_HIK: return DeviceCategory.DOORBELL;
            case DH1: return DeviceCategory.CAT_EYE;
            case R1: case R2: case OTHER: return DeviceCategory.OTHER;
            default: return DeviceCategory.CAMERA;
        }
    }

    /** Whether the device itself has a camera. */
    public boolean isCamera() {
        DeviceCategory category = getCategory();
        return category == DeviceCategory.CAMERA || category == DeviceCategory.DOORBELL || category == DeviceCategory.CAT_EYE;
    }

    /** The model's picture in the settings header. */
    public int getDrawable1ResId() {
        // Returns the same resource as getDrawable2ResId, since each model has only one picture.
        return drawable2ResId;
    }

    /** The model's picture. */
    public int getDrawable2ResId() {
        return drawable2ResId;
    }

    /** The model named by the device type the cloud reports, matched without regard to case. */
    public static DeviceModel getDeviceModel(String deviceType) {
        // Matches on the constant's name, so C2C_USA matches "c2c_usa" in any case but not
        // "C2C-USA". A null type matches nothing, because equalsIgnoreCase(null) is false.
        for (DeviceModel model : values()) {
            if (model.name().equalsIgnoreCase(deviceType)) {
                return model;
            }
        }
        return OTHER;
    }
}
