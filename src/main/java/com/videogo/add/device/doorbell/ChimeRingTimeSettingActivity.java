/*
 * Lets the user pick how long the electronic chime rings, and saves it through the same presenter
 * contract that ChimeNoInstallActivity uses. onCreate reads the extras, sets the seek bar to the
 * current duration and updates its "Ns" label while the user drags. Next saves the bar's current
 * value. On success the screen records the saved duration and either closes itself and the
 * instruction screen, when opened from settings, or continues the add flow. On failure it restores
 * the last saved value.
 */
package com.videogo.add.device.doorbell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.ActivityUtil;
import com.videogo.add.R;
import com.videogo.common.ActivityStack;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.SimpleSeekBarView;
import com.videogo.widget.TitleBar;

public class ChimeRingTimeSettingActivity extends BaseActivity<ChimeNoInstallContract.Presenter>
        implements ChimeNoInstallContract.View {
    @BindView(R.id.ring_tip)
    TextView mRingTip;
    @BindView(R.id.seekbar)
    SimpleSeekBarView mSeekbar;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private int chimeType;
    private String deviceId;
    private DeviceInfoEx deviceInfo;
    private boolean fromDeviceSetting;
    /**
     * The last confirmed ring time in seconds. It is replaced only on a successful save, so a
     * failed save can roll the bar back to it.
     */
    private int duration;

    public static void start(Context context, String deviceId, int chimeType, int duration, boolean fromDeviceSetting) {
        Intent intent = new Intent(context, ChimeRingTimeSettingActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.homeLifeCamEXTRA_CHIME_TYPE", chimeType);
        intent.putExtra("com.homeLifeCamEXTRA_DURING", duration);
        intent.putExtra("com.homeLifeCam.EXTRA_IS_FROM_DEVICE_SETTING", fromDeviceSetting);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electronic_ring_setting_activity);
        ButterKnife.bind(this);
        setPresenter(new ChimeNoInstallPresenter(this, this));
        deviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        chimeType = getIntent().getIntExtra("com.homeLifeCamEXTRA_CHIME_TYPE", 0);
        duration = getIntent().getIntExtra("com.homeLifeCamEXTRA_DURING", 0);
        fromDeviceSetting = getIntent().getBooleanExtra("com.homeLifeCam.EXTRA_IS_FROM_DEVICE_SETTING", false);
        deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(deviceId);
        mTitleBar.setTitle(R.string.chime_ring_time);
        mTitleBar.addBackButton(new TitleBar.IBackClick() {
            @Override
            public void onBackClick() {
                ChimeRingTimeSettingActivity.this.finish();
            }
        });
        if (fromDeviceSetting) {
            btnNext.setText(R.string.complete_txt);
            mRingTip.setVisibility(View.GONE);
        } else {
            mRingTip.setVisibility(View.VISIBLE);
        }
        // A missing or zero duration shows 5 s instead. This includes the 0 passed on when the
        // type screen had no chime info. Example: 0 puts the bar at 5 with the label "5s".
        if (duration <= 0) {
            duration = 5;
        }
        mSeekbar.setValue(duration);
        mSeekbar.setValueText(duration + "s");
        // Both listeners only refresh the label; the value to save is read from currentValue when
        // Next is clicked.
        mSeekbar.speedChangeListener = new SimpleSeekBarView.OnSpeedChangListener() {
            @Override
            public final void onSpeedChanged(int speed) {
                mSeekbar.setValueText(speed + "s");
            }
        };
        mSeekbar.speedMoveListener = new SimpleSeekBarView.OnSpeedMoveListener() {
            @Override
            public final void onSpeedMove(int speed) {
                mSeekbar.setValueText(speed + "s");
            }
        };
    }

    @Override
    public final void onSaveSucceeded(int duration) {
        this.duration = duration;
        if (fromDeviceSetting) {
            // ChimeNoInstallActivity opened this screen, so it is finished through ActivityStack
            // as well; otherwise it would reappear when this screen closes.
            ActivityStack.getInstance().finishActivity(ChimeNoInstallActivity.class);
            finish();
            return;
        }
        if (deviceInfo != null && deviceInfo.getSupportPirsetting() == 1) {
            RNActivityUtils.openPirSetting(this, deviceId, "DoorRingAreaSetting", true);
            return;
        }
        ActivityUtil.finishAddDeviceActivities();
    }

    @Override
    public final void onSaveFailed() {
        // Example: the bar starts at 5, the user drags to 12 and the save fails, so the bar and
        // label return to 5 s.
        mSeekbar.setValue(duration);
        mSeekbar.setValueText(duration + "s");
        showToast(R.string.operational_fail);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // The saved value comes from the bar's position, not from the duration field.
        getPresenter().saveChimeInfo(deviceId, chimeType, mSeekbar.currentValue);
    }
}
