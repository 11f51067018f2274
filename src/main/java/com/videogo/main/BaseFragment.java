/*
 * Keeps a presenter set from outside and a single state TextView that it lays over the fragment's
 * container. showLoadingView and showRetryView both go through showStateView, which removes any
 * earlier state view first, so at most one is shown at a time. The retry view hides itself before
 * calling the caller's listener.
 */
package com.videogo.main;

import android.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblatix.R;
import com.videogo.ui.BaseContract;

/**
 * A fragment in the MVP form, with its presenter, and the loading and retry states drawn over the
 * fragment's container while the fragment has nothing to show.
 */
public class BaseFragment<P extends BaseContract.Presenter> extends Fragment {

    private P mPresenter;
    private TextView mStateView;

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void showLoadingView() {
        showStateView(R.string.loading, null);
    }

    /** Shows the failure with Retry; a tap hides it and calls the listener. */
    public void showRetryView(final View.OnClickListener retryListener) {
        // Dismissing before the callback lets the listener show the loading view again without two
        // views stacking.
        showStateView(R.string.load_fail_retry, v -> {
            dismissLoadingRetryView();
            retryListener.onClick(v);
        });
    }

    public void dismissLoadingRetryView() {
        // Does nothing when no state view exists yet or it is already detached.
        if (mStateView != null && mStateView.getParent() != null) {
            ((ViewGroup) mStateView.getParent()).removeView(mStateView);
        }
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    private void showStateView(int textResId, View.OnClickListener listener) {
        dismissLoadingRetryView();
        mStateView = new TextView(getActivity());
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setBackgroundResource(R.color.row_bg);
        mStateView.setText(textResId);
        // The loading view passes null here, so a tap on it triggers nothing.
        mStateView.setOnClickListener(listener);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Looks up the container by the fragment's own id in the activity; if nothing is found,
        // the view is laid over the whole content instead.
        ViewGroup container = (ViewGroup) getActivity().findViewById(getId());
        if (container != null) {
            container.addView(mStateView, params);
        } else {
            getActivity().addContentView(mStateView, params);
        }
    }
}
