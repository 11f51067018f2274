/*
 * Feeds broadcasts straight to AndroidpnReceiver.onReceive and checks what each one does. A push
 * intent posts a notification and adds to AlarmMessageManager's push list, while any other action
 * starts RebootService. push builds the intent with the extras the receiver reads: the alarm id,
 * the message text, and a JSON extension carrying type, alarm id, serial, channel and alarm type.
 */
package com.oblatix.androidpn;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.message.MessageActivity;
import com.videogo.alarm.AlarmMessageManager;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushAndRebootTest extends SignedInTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Intent push(String alarmId, int type, String serial) {
        return new Intent("com.videogo.androidpn.NOTIFICATION_RECEIVED_ACTION")
                .putExtra("NOTIFICATION_ID", alarmId)
                .putExtra("NOTIFICATION_MESSAGE", "Motion at " + serial)
                .putExtra("NOTIFICATION_EXT", "{\"type\":" + type + ",\"alarmId\":\"" + alarmId + "\",\"deviceSerial\":\""
                        + serial + "\",\"channelNo\":1,\"alarmType\":10000,\"alarmTime\":\"2026-12-15 10:00:00\"}");
    }

    @Test
    public void pushPostsTheNotificationAndDropsADuplicate() {
        // With popups off, only the notification path runs; the flag is set back at the end of the
        // test.
        AppConfig.getInstance().popupEnabled = false;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts are taken relative to before, as the list may already hold messages.
        int before = AlarmMessageManager.getInstance().getPushMessageList().size();
        new AndroidpnReceiver().onReceive(context, push("A-1", 1, "C3A000002"));
        // The first push is posted under notification id 0, and tapping it opens MessageActivity.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Motion at C3A000002", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(before + 1, AlarmMessageManager.getInstance().getPushMessageList().size());

        // A second push with the same alarm id A-1 leaves the list size unchanged.
        new AndroidpnReceiver().onReceive(context, push("A-1", 1, "C3A000002"));
        assertEquals(before + 1, AlarmMessageManager.getInstance().getPushMessageList().size());
        // Type 4 messages are not shown.
        manager.cancelAll();
        new AndroidpnReceiver().onReceive(context, push("A-2", 4, "C3A000002"));
        assertEquals(0, shadowOf(manager).size());
        AppConfig.getInstance().popupEnabled = true;
    }

    @Test
    public void otherBroadcastStartsTheRebootServiceWhichSignsInAgainAndStops() throws Exception {
        // BOOT_COMPLETED is one of the non-push actions, and it starts the reboot service.
        new AndroidpnReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RebootService.class.getName(), service.getComponent().getClassName());

        final String oldSession = VideoGoNetSDK.getInstance().getSessionId();
        // create, then startCommand with flags 0 and start id 1; the service's work ends
        // asynchronously, so the test waits for it to stop itself.
        final ServiceController<RebootService> controller = Robolectric.buildService(RebootService.class, service).create().startCommand(0, 1);
        TestCloud.waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        // A different session id shows that a new sign-in happened.
        assertNotEquals(oldSession, VideoGoNetSDK.getInstance().getSessionId());
        assertTrue(AppConfig.isLogin());
    }
}
