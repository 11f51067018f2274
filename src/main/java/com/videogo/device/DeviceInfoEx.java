/*
 * Holds one device's description as a loosely typed map. The cloud's fields go in through setValue
 * under the cloud's own names and come out through typed getters that read the same keys; a
 * missing or non-number value reads as 0, and a missing string as null. On/off switches live in a
 * second map keyed by switch type, where a missing type reads as off, except the status lamp. The
 * device's cameras, extended status, Wi-Fi link and local password are plain fields beside them.
 * getEnumModel turns the model text into a DeviceModel, which drives the category checks and the
 * picture.
 */
package com.videogo.device;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.videogo.camera.CameraInfoEx;
import com.videogo.exception.HCNetSDKException;
import com.videogo.restful.model.devicemgr.DeviceStatus;
import com.videogo.util.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One device of the account as the cloud describes it. Its plain fields (capabilities and
 * settings) are kept by the names the cloud gives them; its switches by switch type.
 */
public class DeviceInfoEx implements Serializable {

    /**
     * Fixed version for Java serialization. The maps and the list are written out with the object,
     * so every value given to setValue has to be serializable too.
     */
    private static final long serialVersionUID = 1L;

    /** The cloud's status value of a device that is online. */
    public static final int STATUS_ONLINE = 1;
    /** Switch types: status lamp, privacy cover, infrared, sleep, microphone, offline notice, human detection. */
    public static final int SWITCH_STATUS_LAMP = 3;
    public static final int SWITCH_PRIVACY = 7;
    public static final int SWITCH_INFRARED = 10;
    public static final int SWITCH_SLEEP = 21;
    public static final int SWITCH_MICROPHONE = 22;
    public static final int SWITCH_OFFLINE_NOTIFY = 26;
    public static final int SWITCH_HUMAN_DETECTION = 200;
    /** The local-network login's answer for a wrong device password. */
    public static final int ERROR_DEVICE_PASSWORD = 330001;

    /**
     * A getter and its setter share one literal key; for example setStatus and getStatus both use
     * "status". A typo on either side makes the getter read its default.
     */
    private final HashMap<String, Object> values = new HashMap<String, Object>();
    /**
     * Maps switch type to state. Types with no named constant (1, 2, 6, 8, 9, 11, 12, 13, 23) are
     * stored the same way by the setSwitchTypeN setters.
     */
    private final HashMap<Integer, Integer> switches = new HashMap<Integer, Integer>();
    /**
     * Changed only through the live list that getCameraList returns; getRelatedCamera searches it.
     */
    private final ArrayList<CameraInfoEx> cameraList = new ArrayList<CameraInfoEx>();
    /**
     * Starts as an empty DeviceStatus, so getDeviceExtStatus returns non-null until
     * setDeviceExtStatus is given null.
     */
    private DeviceStatus deviceExtStatus = new DeviceStatus();
    /**
     * Null until setWifiInfo is called.
     */
    private DeviceWifiInfo wifiInfo;
    /**
     * Kept outside the values map; only hasVerifyCode and login read it.
     */
    private String password;

    /** Keeps a plain field by the cloud's name for it. */
    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    private int intValue(String key) {
        Object value = values.get(key);
        // Only Number values count. 1 or 1L reads 1, and 1.9 reads 1 by truncation, but the string
        // "1" reads 0, as does a missing key.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private String stringValue(String key) {
        Object value = values.get(key);
        // Any stored object becomes text, so the Integer 3 reads "3"; only a missing key or a
        // stored null gives null.
        return value == null ? null : String.valueOf(value);
    }

    public String getDeviceID() {
        // Stored under the cloud's "deviceSerial" key, which DeviceManager matches devices on.
        return stringValue("deviceSerial");
    }

    public void setDeviceID(String deviceID) {
        values.put("deviceSerial", deviceID);
    }

    public String getName() {
        return stringValue("name");
    }

    public void setName(String name) {
        values.put("name", name);
    }

    public String getModel() {
        return stringValue("model");
    }

