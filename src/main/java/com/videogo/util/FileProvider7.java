/*
 * Builds content Uris through the support library's FileProvider, with authority packageName plus
 * ".fileprovider", which must match a provider declared in the manifest. It takes its context from
 * AppConfig, so AppConfig must be initialised first.
 */
package com.videogo.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/** Uris for the app's own files, as other apps (camera, crop) are handed them. */
public class FileProvider7 {

    public static Uri getUriForFile(File file) {
        Context context = AppConfig.getInstance().getContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
