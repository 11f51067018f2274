/*
 * True only when shared storage is mounted for reading and writing; a read-only mount counts as
 * unavailable.
 */
package com.videogo.util;

import android.os.Environment;

/** The phone's shared storage. */
public class SDCardUtil {

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
