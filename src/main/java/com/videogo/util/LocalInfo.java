package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept on the phone: the cloud server's address and the signed-in user. The server
 * address defaults to this machine; tests and the start command point it at the stand-in cloud.
 */
public class LocalInfo {

    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_ID = "user_id";

    private static LocalInfo instance;
    private SharedPreferences preferences;

    public static synchronized LocalInfo getInstance() {
        if (instance == null) {
            instance = new LocalInfo();
        }
        return instance;
    }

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

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, null);
    }

    public void setUserName(String userName) {
        preferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    /** The account signed in last, or null when nobody has signed in. */
    public String getLoginAccount() {
        return getUserName();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }
}
