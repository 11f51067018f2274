/*
 * Lazy singleton that needs init() before use. init keeps the application context and sets up
 * LocalInfo, and every preference call reads the app_config file through that context, so any such
 * call before init fails on the null context. Sign-in state is not stored here but read from
 * VideoGoNetSDK's session id, and the user name comes from LocalInfo. Some settings are fixed
 * answers rather than stored values.
 */
package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.videogo.restful.VideoGoNetSDK;

import java.util.UUID;

/**
 * The application's context, sign-in state and the user's app settings (push, pop-ups, alarm
 * sound), set up once by the application class.
 */
public class AppConfig {

    /** Whether an alarm that arrives while the app is in front pops up its screen. */
    public boolean popupEnabled = true;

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
        // Keeps the application context rather than an activity's, so this long-lived singleton
        // keeps no screen alive.
        this.context = context.getApplicationContext();
        // LocalInfo gets the same context here, so its preferences are ready once AppConfig is.
        LocalInfo.getInstance().init(this.context);
    }

    /** The cookie the web calls carry, when the server set one. */
    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getUserName() {
        return LocalInfo.getInstance().getUserName();
    }

    public String getPassword() {
        // Null when no password has been saved.
        return preferences().getString("password", null);
    }

    public void setPassword(String password) {
        // apply writes to disk in the background, but a read straight after already sees the new
        // value from the in-memory preferences.
        preferences().edit().putString("password", password).apply();
    }

    /** What the account name is prefixed with at sign-in (the region's prefix; none here). */
    public String getUserNamePrefix() {
        return "";
    }

    /** This phone's own sign, made once: the cloud tells the account's terminals apart by it. */
    public String getSign() {
        // The sign is made on the first call and then reused, so it stays the same across runs
        // until the app's data is cleared.
        String sign = preferences().getString("sign", null);
        if (sign == null) {
            // A random UUID string of 36 characters with hyphens.
            sign = UUID.randomUUID().toString();
            preferences().edit().putString("sign", sign).apply();
        }
        return sign;
    }

    public String getSessionId() {
        return VideoGoNetSDK.getInstance().getSessionId();
    }

    /** Keeps what sign-in gave: the user's photo, and the two tokens the server may add. */
    public void setLoginResult(String photoUrl, String token, String refreshToken) {
        preferences().edit().putString("photo_url", photoUrl).apply();
    }

    public boolean isPushEnabled() {
        // Defaults to true, so push counts as on until false is stored under this key.
        return preferences().getBoolean("push_enabled", true);
    }

    /** Whether the push service starts again by itself (after a reboot, for one). */
    public boolean isAutoStartPush() {
        return preferences().getBoolean("auto_start_push", true);
    }

    /** Whether an alarm message already received is dropped when it comes again. */
    public boolean isFilterDuplicateMessage() {
        // Fixed at true; nothing is read from preferences.
        return true;
    }

    public boolean isAlarmSoundEnabled() {
        return preferences().getBoolean("alarm_sound", true);
    }

    /** Whether the defence-plan row still shows its "new" mark. */
    public boolean isDefencePlanNew() {
        return preferences().getBoolean("defence_plan_new", true);
    }

    public void setDefencePlanNew(boolean isNew) {
        preferences().edit().putBoolean("defence_plan_new", isNew).apply();
    }

    /** Whether the storage row marks a device without cloud storage (until the user has looked). */
    public boolean isShowCloudNotice(String deviceSerial) {
        // One key per device; for example, serial ABC123 uses cloud_notice_ABC123. A device with
        // nothing stored defaults to true.
        return preferences().getBoolean("cloud_notice_" + deviceSerial, true);
    }

    /** Whether the app hides its cloud-storage options (none are hidden here). */
    public boolean isHideCloudOption() {
        return false;
    }

    private SharedPreferences preferences() {
        // Looked up on each call; Android hands back the same SharedPreferences object for the
        // same name, so the file is not reopened.
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    /** Signed in while the client holds a session. */
    public static boolean isLogin() {
        // Static and needs no init, only the SDK's session id; a null or empty id counts as signed
        // out.
        return !TextUtils.isEmpty(VideoGoNetSDK.getInstance().getSessionId());
    }
}
