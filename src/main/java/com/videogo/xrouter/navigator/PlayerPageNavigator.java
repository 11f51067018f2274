/*
 * Declares the player routes; each sends a device serial, together with a group id or a channel
 * number, to the path of one player screen.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface PlayerPageNavigator {

    String GROUP = "/playerPage/";

    String _DoorVideoService = "/playerPage/DoorVideoService";
    String _DvrPlayerActivity = "/playerPage/DvrPlayerActivity";
    String _LivePlayActivity = "/playerPage/LivePlayActivity";
    String _MultiRealPlayActivity = "/playerPage/MultiRealPlayActivity";
    String _SamplePlayerActivity = "/playerPage/SamplePlayerActivity";

    @Route(path = _DvrPlayerActivity)
    void toDvrPlayerActivity(@Extra("com.homeLifeCam.EXTRA_GROUP_ID") int groupId, @Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial);

    /**
     * The method name and path differ (toLivePlayerActivity versus LivePlayActivity); two booleans
     * follow the serial and channel, in the order shown.
     */
    @Route(path = _LivePlayActivity)
    void toLivePlayerActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_CHANNEL_NO") int channelNo, @Extra("com.homeLifeCam.EXTRA_LAN_FLAG") boolean lanFlag, @Extra("com.homeLifeCam.EXTRA_EXPERIENCE_FLAG") boolean flag);

    /**
     * Unlike the rest, this route uses the bare keys deviceSerial and channelNo, so the target
     * must read those names, not the prefixed EXTRA_ keys.
     */
    @Route(path = _MultiRealPlayActivity)
    void toMultiRealPlayActivity(@Extra("deviceSerial") String deviceSerial, @Extra("channelNo") int channelNo);

    @Route(path = _SamplePlayerActivity)
    void toSamplePlayerActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_CHANNEL_NO") int channelNo);
}
