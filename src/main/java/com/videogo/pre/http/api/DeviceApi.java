/*
 * Retrofit interface for device calls: the upgrade status is posted as a form field and returned
 * as an RxJava 1 observable, which needs a Retrofit with the RxJava 1 adapter, as
 * RetrofitFactory.getInstance has.
 */
package com.videogo.pre.http.api;

import com.videogo.pre.http.bean.device.DeviceChanelUpdateInfoResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** The device calls of the REST API (RxJava 1). */
public interface DeviceApi {

    @FormUrlEncoded
    @POST("api/device/upgrade/status")
    Observable<DeviceChanelUpdateInfoResp> getDeviceUpdateInfo(@Field("deviceSerial") String deviceSerial);
}
