/*
 * Reads every push message from AlarmMessageManager, keeps those of the requested type and shows
 * each one as a text row built by describe(). Subclasses change only the title, through
 * getTitleRes(); the filtering and the list are shared.
 */
package com.oblatix.message;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblatix.R;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmMessageManager;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/** The push messages received, newest first; "NOTIFICATION_TYPE" picks the kind (1: alarms). */
public class MessageActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getTitleRes());
        titleBar.addBackButton(v -> onBackPressed());
        // Without the extra, type 1 is used.
        int type = getIntent().getIntExtra("NOTIFICATION_TYPE", 1);
        List<String> rows = new ArrayList<String>();
        for (AlarmLogInfoEx message : AlarmMessageManager.getInstance().getPushMessageList()) {
            if (message.getMessageType() == type) {
                // Inserting at index 0 reverses the manager's order; for example, messages A, B, C
                // become rows C, B, A.
                rows.add(0, describe(this, message));
            }
        }
        ListView list = (ListView) findViewById(R.id.list);
        // The empty view shows when no message matched the type.
        list.setEmptyView(findViewById(R.id.empty));
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.choose_language_item, R.id.name, rows));
    }

    protected int getTitleRes() {
        return R.string.message;
    }

    /** One line of a message: the camera (or the device's serial), the alarm, the time. */
    public static String describe(Context context, AlarmLogInfoEx message) {
        // The camera is looked up by device serial and channel; when none is found, the serial
        // takes the place of the name.
        CameraInfoEx camera = CameraManager.getInstance().getCameraInfoEx(message.getDeviceSerial(), message.getChannelNo());
        String source = camera != null ? camera.getCameraName() : message.getDeviceSerial();
        return context.getString(R.string.message_row, source, message.getAlarmType(), message.getAlarmTime());
    }
}
