/*
 * Statistics calls that only write debug log lines. The Context and HikAction forms log the enum's
 * name; the int forms log the key, value, elapsed milliseconds and extra text.
 */
package com.videogo.stat;

import android.content.Context;

import com.videogo.util.LogUtil;

/** The app's usage statistics: each event is logged. */
public class HikStat {

    public static void onEvent(Context context, HikAction action) {
        onEvent(action);
    }

    public static void onEvent(HikAction action) {
        LogUtil.debugLog("HikStat", action.name());
    }

    public static void onEvent(int eventKey) {
        // Begin and end come from two reads of the clock, so the logged duration is 0 or only a
        // millisecond or two.
        onEvent(eventKey, 0, System.currentTimeMillis(), System.currentTimeMillis(), null);
    }

    public static void onEvent(int eventKey, int value, long beginTime, long endTime, String extra) {
        // Duration is endTime minus beginTime; for example, 1500 and 2000 log "500ms". A null
        // extra prints as "null".
        LogUtil.debugLog("HikStat", eventKey + " " + value + " " + (endTime - beginTime) + "ms " + extra);
    }
}
