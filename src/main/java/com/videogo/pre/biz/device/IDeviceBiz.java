/*
 * Declares the device reads and writes as deferred observables: video mode uses RxJava 1
 * (rx.Observable) and battery mode RxJava 2, so callers must subscribe with the matching library.
 */
package com.videogo.pre.biz.device;

import rx.Observable;

/** Device settings the screens read and write in the background. */
public interface IDeviceBiz {

    /** The device's video standard: 1 PAL, 2 NTSC. */
    Observable<Integer> getDeviceVideoMode(String deviceSerial);

    Observable<Boolean> setDeviceVideoMode(String deviceSerial, int mode);

    /** The camera's battery mode: 1 high, 2 balance, 3 power stretch. */
    io.reactivex.Observable<Integer> getDeviceBatteryMode(String deviceSerial, int channelNo);

    io.reactivex.Observable<Boolean> setDeviceBatteryMode(String deviceSerial, int channelNo, int mode);
}
