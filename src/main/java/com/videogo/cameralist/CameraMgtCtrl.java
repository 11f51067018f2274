package com.videogo.cameralist;

import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** Asks the cloud for single devices. */
public class CameraMgtCtrl {

    /**
     * The device as the cloud has it now, put in the device cache; fails while the device does not
     * answer the cloud.
     */
    public static DeviceInfoEx getDeviceInfo(String deviceSerial) throws VideoGoNetSDKException {
        DeviceInfoEx device = VideoGoNetSDK.getInstance().getDeviceInfo(deviceSerial);
        DeviceManager.getInstance().putDeviceInfoEx(device);
        return device;
    }
}
