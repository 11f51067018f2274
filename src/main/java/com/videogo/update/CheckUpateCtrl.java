/*
 * Lazy singleton holding the last RemoteVersion; the public field can be read directly and is null
 * until setRemoteVersion is called.
 */
package com.videogo.update;

import com.videogo.restful.bean.resp.RemoteVersion;

/** Keeps the latest version the last check found, for the screens that mark an update. */
public class CheckUpateCtrl {

    private static CheckUpateCtrl instance;

    public RemoteVersion remoteVersion;

    /**
     * Synchronized, so two threads asking at once still get one instance.
     */
    public static synchronized CheckUpateCtrl getInstance() {
        if (instance == null) {
            instance = new CheckUpateCtrl();
        }
        return instance;
    }

    public void setRemoteVersion(RemoteVersion remoteVersion) {
        this.remoteVersion = remoteVersion;
    }
}
