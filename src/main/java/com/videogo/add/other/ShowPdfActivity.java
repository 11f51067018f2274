/*
 * Opens a web view on the URL that start was given, under a fixed title with a back button.
 */
package com.videogo.add.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.videogo.add.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/** Shows the document at the link it is given (a setup guide). */
public class ShowPdfActivity extends RootActivity {

    public static void start(Context context, String url) {
        // start and onCreate must use this same key, because the URL travels only in this extra.
        context.startActivity(new Intent(context, ShowPdfActivity.class).putExtra("com.homeLifeCamEXTRA_URL", url));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.chime_detaile_introduce);
        titleBar.addDefaultBackButton();
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("com.homeLifeCamEXTRA_URL"));
    }
}
