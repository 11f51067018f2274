/*
 * Shows a cached device's serial, model and online state as one formatted line on the shared page,
 * with the device name as the title.
 */
package com.oblatix.devicemgt;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/** A device without video (a base station, a detector hub): its name, serial, model and state. */
public class NonVideoDeviceInfoActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(v -> onBackPressed());
        // This screen reads the com.homeLifeCam key, not the com.videogo one several sibling
        // screens use, so callers must set that key.
        DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID"));
        if (device == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        // The title comes from the device, so it is set only after the device is found.
        titleBar.setTitle(device.getName());
        ((TextView) findViewById(R.id.info)).setText(getString(R.string.device_info_line, device.getDeviceID(), device.getModel(),
                getString(device.isOnline() ? R.string.online : R.string.offline)));
        // No input or action is needed, so both are hidden.
        findViewById(R.id.input).setVisibility(android.view.View.GONE);
        findViewById(R.id.action).setVisibility(android.view.View.GONE);
    }
}
