/*
 * Builds a new Retrofit on every call and never caches it, with the base URL read from LocalInfo
 * at that moment, so a server change in the settings reaches clients built afterwards. The cloud
 * clients add RequestInterceptor to every request, while the base station client uses a default
 * OkHttp client. getInstance and getRouterRetrofit produce RxJava 1 observables; createV3 produces
 * RxJava 2 ones through an adapter that turns a v3 refusal into an error.
 */
package com.videogo.pre.http.core;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.http.bean.BaseRespV3;
import com.videogo.pre.http.core.client.RequestInterceptor;
import com.videogo.util.LocalInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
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
                .addCallAdapterFactory(new V3ErrorCallAdapterFactory())
                .build();
    }

    /**
     * RxJava 2 observables of the v3 calls, where an answer that carries a resultCode (a refusal)
     * ends the observable with a VideoGoNetSDKException of that code.
     */
    private static final class V3ErrorCallAdapterFactory extends CallAdapter.Factory {

        /**
         * The stock RxJava 2 adapter does the actual Call-to-Observable work; this factory only
         * decorates its result.
         */
        private final CallAdapter.Factory rxJava2 = RxJava2CallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) rxJava2.get(returnType, annotations, retrofit);
            // Null tells Retrofit this factory can't handle the return type, so Retrofit goes on
            // to its other adapters.
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = adapter.adapt(call);
                    // Flowable, Single, Maybe and Completable results pass through untouched, so
                    // only Observable methods get the resultCode check.
                    if (!(adapted instanceof Observable)) {
                        return adapted;
                    }
                    return ((Observable<?>) adapted).map(resp -> {
                        // Example: an answer with resultCode 20000001 throws
                        // VideoGoNetSDKException(20000001) inside map, which RxJava delivers to
                        // onError; resultCode 0 and bodies that aren't BaseRespV3 pass on
                        // unchanged.
                        if (resp instanceof BaseRespV3 && ((BaseRespV3) resp).resultCode != 0) {
                            throw new VideoGoNetSDKException(((BaseRespV3) resp).resultCode);
                        }
                        return resp;
                    });
                }
            };
        }
    }
}
