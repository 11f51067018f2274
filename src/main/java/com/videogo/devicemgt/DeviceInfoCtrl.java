/*
 * Calls the cloud first and updates the local caches only when the call succeeds, so a thrown
 * VideoGoNetSDKException leaves DeviceManager and CameraManager as they were. deleteDevice
 * rewrites both caches without the device, setDeviceEncrypt patches the cached DeviceInfoEx, and
 * setSwitchStatus touches only the cloud.
 */
package com.videogo.devicemgt;

import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

import java.util.ArrayList;
import java.util.List;

/** Changes to one device through the cloud that also touch the app's caches. */
public class DeviceInfoCtrl {

    private static final DeviceInfoCtrl INSTANCE = new DeviceInfoCtrl();

    public static DeviceInfoCtrl getInstance() {
        return INSTANCE;
    }

    /**
     * Removes the device from the account (and, when asked, cancels its cloud subscription and
     * deletes its cloud recordings), then from the device and camera caches.
     */
    public void deleteDevice(String deviceSerial, boolean cancelCloudSubscription, boolean deleteCloudRecords)
            throws VideoGoNetSDKException {
        VideoGoNetSDK.getInstance().deleteDevice(deviceSerial, cancelCloudSubscription, deleteCloudRecords);
        // Reads a copy, edits it and writes it back. When the serial is not cached, remove(null)
        // changes nothing and the same list is written back.
        List<DeviceInfoEx> devices = DeviceManager.getInstance().getDeviceInfoExList();
        DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        devices.remove(device);
        DeviceManager.getInstance().setDeviceInfoExList(devices);
        // Builds the full camera list minus this serial's cameras, then replaces the cache with
        // it.
        List<CameraInfoEx> cameras = new ArrayList<CameraInfoEx>(CameraManager.getInstance().getCameraInfoExList());
        cameras.removeAll(CameraManager.getInstance().getCameraInfoExList(deviceSerial));
        CameraManager.getInstance().setCameraInfoExList(cameras);
    }

    /** Turns the switch of that type of the device's channel on (1) or off (0). */
    public void setSwitchStatus(String deviceSerial, int enable, int type, int channelNo) throws VideoGoNetSDKException {
        // The SDK takes the arguments in a different order from this method: channelNo, then type,
        // then enable.
        VideoGoNetSDK.getInstance().setSwitchStatus(deviceSerial, channelNo, type, enable);
    }

    /**
     * Turns the encryption of the device's video on (1) or off (0): off needs the SMS code the
     * cloud sent; a password, when given, becomes the device's video password.
     */
    public void setDeviceEncrypt(String deviceSerial, int enable, String smsCode, String password) throws VideoGoNetSDKException {
        VideoGoNetSDK.getInstance().setDeviceEncrypt(deviceSerial, enable, smsCode, password);
        DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        // Skipped when the device is not cached; the change on the cloud still stands.
        if (device != null) {
            device.setIsEncrypt(enable);
            // A null password keeps the cached one, for example when encryption is turned off with
            // only the SMS code.
            if (password != null) {
                device.setEncryptPwd(password);
            }
        }
    }
}
