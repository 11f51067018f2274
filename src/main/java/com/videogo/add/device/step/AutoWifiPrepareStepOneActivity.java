/*
 * Reuses the simple_action_page layout for a setup step. The device config unwrapped from the
 * intent supplies the id shown in the tip. The inputs and the list are hidden, and the action view
 * becomes a next button that passes the same config on through ActivityUtil.
 */
package com.videogo.add.device.step;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblatix.devicelist.AutoWifiNetConfigActivity;
import com.videogo.add.ActivityUtil;
import com.videogo.add.R;
import com.videogo.main.RootActivity;
import com.videogo.pre.model.device.DeviceConfigPrama;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

/**
 * The first step of a device's Wi-Fi setup: power the device on; next goes to the Wi-Fi screen
 * with the device's config.
 */
public class AutoWifiPrepareStepOneActivity extends RootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        // The caller must have wrapped the config with Parceler under this exact extra key; the
        // code below assumes the config is present.
        final DeviceConfigPrama deviceConfig = Parcels.unwrap(getIntent().getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.auto_wifi_prepare);
        titleBar.addDefaultBackButton();
        ((TextView) findViewById(R.id.info)).setText(getString(R.string.auto_wifi_prepare_tip, deviceConfig.getDeviceId()));
        findViewById(R.id.input).setVisibility(View.GONE);
        findViewById(R.id.input2).setVisibility(View.GONE);
        findViewById(R.id.list).setVisibility(View.GONE);
        TextView next = (TextView) findViewById(R.id.action);
        next.setText(R.string.next_step);
        // The lambda captures the final config, so the next screen receives the same object that
        // was read in onCreate.
        next.setOnClickListener(v -> ActivityUtil.startWithConfig(this, AutoWifiNetConfigActivity.class, deviceConfig));
    }
}
