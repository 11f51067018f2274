/*
 * Thin wrappers over android.util.Log at three levels; getTag gives a class's simple name for use
 * as the tag.
 */
package com.videogo.util;

import android.util.Log;

/** The app's log calls, all going to the Android log. */
public class LogUtil {

    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static void debugLog(String tag, String msg) {
        // String.valueOf turns a null message into "null", since Log throws on a null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void infoLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void errorLog(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
