/*
 * Declares the mode and completion calls that a pull-to-refresh container accepts, and the
 * listener it calls on a pull. Mode decides which ends may start a refresh: the start for
 * PULL_FROM_START and BOTH, the end for PULL_FROM_END and BOTH.
 */
package com.videogo.widget.pulltorefresh;

import android.view.View;

/** A view that wraps a scrolling view and refreshes it when pulled at its start or its end. */
public interface IPullToRefresh<T extends View> {

    /** Which ends may be pulled. */
    enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this != PULL_FROM_END;
        }

        boolean allowsEnd() {
            return this != PULL_FROM_START;
        }
    }

    interface OnRefreshListener<V extends View> {
        /** The view was pulled at its start (isHead) or its end. */
        void onRefresh(PullToRefreshBase<V> refreshView, boolean isHead);
    }

    void setMode(Mode mode);

    void onRefreshComplete();
}
