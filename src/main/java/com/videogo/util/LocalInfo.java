/*
 * Lazy singleton over the local_info preferences. AppConfig.init calls init with the application
 * context, and every getter or setter fails before that because preferences is null. Each URL
 * falls back to its default until a setter stores one, and the user name and id read as null until
 * set. externalAccount and versionName are plain public fields kept in memory only.
 */
package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblatix.ezvizlog.BuildConfig;

/**
 * Settings kept on the phone: the cloud server's and the base station's addresses (each with a
 * loopback default until it is set), and the signed-in user.
 */
public class LocalInfo {

    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";
    /** The base station's (router's) web address while the phone is on its Wi-Fi. */
    public static final String DEFAULT_ROUTER_URL = "http://127.0.0.1:8081";
    /**
     * These key names are what is stored on the phone; renaming one loses the values saved under
     * the old name.
     */
    private static final String KEY_ROUTER_URL = "router_url";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_ID = "user_id";

    private static LocalInfo instance;
    private SharedPreferences preferences;
    /** The account of another platform the user signed in with; null for the app's own accounts. */
    public String externalAccount;
    /** The app's version, as the About page shows it. */
    public String versionName = BuildConfig.VERSION_NAME;

    public static synchronized LocalInfo getInstance() {
        if (instance == null) {
            instance = new LocalInfo();
        }
        return instance;
    }

    /**
     * Package-private, so code outside com.videogo.util cannot call it; AppConfig.init does.
     */
    void init(Context context) {
        preferences = context.getSharedPreferences("local_info", Context.MODE_PRIVATE);
    }

    /** The server's base URL; with https set, the same host over https. */
    public String getServerUrl(boolean https) {
        String url = preferences.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
        return https ? url.replaceFirst("^http:", "https:") : url;
    }

    public void setServerUrl(String serverUrl) {
        preferences.edit().putString(KEY_SERVER_URL, serverUrl).apply();
    }

    public String getRouterUrl() {
        return preferences.getString(KEY_ROUTER_URL, DEFAULT_ROUTER_URL);
    }

    public void setRouterUrl(String routerUrl) {
        preferences.edit().putString(KEY_ROUTER_URL, routerUrl).apply();
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, null);
    }

    public void setUserName(String userName) {
        preferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    /** The account signed in last, or null when nobody has signed in. */
    public String getLoginAccount() {
        // The same value as getUserName, read under the same key.
        return getUserName();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }
}
