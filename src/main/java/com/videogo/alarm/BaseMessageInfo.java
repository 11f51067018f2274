/*
 * Base of every parsed push message; AnalyzePushMessageManager sets the type either on this class
 * or on its AlarmLogInfoEx subclass.
 */
package com.videogo.alarm;

/** A push message: its type (1 alarm, 2 leave message, 3 device notice, 4 and up others). */
public class BaseMessageInfo {

    private int messageType;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
