package com.videogo.ui;

import android.app.ProgressDialog;

import com.videogo.main.RootActivity;
import com.videogo.util.Utils;

/**
 * Base of the MVP screens: holds the presenter, and shows toasts and the wait dialog. A screen
 * without a presenter uses it as it is.
 */
public class BaseActivity<P extends BaseContract.Presenter> extends RootActivity {

    private P presenter;
    private ProgressDialog waitDialog;
    private int pageKey;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    /** The key the page is counted under in the app's statistics. */
    public void setPageKey(int pageKey) {
        this.pageKey = pageKey;
    }

    public void showToast(String message) {
        Utils.showToast(this, message);
    }

    public void showToast(int resId, int errorCode) {
        Utils.showErrorToast(this, resId, errorCode);
    }

    public void showWaitDialog() {
        showWaitingDialog(null);
    }

    public void showWaitDialog(int resId) {
        showWaitingDialog(getString(resId));
    }

    public void showWaitingDialog(String message) {
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setCancelable(false);
        }
        waitDialog.setMessage(message);
        if (!isFinishing()) {
            waitDialog.show();
        }
    }

    public void dismissWaitDialog() {
        dismissWaitingDialog();
    }

    public void dismissWaitingDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissWaitingDialog();
        super.onDestroy();
    }
}