    /**
     * A null or unknown model text gives DeviceModel.OTHER, so the category checks never see null.
     */
    public DeviceModel getEnumModel() {
        return DeviceModel.getDeviceModel(getModel());
    }

    public int getStatus() {
        return intValue("status");
    }

    public void setStatus(int status) {
        values.put("status", status);
    }

    public boolean isOnline() {
        // Compares the intValue result with STATUS_ONLINE, so a status stored as the text "1"
        // reads 0 and counts as offline.
        return getStatus() == STATUS_ONLINE;
    }

    /** 1 when the device has a PIR (body heat) detection area to set. */
    public int getSupportPirsetting() {
        return intValue("supportPirsetting");
    }

    /** The camera's resolutions as "max-min" (3 is the wide picture), or "". */
    public String getSupportResolution() {
        return stringValue("supportResolution");
    }

    public String getVersion() {
        return stringValue("version");
    }

    public boolean hasUpgrade() {
        // True only for exactly 1; any other value, or a missing key, means no upgrade.
        return intValue("hasUpgrade") == 1;
    }

    /** How the device was added: 2 when it came from a partner platform. */
    public int getDeviceSource() {
        return intValue("deviceSource");
    }

    /** Whether this account may change the device (shared devices may not). */
    public boolean hasPermission() {
        // Derived from the shared flag alone: any shared value other than 1 counts as the
        // account's own device.
        return !isShared();
    }

    public boolean isShared() {
        return intValue("shared") == 1;
    }

    /** The camera on that channel of the device, or null. */
    public CameraInfoEx getRelatedCamera(int channelNo) {
        // A linear scan that returns the first camera on the channel; if two cameras share a
        // channel, the later one is never found.
        for (CameraInfoEx camera : cameraList) {
            if (camera.getChannelNo() == channelNo) {
                return camera;
            }
        }
        return null;
    }

    /** Whether it is an ordinary network camera (not a cat-eye, doorbell or base station). */
    public boolean isIpcDevice() {
        // A device with no model text is OTHER, and therefore never counts as a camera here.
        return getEnumModel().getCategory() == DeviceCategory.CAMERA;
    }

    public int getChannelNum() {
        return intValue("channelNum");
    }

    /** The cloud-storage version the device supports; 0 when it has no cloud storage. */
    public int getSupportCloudVersion() {
        return intValue("supportCloudVersion");
    }

    public int getSupportCloud() {
        return intValue("supportCloud");
    }

    /** The state of the device's cloud-storage service; 1 when it is in service. */
    public int getCloudServiceStatus() {
        return intValue("cloudServiceStatus");
    }

    public void setCloudServiceStatus(int cloudServiceStatus) {
        values.put("cloudServiceStatus", cloudServiceStatus);
    }

    public void setCloudType(int cloudType) {
        values.put("cloudType", cloudType);
    }

    /** Above 0 when the device runs on a battery the app manages. */
    public int getSupportBatteryManage() {
        return intValue("supportBatteryManage");
    }

    /** The device's own state code; 5 while it sleeps. */
    public int getDeviceStatus() {
        return intValue("deviceStatus");
    }

    /** 1 when a forgotten device password can be reset with an SMS code. */
    public int getSupportRemoteAuthRandcode() {
        return intValue("supportRemoteAuthRandcode");
    }

    /** 1 when the device limits the stream's rate. */
    public int getSupportRateLimit() {
        return intValue("supportRateLimit");
    }

    /** Whether the stream comes relayed over RTSP. */
    public boolean isRtspTransmit() {
        return intValue("rtspTransmit") == 1;
    }

    public int getSupportSensibilityAdjust() {
        return intValue("supportSensibilityAdjust");
    }

    public int getSupportWifi() {
        return intValue("supportWifi");
    }

    public int getSupportModifyPwd() {
        return intValue("supportModifyPwd");
    }

    /** The languages the device can speak, comma separated, or null. */
    public String getSupportLanguages() {
        return stringValue("supportLanguages");
    }

    public int getSupportTimeZone() {
        return intValue("supportTimeZone");
    }

    public int getSupportSleep() {
        return intValue("supportSleep");
    }

