/*
 * A vertical LinearLayout that stacks its child rows on the row_bg colour, so a group of settings
 * reads as one block.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A group of setting rows, drawn as one block. */
public class GroupLayout extends LinearLayout {

    public GroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(com.oblatix.R.color.row_bg);
    }
}
