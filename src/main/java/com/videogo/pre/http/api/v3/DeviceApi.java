/*
 * Retrofit interface of the v3 device calls, answering with RxJava 2 observables. Built through
 * RetrofitFactory.createV3, a BaseRespV3 answer with a non-zero resultCode ends the observable
 * with a VideoGoNetSDKException instead of reaching the subscriber. The serial and channel go into
 * the path, the other values as form fields. The value getDevConfig reads comes back in
 * BaseRespV3.valueInfo.
 */
package com.videogo.pre.http.api.v3;

import com.videogo.pre.http.bean.BaseRespV3;
import com.videogo.pre.model.v3.device.DeviceSensitivityResp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The v3 device calls. */
public interface DeviceApi {

    /** Reads one configuration key of the device's channel. */
    @FormUrlEncoded
    @POST("v3/devconfig/{serial}/{channelNo}/get")
    Observable<BaseRespV3> getDevConfig(@Path("serial") String deviceSerial, @Path("channelNo") int channelNo,
                                        @Field("key") String key);

    /** Turns the channel's switch of that type on (1) or off (0). */
    @FormUrlEncoded
    @PUT("v3/device/{serial}/{channelNo}/switch")
    Observable<BaseRespV3> switchStatus(@Path("serial") String deviceSerial, @Path("channelNo") int channelNo,
                                        @Field("enable") int enable, @Field("type") int type);

    /** The channel's sensitivities, one per type (3 is motion detection). */
    @FormUrlEncoded
    @POST("v3/device/{serial}/sensitivity/get")
    Observable<DeviceSensitivityResp> getMotionDetectSensitivity(@Path("serial") String deviceSerial,
                                                                 @Field("channelNo") int channelNo);

    /**
     * type picks the sensitivity as in the read call's answer (3 motion detection) and value is
     * its new level; the answer carries only its codes.
     */
    @FormUrlEncoded
    @PUT("v3/device/{serial}/{channelNo}/sensitivity")
    Observable<BaseRespV3> setMotionDetectSensitivity(@Path("serial") String deviceSerial, @Path("channelNo") int channelNo,
                                                      @Field("type") int type, @Field("value") int value);

    /** Writes one configuration key of the device's channel (the value as JSON text). */
    @FormUrlEncoded
    @PUT("v3/devconfig/{serial}/{channelNo}")
    Observable<BaseRespV3> setDevConfig(@Path("serial") String deviceSerial, @Path("channelNo") int channelNo,
                                        @Field("key") String key, @Field("value") String value);
}
