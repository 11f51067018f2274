/*
 * Writes each event to Logcat at info level.
 */
package com.oblatix.ezvizlog;

import android.util.Log;

/** The app's event log. */
public class OblatixLog {

    public static void log(Object event) {
        Log.i("OblatixLog", String.valueOf(event));
    }
}
