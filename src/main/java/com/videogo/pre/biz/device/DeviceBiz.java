/*
 * Implements IDeviceBiz by wrapping each blocking cloud-client call in Observable.fromCallable, so
 * nothing is sent until the observable is subscribed, and each subscription sends the request
 * again. The video-mode calls give RxJava 1 observables and the battery-mode calls RxJava 2 ones,
 * as the interface declares. An exception from the client ends the observable with that error.
 */
package com.videogo.pre.biz.device;

import com.videogo.restful.VideoGoNetSDK;

import rx.Observable;

/** IDeviceBiz through the cloud client. */
public class DeviceBiz implements IDeviceBiz {

    @Override
    public Observable<Integer> getDeviceVideoMode(final String deviceSerial) {
        return Observable.fromCallable(() -> VideoGoNetSDK.getInstance().getDeviceVideoMode(deviceSerial));
    }

    @Override
    public io.reactivex.Observable<Integer> getDeviceBatteryMode(final String deviceSerial, final int channelNo) {
        return io.reactivex.Observable.fromCallable(() -> VideoGoNetSDK.getInstance().getDeviceBatteryMode(deviceSerial, channelNo));
    }

    @Override
    public io.reactivex.Observable<Boolean> setDeviceBatteryMode(final String deviceSerial, final int channelNo, final int mode) {
        return io.reactivex.Observable.fromCallable(() -> {
            VideoGoNetSDK.getInstance().setDeviceBatteryMode(deviceSerial, channelNo, mode);
            return Boolean.TRUE;
        });
    }

    @Override
    public Observable<Boolean> setDeviceVideoMode(final String deviceSerial, final int mode) {
        return Observable.fromCallable(() -> {
            VideoGoNetSDK.getInstance().setDeviceVideoMode(deviceSerial, mode);
            return Boolean.TRUE;
        });
    }
}
