/*
 * A FrameLayout holding one full-width, centred TextView set from a string resource, with 24
 * pixels of padding above and below; subclasses pick the text, and PullToRefreshBase shows or
 * hides the whole band.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The band shown at the pulled end while the refresh runs: one line of text. */
public class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context, int textResId) {
        super(context);
        TextView text = new TextView(context);
        text.setText(textResId);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 24, 0, 24);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
