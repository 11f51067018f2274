/*
 * Base for small device screens built on the shared simple_action_page layout. Subclasses call
 * openPage from onCreate and stop there when it returns false; after a true return, mDevice is
 * non-null.
 */
package com.oblatix.devicemgt;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/** A plain one-action page (simple_action_page) about one of the account's devices. */
public class DeviceActionActivity extends RootActivity {

    protected DeviceInfoEx mDevice;

    /**
     * Shows the page with its title and back button and finds the device the intent's extra names;
     * when it is not in the cache, says so, closes the screen and returns false.
     */
    protected boolean openPage(int titleResId, String deviceIdExtra) {
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(titleResId);
        titleBar.addBackButton(v -> onBackPressed());
        // Each subclass passes its own extra key, so the key must match what the caller put in the
        // intent.
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra(deviceIdExtra));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return false;
        }
        return true;
    }
}
