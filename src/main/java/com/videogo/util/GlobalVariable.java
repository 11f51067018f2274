/*
 * Flags shared by the whole app. The AtomicReference lives in memory and resets each run, while
 * Stored values persist as JSON in the global_variable preferences, reached through AppConfig's
 * context, so AppConfig must be initialised first.
 */
package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

/** App-wide flags. */
public class GlobalVariable {

    /** Set once the important-notice page has been opened after sign-in. */
    public static final AtomicReference<Boolean> IS_OPEN_POLICY_WEBVIEW = new AtomicReference<Boolean>(Boolean.FALSE);

    /** Fingerprint login on or off, by user name. */
    public static final Stored FINGERPRINTS_ENABLE = new Stored("fingerprints_enable", "{}");

    /** A value kept across runs, in the app's preferences as JSON. */
    public static final class Stored {
        private final String key;
        private final String defaultJson;

        /**
         * Package-private, so only code in this package can make new Stored keys.
         */
        Stored(String key, String defaultJson) {
            this.key = key;
            this.defaultJson = defaultJson;
        }

        private static SharedPreferences preferences() {
            return AppConfig.getInstance().getContext().getSharedPreferences("global_variable", Context.MODE_PRIVATE);
        }

        public <T> T get(Class<T> type) {
            // With nothing saved, FINGERPRINTS_ENABLE.get(Map.class) parses the default "{}" into
            // an empty map. Each call parses afresh, so changes to the returned object are not
            // kept until set is called.
            return JsonUtils.fromJson(preferences().getString(key, defaultJson), type);
        }

        public void set(Object value) {
            // Gson turns the value into JSON, which replaces the whole stored entry.
            preferences().edit().putString(key, JsonUtils.toJson(value)).apply();
        }
    }
}
