package com.videogo.pre.http.core;

import com.videogo.pre.http.core.client.RequestInterceptor;
import com.videogo.util.LocalInfo;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit clients of the cloud's REST calls, on the server in the settings. */
public class RetrofitFactory {

    /** The REST calls (RxJava 1), the session added to each request. */
    public static Retrofit getInstance() {
        return new Retrofit.Builder()
                .baseUrl(LocalInfo.getInstance().getServerUrl(false) + "/")
                .client(new OkHttpClient.Builder().addInterceptor(new RequestInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** The base station's web API: RxJava 1 observables, JSON answers. */
    public static Retrofit getRouterRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(LocalInfo.getInstance().getRouterUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** The v3 calls: RxJava 2 observables, JSON answers, the session added to each request. */
    public static Retrofit createV3() {
        return new Retrofit.Builder()
                .baseUrl(LocalInfo.getInstance().getServerUrl(false) + "/")
                .client(new OkHttpClient.Builder().addInterceptor(new RequestInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
