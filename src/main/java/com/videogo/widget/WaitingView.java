/*
 * A FrameLayout holding one centred, indeterminate ProgressBar; the caller adds it over the
 * content, and dismiss detaches it from whatever parent it has.
 */
package com.videogo.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner over the screen's content while something loads; dismiss takes it away. */
public class WaitingView extends FrameLayout {

    public WaitingView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void dismiss() {
        // Does nothing when the view was never added, so repeated dismiss calls have no further
        // effect.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
