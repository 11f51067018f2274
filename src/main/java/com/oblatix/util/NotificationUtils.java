/*
 * Reports whether the app may post notifications and, when it may not, offers a dialog leading to
 * the app's system settings page. isNotificationEnabled asks NotificationManagerCompat; isPushOff
 * and the two check methods build on it, and both dialogs' positive buttons call toPushSetting.
 * Below KITKAT every check returns false.
 */
package com.oblatix.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;

import com.oblatix.R;
import com.videogo.widget.dialog.EZDialog;

public class NotificationUtils {

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 检测通知是否打开
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {

        // Below KITKAT the answer is false, the same value as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        } else {
            return false;
        }

    }

    /**
     * 推送是否关闭
     */
    public static boolean isPushOff(Context context) {
        // Below KITKAT push is reported as not off, although isNotificationEnabled also reports
        // false there, so the two are not exact opposites on old versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        return !isNotificationEnabled(context);
    }

    /**
     * 检测通知是否打开
     *
     * @return true  已经打开，false 未打开并弹框提示未打开
     */
    public static boolean maincheckNotificationEnable(final Context context) {
        // Returns false at once on old versions without showing anything. When notifications are
        // off the dialog is shown and false is returned immediately, before the user answers; this
        // variant sets the highlighted message and a button labelled to enable system push.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        if (!isNotificationEnabled(context)) {
            final EZDialog.Builder builder = new EZDialog.Builder(context);
            builder.highlightMessage = context.getResources().getString(R.string
                    .push_permission_open_message1);
            builder.setButton(DialogInterface.BUTTON_POSITIVE, R.string
                    .enable_system_push_to_open, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    NotificationUtils.toPushSetting(context);
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

            return false;
        } else {
            // 通知已打开
            return true;
        }
    }

    /**
     * 检测通知是否打开
     *
     * @return true  已经打开，false 未打开并弹框提示未打开
     */
    public static boolean checkNotificationEnable(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        // Same flow as maincheckNotificationEnable, but with the alarm-push permission tip as a
        // plain message and a to-open button.
        if (!isNotificationEnabled(context)) {
            new EZDialog.Builder(context).setMessage(R.string.push_alarm_permission_tip)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setButton(DialogInterface.BUTTON_POSITIVE, R.string.to_open, new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    NotificationUtils.toPushSetting(context);
                                }
                            }).show();

            return false;
        } else {
            // 通知已打开
            return true;
        }
    }

    public static void toPushSetting(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI naming this app, so the settings action opens this app's details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
