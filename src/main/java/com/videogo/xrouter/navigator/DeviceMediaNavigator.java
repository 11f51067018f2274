/*
 * Declares one route, opened with request code 4004, that passes a device serial, a checked voice
 * id, a voice id and a voice list as a Parcelable.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface DeviceMediaNavigator {

    String GROUP = "/devicemedia/";

    String _NewRemindVoiceActivity = "/devicemedia/NewRemindVoiceActivity";

    @Route(path = _NewRemindVoiceActivity, requestCode = 4004)
    void toNewRemindVoiceActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_DEVICE_VOICE_CHECKEDID") int checkedVoiceId, @Extra("com.homeLifeCamEXTRA_DEVICE_VOICEID") int voiceId, @Extra("com.homeLifeCam.EXTRA_DEVICE_VOICE_LIST") Parcelable voiceList);
}
