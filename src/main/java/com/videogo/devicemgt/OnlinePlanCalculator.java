/*
 * Keeps the Context it is given; it has no other state or methods.
 */
package com.videogo.devicemgt;

import android.content.Context;

/** Works out a device's online time plan for the settings screen. */
public class OnlinePlanCalculator {

    private final Context context;

    public OnlinePlanCalculator(Context context) {
        this.context = context;
    }
}
