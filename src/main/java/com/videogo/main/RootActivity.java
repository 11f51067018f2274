package com.videogo.main;

import android.app.Activity;

import com.videogo.util.Utils;

/** Base of the app's screens. */
public class RootActivity extends Activity {

    public void showToast(int resId) {
        Utils.showToast(this, resId);
    }
}
