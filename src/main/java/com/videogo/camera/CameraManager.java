/*
 * A lazily created singleton holding the flat camera list that CameraListCtrl fills after each
 * device-list fetch. Lookups by serial, or by serial and channel, scan that list in its stored
 * order. Every method locks the instance.
 */
package com.videogo.camera;

import java.util.ArrayList;
import java.util.List;

/** The cache of the account's cameras, loaded with the device list. */
public class CameraManager {

    private static CameraManager instance;
    private final List<CameraInfoEx> cameraInfoExList = new ArrayList<CameraInfoEx>();

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public synchronized List<CameraInfoEx> getCameraInfoExList() {
        // Returns a copy, so callers can iterate it while a refresh replaces the list.
        return new ArrayList<CameraInfoEx>(cameraInfoExList);
    }

    /** The device's cameras, by channel. */
    public synchronized List<CameraInfoEx> getCameraInfoExList(String deviceSerial) {
        List<CameraInfoEx> cameras = new ArrayList<CameraInfoEx>();
        for (CameraInfoEx camera : cameraInfoExList) {
            // Matches keep the stored order, which is CameraListCtrl's device order flattened.
            if (camera.getDeviceID().equals(deviceSerial)) {
                cameras.add(camera);
            }
        }
        return cameras;
    }

    /** The device's first camera, or null. */
    public synchronized CameraInfoEx getCamera(String deviceSerial) {
        List<CameraInfoEx> cameras = getCameraInfoExList(deviceSerial);
        // First means first in stored order, not necessarily the lowest channel number.
        return cameras.isEmpty() ? null : cameras.get(0);
    }

    /** The camera of that device and channel, or null. */
    public synchronized CameraInfoEx getCameraInfoEx(String deviceSerial, int channelNo) {
        for (CameraInfoEx camera : cameraInfoExList) {
            if (camera.getDeviceID().equals(deviceSerial) && camera.getChannelNo() == channelNo) {
                return camera;
            }
        }
        return null;
    }

    public synchronized void setCameraInfoExList(List<CameraInfoEx> cameras) {
        // Replaces the list in one locked step, so readers never see it half cleared. The entries
        // are copied in, and the given list is not kept.
        cameraInfoExList.clear();
        cameraInfoExList.addAll(cameras);
    }
}
