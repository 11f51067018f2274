/*
 * Maps each alarm kind to the numeric id carried in a message's alarmType field. The ids run
 * upward from 10000, and UNKNOWN is 0, the parser's default.
 */
package com.videogo.alarm;

/** The kinds of alarm a push message can report, by the id the cloud sends. */
public enum AlarmType {
    UNKNOWN(0),
    MOTION_DETECTION(10000),
    BODY_FEEL(10001),
    REMOTE_CONTROL(10002),
    BABY_CRY_ALARM(10003),
    DOOR_ALARM(10004),
    SMOKE_ALARM(10005),
    GAS_ALARM(10006),
    WATER_ALARM(10007),
    URGENT_BUTTON_ALARM(10008),
    BODY_ALARM(10009);

    private final int id;

    AlarmType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
