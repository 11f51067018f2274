package com.videogo.device;

import android.graphics.drawable.Drawable;

import com.videogo.camera.CameraInfoEx;
import com.videogo.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One device of the account as the device list gives it. */
public class DeviceInfoEx {

    /** The cloud's status value of a device that is online. */
    public static final int STATUS_ONLINE = 1;
    /** The switch type of the privacy cover. */
    public static final int SWITCH_PRIVACY = 7;
    /** The switch type of human detection. */
    public static final int SWITCH_HUMAN_DETECTION = 200;

    private String deviceID;
    private String name;
    private String model;
    private int status;
    private int supportCloudVersion;
    private int cloudServiceStatus;
    private int cloudType;
    private int supportBatteryManage;
    private int deviceStatus;
    private int supportRemoteAuthRandcode;
    private int supportRateLimit;
    private boolean shared;
    private boolean rtspTransmit;
    private String encryptPwd;
    private boolean decryptPassword;
    /** Switch type to its state (1 on, 0 off), as the cloud reports them. */
    private int supportSensibilityAdjust;
    private final DeviceExtStatus deviceExtStatus = new DeviceExtStatus();
    private final Map<Integer, Integer> switches = new HashMap<Integer, Integer>();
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

    /** The device's own state code; 5 while it sleeps. */
    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /** 1 when a forgotten device password can be reset with an SMS code. */
    public int getSupportRemoteAuthRandcode() {
        return supportRemoteAuthRandcode;
    }

    public void setSupportRemoteAuthRandcode(int supportRemoteAuthRandcode) {
        this.supportRemoteAuthRandcode = supportRemoteAuthRandcode;
    }

    /** 1 when the device limits the stream's rate. */
    public int getSupportRateLimit() {
        return supportRateLimit;
    }

    public void setSupportRateLimit(int supportRateLimit) {
        this.supportRateLimit = supportRateLimit;
    }

    /** Whether another account shared the device with this one. */
    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    /** Whether the stream comes relayed over RTSP. */
    public boolean isRtspTransmit() {
        return rtspTransmit;
    }

    public void setRtspTransmit(boolean rtspTransmit) {
        this.rtspTransmit = rtspTransmit;
    }

    /** The password of the device's encrypted video, as far as the app knows it. */
    public String getEncryptPwd() {
        return encryptPwd;
    }

    public void setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    /** Whether the known password still has to be checked against the device. */
    public void setDecryptPassword(boolean decryptPassword) {
        this.decryptPassword = decryptPassword;
    }

    public int getSwitchStatus(int type) {
        Integer status = switches.get(type);
        return status == null ? 0 : status;
    }

    public void setSwitchStatus(int type, int status) {
        switches.put(type, status);
    }

    /** 1 while human detection (switch type 200) is on. */
    public int getHumanIntelligentDetection() {
        return getSwitchStatus(SWITCH_HUMAN_DETECTION);
    }

    public void setHumanIntelligentDetection(int status) {
        setSwitchStatus(SWITCH_HUMAN_DETECTION, status);
    }

    /** 1 when the device's detection sensitivity can be adjusted. */
    public int getSupportSensibilityAdjust() {
        return supportSensibilityAdjust;
    }

    public void setSupportSensibilityAdjust(int supportSensibilityAdjust) {
        this.supportSensibilityAdjust = supportSensibilityAdjust;
    }

    public DeviceExtStatus getDeviceExtStatus() {
        return deviceExtStatus;
    }

    /** The device's picture. */
    public Drawable getDrawable2() {
        return AppConfig.getInstance().getContext().getResources().getDrawable(getEnumModel().getDrawable2ResId());
    }

    /** 1 while the privacy switch (type 7) covers the camera. */
    public int getPrivacyStatus() {
        return getSwitchStatus(SWITCH_PRIVACY);
    }

    public List<CameraInfoEx> getCameraList() {
        return cameraList;
    }
}
