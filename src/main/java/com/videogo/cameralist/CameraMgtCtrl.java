/*
 * getDeviceInfo fetches one device by serial. An empty answer becomes an ExtraException carrying
 * ERROR_NO_DEVICE; otherwise the device is stored in DeviceManager and then returned.
 */
package com.videogo.cameralist;

import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** Asks the cloud for single devices. */
public class CameraMgtCtrl {

    /** The cloud answered, but without the device. */
    public static final int ERROR_NO_DEVICE = 400001;

    /**
     * The device as the cloud has it now, put in the device cache; fails while the device does not
     * answer the cloud.
     */
    public static DeviceInfoEx getDeviceInfo(String deviceSerial) throws VideoGoNetSDKException, ExtraException {
        DeviceInfoEx device = VideoGoNetSDK.getInstance().getDeviceInfo(deviceSerial);
        // A null answer is reported as an error instead of being returned, so callers never
        // receive null.
        if (device == null) {
            throw new ExtraException("no device in the answer", ERROR_NO_DEVICE);
        }
        // Only a device that was actually returned reaches the cache; an SDK error or the null
        // check leaves the cache unchanged.
        DeviceManager.getInstance().putDeviceInfoEx(device);
        return device;
    }
}
