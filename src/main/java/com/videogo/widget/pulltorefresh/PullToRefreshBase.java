/*
 * Stacks the header, the refreshable view and the footer vertically, with the view weighted to
 * fill the space. The header and footer exist only after setLoadingLayoutCreator, which must run
 * before any pull completes, because onTouchEvent shows one of them. A move is intercepted once it
 * passes the touch slop in a direction the mode allows and the child can scroll no further that
 * way. On release the direction is judged again from the same start point: the container marks
 * itself refreshing, shows that end's band and calls the listener. Further pulls are ignored until
 * onRefreshComplete clears the flag and hides both bands.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds the refreshable view between a header and a footer. A drag down while the view is at its
 * top, or up while it is at its bottom, shows that end's loading layout and calls the listener;
 * onRefreshComplete hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Makes the header's (headerLayout) and the footer's loading layouts. */
    public interface LoadingLayoutCreator {
        LoadingLayout create(Context context, boolean headerLayout, Orientation orientation);
    }

    public T mRefreshableView;
    public OnRefreshListener<T> mOnRefreshListener;
    private LoadingLayout mHeader;
    private LoadingLayout mFooter;
    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * setMode resets this to true, so a caller that turned end refreshes off must turn them off
     * again after changing the mode.
     */
    private boolean mFooterRefreshEnabled = true;
    /**
     * Set when a pull is released and cleared only by onRefreshComplete; it blocks every pull in
     * between.
     */
    private boolean mRefreshing;
    private float mDownY;
    /**
     * The system's minimum drag distance in pixels before a drag counts as a pull.
     */
    private final int mTouchSlop;

    public PullToRefreshBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context);

    public void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
        mHeader = creator.create(getContext(), true, Orientation.VERTICAL);
        mFooter = creator.create(getContext(), false, Orientation.VERTICAL);
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
        // Index 0 puts the header above the refreshable view; the footer goes last.
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setMode(Mode mode) {
        mMode = mode;
        mFooterRefreshEnabled = true;
    }

    /** Whether a pull at the end may refresh (off once the last page is in). */
    public void setFooterRefreshEnabled(boolean enabled) {
        mFooterRefreshEnabled = enabled;
    }

    @Override
    public void onRefreshComplete() {
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
            mFooter.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A DOWN on a child reaches the container only here, so the start point is recorded
            // now; the later moves and the release measure from it.
            mDownY = event.getY();
        }
        // Returning true on a qualifying move takes the rest of the gesture away from the child,
        // so onTouchEvent receives the UP.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(event.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Judged again at release, so a drag that came back within the slop refreshes nothing.
            int direction = pullDirection(event.getY() - mDownY);
            if (direction != 0) {
                boolean isHead = direction > 0;
                mRefreshing = true;
                (isHead ? mHeader : mFooter).setVisibility(VISIBLE);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(this, isHead);
                }
            }
        }
        // Consumes every event, so the gesture stays with the container once it has been
        // intercepted.
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the bottom, 0 when the drag pulls neither. */
    private int pullDirection(float dy) {
        if (mRefreshing || Math.abs(dy) <= mTouchSlop) {
            return 0;
        }
        // When canScrollVertically(-1) is false, the view is at its top. For example, with a slop
        // of 16, a 40-pixel drag down at the top in PULL_FROM_START returns 1.
        if (dy > 0 && mMode.allowsStart() && !mRefreshableView.canScrollVertically(-1)) {
            return 1;
        }
        // A pull at the end also needs setFooterRefreshEnabled not to have turned such pulls off.
        if (dy < 0 && mMode.allowsEnd() && mFooterRefreshEnabled && !mRefreshableView.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
