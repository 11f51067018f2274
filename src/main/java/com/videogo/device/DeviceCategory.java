/*
 * The coarse groups that DeviceModel.getCategory maps every model into, so screens branch on a
 * group rather than on each model.
 */
package com.videogo.device;

/** The kinds of device the screens tell apart. */
public enum DeviceCategory {
    CAMERA, NETWORK_VIDEO_RECORDER, DIGITAL_VIDEO_RECORDER, BASE_STATION, DOORBELL, CAT_EYE, OTHER
}
