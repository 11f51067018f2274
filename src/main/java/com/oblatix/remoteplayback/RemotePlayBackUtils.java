/*
 * Opens the remote playback screen for an alarm record, packing its time, device id and channel
 * number into the Intent together with the caller's class name and a network-tip flag.
 */
package com.oblatix.remoteplayback;

import android.app.Activity;
import android.content.Intent;

import com.videogo.alarm.AlarmLogInfo;
import com.videogo.alarm.AlarmType;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;

public class RemotePlayBackUtils {
    /**
    * 跳转报警回放
    */

    public static void goToMessageVideoActivity(Activity activity, AlarmLogInfo alarmInfo, boolean isNetTips){
        // When the alarm has a linked record of type DETECTOR_IPC_LINK, playback uses that linked
        // record's time, device and channel instead of the detector's own.
        if ((alarmInfo.linkedAlarmInfo != null) && (alarmInfo.linkedAlarmInfo.getAlarmType() == AlarmType
                .DETECTOR_IPC_LINK)) {
            alarmInfo = alarmInfo.linkedAlarmInfo;
        }

        HikStat.onEvent(HikAction.EM_remotePlay);
        Intent intent = new Intent(activity, RemotePlayBackActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_ALARM_TIME", alarmInfo.alarmTime);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", alarmInfo.deviceId);
        intent.putExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", alarmInfo.channelNo);
        intent.putExtra("com.homeLifeCam.EXTRA_ACTIVITY_NAME", activity.getClass()
                .getName());
        intent.putExtra("com.homeLifeCam.EXTRA_NETWORK_TIP",isNetTips);
        activity.startActivity(intent);
    }
}
