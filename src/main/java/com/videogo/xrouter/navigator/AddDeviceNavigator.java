/*
 * Declares the routes for the device-adding flow as annotated interface methods. Each @Route names
 * a path under GROUP, and each @Extra names the key its argument is sent under. Path strings and
 * request codes are constants, so callers and result handlers share the same values. Some targets
 * have overloads on one path that differ only in the extras they send. One method returns an
 * AddService instead of opening a screen.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.AddService;

public interface AddDeviceNavigator {

    /**
     * Every path below starts with this prefix, and a new route here should too.
     */
    String GROUP = "/adddevice/";

    String _AddProbeActivity = "/adddevice/AddProbeActivity";
    String _AddService = "/adddevice/AddService";
    String _AutoWifiNetConfigActivity = "/adddevice/AutoWifiNetConfigActivity";
    String _CaptureActivity = "/adddevice/CaptureActivity";
    String _CatEyeDeviceAddPageActivity = "/adddevice/CatEyeDeviceAddPageActivity";
    /**
     * This path's last segment starts with an underscore, as does the time chooser's, unlike the
     * time zone path; routes match on the string, so copy it exactly.
     */
    String _ChooseLanguageActivity = "/adddevice/_ChooseLanguageActivity";
    String _ChooseTimeActivity = "/adddevice/_ChooseTimeActivity";
    String _ChooseTimeZoneActivity = "/adddevice/ChooseTimeZoneActivity";
    String _ConfigDeviceNameActivity = "/adddevice/ConfigDeviceNameActivity";
    String _DeviceOfflineTipsActivity = "/adddevice/DeviceOfflineTipsActivity";
    String _LineConnectgIntroduceActivity = "/adddevice/LineConnectgIntroduceActivity";
    String _ResetIntroduceActivity = "/adddevice/ResetIntroduceActivity";
    String _SeriesNumSearchActivity = "/adddevice/SeriesNumSearchActivity";
    String _ShareDeviceActivity = "/adddevice/ShareDeviceActivity";

    /**
     * The three chooser routes use distinct codes (1001 to 1003), so a result handler can tell
     * from the code alone which chooser returned.
     */
    int REQUEST_CODE_LANGUAGE = 1003;
    int REQUEST_CODE_TIME = 1002;
    int REQUEST_CODE_TIMEZONE = 1001;

    /**
     * Same extras as DeviceNavigator.toAddProbeActivity but under this group's path and without a
     * request code; all five values go as strings.
     */
    @Route(path = _AddProbeActivity)
    void toAddProbeActivity(@Extra("probe_series") String probeSeries, @Extra("probe_very_code") String probeVeryCode, @Extra("probe_ex") String probeEx, @Extra("probe_type") String probeType, @Extra("a1_device_series") String a1DeviceSeries);

    @Route(path = _AutoWifiNetConfigActivity)
    void toAutoWifiNetConfigActivity(@Extra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA") Parcelable configParam);

    @Route(path = _CaptureActivity)
    void toCaptureActivity();

    @Route(path = _CaptureActivity)
    void toCaptureActivity(@Extra("com.homeLifeCam.EXTRA_ENTRY") int entry);

    @Route(path = _CatEyeDeviceAddPageActivity)
    void toCatEyeDeviceAddPageActivity(@Extra("com.homeLifeCamEXTRA_FROM_OFFLINE") boolean fromOffline);

    @Route(path = _ChooseLanguageActivity, requestCode = REQUEST_CODE_LANGUAGE)
    void toChooseLanguageActivity(@Extra("com.homeLifeCam.EXTRA_LANGUAGE") String language);

    @Route(path = _ChooseTimeActivity, requestCode = REQUEST_CODE_TIME)
    void toChooseTimeActivity(@Extra("com.homeLifeCam.EXTRA_INDEX") int index);

    /**
     * The time zone code travels under the bare key tzcoce rather than a prefixed key, and must
     * stay spelled that way.
     */
    @Route(path = _ChooseTimeZoneActivity, requestCode = REQUEST_CODE_TIMEZONE)
    void toChooseTimeZoneActivity(@Extra("tzcoce") int timeZoneCode);

    @Route(path = _ConfigDeviceNameActivity)
    void toConfigDeviceNameActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    @Route(path = _DeviceOfflineTipsActivity)
    void toDeviceOfflineTipsActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    @Route(path = _LineConnectgIntroduceActivity)
    void toLineConnectgIntroduceActivity();

    @Route(path = _ResetIntroduceActivity)
    void toResetIntroduceActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_DEVICE_TYPE") String deviceType);

    @Route(path = _ResetIntroduceActivity)
    void toResetIntroduceActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_DEVICE_TYPE") String deviceType, @Extra("com.homeLifeCam.EXTRA_IS_FROM_DEVICE_SETTING") boolean isFromDeviceSetting);

    /**
     * Both overloads share the type key, which has no dot after the prefix; the longer one also
     * adds serial, verify code, device type and a QR-code flag.
     */
    @Route(path = _SeriesNumSearchActivity)
    void toSeriesNumSearchActivity(@Extra("com.homeLifeCamEXTRA_TYPE") int type);

    @Route(path = _SeriesNumSearchActivity)
    void toSeriesNumSearchActivity(@Extra("com.homeLifeCamEXTRA_TYPE") int type, @Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCamEXTRA_VERIFY_CODE") String verifyCode, @Extra("com.homeLifeCam.EXTRA_DEVICE_TYPE") String deviceType, @Extra("com.homeLifeCam.ADD_FROM_QRCODE") boolean fromQrCode);

    @Route(path = _ShareDeviceActivity)
    void toShareDeviceActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    /**
     * Unlike the other methods, this one returns a value: its route names a service to hand back,
     * not a screen to open.
     */
    @Route(path = _AddService)
    AddService getAddService();
}
