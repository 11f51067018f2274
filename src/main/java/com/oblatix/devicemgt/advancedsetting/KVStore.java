/*
 * Key-value storage interface with typed put and get methods for String, int, long, float, boolean
 * and string sets. Each of the six put types has a twin that also takes a commit flag, and each
 * getter has a one-argument form as well as a form with a default.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.support.annotation.NonNull;

import java.util.Map;
import java.util.Set;

public interface KVStore {
    void put(@NonNull String key, String value);

    void put(@NonNull String key, String value, boolean commit);

    void put(@NonNull String key, int value);

    void put(@NonNull String key, int value, boolean commit);

    void put(@NonNull String key, long value);

    void put(@NonNull String key, long value, boolean commit);

    void put(@NonNull String key, float value);

    void put(@NonNull String key, float value, boolean commit);

    void put(@NonNull String key, boolean value);

    void put(@NonNull String key, boolean value, boolean commit);

    void put(@NonNull String key, Set<String> values);

    void put(@NonNull String key, Set<String> values, boolean commit);

    String getString(@NonNull String key, String defValue);

    String getString(@NonNull String key);

    /**
     * The presenter passes POSITION_NOT_SELECT as the default, so a device with nothing stored
     * reads as having no position.
     */
    int getInt(@NonNull String key, int defValue);

    int getInt(@NonNull String key);

    long getLong(@NonNull String key, long defValue);

    long getLong(@NonNull String key);

    boolean getBoolean(@NonNull String key, boolean defValue);

    boolean getBoolean(@NonNull String key);

    float getFloat(@NonNull String key, float defValue);

    float getFloat(@NonNull String key);

    /**
     * Returns every stored entry with its value type left open.
     */
    Map<String, ?> getAll();

    Set<String> getStringSet(@NonNull String key, Set<String> defValues);

    Set<String> getStringSet(@NonNull String key);

    /**
     * Like put, remove has a form with a commit flag.
     */
    void remove(@NonNull String key);

    void remove(@NonNull String key, boolean commit);

    /**
     * Reports whether the key has an entry, whatever its value.
     */
    boolean contains(@NonNull String key);
}
