/*
 * Shows wiring instructions for the chime type chosen for an already added device, and saves that
 * choice. Extras from start fill the fields. The cached device info decides whether its keep-alive
 * value is above zero, and that choice picks the picture and tip. Next opens the ring-time screen
 * for type 2 and otherwise asks the presenter to save with duration 0. The presenter reports back
 * through onSaveSucceeded or onSaveFailed, which then finish this screen, open the PIR area
 * settings or close the add-device screens.
 */
package com.videogo.add.device.doorbell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.ActivityUtil;
import com.videogo.add.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

public class ChimeNoInstallActivity extends BaseActivity<ChimeNoInstallContract.Presenter>
        implements ChimeNoInstallContract.View {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.image_introduce)
    ImageView mImageIntroduce;
    private int chimeType;
    private String deviceId;
    private DeviceInfoEx deviceInfo;
    private boolean fromDeviceSetting;
    /**
     * Stays false when the device info or its extended status is missing, and is true only when
     * the keep-alive count is above zero.
     */
    private boolean keepAlive;
    /**
     * Passed unchanged to the ring-time screen. Here it defaults to 1 when the extra is missing,
     * while that screen reads the same key with a default of 0.
     */
    private int duration;

    public static void start(Context context, String deviceId, int chimeType, int duration, boolean fromDeviceSetting) {
        Intent intent = new Intent(context, ChimeNoInstallActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.homeLifeCamEXTRA_CHIME_TYPE", chimeType);
        intent.putExtra("com.homeLifeCamEXTRA_DURING", duration);
        intent.putExtra("com.homeLifeCam.EXTRA_IS_FROM_DEVICE_SETTING", fromDeviceSetting);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chime_noinstall_activity);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        chimeType = getIntent().getIntExtra("com.homeLifeCamEXTRA_CHIME_TYPE", 0);
        duration = getIntent().getIntExtra("com.homeLifeCamEXTRA_DURING", 1);
        fromDeviceSetting = getIntent().getBooleanExtra("com.homeLifeCam.EXTRA_IS_FROM_DEVICE_SETTING", false);
        if (chimeType == 1) {
            mTitleBar.setTitle(R.string.chime_machine_type);
        } else if (chimeType == 2) {
            mTitleBar.setTitle(R.string.chime_electronic_type);
        } else {
            mTitleBar.setTitle(R.string.chime_no_type);
        }
        mTitleBar.addBackButton(new TitleBar.IBackClick() {
            @Override
            public void onBackClick() {
                ChimeNoInstallActivity.this.finish();
            }
        });
        deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(deviceId);
        if (deviceInfo != null) {
            // Example: keep-alive 0, a missing status or a missing device all leave keepAlive
            // false, which selects the second picture and tip in each branch below.
            keepAlive = deviceInfo.getDeviceExtStatus() != null && deviceInfo.getDeviceExtStatus().getKeepAlive() > 0;
        }
        // The presenter must exist before any click, because onViewClicked calls getPresenter
        // without a null check.
        setPresenter(new ChimeNoInstallPresenter(this, this));
        // 机械式铃铛
        if (chimeType == 1) {
            if (keepAlive) {
                mImageIntroduce.setImageResource(R.drawable.im_diode_ban);
                mTvTip1.setText(R.string.chime_machine_battery_tips1);
            } else {
                mImageIntroduce.setImageResource(R.drawable.im_white_box_plus);
                mTvTip1.setText(R.string.chime_machine_stand_tips1);
            }
            if (fromDeviceSetting) {
                btnNext.setText(R.string.complete_txt);
            }
            // Returning here keeps the no-chime defaults below from overwriting the type 1 picture
            // and tip.
            return;
        }
        // 电子铃铛
        if (chimeType == 2) {
            if (keepAlive) {
                mImageIntroduce.setImageResource(R.drawable.im_diode);
                mTvTip1.setText(R.string.chime_electronic_battery_tips1);
            } else {
                mImageIntroduce.setImageResource(R.drawable.im_white_box_plus);
                mTvTip1.setText(R.string.chime_electronic_stand_tips1);
            }
            // Type 2 keeps the default button label even when opened from settings, because its
            // save happens on the ring-time screen that follows.
            return;
        }
        //没有铃铛
        mImageIntroduce.setImageResource(R.drawable.im_fuse_wire);
        mTvTip1.setText(R.string.no_chime_battery_tips1);
        if (fromDeviceSetting) {
            btnNext.setText(R.string.complete_txt);
        }
    }

    @Override
    public final void onSaveSucceeded(int duration) {
        // When opened from settings, closing this screen is the whole outcome; the PIR and
        // add-flow paths below apply only during device adding.
        if (fromDeviceSetting) {
            finish();
            return;
        }
        if (deviceInfo != null && deviceInfo.getSupportPirsetting() == 1) {
            RNActivityUtils.openPirSetting(this, deviceId, "DoorRingAreaSetting", true);
            return;
        }
        // Reached during device adding when the device info is missing or the device does not
        // report PIR setting support equal to 1.
        ActivityUtil.finishAddDeviceActivities();
    }

    @Override
    public final void onSaveFailed() {
        showToast(R.string.operational_fail);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        if (chimeType == 2) {
            ChimeRingTimeSettingActivity.start(this, deviceId, chimeType, duration, fromDeviceSetting);
            return;
        }
        // Types other than 2 have no ring time, so 0 is sent; the duration that onSaveSucceeded
        // receives is not used here.
        getPresenter().saveChimeInfo(deviceId, chimeType, 0);
    }
}
