package com.videogo.widget.common;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A one-line text field. */
public class SingleEditText extends FrameLayout {

    public final EditText editText;

    public SingleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }
}
