/*
 * Declares two routes: one opens the square list with no extras, and the other opens the square
 * player with an RTSP URL, a square id and a title, all sent as strings.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface SquareNavigator {

    String GROUP = "/square/";

    String _SquareActivity = "/square/SquareActivity";
    String _SquarePlayActivity = "/square/SquarePlayActivity";

    @Route(path = _SquareActivity)
    void toSquareActivity();

    @Route(path = _SquarePlayActivity)
    void toSquarePlayActivity(@Extra("com.homeLifeCam.EXTRA_RTSP_URL") String rtspUrl, @Extra("com.homeLifeCam.EXTRA_SQUARE_ID") String squareId, @Extra("com.homeLifeCam.EXTRA_TITLE") String title);
}
