package com.videogo.pre.http.api.v3;

import com.videogo.pre.http.bean.BaseRespV3;

import io.reactivex.Observable;
import retrofit2.http.POST;

/** The v3 account calls. */
public interface UserApi {

    /** Whether the account may be deleted now; refused with 20000001 or 20000002. */
    @POST("v3/users/delete/check")
    Observable<BaseRespV3> checkUserCanDelete();
}
