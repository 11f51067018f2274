/*
 * Frame layout that can cover its children with a colored overlay that takes every touch. The
 * overlay is created on the first show and hidden rather than removed.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.oblatix.R;

public class MarkBlockView extends FrameLayout {

    private View mMarkView;
    /**
     * Returns true for every event, so touches on the overlay never reach the views beneath it.
     */
    View.OnTouchListener BLOCK_ALL_LISTENER = (v, event) -> true;

    public MarkBlockView(Context context) {
        super(context);
    }

    public MarkBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showBlockMark() {

        // Built only once; later calls reuse the same overlay view.
        if (mMarkView == null) {
            mMarkView = new View(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mMarkView.setLayoutParams(layoutParams);
            mMarkView.setBackgroundResource(R.color.white_50);
            // Added after the existing children, so it is drawn above them and fills the whole
            // frame.
            addView(mMarkView);
        }

        mMarkView.setVisibility(VISIBLE);
        mMarkView.setOnTouchListener(BLOCK_ALL_LISTENER);
    }

    public void hideBlockMark() {
        if (mMarkView != null) {
            // Once the overlay is gone, touches reach the children again; before the first show
            // there is nothing to hide.
            mMarkView.setVisibility(GONE);
        }
    }
}