    public int getSupportSdCard() {
        return intValue("supportSdCard");
    }

    public int getSupportMicrophone() {
        return intValue("supportMicrophone");
    }

    public int getSupportInfrared() {
        return intValue("supportInfrared");
    }

    public int getSupportEncrypt() {
        return intValue("supportEncrypt");
    }

    public int getSupportDefencePlan() {
        return intValue("supportDefencePlan");
    }

    public int getSupportDefence() {
        return intValue("supportDefence");
    }

    public int getSupportAlarmVoice() {
        return intValue("supportAlarmVoice");
    }

    public boolean isSupportVideoMode() {
        return intValue("supportVideoMode") == 1;
    }

    public int getAlarmSoundMode() {
        return intValue("alarmSoundMode");
    }

    public void setAlarmSoundMode(int alarmSoundMode) {
        values.put("alarmSoundMode", alarmSoundMode);
    }

    public boolean isDefenceOn() {
        return intValue("defence") == 1;
    }

    /** The defence mode of alarm boxes: 8 at home, 16 away, else all off. */
    public int getDefenceMode() {
        return intValue("defenceMode");
    }

    public int getDefencePlanEnable() {
        return intValue("defencePlanEnable");
    }

    public void setDefencePlanEnable(int enable) {
        values.put("defencePlanEnable", enable);
    }

    public int getIsEncrypt() {
        return intValue("isEncrypt");
    }

    public void setIsEncrypt(int isEncrypt) {
        values.put("isEncrypt", isEncrypt);
    }

    /** The password of the device's encrypted video, as far as the app knows it. */
    public String getEncryptPwd() {
        return stringValue("encryptPwd");
    }

    public void setEncryptPwd(String encryptPwd) {
        values.put("encryptPwd", encryptPwd);
    }

    /** Whether the known password still has to be checked against the device. */
    public void setDecryptPassword(boolean decryptPassword) {
        // Stored as 1 or 0, so it reads back through intValue like the cloud's own flags.
        values.put("decryptPassword", decryptPassword ? 1 : 0);
    }

    public int getOfflineNotify() {
        return intValue("offlineNotify");
    }

    public void setOfflineNotify(int offlineNotify) {
        values.put("offlineNotify", offlineNotify);
    }

    public String getStorageStatus() {
        return stringValue("storageStatus");
    }

    public void setStorageStatus(String storageStatus) {
        values.put("storageStatus", storageStatus);
    }

    public String getStorageVersion() {
        return stringValue("storageVersion");
    }

    public int getTimeZoneCode() {
        return intValue("timeZoneCode");
    }

    public void setTimeZoneCode(int timeZoneCode) {
        values.put("timeZoneCode", timeZoneCode);
    }

    public int getTimeFormat() {
        return intValue("timeFormat");
    }

    public void setTimeFormat(int timeFormat) {
        values.put("timeFormat", timeFormat);
    }

    public int getDaylightSaving() {
        return intValue("daylightSaving");
    }

    public void setDaylightSaving(int daylightSaving) {
        values.put("daylightSaving", daylightSaving);
    }

    public String getLanguage() {
        return stringValue("language");
    }

    public void setLanguage(String language) {
        values.put("language", language);
    }

