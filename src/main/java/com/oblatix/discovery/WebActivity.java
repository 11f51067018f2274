/*
 * Base activity that shows one page and owns its HikWebView. A subclass calls initWebContent,
 * which sets the client, adds the "android" bridge and calls onWebViewInited, where the page is
 * loaded. The client then copies each page's title into the title bar, and Back walks the page
 * history unless setHistoryBack turned that off. The web view is destroyed with the activity.
 */
package com.oblatix.discovery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

import java.nio.charset.StandardCharsets;

/**
 * Base of the screens that show a web page: a title bar over a HikWebView. Subclasses set the
 * title bar up, then call initWebContent, which hands them the web view in onWebViewInited to
 * load their page. The page can call this activity's @JavascriptInterface methods as "android".
 */
public class WebActivity extends RootActivity {

    private TitleBar mTitleBar;
    private HikWebView mWebView;
    /** With history back on, Back goes to the previous page before it leaves the screen. */
    private boolean mHistoryBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // Both views come from web_activity, so the layout's web_view must be a HikWebView or this
        // cast fails.
        mWebView = (HikWebView) findViewById(R.id.web_view);
    }

    /**
     * The back button goes through onBackPressed, so it too walks the page history first.
     */
    protected void addTitleBack() {
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** The title bar's menu: reloads the page. */
    protected void addTitleMenuButton() {
        mTitleBar.addRightTextButton(R.string.refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    /**
     * Read on every Back press, so it can be changed at any time.
     */
    protected void setHistoryBack(boolean historyBack) {
        mHistoryBack = historyBack;
    }

    protected void initWebContent() {
        // The client is set before onWebViewInited runs, so even the first load's events reach
        // CustomWebViewClient.
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.addJavascriptInterface(this, "android");
        // This base class has a single web view, so the index is always 0.
        onWebViewInited(0, mWebView);
    }

    /** The web view is ready: subclasses set their client and load their page here. */
    protected void onWebViewInited(int index, HikWebView webView) {
    }

    /** Loads the page, posting the data to it when there is any. */
    protected void loadUrl(String url, String postData) {
        // Null and empty post data both give a GET; otherwise the text is sent as a UTF-8 POST
        // body.
        if (TextUtils.isEmpty(postData)) {
            mWebView.loadUrl(url);
        } else {
            mWebView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        }
    }

    public HikWebView getWebView() {
        return mWebView;
    }

    public void reload() {
        mWebView.reload();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitleBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // With history back off, or no page to go back to, Back leaves the screen.
        if (mHistoryBack && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the view is released while the activity still holds
        // it.
        mWebView.destroy();
        super.onDestroy();
    }

    /** The web view's client: page events come to the screens in these forms. */
    public class CustomWebViewClient extends WebViewClient {

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // onPageStarted is final; subclasses override onPageStartedCompat instead, and the
            // base call here always runs.
            onPageStartedCompat(view, url, favicon);
        }

        public void onPageStartedCompat(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this web view load every link itself instead of handing it to
            // another app.
            return false;
        }

        /** The page has loaded: its title becomes the screen's. */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Goes through this activity's setTitle, which also sets the title bar.
            setTitle(view.getTitle());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors only reach the base WebViewClient; no page is shown in their place.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
