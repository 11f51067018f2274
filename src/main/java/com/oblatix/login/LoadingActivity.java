/*
 * Chooses the first real screen from the saved sign-in state, then finishes itself so Back does
 * not return here.
 */
package com.oblatix.login;

import android.content.Intent;
import android.os.Bundle;

import com.oblatix.main.MainTabActivity;
import com.videogo.main.RootActivity;
import com.videogo.util.AppConfig;

/** The launcher: goes on to the device list when signed in, else to the sign-in screen. */
public class LoadingActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sign-in state is read once at launch; no cloud check happens here.
        startActivity(new Intent(this, AppConfig.isLogin() ? MainTabActivity.class : LoginActivity.class));
        finish();
    }
}
