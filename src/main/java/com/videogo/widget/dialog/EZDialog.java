/*
 * Extends AlertDialog.Builder so its setters return this subclass, which lets the added methods
 * chain after the platform ones. The message and cancel settings are public fields that take
 * effect only in create. create sets the text message first and the highlighted one after it, so
 * when both are set the highlighted message shows. Closing on a tap outside is on only when both
 * cancelable and cancelOnTouchOutside are true.
 */
package com.videogo.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The app's message dialog; its builder can set a highlighted message and buttons by kind. */
public class EZDialog extends AlertDialog {

    protected EZDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {

        /** A message shown in place of the plain one, when set. */
        public CharSequence highlightMessage;
        /** Whether Back and a tap outside close the dialog. */
        public boolean cancelable = true;
        /** Whether a tap outside closes the dialog. */
        public boolean cancelOnTouchOutside = true;
        /** The message as text, when set. */
        public CharSequence message;

        public Builder(Context context) {
            super(context);
        }

        /** Sets the button of that kind (DialogInterface.BUTTON_POSITIVE, NEGATIVE or NEUTRAL). */
        public Builder setButton(int which, int textId, DialogInterface.OnClickListener listener) {
            // Any value other than positive or negative, including an unknown one, sets the
            // neutral button.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                setPositiveButton(textId, listener);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                setNegativeButton(textId, listener);
            } else {
                setNeutralButton(textId, listener);
            }
            return this;
        }

        @Override
        public Builder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setMessage(int messageId) {
            super.setMessage(messageId);
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        /** The button that closes the dialog without doing anything else. */
        public Builder setCancelButton(int textId, DialogInterface.OnClickListener listener) {
            // The same as setNegativeButton: the given listener still runs before the dialog
            // closes.
            return setNegativeButton(textId, listener);
        }

        @Override
        public AlertDialog create() {
            if (message != null) {
                setMessage(message);
            }
            if (highlightMessage != null) {
                setMessage(highlightMessage);
            }
            // Set on the builder before super.create so the dialog is built with it.
            setCancelable(cancelable);
            AlertDialog dialog = super.create();
            // Applied after creation, because it is a setting of the dialog rather than of the
            // builder.
            dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
            return dialog;
        }
    }
}
