/*
 * Shows a web page for following a channel and turns the page's custom-scheme redirect into an
 * activity result. onCreate reads the target URL; the base class later hands over its web view
 * through onWebViewInited, which installs MyWebViewClient and loads the URL. The activity and its
 * client share the mReload flag, which decides whether the waiting overlay appears. onResume and
 * onPause drive the page's video through script calls, and the body of the intro page is read back
 * through readBody.
 */
package com.oblatix.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.oblatix.R;
import com.oblatix.discovery.HikWebView;
import com.oblatix.discovery.WebActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.WaitingView;

public class FollowActivity extends WebActivity {
    public static final String FOLLOW_SUCCESS = "follow_success";
    private static final String TAG = "FollowActivity";
    private String mUrl;
    private MyWebViewClient mWebViewClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initTitleBar();
        initWebContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWebView().loadUrl("javascript:playVideo()");
    }

    private void initData() {
        mUrl = getIntent().getStringExtra("com.homeLifeCam.EXTRA_URL");

    }

    private void initTitleBar() {
        addTitleBack();
        addTitleMenuButton();
    }

    @Override
    public void onWebViewInited(int webViewId, HikWebView webView) {
        mWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(mWebViewClient);
        VideoGoNetSDK sdk = VideoGoNetSDK.getInstance();
        String sessionId = sdk.getSessionId();
        // The session id is appended only when the URL's host matches the server host, so other
        // hosts never receive it. mUrl must already carry a query string, since both appended
        // parts start with &: a URL ending in ?a=1 becomes ?a=1&sessionId=S&app=1.
        String sessionPart = isServerUrl(mUrl) ? "&sessionId=" + sessionId : "";
        webView.loadUrl(mUrl + sessionPart + "&app=1");
    }

    /**
     * Compares hosts case-insensitively; a null URL, or one whose host cannot be parsed, counts as
     * not the server.
     */
    private static boolean isServerUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String serverHost = Uri.parse(LocalInfo.getInstance().getServerUrl(false)).getHost();
        return host != null && host.equalsIgnoreCase(serverHost);
    }

    @Override
    public void reload() {
        super.reload();
        // Marks the reload so onPageStartedCompat skips the waiting overlay; onPageFinished clears
        // the flag again. Relies on onWebViewInited having created the client first.
        mWebViewClient.mReload = true;
    }

    @JavascriptInterface
    public void readBody(String html) {
        LogUtil.infoLog(TAG,"readBody body = "+html);

    }

    @Override
    public void onPause() {
        getWebView().loadUrl("javascript:pauseVideo()");
        super.onPause();
    }

    class MyWebViewClient extends CustomWebViewClient {

        private WaitingView mWaitingView = new WaitingView(FollowActivity.this);
        private boolean mReload;

        // The follow result comes back through the custom scheme
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UrlQuerySanitizer sanitizer;

            // A missing success parameter gives null, which falls into the failure branch. Both
            // branches set RESULT_CANCELED, so callers must read the FOLLOW_SUCCESS extra to learn
            // the outcome; returning true keeps the WebView from navigating to the scheme URL.
            if (url.startsWith("shipin7://")) {
                sanitizer = new UrlQuerySanitizer(url);
                String result = sanitizer.getValue("success");
                Intent intent = new Intent();
                if (TextUtils.equals(result, "1")) {
                    showToast(R.string.follow_success);
                    intent.putExtra(FOLLOW_SUCCESS, true);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                } else {
                    showToast(R.string.follow_failed);
                    intent.putExtra(FOLLOW_SUCCESS, false);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStartedCompat(WebView view, String url, Bitmap favicon) {
            super.onPageStartedCompat(view, url, favicon);
            if (!mReload) {
                // An overlay still attached from an earlier page is dismissed first, since
                // addContentView rejects a view that already has a parent.
                if (mWaitingView.getParent() != null) {
                    mWaitingView.dismiss();
                }
                Activity activity = (Activity) mWaitingView.getContext();
                if (!activity.isFinishing())
                    activity.addContentView(mWaitingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mWaitingView.dismiss();
            mReload = false;
            // On the intro page only, the body HTML is passed back to readBody, which just logs
            // it.
            if (url.startsWith(LocalInfo.getInstance().getServerUrl(false)+"/h5/qrcode/intro?")) {
                view.loadUrl("javascript:window.android.readBody(document.body.innerHTML)");
            }
        }
    }
}
