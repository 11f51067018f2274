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
    private int supportCloudVersion;
    private int cloudServiceStatus;
    private int cloudType;
    private int supportBatteryManage;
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

    /** The cloud-storage version the device supports; 0 when it has no cloud storage. */
    public int getSupportCloudVersion() {
        return supportCloudVersion;
    }

    public void setSupportCloudVersion(int supportCloudVersion) {
        this.supportCloudVersion = supportCloudVersion;
    }

    /** The state of the device's cloud-storage service; 1 when it is in service. */
    public int getCloudServiceStatus() {
        return cloudServiceStatus;
    }

    public void setCloudServiceStatus(int cloudServiceStatus) {
        this.cloudServiceStatus = cloudServiceStatus;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    /** Above 0 when the device runs on a battery the app manages. */
    public int getSupportBatteryManage() {
        return supportBatteryManage;
    }

    public void setSupportBatteryManage(int supportBatteryManage) {
        this.supportBatteryManage = supportBatteryManage;
    }

    public List<CameraInfoEx> getCameraList() {
        return cameraList;
    }
}
