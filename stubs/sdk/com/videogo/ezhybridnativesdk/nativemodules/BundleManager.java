/*
 * Stand-in for the hybrid React Native SDK's bundle manager: there are no
 * React Native bundles here to set up or check.
 */
package com.videogo.ezhybridnativesdk.nativemodules;

import android.content.Context;
import android.util.Log;

public class BundleManager {

    public static void initBundleInfo(Context context) {
        Log.i("BundleManager", "no React Native bundles to set up");
    }

    public static void checkBundleInfo(Context context) {
        Log.i("BundleManager", "no React Native bundles to check");
    }
}
