/*
 * Forces single-line input in the constructor; editText is the view itself, so edits through
 * either reference act on the same field.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A one-line text field; editText is the field itself, as the screens that hold one read it. */
public class SingleEditText extends EditText {

    public final EditText editText;

    public SingleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = this;
        setSingleLine(true);
    }
}
