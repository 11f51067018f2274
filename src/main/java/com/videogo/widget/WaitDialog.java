/*
 * An indeterminate ProgressDialog that spins without a progress value; callers set its text and
 * show it.
 */
package com.videogo.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** The spinner dialog shown while a call runs. */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
