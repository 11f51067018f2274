/*
 * Declares the login-related routes; one login path is reached through three methods that differ
 * in their extras and in their flags value.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface UserNavigator {

    String GROUP = "/user/";

    String _FingerprintLoginActivity = "/user/FingerprintLoginActivity";
    String _LoginActivity = "/user/LoginActivity";
    String _VerifyHardwareSignatresActivity = "/user/VerifyHardwareSignatresActivity";

    @Route(path = _FingerprintLoginActivity)
    void toFingerprintLoginActivity(@Extra("com.homeLifeCam.EXTRA_FLAG") boolean flag);

    /**
     * Same path and extras as the four-argument toUserLoginActivity, but with flags 335544320
     * instead of 67108864; since the extras cannot tell them apart, choose the method by the flags
     * wanted.
     */
    @Route(path = _LoginActivity, flags = 335544320)
    void toNewUserLoginActivity(@Extra("com.homeLifeCam.EXTRA_AUTO_LOGIN") boolean autoLogin, @Extra("com.homeLifeCam.EXTRA_KEEP_PAGE") boolean keepPage, @Extra("com.homeLifeCam.EXTRA_FLAG") boolean flag, @Extra("com.homeLifeCamEXTRA_USER_PWD") String userPwd);

    /**
     * This overload sets neither flags nor extras.
     */
    @Route(path = _LoginActivity)
    void toUserLoginActivity();

    @Route(path = _LoginActivity, flags = 67108864)
    void toUserLoginActivity(@Extra("com.homeLifeCam.EXTRA_AUTO_LOGIN") boolean autoLogin, @Extra("com.homeLifeCam.EXTRA_KEEP_PAGE") boolean keepPage, @Extra("com.homeLifeCam.EXTRA_FLAG") boolean flag, @Extra("com.homeLifeCamEXTRA_USER_PWD") String userPwd);

    @Route(path = _VerifyHardwareSignatresActivity)
    void toVerifyHardwareSignatresActivity();
}
