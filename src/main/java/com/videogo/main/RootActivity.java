package com.videogo.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.videogo.common.ActivityStack;
import com.videogo.util.Utils;

/** Base of the app's screens: each is kept in the ActivityStack, with toasts and a wait dialog. */
public class RootActivity extends Activity {

    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        dismissWaitDialog();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    public void showToast(int resId) {
        Utils.showToast(this, resId);
    }

    public void showToast(CharSequence message) {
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
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void dismissWaitingDialog() {
        dismissWaitDialog();
    }
}
