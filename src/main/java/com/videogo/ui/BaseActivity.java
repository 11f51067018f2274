/*
 * Generic screen base: P is the presenter type, stored by setPresenter and returned by
 * getPresenter, which gives null until it is set.
 */
package com.videogo.ui;

import com.videogo.main.RootActivity;

/**
 * Base of the MVP screens: holds the presenter; toasts and the wait dialog come from RootActivity.
 * A screen without a presenter uses it as it is.
 */
public class BaseActivity<P extends BaseContract.Presenter> extends RootActivity {

    private P presenter;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }
}
