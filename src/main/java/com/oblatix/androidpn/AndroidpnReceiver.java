/*
 * Turns push broadcasts into alarm notifications or in-app popups, and hands every other broadcast
 * action to RebootService. For a received push, showNotification first starts a background login
 * if needed, then parses the message and drops it if parsing fails, if it is a duplicate or if
 * push is disabled. If the app is in the foreground with popups enabled, it opens
 * NotifierActivity. Otherwise it picks a target activity and posts a single ongoing notification
 * through notifyNotification. The static AndroidpnUtils.fromNotification flag records which of the
 * two paths was taken.
 */
package com.oblatix.androidpn;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.oblatix.R;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.leavemessage.LeaveMessageListActivity;
import com.oblatix.login.LoadingActivity;
import com.oblatix.main.EmptyActivity;
import com.oblatix.message.MessageActivity;
import com.videogo.log.PushReceiveEvent;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.AnalyzePushMessageManager;
import com.videogo.alarm.BaseMessageInfo;
import com.videogo.androidpn.AndroidpnUtils;
import com.videogo.account.AccountCtrl;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.stat.HikStat;
import com.videogo.util.AppConfig;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

public class AndroidpnReceiver extends BroadcastReceiver {
    private static final String TAG = "AndroidpnReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.debugLog(TAG, "reboot action=" + action);
        if ("com.videogo.androidpn.NOTIFICATION_RECEIVED_ACTION".equals(action)) {
            showNotification(context, intent);
            int proto = intent.getIntExtra("PROTO_TYPE", 1);
            // PROTO_TYPE defaults to 1 when absent, so a push carrying neither extra is still
            // logged.
            if (intent.hasExtra("NOTIFICATION_EXT") || proto == 1) {
                OblatixLog.log(new PushReceiveEvent(intent.getStringExtra("NOTIFICATION_ID"), intent.getIntExtra("PROTO_TYPE", 1)));
            }

        } else {

            // Any action other than the push-received one, such as a boot broadcast, starts
            // RebootService.
            Intent serviceIntent = new Intent(context, RebootService.class);
            context.startService(serviceIntent);

        }
    }

    private void showNotification(Context context, Intent intent) {
        String logExp = "\nnotificationExt = " + intent.getStringExtra("NOTIFICATION_EXT") + ";\nnotificationMessage = " + intent.getStringExtra("NOTIFICATION_MESSAGE") + "\n";
        // The extension and message extras are recorded as a stat event and a debug log before any
        // filtering.
        HikStat.onEvent(7003, 0, System.currentTimeMillis(), System.currentTimeMillis(), logExp);
        LogUtil.debugLog(TAG, "push recieve message " + logExp);

        AppConfig config = AppConfig.getInstance();

        // The login runs on its own thread and is not awaited, so the rest of this method works
        // with whatever state is present now. If stored credentials are incomplete, the whole
        // method returns and no notification or popup appears.
        if (!AppConfig.isLogin()) {
            final String userName = config.getUserName();
            final String pwd = config.getPassword();
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
                LogUtil.debugLog(TAG, "用户名和密码不齐全 消息推送不做登录..");
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The stored prefix is prepended to the stored user name to form the login
                        // account.
                        AccountCtrl.getInstance().login(AppConfig.getInstance().getUserNamePrefix() + userName, pwd, null);
                        LogUtil.debugLog(TAG, "推送登录帐户成功");
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                        LogUtil.debugLog(TAG, "推送登录帐户自动登录失败");
                    }
                }
            }).start();
        }

        if (!config.isPushEnabled()) {
            return;
        }

        final BaseMessageInfo alarmLogInfo = AnalyzePushMessageManager.parsePushMessage(intent);
        com.videogo.alarm.AlarmMessageManager alarmManager = com.videogo.alarm.AlarmMessageManager.getInstance();
        // Duplicates are dropped only when filtering is enabled and the parsed message is an
        // AlarmLogInfoEx known to the alarm manager.
        if (null == alarmLogInfo || (config.isFilterDuplicateMessage() && alarmLogInfo instanceof AlarmLogInfoEx && alarmManager.isExist((AlarmLogInfoEx) alarmLogInfo))) {
            LogUtil.debugLog(TAG, "push 该消息已经存在,或者消息解析失败....不再显示...直接废弃....");
            return;
        }

        int type = alarmLogInfo.getMessageType();
        // Message types 2, 3 and 4 stop here, before any popup or notification is built.
        if (2 == type || 3 == type || 4 == type) {
            LogUtil.debugLog(TAG, "MESSAGETYPE DEVICETYPE isIntl");
            return;
        }
        CameraInfoEx cameraInfoEx = null;
        DeviceInfoEx deviceInfoEx;
        int alarmType = 0;
        // The device and camera are looked up by the alarm's device serial, and the camera also by
        // its channel number. cameraInfoEx stays null for other message classes and later decides
        // the target activity.
        if (alarmLogInfo instanceof AlarmLogInfoEx) {
            deviceInfoEx = com.videogo.device.DeviceManager.getInstance().getDeviceInfoExById(((AlarmLogInfoEx) alarmLogInfo).getDeviceSerial());
            cameraInfoEx = com.videogo.camera.CameraManager.getInstance()
                    .getCameraInfoEx(((AlarmLogInfoEx) alarmLogInfo).getDeviceSerial(), ((AlarmLogInfoEx) alarmLogInfo).getChannelNo());
            // 只有在消息才请求设备列表进行刷新
            if (1 == type) {
                alarmType = ((AlarmLogInfoEx) alarmLogInfo).getAlarmType();
                // When neither the device nor the camera is known locally, a background request
                // fetches that device's info. The current push is still processed with the null
                // values.
                if (null == deviceInfoEx && null == cameraInfoEx) {
                    final AlarmLogInfoEx alarmLogInfoEx = (AlarmLogInfoEx) alarmLogInfo;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CameraMgtCtrl.getDeviceInfo(alarmLogInfoEx.getDeviceSerial());
                            } catch (VideoGoNetSDKException e) {
                                e.printStackTrace();
                            } catch (ExtraException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                // Body-feel and remote-control alarms need a known camera, so without one they are
                // discarded.
                if (cameraInfoEx == null
                        && (alarmType == AlarmType.BODY_FEEL.getId() || alarmType == AlarmType.REMOTE_CONTROL.getId())) {
                    LogUtil.debugLog(TAG, "BODY_FEEL REMOTE_CONTROL cameraInfoEx is null");
                    return;
                }
            }
        }
        //检查是否处在弹窗状态
        if (Utils.isForeground(context) && config.popupEnabled) {
            AndroidpnUtils.fromNotification = false;
            // 处在弹窗状态
            // 显示弹出窗口
            switch (type) {
                case 1:
                case 2:
                case 3:
                    // 处于前台
                    AnalyzePushMessageManager.handleMessage(context, (AlarmLogInfoEx) alarmLogInfo, true);
                    Intent jumpIntent = new Intent(context, NotifierActivity.class);
                    jumpIntent.putExtra("NOTIFICATION_TYPE", type);
                    jumpIntent.putExtra("isFromInside", true);
                    if (type == 1)
                        jumpIntent.putExtra("ALARM_TYPE", alarmType);
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // Activity.
                    jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(jumpIntent);
                    break;
                // 其他类型的消息
                default:
                    break;
            }
        } else {
            AndroidpnUtils.fromNotification = true;
            Intent openIntent = null;
            // 启动对应功能Activity
            switch (type) {
                case 1:
                    AnalyzePushMessageManager.handleMessage(context, (AlarmLogInfoEx) alarmLogInfo, false);
                    // For example, a smoke alarm with no matching camera still opens
                    // MessageActivity. A body-feel alarm without a camera never reaches here,
                    // because it was discarded earlier.
                    if (cameraInfoEx == null && !isNoCameraAlarm(((AlarmLogInfoEx)alarmLogInfo).getAlarmType())) {
                        // LoadingActivity is the fallback whenever the camera for the message is
                        // unknown.
                        openIntent = new Intent(context, LoadingActivity.class);
                    } else {
                        openIntent = new Intent(context, MessageActivity.class);
                    }
                    break;
                case 2:
                    AnalyzePushMessageManager.handleMessage(context, (AlarmLogInfoEx) alarmLogInfo, false);
                    if (cameraInfoEx != null) {
                        openIntent = new Intent(context, LeaveMessageListActivity.class);
                    } else {
                        openIntent = new Intent(context, LoadingActivity.class);
                    }
                    break;
                case 3:
                    AnalyzePushMessageManager.handleMessage(context, (AlarmLogInfoEx) alarmLogInfo, false);
                    // Unlike the other cases, this one also refreshes the stored message count.
                    com.videogo.alarm.AlarmMessageManager.getInstance().refreshMessageCount();
                    if (cameraInfoEx != null) {
                        openIntent = new Intent(context, EmptyActivity.class);
                    } else {
                        openIntent = new Intent(context, LoadingActivity.class);
                    }
                    break;
            }

            // openIntent stays null for other types, so no notification is posted.
            if (null != openIntent) {
                openIntent.putExtra("NOTIFICATION_TYPE", type);
                if (type == 1) {
                    openIntent.putExtra("ALARM_TYPE", alarmType);
                }

                // The original push extras are copied so the opened activity sees the same payload
                // the receiver got.
                openIntent.putExtra("NOTIFICATION_ID", intent.getStringExtra("NOTIFICATION_ID"));
                openIntent.putExtra("NOTIFICATION_API_KEY", intent.getStringExtra("NOTIFICATION_API_KEY"));
                openIntent.putExtra("NOTIFICATION_MESSAGE", intent.getStringExtra("NOTIFICATION_MESSAGE"));
                openIntent.putExtra("NOTIFICATION_EXT", intent.getStringExtra("NOTIFICATION_EXT"));
                // setFlags replaces any existing flags, so it must come before the addFlags calls,
                // or it would erase them.
                openIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                openIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notifyNotification(context, null, openIntent);
            }
        }

    }

    /**
     * Lists the alarm types whose messages can be shown in MessageActivity without a known camera.
     * UNKNOWN counts as one of them.
     */
    private boolean isNoCameraAlarm(int alarmType) {
        return alarmType == AlarmType.BABY_CRY_ALARM.getId() ||
                alarmType == AlarmType.DOOR_ALARM.getId() ||
                alarmType == AlarmType.SMOKE_ALARM.getId() ||
                alarmType == AlarmType.GAS_ALARM.getId() ||
                alarmType == AlarmType.WATER_ALARM.getId() ||
                alarmType == AlarmType.URGENT_BUTTON_ALARM.getId() ||
                alarmType == AlarmType.BODY_ALARM.getId() ||
                alarmType == AlarmType.UNKNOWN.getId();
    }

    /**
     * The activity parameter is not read. Everything comes from the intent.
     */
    private void notifyNotification(Context context, Class<?> activity, Intent intent) {
        if (null != intent) {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.drawable.shipin7_alarm_msg_new);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.videogo_icon));
            builder.setContentTitle(context.getString(R.string.app_name));
            // Ongoing and not auto-cancel, so tapping or swiping does not dismiss the
            // notification.
            builder.setOngoing(true);
            builder.setAutoCancel(false);

            // The request code is the uptime truncated to int. Calls at different milliseconds
            // therefore get separate PendingIntents instead of FLAG_UPDATE_CURRENT overwriting the
            // extras of an earlier one.
            PendingIntent pi = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);        // 每次获取的Intent都不相同，不重用

            int count = com.videogo.alarm.AlarmMessageManager.getInstance().getPushMessageList().size();
            // With, for example, 3 pending push messages, the text is push_event_get formatted
            // with 3. With zero or one message, the push text is used, or the same string
            // formatted with 1 when that text is empty.
            if (count > 1) {
                builder.setContentText(context.getString(R.string.push_event_get, count));
            } else {
                if (!TextUtils.isEmpty(intent.getStringExtra("NOTIFICATION_MESSAGE"))) {
                    builder.setContentText(intent.getStringExtra("NOTIFICATION_MESSAGE"));
                } else {
                    builder.setContentText(context.getString(R.string.push_event_get, 1));
                }
            }

            builder.setContentIntent(pi);
            // Only alarm notifications (type 1) with alarm sound enabled get the bundled sound.
            // All others use the system defaults for sound, vibration and lights.
            if (1 == intent.getIntExtra("NOTIFICATION_TYPE", 0) && AppConfig.getInstance() != null && AppConfig.getInstance().isAlarmSoundEnabled()) {
                builder.setSound(Uri.parse("android.resource://com.oblatix/2131034113"), AudioManager.STREAM_NOTIFICATION);
            } else {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 绑定到一个固定ID上，这样所有的消息都会显示在一个位置上
            notificationManager.notify(0, builder.getNotification());
        }
    }
}
