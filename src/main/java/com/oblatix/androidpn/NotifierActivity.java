/*
 * Shows the last push message held by AlarmMessageManager, as MessageActivity describes it. View
 * opens MessageActivity with this intent's notification type and closes the pop-up; Close only
 * closes it.
 */
package com.oblatix.androidpn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.message.MessageActivity;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmMessageManager;
import com.videogo.main.RootActivity;

import java.util.List;

/** The pop-up of a push message that came while the app was in front: view it, or close. */
public class NotifierActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifier_activity);
        List<AlarmLogInfoEx> messages = AlarmMessageManager.getInstance().getPushMessageList();
        // An empty list leaves the message text as the layout has it.
        if (!messages.isEmpty()) {
            ((TextView) findViewById(R.id.message)).setText(MessageActivity.describe(this, messages.get(messages.size() - 1)));
        }
        findViewById(R.id.view).setOnClickListener(v -> {
            startActivity(new Intent(this, MessageActivity.class)
                    .putExtra("NOTIFICATION_TYPE", getIntent().getIntExtra("NOTIFICATION_TYPE", 1)));
            // Finishing keeps the pop-up from staying under the message list.
            finish();
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
