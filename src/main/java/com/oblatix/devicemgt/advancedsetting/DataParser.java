/*
 * Reads typed values by key, so settings screens need not know where the values come from; only
 * getString takes no default argument.
 */
package com.oblatix.devicemgt.advancedsetting;

/** Typed values under keys, wherever they come from (the screen's intent, for one). */
public interface DataParser {

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key);
}
