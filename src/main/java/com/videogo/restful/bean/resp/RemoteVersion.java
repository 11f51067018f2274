/*
 * Read-only answer of the version check, filled by deserialisation. CheckVersionAsyncTask turns
 * updateType into its result code, and CheckUpateCtrl keeps the object; being Serializable, it can
 * go into an intent.
 */
package com.videogo.restful.bean.resp;

import java.io.Serializable;

/**
 * The app's latest version as the cloud tells it: update type 1 when it is newer than this one
 * (0 when not), its name, what it brings and where it is downloaded.
 */
public class RemoteVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * CheckVersionAsyncTask counts only 1 as an update; any other value counts as none.
     */
    private int updateType;
    private String latestVersionName;
    private String description;
    private String downloadUrl;

    public int getUpdateType() {
        return updateType;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
