/*
 * Declares the main-module routes: screens opened with no extras or with a device serial, the main
 * tab, and a configuration screen that takes a Parcelable parameter.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface MainNavigator {

    String GROUP = "/main/";

    String _ActivityService = "/main/ActivityService";
    /**
     * This path has an extra segment after the group prefix and does not follow the class-name
     * pattern of the others, though it still begins with GROUP.
     */
    String _C3A_SENSITIVITY = "/main/c3a/sensitivity";
    String _EmptyActivity = "/main/EmptyActivity";
    String _LoadingActivity = "/main/LoadingActivity";
    String _LogoutActivity = "/main/_LogoutActivity";
    String _MainTabActivity = "/main/MainTabActivity";
    String _NonVideoDeviceInfoActivity = "/main/NonVideoDeviceInfoActivity";
    String _RouterConfigWifiActivity = "/main/RouterConfigWifiActivity";
    String _ShakeActivity = "/main/_ShakeActivity";

    @Route(path = _C3A_SENSITIVITY)
    void toC3aAlarmSensitivitySettingActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    @Route(path = _EmptyActivity)
    void toEmptyActivity();

    @Route(path = _LoadingActivity)
    void toLoadingActivity();

    @Route(path = _LogoutActivity)
    void toLogoutActivity();

    /**
     * Both main-tab overloads carry the same flags value, 335544320; the one-argument form adds
     * the tab under a key with no dot after the prefix.
     */
    @Route(path = _MainTabActivity, flags = 335544320)
    void toMainTabActivity();

    @Route(path = _MainTabActivity, flags = 335544320)
    void toMainTabActivity(@Extra("com.homeLifeCamEXTRA_MAIN_TAB") String mainTab);

    @Route(path = _NonVideoDeviceInfoActivity)
    void toNonVideoDeviceInfoActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    @Route(path = _RouterConfigWifiActivity)
    void toRouterConfigWifiActivity(@Extra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA") Parcelable configParam);
}
