/*
 * DataParser backed by an Intent: each getter delegates to the Intent's extra getter of the same
 * type, passing the default through.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.content.Intent;

public class IntentDataParser implements DataParser {
    private final Intent mIntent;

    public IntentDataParser(Intent intent) {
        mIntent = intent;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mIntent.getIntExtra(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mIntent.getLongExtra(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mIntent.getBooleanExtra(key, defaultValue);
    }

    @Override
    public String getString(String key) {
        // There is no default here; Intent.getStringExtra returns null when the extra is absent.
        return mIntent.getStringExtra(key);
    }
}
