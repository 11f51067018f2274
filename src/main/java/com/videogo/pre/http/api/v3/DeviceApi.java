package com.videogo.pre.http.api.v3;

import com.videogo.pre.http.bean.BaseRespV3;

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

    /** Writes one configuration key of the device's channel (the value as JSON text). */
    @FormUrlEncoded
    @PUT("v3/devconfig/{serial}/{channelNo}")
    Observable<BaseRespV3> setDevConfig(@Path("serial") String deviceSerial, @Path("channelNo") int channelNo,
                                        @Field("key") String key, @Field("value") String value);
}
