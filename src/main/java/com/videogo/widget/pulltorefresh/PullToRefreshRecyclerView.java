/*
 * Supplies a bare RecyclerView, with no layout manager or adapter yet, as the refreshable child,
 * reachable through mRefreshableView.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/** Pull-to-refresh around a RecyclerView. */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new RecyclerView(context);
    }
}
