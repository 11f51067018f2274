package com.videogo.util;

import android.content.Context;
import android.widget.Toast;

/** Small helpers the screens share. */
public class Utils {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the message with the error code behind it, as the screens report a failed call. */
    public static void showErrorToast(Context context, int resId, int errorCode) {
        showToast(context, context.getString(resId) + " (" + errorCode + ")");
    }
}
