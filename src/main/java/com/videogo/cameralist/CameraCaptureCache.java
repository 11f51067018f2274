/*
 * A process-wide map from capture URL to the last bitmap stored for it. get and put are
 * synchronized.
 */
package com.videogo.cameralist;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** The cameras' latest pictures in memory, by their capture URL. */
public class CameraCaptureCache {

    private static final CameraCaptureCache INSTANCE = new CameraCaptureCache();
    private final Map<String, Bitmap> captures = new HashMap<String, Bitmap>();

    public static CameraCaptureCache getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap getCapture(String url) {
        // Returns null for a URL that was never stored.
        return captures.get(url);
    }

    public synchronized void putCapture(String url, Bitmap capture) {
        captures.put(url, capture);
    }
}
