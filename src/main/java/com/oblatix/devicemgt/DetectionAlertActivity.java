/*
 * Shows two alarm settings of one cached device, the motion detection area and the detection
 * sensitivity, each fetched from the cloud on a background task every time the screen resumes.
 * Each load hides its retry control first and shows it again when the fetch yields nothing,
 * whether through an SDK exception or an empty result. The fetched area info is kept in mAreaInfo
 * and passed whole to the area setting screen, so that screen can only open after a successful
 * load.
 */
package com.oblatix.devicemgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.oblatix.devicemgt.area.AlarmDetectAreaSettingActivity;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.AlarmMotionDetectAreaInfo;
import com.videogo.restful.bean.resp.AlgorithmInfo;
import com.videogo.widget.TitleBar;

/**
 * The device's detection alarm: the detection area's state (opens the area screen) and the motion
 * sensitivity (opens its screen), each loaded from the cloud with a retry when that fails.
 */
public class DetectionAlertActivity extends RootActivity {

    @BindView(R.id.detection_area_state)
    TextView alarmDetectionAreaState;
    @BindView(R.id.detection_area_progress)
    ProgressBar detectionAreaLoading;
    @BindView(R.id.detection_area_retry)
    ImageView detectionAreaRetry;
    @BindView(R.id.detection_area_layout)
    LinearLayout detectionAreaLayout;

    private DeviceInfoEx mDevice;
    private AlarmMotionDetectAreaInfo mAreaInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detection_alert_activity);
        ButterKnife.bind(this);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.detection_alarm);
        titleBar.addBackButton(v -> onBackPressed());
        // The device must already be in DeviceManager's cache; otherwise the screen closes before
        // any click handler is set up.
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        // The sensitivity screen always gets channel 1, the same channel both loads below query.
        findViewById(R.id.alert_sensibility_layout).setOnClickListener(v -> startActivity(
                new Intent(this, CameraAlertSensibilityActivity.class)
                        .putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDevice.getDeviceID())
                        .putExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", 1)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips loading when the device was not found. Loading here rather than in onCreate
        // refreshes both values after returning from the area or sensitivity screen.
        if (mDevice != null) {
            loadArea();
            loadSensibility();
        }
    }

    void onDefenceAreaRetryClick(View view) {
        loadArea();
    }

    void onDefenceAreaClick(View view) {
        // Does nothing until a load has succeeded; a failed load sets mAreaInfo back to null, so a
        // tap after a failure is ignored.
        if (mAreaInfo != null) {
            startActivity(new Intent(this, AlarmDetectAreaSettingActivity.class)
                    .putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDevice.getDeviceID())
                    .putExtra("com.homeLifeCam.EXTRA_ALARM_INFO", mAreaInfo)
                    .putExtra("com.homeLifeCam.FROM_SETTING", true));
        }
    }

    void onSensibilityRetryClick(View view) {
        loadSensibility();
    }

    private void loadArea() {
        // Spinner on and retry off before the request, so a tap on retry shows progress instead of
        // the old state.
        detectionAreaLoading.setVisibility(View.VISIBLE);
        detectionAreaRetry.setVisibility(View.GONE);
        new HikAsyncTask<Void, Void, AlarmMotionDetectAreaInfo>() {
            @Override
            protected AlarmMotionDetectAreaInfo doInBackground(Void... params) {
                try {
                    return VideoGoNetSDK.getInstance().getAlarmDetectArea(mDevice.getDeviceID(), 1);
                } catch (VideoGoNetSDKException e) {
                    // A failed request becomes null, which onPostExecute treats as the retry case.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(AlarmMotionDetectAreaInfo info) {
                mAreaInfo = info;
                detectionAreaLoading.setVisibility(View.GONE);
                detectionAreaRetry.setVisibility(info == null ? View.VISIBLE : View.GONE);
                if (info != null) {
                    // The state text is left unchanged on failure, so it keeps the last value
                    // shown.
                    alarmDetectionAreaState.setText(info.isNoAreaSelect() ? R.string.detection_area_none : R.string.detection_area_set);
                }
            }
        }.execute();
    }

    private void loadSensibility() {
        // Looked up on each load instead of bound, and captured as final for onPostExecute.
        final TextView state = (TextView) findViewById(R.id.alert_sensibility_state);
        final View retry = findViewById(R.id.alert_sensibility_retry);
        retry.setVisibility(View.GONE);
        new HikAsyncTask<Void, Void, AlgorithmInfo>() {
            @Override
            protected AlgorithmInfo doInBackground(Void... params) {
                try {
                    for (AlgorithmInfo info : VideoGoNetSDK.getInstance().getAlgorithmConfig(mDevice.getDeviceID())) {
                        // Only the entry for channel 1 with type "0" is used; with no such entry
                        // the result is null, shown the same way as an SDK error.
                        if (info.channel == 1 && "0".equals(info.type)) {
                            return info;
                        }
                    }
                } catch (VideoGoNetSDKException e) {
                    // shown as the retry below
                }
                return null;
            }

            @Override
            protected void onPostExecute(AlgorithmInfo info) {
                retry.setVisibility(info == null ? View.VISIBLE : View.GONE);
                // An empty text clears an old value when the load fails.
                state.setText(info == null ? "" : info.value);
            }
        }.execute();
    }
}
