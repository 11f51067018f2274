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
    public Observable<Boolean> setDeviceVideoMode(final String deviceSerial, final int mode) {
        return Observable.fromCallable(() -> {
            VideoGoNetSDK.getInstance().setDeviceVideoMode(deviceSerial, mode);
            return Boolean.TRUE;
        });
    }
}
