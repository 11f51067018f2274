/*
 * Polls the cloud for the device with the given serial number until it is on line or the tries run
 * out, while the optional one-step configuration runs beside it. start() resets the try counter
 * and the buttons, then runs query(). Each query fetches the device in a background task, and its
 * result, back on the main thread, either ends the poll with success, posts the next query on
 * mHandler, or ends the poll with failure. mQueries is shared by start and query and is only
 * touched on the main thread. onDestroy drops pending posts and stops the configuration.
 */
package com.oblatix.devicelist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hikvision.wifi.configuration.BaseUtil;
import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.oblatix.R;
import com.oblatix.main.MainTabActivity;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.main.RootActivity;
import com.videogo.pre.model.device.DeviceConfigPrama;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

/**
 * The last step of setting a device up ("SerialNo", with the Wi-Fi the device is to join): with
 * "support_Wifi" it sends that Wi-Fi to the device through the one-step configuration while the
 * screen is open; it asks the cloud every few seconds whether the device has reached it, and
 * reports success, or failure when it has not within the time allowed; retry asks again. Once the
 * device is on line, the chime type chosen in the install guide (the device config) is set.
 */
public class AutoWifiDeviceSetupMainActivity extends RootActivity {

    static final long QUERY_INTERVAL_MS = 3000;
    /**
     * 20 tries, 3 seconds apart; the first runs at once, so failure shows after 19 waits, about 57
     * seconds plus the time the requests take.
     */
    static final int QUERY_COUNT = 20;

    /**
     * On the main looper, so each posted query runs where it may touch views and start the next
     * task.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mSerialNo;
    private int mQueries;
    private TextView mStatus;
    private View mRetry;
    private View mFinish;
    private DeviceConfigPrama mConfig;
    private OneStepWifiConfigurationManager mWifiConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_wifi_setup_main_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.device_add_device_setup);
        titleBar.addBackButton(v -> onBackPressed());
        mSerialNo = getIntent().getStringExtra("SerialNo");
        ((TextView) findViewById(R.id.device_ser_no)).setText(mSerialNo);
        String ssid = getIntent().getStringExtra("wifi_ssid");
        ((TextView) findViewById(R.id.wifi_ssid)).setText(ssid == null ? getString(R.string.wired_network) : ssid);
        mStatus = (TextView) findViewById(R.id.setup_status);
        mRetry = findViewById(R.id.btnRetry);
        mFinish = findViewById(R.id.btnFinish);
        mRetry.setOnClickListener(v -> start());
        mFinish.setOnClickListener(v -> startActivity(new Intent(this, MainTabActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        // May be null, and query then skips setting the chime.
        mConfig = Parcels.unwrap(getIntent().getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
        if (getIntent().getBooleanExtra("support_Wifi", false)) {
            mWifiConfig = new OneStepWifiConfigurationManager(this, BaseUtil.getMaskIpAddress(this));
            mWifiConfig.startConfig(ssid, getIntent().getStringExtra("wifi_password"), 5, 200, 0, 10, 20, 10, 20, 200, 1000, 200, 1000);
            // The cloud tells when the device is on line; discovery only keeps the camera's answers coming.
            mWifiConfig.startBonjour(new DeviceDiscoveryListener() {
                public void onDeviceFound(DeviceInfo deviceInfo) {
                }

                public void onDeviceLost(DeviceInfo deviceInfo) {
                }

                public void onError(String error, int errorCode) {
                }
            });
        }
        start();
    }

    /**
     * The buttons stay hidden while polling, so Retry cannot start a second poll beside a running
     * one.
     */
    private void start() {
        mQueries = 0;
        mStatus.setText(R.string.device_setup_waiting);
        mRetry.setVisibility(View.GONE);
        mFinish.setVisibility(View.GONE);
        query();
    }

    private void query() {
        // Counted before the request, so the check in onPostExecute sees how many tries have been
        // made.
        mQueries++;
        new HikAsyncTask<Void, Void, DeviceInfoEx>() {
            @Override
            protected DeviceInfoEx doInBackground(Void... params) {
                try {
                    DeviceInfoEx device = CameraMgtCtrl.getDeviceInfo(mSerialNo);
                    // The chime type is set only when the device is on line, a config was passed
                    // and its chime type is not 0; the current duration is read back and kept.
                    if (device != null && device.isOnline() && mConfig != null && mConfig.getChimeType() != 0) {
                        VideoGoNetSDK sdk = VideoGoNetSDK.getInstance();
                        sdk.setChimeInfo(mSerialNo, mConfig.getChimeType(), sdk.getChimeInfo(mSerialNo).getDuration());
                    }
                    return device;
                } catch (BaseException e) {
                    // Any cloud error, including one from the chime calls, counts as not yet on
                    // line, so polling goes on.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(DeviceInfoEx device) {
                // A result that arrives after the screen closes is dropped, since its views are
                // finished with.
                if (isFinishing()) {
                    return;
                }
                if (device != null && device.isOnline()) {
                    mStatus.setText(R.string.device_wifi_connecting_success);
                    mFinish.setVisibility(View.VISIBLE);
                } else if (mQueries < QUERY_COUNT) {
                    // For example, after try 5 fails, 5 < 20 and try 6 runs 3 seconds later.
                    mHandler.postDelayed(AutoWifiDeviceSetupMainActivity.this::query, QUERY_INTERVAL_MS);
                } else {
                    mStatus.setText(R.string.auto_wifi_register_failed);
                    mRetry.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        // Removes any query still waiting so none starts after the screen is gone; a task already
        // running is stopped by the isFinishing check.
        mHandler.removeCallbacksAndMessages(null);
        if (mWifiConfig != null) {
            mWifiConfig.stopConfig();
            mWifiConfig.stopBonjour();
        }
        super.onDestroy();
    }
}
