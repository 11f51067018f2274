/*
 * WebView that turns on JavaScript and DOM storage in its constructor. The only constructor takes
 * attributes, so it is built from a layout, as WebActivity's web_view is.
 */
package com.oblatix.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The app's web view: JavaScript and page storage on, as the server's pages need. */
public class HikWebView extends WebView {

    public HikWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
