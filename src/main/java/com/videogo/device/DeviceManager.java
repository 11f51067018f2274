/*
 * A process-wide, synchronized list of DeviceInfoEx that is looked up by serial. Readers get a
 * copy, putDeviceInfoEx replaces a device in place, and setDeviceInfoExList swaps the whole
 * contents. DeviceInfoCtrl deletes a device by reading the copy, editing it and writing it back.
 */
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
        // A copy, so callers can edit or iterate it outside the lock; the DeviceInfoEx objects
        // inside are still shared.
        return new ArrayList<DeviceInfoEx>(deviceInfoExList);
    }

    /** The cached device of that serial, or null. */
    public synchronized DeviceInfoEx getDeviceInfoExById(String deviceSerial) {
        for (DeviceInfoEx device : deviceInfoExList) {
            if (device.getDeviceID().equals(deviceSerial)) {
                return device;
            }
        }
        return null;
    }

    /** Puts the device in the cache in place of the one with its serial. */
    public synchronized void putDeviceInfoEx(DeviceInfoEx device) {
        // Replacing at the old index keeps the device's place in the list; a new serial goes to
        // the end.
        DeviceInfoEx old = getDeviceInfoExById(device.getDeviceID());
        if (old == null) {
            deviceInfoExList.add(device);
        } else {
            deviceInfoExList.set(deviceInfoExList.indexOf(old), device);
        }
    }

    public synchronized void setDeviceInfoExList(List<DeviceInfoEx> devices) {
        // Clearing first leaves the cache holding exactly the given list; an empty list empties
        // it.
        deviceInfoExList.clear();
        deviceInfoExList.addAll(devices);
    }
}
