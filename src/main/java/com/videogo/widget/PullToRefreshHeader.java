/*
 * A LoadingLayout fixed to the refreshing text, for the band that a pull at the list's start
 * shows; Style has the single value NO_TIME.
 */
package com.videogo.widget;

import android.content.Context;

import com.oblatix.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;

/** The loading band at the top of a pull-to-refresh list. */
public class PullToRefreshHeader extends LoadingLayout {

    /** NO_TIME: without the time of the last refresh. */
    public enum Style {
        NO_TIME
    }

    public PullToRefreshHeader(Context context, Style style) {
        super(context, R.string.refreshing);
    }
}
