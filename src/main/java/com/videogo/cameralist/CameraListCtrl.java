/*
 * refreshCameraList fetches the device list, flattens every device's cameras into one list, and
 * replaces both caches with the results.
 */
package com.videogo.cameralist;

import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

import java.util.ArrayList;
import java.util.List;

/** Loads the account's devices from the cloud into the device and camera caches. */
public class CameraListCtrl {

    private static CameraListCtrl instance;

    public static synchronized CameraListCtrl getInstance() {
        if (instance == null) {
            instance = new CameraListCtrl();
        }
        return instance;
    }

    public void refreshCameraList() throws VideoGoNetSDKException {
        // If this call throws, the method exits before either cache is touched, so the previous
        // lists stay.
        List<DeviceInfoEx> devices = VideoGoNetSDK.getInstance().getDeviceList();
        List<CameraInfoEx> cameras = new ArrayList<CameraInfoEx>();
        for (DeviceInfoEx device : devices) {
            cameras.addAll(device.getCameraList());
        }
        // Devices are stored before cameras, and both come from the same fetch.
        DeviceManager.getInstance().setDeviceInfoExList(devices);
        CameraManager.getInstance().setCameraInfoExList(cameras);
    }
}
