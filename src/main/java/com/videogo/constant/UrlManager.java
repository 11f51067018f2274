/*
 * Holds the web addresses as constants and fills in their language placeholder when called. The
 * getInstance singleton carries no state, since every member is static.
 */
package com.videogo.constant;

import java.util.Locale;

/** Addresses the app's web pages are built from. */
public class UrlManager {

    /** Parameters every page of the server gets after its own. */
    public static final String EXTRA_URL_PARAMS = "&clientType=3&lang=" + Locale.getDefault().getLanguage();

    /** The app's web site, in the phone's language. */
    public static final String SITE_URL = "https://www.oblatix.example/%s";

    /** The page a friend is sent to when the app is shared. */
    public static final String SHARE_URL = "https://www.oblatix.example/%s/app";

    /** The page, on the cloud server, that tells how to upgrade a device. */
    public static final String DEVICE_UPGRADE_URL = "/views/device/upgrade.html";

    private static UrlManager instance;

    /**
     * Creates the single instance on first use; synchronized so two threads cannot both create
     * one.
     */
    public static synchronized UrlManager getInstance() {
        if (instance == null) {
            instance = new UrlManager();
        }
        return instance;
    }

    /** Fills the page template's %s with the phone's language, e.g. ".../%s/legal" -> ".../en/legal". */
    public static String formatUrl(String template) {
        // Reads the language on each call, so a locale change shows in the next URL, unlike
        // EXTRA_URL_PARAMS, which was fixed when the class loaded.
        return String.format(template, Locale.getDefault().getLanguage());
    }
}
