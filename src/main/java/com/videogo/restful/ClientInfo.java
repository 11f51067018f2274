/*
 * Supplies the identity fields that cloud calls send: a fixed client type and network type, plus
 * the OS release, the build's version name and the phone model read from the platform.
 */
package com.videogo.restful;

import android.os.Build;

import com.oblatix.ezvizlog.BuildConfig;

/** Who calls the cloud: this app on this phone. */
public class ClientInfo {

    private static ClientInfo instance;

    /**
     * Creates the single instance on first use; synchronized so two threads calling at once still
     * get one object.
     */
    public static synchronized ClientInfo getInstance() {
        if (instance == null) {
            instance = new ClientInfo();
        }
        return instance;
    }

    /** The cloud's type number for an Android phone client. */
    public String getClientType() {
        return "3";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getClientVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public String getNetType() {
        // Always reports Wi-Fi, whatever network the phone is really on.
        return "WIFI";
    }

    /** The phone model, which tells the account's phones apart. */
    public String getClientNo() {
        return Build.MODEL;
    }
}
