/*
 * A Handler bound to the main looper that keeps the Context it was made with, so code posting to
 * it can first ask whether that screen is closing.
 */
package com.videogo.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A main-thread handler tied to a screen: it can tell when that screen is closing. */
public class HikHandler extends Handler {

    private final Context context;

    public HikHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    /**
     * False whenever the context is not an Activity, for example an application context.
     */
    public boolean isFinishing() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
