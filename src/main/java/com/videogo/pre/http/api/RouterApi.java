/*
 * Retrofit interface whose @Url parameters take the request URL per call, so a full URL passed in
 * replaces the base URL of the Retrofit it is created from; answers arrive as RxJava 1 observables
 * of Gson-parsed beans.
 */
package com.videogo.pre.http.api;

import com.videogo.pre.http.bean.RouterResponse;
import com.videogo.pre.http.bean.RouterVersonResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;

/** The base station's web API, at the full URLs the screens build. */
public interface RouterApi {

    @GET
    Observable<RouterVersonResponse> getW2sVersion(@Url String url);

    @GET
    Observable<RouterResponse> getStatus(@Url String url);
}
