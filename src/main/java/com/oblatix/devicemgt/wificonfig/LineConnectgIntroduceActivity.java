/*
 * Guide screen for connecting the device by cable. The guide text depends on FROM_PAGE: the
 * after-Wi-Fi text when it equals FROM_PAGE_WIFI_CONFIG, and the general text when the extra is
 * absent (read as 0) or holds any other value.
 */
package com.oblatix.devicemgt.wificonfig;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/** How to connect the device by network cable; "done" closes the guide. */
public class LineConnectgIntroduceActivity extends RootActivity {

    /** Which screen opened the guide: FROM_PAGE_WIFI_CONFIG when the Wi-Fi setup failed. */
    public static final String FROM_PAGE = "from_page";
    public static final int FROM_PAGE_WIFI_CONFIG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.how_to_connect);
        titleBar.addBackButton(v -> onBackPressed());
        ((TextView) findViewById(R.id.guide_text)).setText(
                getIntent().getIntExtra(FROM_PAGE, 0) == FROM_PAGE_WIFI_CONFIG ? R.string.line_connect_guide_after_wifi : R.string.line_connect_guide);
        // Both this button and the title bar's back button close the screen.
        findViewById(R.id.guide_done).setOnClickListener(v -> finish());
    }
}
