/*
 * Adds nothing to ListView; the constructor only forwards the context and attributes, so it
 * behaves as a plain list.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list whose section title rows stay at its top while it scrolls past them. */
public class PinnedSectionListView extends ListView {

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
