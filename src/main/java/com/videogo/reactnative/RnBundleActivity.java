/*
 * Shows a page whose whole content is a title bar carrying the bundle title and a back button.
 */
package com.videogo.reactnative;

import android.os.Bundle;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/**
 * The React Native bundles' page. React Native can't run here and the bundle manager's stand-in
 * holds no bundles, so it is its title bar alone.
 */
public class RnBundleActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBar(this, null);
        titleBar.setTitle(R.string.rn_bundle);
        titleBar.addDefaultBackButton();
        // The title bar itself becomes the content view, so nothing else is laid out on the page.
        setContentView(titleBar);
    }
}
