/*
 * Registers itself with CustomApplication and shows the account's devices. The list is filled by
 * refreshing the camera list from the cloud on a worker thread, then copying DeviceManager's
 * devices into the adapter on the main thread. Tapping a row passes that device's id to the
 * settings screen. onDestroy unregisters only if the application still points at this instance, so
 * an older screen's teardown never clears a newer one.
 */
package com.oblatix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgt.DeviceSettingActivity;
import com.videogo.cameralist.CameraListCtrl;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;

import java.util.List;

/**
 * The main screen: the account's devices, loaded from the cloud into the device cache; choosing
 * one opens its settings.
 */
public class MainTabActivity extends RootActivity {

    /**
     * Intent key for the requested tab, which is read in onCreate and logged.
     */
    public static final String EXTRA_MAIN_TAB = "com.homeLifeCamEXTRA_MAIN_TAB";

    private static final String TAG = "MainTabActivity";

    private String mainTab;
    private DeviceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CustomApplication) getApplication()).setMainTabActivity(this);
        setContentView(R.layout.main_tab_page);
        // The tab the caller asked for; the device list is the one tab this screen has.
        mainTab = getIntent().getStringExtra(EXTRA_MAIN_TAB);
        LogUtil.debugLog(TAG, "main tab " + mainTab);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.device_list);
        adapter = new DeviceAdapter();
        ListView list = (ListView) findViewById(R.id.device_list);
        list.setAdapter(adapter);
        // The item is read from the adapter at tap time, so it matches the rows as they were last
        // refreshed.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, DeviceSettingActivity.class)
                .putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", adapter.getItem(position).getDeviceID())));
        // Runs on every creation, so a recreated screen loads the list from the cloud again.
        refreshDevices();
    }

    private void refreshDevices() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this worker until the cloud answers; on failure it throws before the
                    // list is touched.
                    CameraListCtrl.getInstance().refreshCameraList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and then adding everything replaces the rows wholesale, so
                            // a device gone from DeviceManager's list also disappears from the
                            // screen.
                            adapter.clear();
                            adapter.addAll(DeviceManager.getInstance().getDeviceInfoExList());
                        }
                    });
                } catch (final VideoGoNetSDKException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the refresh fails, the previous rows stay on screen.
                            Utils.showErrorToast(MainTabActivity.this, R.string.device_list_fail, e.getErrorCode());
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        CustomApplication app = (CustomApplication) getApplication();
        // The identity check keeps an older instance that is destroyed after a newer one was
        // created from clearing the newer registration.
        if (app.getMainTabActivity() == this) {
            app.setMainTabActivity(null);
        }
        super.onDestroy();
    }

    /**
     * Lets ArrayAdapter inflate and recycle rows, then overwrites the three text fields for each
     * device.
     */
    private class DeviceAdapter extends ArrayAdapter<DeviceInfoEx> {

        DeviceAdapter() {
            // The name view's id gives ArrayAdapter a TextView to fill with the item's toString;
            // getView then replaces that text with the device name.
            super(MainTabActivity.this, R.layout.device_list_item, R.id.device_name);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            DeviceInfoEx device = getItem(position);
            ((TextView) view.findViewById(R.id.device_name)).setText(device.getName());
            ((TextView) view.findViewById(R.id.device_serial)).setText(device.getDeviceID());
            ((TextView) view.findViewById(R.id.device_status)).setText(device.isOnline() ? R.string.online : R.string.offline);
            return view;
        }
    }
}
