package com.videogo.pre.biz.device;

import rx.Observable;

/** Device settings the screens read and write in the background. */
public interface IDeviceBiz {

    /** The device's video standard: 1 PAL, 2 NTSC. */
    Observable<Integer> getDeviceVideoMode(String deviceSerial);

    Observable<Boolean> setDeviceVideoMode(String deviceSerial, int mode);
}
