/*
 * Adds no behavior to BaseException; DeviceInfoEx.login throws it when no device password is set.
 */
package com.videogo.exception;

/** A failure talking to the device itself on the local network (330001: wrong device password). */
public class HCNetSDKException extends BaseException {

    public HCNetSDKException(String message, int errorCode) {
        super(message, errorCode);
    }
}
