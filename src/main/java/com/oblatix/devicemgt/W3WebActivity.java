/*
 * Shows a web page whose URL and optional post data come from the launching intent. onCreate reads
 * the extras first, then builds the title bar and the web content. The page is loaded only in
 * onWebViewInited, after this screen's own client is installed. When a page starts loading, the
 * title switches to a loading text. On a load error, the web view is hidden and a dialog appears
 * whose button closes the activity.
 */
package com.oblatix.devicemgt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.oblatix.R;
import com.oblatix.discovery.HikWebView;
import com.oblatix.discovery.WebActivity;
import com.videogo.util.LogUtil;

public class W3WebActivity extends WebActivity {
    private String mUrl;
    private String mPostData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the extras first puts mUrl and mPostData in place before any web content setup
        // that may lead to loadUrl.
        initData();
        initTitleBar();
        setHistoryBack(false);
        initWebContent();
    }

    private void initData() {
        mUrl = getIntent().getStringExtra("com.homeLifeCam.EXTRA_URL");
        LogUtil.debugLog("W3WebActivity", "mUrl = " + mUrl);
        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // loadUrl unchanged.
        mPostData = getIntent().getStringExtra("com.homeLifeCam.EXTRA_POST_DATA");
    }

    private void initTitleBar() {
        addTitleBack();
        addTitleMenuButton();
    }

    @Override
    public void onWebViewInited(int index, HikWebView hikWebView) {
        super.onWebViewInited(index, hikWebView);
        // The client is set before loadUrl so that callbacks for this very load reach
        // MyWebViewClient.
        hikWebView.setWebViewClient(new MyWebViewClient());
        loadUrl(mUrl, mPostData);
    }

    class MyWebViewClient extends CustomWebViewClient {
        private MyWebViewClient() {
            super();
        }

        @Override
        public void onPageStartedCompat(WebView webView, String url, Bitmap favicon) {
            super.onPageStartedCompat(webView, url, favicon);
            setTitle(R.string.loading);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.debugLog("onReceivedError", "onReceivedError");
            // Error callbacks can arrive after the activity is gone, and showing a dialog on a
            // destroyed activity would fail.
            if (!isDestroyed()) {
                // INVISIBLE hides the error page but keeps the web view's layout space.
                view.setVisibility(View.INVISIBLE);
                showDialog();
            }
        }
    }

    private void showDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.w3_wifi_description)
                .setPositiveButton(R.string.dialog_known, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Acknowledging the message ends the whole screen rather than just closing
                        // the dialog.
                        finish();
                    }
                })
                .show();
    }
}
