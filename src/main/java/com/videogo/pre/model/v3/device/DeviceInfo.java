/*
 * Copies the serial, name, model and status out of a DeviceInfoEx at construction, so later
 * changes to that device aren't reflected here; unRemindInfos stays null until set.
 */
package com.videogo.pre.model.v3.device;

import com.videogo.device.DeviceInfoEx;

/** A device in the v3 form the React Native pages read as JSON. */
public class DeviceInfo {

    private String deviceSerial;
    private String name;
    private String deviceType;
    private int status;
    private DeviceNoremindInfo unRemindInfos;

    public DeviceInfo(DeviceInfoEx device) {
        deviceSerial = device.getDeviceID();
        name = device.getName();
        deviceType = device.getModel();
        status = device.getStatus();
    }

    public void setUnRemindInfos(DeviceNoremindInfo unRemindInfos) {
        this.unRemindInfos = unRemindInfos;
    }
}
