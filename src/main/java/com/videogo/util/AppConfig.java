package com.videogo.util;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.restful.VideoGoNetSDK;

/** The application's context and sign-in state, set up once by the application class. */
public class AppConfig {

    private static AppConfig instance;
    private Context context;
    private String cookie;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        LocalInfo.getInstance().init(this.context);
    }

    /** The cookie the web calls carry, when the server set one. */
    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public Context getContext() {
        return context;
    }

    /** Signed in while the client holds a session. */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(VideoGoNetSDK.getInstance().getSessionId());
    }
}
