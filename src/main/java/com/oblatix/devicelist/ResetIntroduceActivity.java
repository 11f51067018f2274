/*
 * Shows a fixed reset guide in the shared guide layout under a titled bar. Both the back button
 * and the done button close it and return to whichever screen opened it.
 */
package com.oblatix.devicelist;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/** How to reset the device ("SerialNo") before it is set up again; "done" closes the guide. */
public class ResetIntroduceActivity extends RootActivity {

    public static final String IS_FROM_DEVICE_SETTING = "is_from_device_setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.reset_device);
        titleBar.addBackButton(v -> onBackPressed());
        ((TextView) findViewById(R.id.guide_text)).setText(R.string.reset_device_guide);
        // Done only finishes and passes no result back.
        findViewById(R.id.guide_done).setOnClickListener(v -> finish());
    }
}
