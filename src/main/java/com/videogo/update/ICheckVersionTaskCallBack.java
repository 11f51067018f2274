/*
 * Any context that starts CheckVersionAsyncTask must implement this, because the task casts its
 * context to this type.
 */
package com.videogo.update;

import com.videogo.restful.bean.resp.RemoteVersion;

/** Hears how a version check ended: see {@link CheckVersionAsyncTask} for the types. */
public interface ICheckVersionTaskCallBack {
    void callback(int callbackType, RemoteVersion remoteVersion, boolean isExist);
}
