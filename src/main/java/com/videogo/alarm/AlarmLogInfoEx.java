/*
 * Holds the fields that AnalyzePushMessageManager reads from messages of types 1 to 3. The message
 * type itself is kept by BaseMessageInfo.
 */
package com.videogo.alarm;

/** A push message about one camera: an alarm, a leave message or a device notice. */
public class AlarmLogInfoEx extends BaseMessageInfo {

    /**
     * AlarmMessageManager.isExist compares this field to spot repeated messages. It may be empty,
     * because the parser reads it with optString.
     */
    private String alarmId;
    private String deviceSerial;
    /**
     * Set to 1 when the push leaves it out.
     */
    private int channelNo;
    /**
     * An id as listed in AlarmType, or 0 when the push leaves it out.
     */
    private int alarmType;
    /**
     * Kept as the text the push sent, without parsing.
     */
    private String alarmTime;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }
}
