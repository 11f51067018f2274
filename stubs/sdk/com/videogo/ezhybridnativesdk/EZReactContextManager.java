/*
 * Stand-in for the hybrid React Native SDK's context manager: React Native can't run here, so it
 * takes what the app hands it at start and keeps none of it.
 */
package com.videogo.ezhybridnativesdk;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;

public class EZReactContextManager {

    public static void init(Application app, BundlePathInterfaceDef path, ReactPackage rnPackage, Object params) {
    }

    public static void setLogModule(Object module) {
    }

    public static void setUtilModule(Object module) {
    }

    public static void setNotificationModuleInterface(Object module) {
    }

    public static void setUIControllerModule(Object module) {
    }
}
