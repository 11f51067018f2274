/*
 * Screen that titles itself with the "biz" extra and fills a text view with every extra of its
 * intent, one "key = value" line each, sorted by key. The title bar's back button goes through
 * onBackPressed, as the system Back key does.
 */
package com.videogo.reactnative;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the React Native host screen: React Native can't run here,
 * so this plain screen names the module ("biz") it was asked for and lists the properties it was
 * given.
 */
public class EZReactBizActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.react_biz_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra("biz"));
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        StringBuilder properties = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        // A TreeSet orders the keys alphabetically so the list reads the same each time; an intent
        // with no extras leaves the text empty.
        Set<String> keys = extras == null ? new TreeSet<String>() : new TreeSet<String>(extras.keySet());
        for (String key : keys) {
            // append(Object) goes through String.valueOf, so a null extra shows as "null".
            properties.append(key).append(" = ").append(extras.get(key)).append('\n');
        }
        ((TextView) findViewById(R.id.properties)).setText(properties);
    }
}
