/*
 * Does nothing but run RootActivity's setup and finish, so it never shows any content of its own.
 */
package com.oblatix.main;

import android.os.Bundle;

import com.videogo.main.RootActivity;

/** A pass-through screen: started to bring the app's task forward, it closes at once. */
public class EmptyActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
