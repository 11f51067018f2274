/*
 * Entry screen for a device's advanced settings: it is opened with a device id in its intent and
 * forwards that id to AdvancedGraphicActivity when the graphic row is tapped.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

public class AdvancedSettingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.graphic_advanced_ll)
    LinearLayout mGraphicAdvancedLl;

    /**
     * Puts the device id under the extra key that the graphic screen's presenter later reads.
     */
    public static void launch(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, AdvancedSettingActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_setting);
        // Binding must come after setContentView so the two fields are found before initView uses
        // them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleBar.addBackButton(v -> onBackPressed());
        mGraphicAdvancedLl.setOnClickListener(v -> {
            // The id is read from this activity's own intent when the row is tapped, then passed
            // on under the same key.
            String deviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
            Intent intent = new Intent(AdvancedSettingActivity.this, AdvancedGraphicActivity.class);
            intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
            startActivity(intent);
        });
    }
}
