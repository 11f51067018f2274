/*
 * A LoadingLayout fixed to the loading_more text, for the band that a pull at the list's end
 * shows.
 */
package com.videogo.widget;

import android.content.Context;

import com.oblatix.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;

/** The loading band at the bottom of a pull-to-refresh list. */
public class PullToRefreshFooter extends LoadingLayout {

    public PullToRefreshFooter(Context context) {
        super(context, R.string.loading_more);
    }
}
