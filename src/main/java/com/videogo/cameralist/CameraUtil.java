/*
 * Decides by camera count alone: 0 or 1 camera counts as single-channel, 2 or more as
 * multi-channel.
 */
package com.videogo.cameralist;

import com.videogo.device.DeviceInfoEx;

/** Facts about devices the camera screens branch on. */
public class CameraUtil {

    /** Whether the device has more than one camera (a base station or recorder, for one). */
    public static boolean isMultiChannelDevice(DeviceInfoEx device) {
        return device.getCameraList().size() > 1;
    }
}
