/*
 * Turns a push intent into a message object and stores alarm messages. parsePushMessage builds an
 * AlarmLogInfoEx or a BaseMessageInfo from the JSON extra, and handleMessage appends an
 * AlarmLogInfoEx to AlarmMessageManager.
 */
package com.videogo.alarm;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads push messages. The message's fields come in the "NOTIFICATION_EXT" extra as JSON: type,
 * alarmId, deviceSerial, channelNo, alarmType, alarmTime.
 */
public class AnalyzePushMessageManager {

    /** The message, or null when the extra is missing or not such JSON. */
    public static BaseMessageInfo parsePushMessage(Intent intent) {
        String ext = intent.getStringExtra("NOTIFICATION_EXT");
        if (ext == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(ext);
            // type and deviceSerial are read with getInt and getString, which throw when the key
            // is absent, so such a message yields null. The other fields fall back to defaults.
            int type = json.getInt("type");
            BaseMessageInfo message;
            // Types 1 to 3 carry a camera and alarm details. Any other type, for example 4 or 0,
            // becomes a bare BaseMessageInfo with only its type set.
            if (type >= 1 && type <= 3) {
                AlarmLogInfoEx alarm = new AlarmLogInfoEx();
                alarm.setAlarmId(json.optString("alarmId"));
                alarm.setDeviceSerial(json.getString("deviceSerial"));
                alarm.setChannelNo(json.optInt("channelNo", 1));
                alarm.setAlarmType(json.optInt("alarmType"));
                alarm.setAlarmTime(json.optString("alarmTime"));
                message = alarm;
            } else {
                message = new BaseMessageInfo();
            }
            message.setMessageType(type);
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Keeps the message with the received ones, shown as a pop-up or from the notification. */
    public static void handleMessage(Context context, AlarmLogInfoEx message, boolean popup) {
        // The message is appended as it is; repeats are filtered only if the caller checks isExist
        // first.
        AlarmMessageManager.getInstance().addPushMessage(message);
    }
}
