/*
 * Wraps one named SharedPreferences file behind the KVStore get and put calls. Each write opens
 * its own editor and either commits synchronously or applies in the background, depending on the
 * isCommit flag, which defaults to false. Reads fall back to fixed defaults when a key is missing.
 * Instances come only from Factory, which keeps one per file name for the life of the process.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SPStore implements KVStore {

    /**
     * All reads and writes go to this single preferences file.
     */
    private SharedPreferences sp;

    private SPStore(Context context, String name) {
        this.sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The context is used only here, to open the file.
     */
    private SPStore(Context context, String name, int mode) {
        this.sp = context.getSharedPreferences(name, mode);
    }

    @Override
    public final void put(@NonNull final String key, final String value) {
        put(key, value, false);
    }

    @Override
    public final void put(@NonNull final String key, final String value, boolean isCommit) {
        // commit writes before returning, and its boolean result is discarded; apply returns at
        // once and writes later.
        if (isCommit) {
            sp.edit().putString(key, value).commit();
        } else {
            sp.edit().putString(key, value).apply();
        }
    }

    @Override
    public final String getString(@NonNull final String key) {
        // A missing key reads as the empty string.
        return getString(key,"");
    }

    @Override
    public final String getString(@NonNull final String key, final String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    @Override
    public final void put(@NonNull final String key, final int value) {
        put(key, value, false);
    }

    @Override
    public final void put(@NonNull final String key, final int value, boolean isCommit) {
        if (isCommit) {
            sp.edit().putInt(key, value).commit();
        } else {
            sp.edit().putInt(key, value).apply();
        }
    }

    @Override
    public final int getInt(@NonNull String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent key
        // without contains.
        return getInt(key,-1);
    }

    @Override
    public final int getInt(@NonNull final String key, final int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    @Override
    public final void put(@NonNull final String key, final long value) {
        put(key, value, false);
    }

    @Override
    public final void put(@NonNull final String key, final long value, boolean isCommit) {
        if (isCommit) {
            sp.edit().putLong(key, value).commit();
        } else {
            sp.edit().putLong(key, value).apply();
        }
    }

    @Override
    public final long getLong(@NonNull String key) {
        // Missing keys read as -1L, with the same ambiguity as getInt.
        return getLong(key, -1L);
    }

    @Override
    public final long getLong(@NonNull final String key, final long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    @Override
    public final void put(@NonNull final String key, final float value) {
        put(key, value, false);
    }

    @Override
    public final void put(@NonNull final String key, final float value, boolean isCommit) {
        if (isCommit) {
            sp.edit().putFloat(key, value).commit();
        } else {
            sp.edit().putFloat(key, value).apply();
        }
    }

    @Override
    public final float getFloat(@NonNull String key) {
        // Missing keys read as -1f.
        return getFloat(key, -1f);
    }

    @Override
    public final float getFloat(@NonNull final String key, final float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    @Override
    public final void put(@NonNull final String key, final boolean value) {
        put(key, value, false);
    }

    @Override
    public final void put(@NonNull final String key, final boolean value, boolean isCommit) {
        if (isCommit) {
            sp.edit().putBoolean(key, value).commit();
        } else {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    @Override
    public final boolean getBoolean(@NonNull final String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    @Override
    public final boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    @Override
    public final void put(@NonNull final String key, final Set<String> values) {
        put(key, values, false);
    }

    @Override
    public final void put(@NonNull final String key, final Set<String> values, boolean isCommit) {
        if (isCommit) {
            sp.edit().putStringSet(key, values).commit();
        } else {
            sp.edit().putStringSet(key, values).apply();
        }
    }

    @Override
    public final Set<String> getStringSet(@NonNull final String key) {
        // The default for a missing key is an immutable empty set.
        return getStringSet(key, Collections.<String>emptySet());
    }

    @Override
    public final Set<String> getStringSet(@NonNull final String key, final Set<String> defaultValues) {
        return sp.getStringSet(key, defaultValues);
    }

    @Override
    public final Map<String, ?> getAll() {
        // Returns every key of this file mapped to its stored value.
        return sp.getAll();
    }

    @Override
    public final boolean contains(@NonNull final String key) {
        return sp.contains(key);
    }

    @Override
    public final void remove(@NonNull final String key) {
        remove(key, false);
    }

    @Override
    public final void remove(@NonNull final String key, boolean isCommit) {
        if (isCommit) {
            sp.edit().remove(key).commit();
        } else {
            sp.edit().remove(key).apply();
        }
    }

    public final void clear() {
        clear(false);
    }

    /**
     * Removes every key in this file, not only those written through this instance.
     */
    public final void clear(boolean isCommit) {
        if (isCommit) {
            sp.edit().clear().commit();
        } else {
            sp.edit().clear().apply();
        }
    }

    public static class Factory {

        /**
         * Keyed by file name only, so the mode and context of the first call for a name stay in
         * effect.
         */
        private static final Map<String, SPStore> sSPStoreMap = new ConcurrentHashMap<>();

        public static SPStore getInstance(Context context) {
            return getInstance(context, "");
        }

        public static SPStore getInstance(Context context, int mode) {
            return getInstance(context, "", mode);
        }

        public static SPStore getInstance(Context context, String spName) {
            return getInstance(context, spName, Context.MODE_PRIVATE);
        }

        /**
         * A null or blank name maps to "spStore"; the second lookup inside the lock stops two
         * threads from creating two stores for the same name.
         */
        public static SPStore getInstance(Context context, String spName, int mode) {
            if (isSpace(spName)) spName = "spStore";
            SPStore spStore = sSPStoreMap.get(spName);
            if (spStore == null) {
                synchronized (SPStore.class) {
                    spStore = sSPStoreMap.get(spName);
                    if (spStore == null) {
                        spStore = new SPStore(context, spName, mode);
                        sSPStoreMap.put(spName, spStore);
                    }
                }
            }
            return spStore;
        }

        /**
         * True for null, empty, or all-whitespace input; "  " gives true and " a" gives false.
         */
        private static boolean isSpace(String s) {
            if (s == null) return true;
            for (int i = 0, len = s.length(); i < len; ++i) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }
}