    public DeviceWifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public void setWifiInfo(DeviceWifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    /** The device's password (its verify code) for logging in to it on the local network. */
    public void setPassword(String password) {
        this.password = password;
    }

    public boolean hasVerifyCode() {
        // TextUtils.isEmpty treats null and "" alike, so setPassword("") counts as no password.
        return !TextUtils.isEmpty(password);
    }

    /**
     * Logs in to the device on the local network, which needs the device's password: without one
     * the login is refused with ERROR_DEVICE_PASSWORD.
     */
    public void login() throws HCNetSDKException {
        // Only the password's presence is checked before returning, so a wrong but non-empty
        // password passes this step.
        if (!hasVerifyCode()) {
            throw new HCNetSDKException("device password needed", ERROR_DEVICE_PASSWORD);
        }
    }

    public int getSwitchStatus(int type) {
        Integer status = switches.get(type);
        // A type that was never set reads 0, the same as off.
        return status == null ? 0 : status;
    }

    public void setSwitchStatus(int type, int status) {
        switches.put(type, status);
    }

    /** 1 on, 0 off, -1 when the device has no status lamp. */
    public int getStatusLamp() {
        Integer status = switches.get(SWITCH_STATUS_LAMP);
        // Unlike getSwitchStatus, a missing lamp entry reads -1 rather than 0, which keeps "no
        // lamp" apart from "lamp off"; an entry of 0 still reads 0.
        return status == null ? -1 : status;
    }

    public void setStatusLamp(int status) {
        setSwitchStatus(SWITCH_STATUS_LAMP, status);
    }

    public int getInfraredStatus() {
        return getSwitchStatus(SWITCH_INFRARED);
    }

    public void setInfraredStatus(int status) {
        setSwitchStatus(SWITCH_INFRARED, status);
    }

    public int getSleepStatus() {
        return getSwitchStatus(SWITCH_SLEEP);
    }

    public void setSleepStatus(int status) {
        setSwitchStatus(SWITCH_SLEEP, status);
    }

    public int getMicrophoneStatus() {
        return getSwitchStatus(SWITCH_MICROPHONE);
    }

    public void setMicrophoneStatus(int status) {
        setSwitchStatus(SWITCH_MICROPHONE, status);
    }

    public int getOfflineDeviceNotify() {
        return getSwitchStatus(SWITCH_OFFLINE_NOTIFY);
    }

    public void setOfflineDeviceNotify(int status) {
        setSwitchStatus(SWITCH_OFFLINE_NOTIFY, status);
    }

    public void setSwitchType1Status(int status) {
        // Switch types 1, 2, 6, 8, 9, 11, 12, 13 and 23 have setters but no named constant or
        // getter; getSwitchStatus with the number reads them back.
        setSwitchStatus(1, status);
    }

    public void setSwitchType2Status(int status) {
        setSwitchStatus(2, status);
    }

    public void setSwitchType6Status(int status) {
        setSwitchStatus(6, status);
    }

    public void setPrivacyStatus(int status) {
        setSwitchStatus(SWITCH_PRIVACY, status);
    }

    public void setSwitchType8Status(int status) {
        setSwitchStatus(8, status);
    }

    public void setSwitchType9Status(int status) {
        setSwitchStatus(9, status);
    }

    public void setSwitchType11Status(int status) {
        setSwitchStatus(11, status);
    }

    public void setSwitchType12Status(int status) {
        setSwitchStatus(12, status);
    }

    public void setSwitchType13Status(int status) {
        setSwitchStatus(13, status);
    }

    public void setSwitchType23Status(int status) {
        setSwitchStatus(23, status);
    }

    /** 1 while the privacy switch covers the camera. */
    public int getPrivacyStatus() {
        return getSwitchStatus(SWITCH_PRIVACY);
    }

    /** 1 while human detection is on. */
    public int getHumanIntelligentDetection() {
        return getSwitchStatus(SWITCH_HUMAN_DETECTION);
    }

    public void setHumanIntelligentDetection(int status) {
        setSwitchStatus(SWITCH_HUMAN_DETECTION, status);
    }

    public DeviceStatus getDeviceExtStatus() {
        // Returns the held object itself, so edits to it change this device.
        return deviceExtStatus;
    }

    public void setDeviceExtStatus(DeviceStatus deviceExtStatus) {
        this.deviceExtStatus = deviceExtStatus;
    }

    /** The device's picture. */
    public Drawable getDrawable2() {
        // Needs AppConfig to hold a context. The picture comes from the model, so an unknown model
        // shows the OTHER picture.
        return AppConfig.getInstance().getContext().getResources().getDrawable(getEnumModel().getDrawable2ResId());
    }

    public List<CameraInfoEx> getCameraList() {
        // Returns the live list, not a copy: adding or removing here changes the device, unlike
        // DeviceManager's list, which it copies.
        return cameraList;
    }
}
