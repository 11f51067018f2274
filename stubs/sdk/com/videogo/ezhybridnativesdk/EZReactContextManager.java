/*
 * Stand-in for the hybrid React Native SDK's context manager (DESIGN.md section 4): React Native
 * can't run here, so it only keeps what the app hands it at start.
 */
package com.videogo.ezhybridnativesdk;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;

public class EZReactContextManager {

    private static Application application;
    private static BundlePathInterfaceDef bundlePath;
    private static ReactPackage reactPackage;
    private static Object pubParams;
    private static Object logModule;
    private static Object utilModule;
    private static Object notificationModule;
    private static Object uiControllerModule;

    public static void init(Application app, BundlePathInterfaceDef path, ReactPackage rnPackage, Object params) {
        application = app;
        bundlePath = path;
        reactPackage = rnPackage;
        pubParams = params;
    }

    public static void setLogModule(Object module) {
        logModule = module;
    }

    public static void setUtilModule(Object module) {
        utilModule = module;
    }

    public static void setNotificationModuleInterface(Object module) {
        notificationModule = module;
    }

    public static void setUIControllerModule(Object module) {
        uiControllerModule = module;
    }
}
