/*
 * Reuses MessageActivity's push-message list unchanged and only swaps in the leave-message title
 * string.
 */
package com.oblatix.leavemessage;

import com.oblatix.R;
import com.oblatix.message.MessageActivity;

/** The leave messages (push messages of type 2) received. */
public class LeaveMessageListActivity extends MessageActivity {

    @Override
    protected int getTitleRes() {
        return R.string.leave_message;
    }
}
