/*
 * Reads the language from the context's current configuration on every call, so a change in the
 * phone's settings shows on the next call. The deprecated locale field gives only the first
 * locale.
 */
package com.videogo.util;

import android.content.Context;

/** The language the app shows, from the phone's settings. */
public class LanguageMode {

    private final Context context;

    public LanguageMode(Context context) {
        this.context = context;
    }

    /** The language code, e.g. "en" or "it". */
    public String getLanguage() {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
