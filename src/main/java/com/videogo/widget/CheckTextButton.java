/*
 * A compound button with no behaviour beyond the platform's own, so a tap flips its checked state.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** A text button that keeps a checked state; a tap toggles it. */
public class CheckTextButton extends CompoundButton {

    public CheckTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
