/*
 * Wraps AlertDialog.Builder.setItems so callers pass a plain index listener; show builds and
 * displays the dialog at once and returns it for later dismissal.
 */
package com.videogo.widget;

import android.app.AlertDialog;
import android.content.Context;

/** A dialog listing choices; the listener hears the index tapped. */
public class ListDialog {

    public interface OnItemClickListener {
        void onClick(int index);
    }

    public static AlertDialog show(Context context, String[] items, final OnItemClickListener listener) {
        return new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> listener.onClick(which))
                .show();
    }
}
