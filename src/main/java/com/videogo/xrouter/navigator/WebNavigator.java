/*
 * Declares the web-page routes: several hand a URL to a web screen, two take no extras, and the
 * map route takes coordinates as doubles.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface WebNavigator {

    String GROUP = "/web/";

    String _MallErrorActivity = "/web/MallErrorActivity";
    String _MallTabActivity = "/web/MallTabActivity";
    String _MapActivity = "/web/MapActivity";
    /**
     * The constant is named _WebActivity, but the path ends in CommonWebActivity; both
     * toWebViewActivity overloads route there.
     */
    String _WebActivity = "/web/CommonWebActivity";
    String _WlbSimSettingWebActivity = "/web/WlbSimSettingWebActivity";

    @Route(path = _MallErrorActivity)
    void toMallErrorActivity();

    @Route(path = _MallTabActivity)
    void toMallTabActivity();

    @Route(path = _MapActivity)
    void toMapActivity(@Extra("com.homeLifeCam.EXTRA_LATITUDE") double latitude, @Extra("com.homeLifeCam.EXTRA_LONGITUDE") double longitude);

    @Route(path = _WebActivity)
    void toWebViewActivity(@Extra("com.homeLifeCam.EXTRA_URL") String url);

    /**
     * The long overload adds post data, a go-back flag and a title to the URL, while the short one
     * sends only the URL.
     */
    @Route(path = _WebActivity)
    void toWebViewActivity(@Extra("com.homeLifeCam.EXTRA_URL") String url, @Extra("com.homeLifeCam.EXTRA_POST_DATA") String postData, @Extra("com.homeLifeCam.EXTRA_WEBVIEW_GOBACK") boolean webviewGoback, @Extra("com.homeLifeCam.EXTRA_TITLE") String title);

    @Route(path = _WlbSimSettingWebActivity)
    void toWlbSimSettingWebActivity(@Extra("com.homeLifeCam.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.homeLifeCam.EXTRA_URL") String url);
}
