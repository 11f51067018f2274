/*
 * Screen with a two-position switch for the device's human-detection sensitivity. The switch first
 * shows the cached value, then one background task reads the algorithm list from the cloud and
 * moves the switch to the channel 1, type "1" entry. Only after that read ends is the listener
 * attached, and each real change runs save. Save writes the value to the cloud, then either caches
 * it or moves the switch back.
 */
package com.oblatix.devicemgt.sensitivity;

import android.os.Bundle;

import com.oblatix.R;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.AlgorithmInfo;
import com.videogo.widget.ExSwitch;
import com.videogo.widget.TitleBar;

/**
 * The human-detection sensitivity, low (0) or high (1): the device's algorithm setting of type
 * "1", read and written through the cloud.
 */
public class DetectionSensitivityActivity extends RootActivity {

    /**
     * Algorithm type used both for reading and writing, always paired with channel 1.
     */
    private static final String TYPE_HUMAN_DETECTION = "1";

    private DeviceInfoEx mDevice;
    private ExSwitch mSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detection_sensitivity_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.device_setting_sensitivity);
        titleBar.addBackButton(v -> onBackPressed());
        // The device id comes from the "com.homeLifeCam.EXTRA_DEVICE_ID" extra; an unknown id
        // closes the screen with a toast.
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        mSwitch = (ExSwitch) findViewById(R.id.sensitivity_switch);
        // The cached sensitivity is shown at once, so the switch has a position while the cloud is
        // read.
        mSwitch.setPosition(mDevice.getDeviceExtStatus().getHoleSensitivity(), false);
        new HikAsyncTask<Void, Void, AlgorithmInfo>() {
            @Override
            protected AlgorithmInfo doInBackground(Void... params) {
                try {
                    for (AlgorithmInfo info : VideoGoNetSDK.getInstance().getAlgorithmConfig(mDevice.getDeviceID())) {
                        // Only the channel 1 entry of type "1" counts; other channels and types
                        // are skipped.
                        if (info.channel == 1 && TYPE_HUMAN_DETECTION.equals(info.type)) {
                            return info;
                        }
                    }
                } catch (VideoGoNetSDKException e) {
                    // the switch keeps the known value
                }
                // Reached when no entry matches or the call failed; onPostExecute then leaves the
                // switch as it was.
                return null;
            }

            @Override
            protected void onPostExecute(AlgorithmInfo info) {
                if (info != null) {
                    mSwitch.setPosition(Integer.parseInt(info.value), false);
                }
                // The listener is attached only here, after the read, so nothing is saved before
                // the cloud's value is known.
                mSwitch.onSwitchListener = new ExSwitch.OnSwitchListener() {
                    @Override
                    public void onSwitch(int position, int previousPosition) {
                        // A switch that ends where it started sends nothing.
                        if (position != previousPosition) {
                            save(position, previousPosition);
                        }
                    }

                    @Override
                    public void onDragging() {
                    }
                };
            }
        }.execute();
    }

    /**
     * value is the new position and previous the one to go back to if the write fails.
     */
    private void save(final int value, final int previous) {
        showWaitDialog(R.string.setting);
        new HikAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // The position is sent as text on channel 1. For example, position 1 sends
                    // "1".
                    return VideoGoNetSDK.getInstance().setAlgorithmConfig(mDevice.getDeviceID(), 1, TYPE_HUMAN_DETECTION, String.valueOf(value));
                } catch (VideoGoNetSDKException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                dismissWaitDialog();
                // On success the cached sensitivity is updated, so the next open starts at the new
                // position.
                if (saved) {
                    mDevice.getDeviceExtStatus().setHoleSensitivity(value);
                } else {
                    // On failure the switch goes back without animation. For example, a 0 to 1
                    // move that fails returns to 0.
                    mSwitch.setPosition(previous, false);
                    showToast(R.string.setup_failed);
                }
            }
        }.execute();
    }
}
