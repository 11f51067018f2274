package com.videogo.device;

import com.videogo.camera.CameraInfoEx;

import java.util.ArrayList;
import java.util.List;

/** One device of the account as the device list gives it. */
public class DeviceInfoEx {

    /** The cloud's status value of a device that is online. */
    public static final int STATUS_ONLINE = 1;

    private String deviceID;
    private String name;
    private String model;
    private int status;
    private final List<CameraInfoEx> cameraList = new ArrayList<CameraInfoEx>();

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public DeviceModel getEnumModel() {
        return DeviceModel.getDeviceModel(model);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOnline() {
        return status == STATUS_ONLINE;
    }

    public List<CameraInfoEx> getCameraList() {
        return cameraList;
    }
}
