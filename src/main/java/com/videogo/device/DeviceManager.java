package com.videogo.device;

import java.util.ArrayList;
import java.util.List;

/** The cache of the account's devices that the device list loads after sign-in. */
public class DeviceManager {

    private static DeviceManager instance;
    private final List<DeviceInfoEx> deviceInfoExList = new ArrayList<DeviceInfoEx>();

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public synchronized List<DeviceInfoEx> getDeviceInfoExList() {
        return new ArrayList<DeviceInfoEx>(deviceInfoExList);
    }

    public synchronized void setDeviceInfoExList(List<DeviceInfoEx> devices) {
        deviceInfoExList.clear();
        deviceInfoExList.addAll(devices);
    }
}
