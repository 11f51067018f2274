/*
 * A process-wide list of push messages that handleMessage appends to. Every method is synchronized
 * on the single instance, so adds, duplicate checks and reads from different threads see one
 * consistent list.
 */
package com.videogo.alarm;

import java.util.ArrayList;
import java.util.List;

/** The push messages received since the app started, newest last. */
public class AlarmMessageManager {

    private static final AlarmMessageManager INSTANCE = new AlarmMessageManager();
    /**
     * Only grows; nothing in this class removes entries.
     */
    private final List<AlarmLogInfoEx> pushMessages = new ArrayList<AlarmLogInfoEx>();

    public static AlarmMessageManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<AlarmLogInfoEx> getPushMessageList() {
        // Callers get a copy, so they can iterate it while new messages keep arriving.
        return new ArrayList<AlarmLogInfoEx>(pushMessages);
    }

    public synchronized void addPushMessage(AlarmLogInfoEx message) {
        pushMessages.add(message);
    }

    /** Whether a message with the same alarm id was received already. */
    public synchronized boolean isExist(AlarmLogInfoEx message) {
        for (AlarmLogInfoEx known : pushMessages) {
            // Stored entries without an id never match, and an incoming null id matches nothing,
            // since equals(null) is false.
            if (known.getAlarmId() != null && known.getAlarmId().equals(message.getAlarmId())) {
                return true;
            }
        }
        return false;
    }

    /** A new message came: the unread count is the list's size, so nothing else is kept. */
    public synchronized void refreshMessageCount() {
    }
}
