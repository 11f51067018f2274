/*
 * Declares the device-management routes: each annotated method opens a path under GROUP and sends
 * its arguments as extras under the keys named in @Extra. Most screens take the device serial
 * under the same EXTRA_DEVICE_ID key, some with a channel number. A few routes set a request code.
 * Several targets also appear in AddDeviceNavigator under the /adddevice/ group, so those are
 * separate routes with different paths.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface DeviceNavigator {

    /**
     * Every path below begins with this prefix.
     */
    String GROUP = "/device/";

    String _AddProbeActivity = "/device/AddProbeActivity";
    String _AirDetectorSettingActivity = "/device/AirDetectorSettingActivity";
    String _CameraGroupActivity = "/device/CameraGroupActivity";
    String _CameraSettingActivity = "/device/CameraSettingActivity";
    String _CloudManageActivity = "/device/CloudManageActivity";
    String _ConfigDeviceNameActivity = "/device/ConfigDeviceNameActivity";
    String _DetectorBindCameraActivity = "/device/DetectorBindCameraActivity";
    String _DeviceLeaveMessageActivity = "/device/DeviceLeaveMessageActivity";
    String _DeviceOfflineTipsActivity = "/device/DeviceOfflineTipsActivity";
    String _DeviceSettingActivity = "/device/DeviceSettingActivity";
    String _DeviceSmsDecryptActivity = "/device/DeviceSmsDecryptActivity";
    String _DeviceStorageActivity = "/device/DeviceStorageActivity";
    String _DeviceTransfterActivity = "/device/DeviceTransfterActivity";
    /**
     * The constant's name differs from its path, which ends in UpgradeOneDeviceActivity; routes
     * match on the string value, so renaming the constant leaves the route unchanged.
     */
    String _DeviceUpgradeActivity = "/device/UpgradeOneDeviceActivity";
    String _InputPINActivity = "/device/InputPINActivity";
    String _LineConnectgIntroduceActivity = "/device/LineConnectgIntroduceActivity";
    String _ModifyDeviceNameActivity = "/device/ModifyDeviceNameActivity";
    String _NoVideoDeviceInfoActivity = "/device/NoVideoDeviceInfoActivity";
    String _QRCodeCardActivity = "/device/QRCodeCardActivity";
    String _SharedDeviceSettingActivity = "/device/SharedDeviceSettingActivity";

    /**
     * Started for a result with request code 2.
     */
    @Route(path = _AddProbeActivity, requestCode = 2)
    void toAddProbeActivity(@Extra("probe_series") String probeSeries, @Extra("probe_very_code") String probeVeryCode, @Extra("probe_ex") String probeEx, @Extra("probe_type") String probeType, @Extra("a1_device_series") String a1DeviceSeries);

    @Route(path = _AirDetectorSettingActivity)
    void toAirDetectorSettingActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    /**
     * Request code 115 is written as a literal rather than a named constant, so any result handler
     * must compare against that same number.
     */
    @Route(path = _CameraGroupActivity, requestCode = 115)
    void toCameraGroupActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    @Route(path = _CameraSettingActivity)
    void toCameraSettingActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_CHANNEL_NO") int channelNo);

    @Route(path = _ConfigDeviceNameActivity)
    void toConfigDeviceNameActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    /**
     * The camera list is sent as a Parcelable, so the target must read it back as the same type it
     * was packed as.
     */
    @Route(path = _DetectorBindCameraActivity)
    void toDetectorBindCameraActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_CAMERA_LIST") Parcelable cameraList);

    @Route(path = _DeviceLeaveMessageActivity)
    void toDeviceLeaveMessageActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_CHANNEL_NO") int channelNo, @Extra("com.homeLifeCam.EXTRA_INTERACTIVE_MODE") int interactiveMode);

    @Route(path = _DeviceOfflineTipsActivity)
    void toDeviceOfflineTipsActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    /**
     * Two overloads share this path: the first sends only the serial and leaves the channel extra
     * unset, and the second adds the channel number.
     */
    @Route(path = _DeviceSettingActivity)
    void toDeviceSettingActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    @Route(path = _DeviceSettingActivity)
    void toDeviceSettingActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_CHANNEL_NO") int channelNo);

    @Route(path = _DeviceSmsDecryptActivity)
    void toDeviceSmsDecryptActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    @Route(path = _DeviceStorageActivity)
    void toDeviceStorageActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_FORMAT_FROM") boolean formatFrom);

    @Route(path = _DeviceTransfterActivity)
    void toDeviceTransfterActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    /**
     * Two separate booleans are sent; the second key is spelled UPGRADE_CONGIG and must be kept
     * that way to match whatever reads it.
     */
    @Route(path = _DeviceUpgradeActivity)
    void toDeviceUpgradeActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_DEVICE_UPGRADE") boolean upgrade, @Extra("com.homeLifeCam.EXTRA_DEVICE_UPGRADE_CONGIG") boolean upgradeConfig);

    @Route(path = _InputPINActivity)
    void toInputPINActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_IS_FROM_ADD_DEVICE") boolean isFromAddDevice);

    @Route(path = _LineConnectgIntroduceActivity)
    void toLineConnectgIntroduceActivity();

    @Route(path = _NoVideoDeviceInfoActivity)
    void toNoVideoDeviceInfoActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    /**
     * This route keys the id as EXTRA_CAMERA_ID, not EXTRA_DEVICE_ID, and sends an int under
     * EXTRA_FLAG, while UserNavigator sends a boolean under that same key, so the value type
     * depends on the route.
     */
    @Route(path = _QRCodeCardActivity)
    void toQRCodeCardActivity(@Extra("com.homeLifeCam.EXTRA_CAMERA_ID") String cameraId, @Extra("com.homeLifeCam.EXTRA_FLAG") int flag);

    /**
     * Uses the same serial and channel keys as toCameraSettingActivity.
     */
    @Route(path = _SharedDeviceSettingActivity)
    void toSharedDeviceSettingActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_CHANNEL_NO") int channelNo);
}
