/*
 * A fixed record of one push message's id and protocol type, which toString formats on one line.
 */
package com.videogo.log;

/** The app log's record of a received push message. */
public class PushReceiveEvent {

    public final String notificationId;
    public final int protoType;

    public PushReceiveEvent(String notificationId, int protoType) {
        this.notificationId = notificationId;
        this.protoType = protoType;
    }

    @Override
    public String toString() {
        // For example, id "a1" with proto 3 prints "push a1 proto 3".
        return "push " + notificationId + " proto " + protoType;
    }
}
