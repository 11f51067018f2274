/*
 * Opens any URL handed over in the intent, with optional POST data. The intent also decides
 * whether the title bar shows, whether Back walks the page history, and whether closing returns to
 * the main tab. Everything is read from the intent before initWebContent, because that call loads
 * the page at once.
 */
package com.oblatix.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblatix.R;
import com.oblatix.main.MainTabActivity;

/**
 * Shows any page WebUtils opens: the URL and post data from the intent, with or without the
 * title bar; it can go back to the main tab when it closes, and Back can close it at once instead
 * of going back through the page's history.
 */
public class CommonWebActivity extends WebActivity {

    private String mUrl;
    private String mPostData;
    private boolean mBackToMainTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("com.homeLifeCam.EXTRA_URL");
        mPostData = intent.getStringExtra("com.homeLifeCam.EXTRA_POST_DATA");
        mBackToMainTab = intent.getBooleanExtra("is_back_maintab", false);
        // The title bar stays visible unless the extra is present and false.
        if (!intent.getBooleanExtra("com.homeLifeCamEXTRA_WEBVIEW_IS_SHOW_TITLE", true)) {
            findViewById(R.id.title_bar).setVisibility(View.GONE);
        }
        // Back walks the page history unless the key-to-finish extra is true.
        setHistoryBack(!intent.getBooleanExtra("com.homeLifeCamEXTRA_IS_BACK_KEY_TO_FINISH", false));
        addTitleBack();
        // Must come after mUrl and mPostData are read, since it calls onWebViewInited right away.
        initWebContent();
    }

    @Override
    protected void onWebViewInited(int index, HikWebView webView) {
        // With no post data this is a plain load; otherwise the data is POSTed.
        loadUrl(mUrl, mPostData);
    }

    @Override
    public void finish() {
        // CLEAR_TOP brings back an existing main tab, closing the screens above it, before this
        // one finishes.
        if (mBackToMainTab) {
            startActivity(new Intent(this, MainTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.finish();
    }
}
