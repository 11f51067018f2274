/*
 * Shows a battery camera's remaining charge and lets the user pick one of three battery modes.
 * onCreate resolves the device and camera from the intent, finishes if either is missing, then
 * fills the charge display and asks IDeviceBiz for the current mode. Both the read and the write
 * run on the io scheduler and deliver on the main thread, with a wait dialog shown for the length
 * of each call. The three checkboxes only display state: refreshMode sets them from the device's
 * answer or from a mode the device accepted.
 */
package com.oblatix.devicemgt;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.R;
import com.oblatix.util.DeviceUtil;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.main.RootActivity;
import com.videogo.pre.biz.BizFactory;
import com.videogo.pre.biz.device.IDeviceBiz;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BatterySettingActivity extends RootActivity {
    /**
     * Mode codes exchanged with IDeviceBiz: 1 high, 2 balance, 3 power stretch.
     */
    public static final int MODE_HIGH = 1;
    public static final int MODE_POWER_STRECH = 3;
    public static final int MODE_BALANCE = 2;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.battery_mode_high_ckb)
    CheckBox batteryModeHighCkb;
    @BindView(R.id.battery_mode_power_stretch_ckb)
    CheckBox batteryModePowerStretchCkb;
    @BindView(R.id.battery_mode_balence_ckb)
    CheckBox batteryModeBalenceCkb;
    @BindView(R.id.battery_remain_tip)
    TextView batteryRemainTip;
    @BindView(R.id.img_battery_remain)
    ImageView imgBatteryRemain;
    private CameraInfoEx mCameraInfo;
    private String mDeviceId;
    private int mChannel;
    private DeviceInfoEx mDeviceInfo;
    private IDeviceBiz mDeviceBiz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_setting_activity);
        ButterKnife.bind(this);
        initData();

        // Both objects are needed, the camera for the charge display and the device id for the
        // mode calls.
        if (mDeviceInfo == null || mCameraInfo == null) {
            finish();
            return;
        }
        initTitleBar();
        initViews();
        // Must be created before getDeviceBatteryMode, which uses it straight away.
        mDeviceBiz = BizFactory.create(IDeviceBiz.class);
        getDeviceBatteryMode();
    }

    private void getDeviceBatteryMode() {
        showWaitDialog();
        mDeviceBiz.getDeviceBatteryMode(mDeviceId, mChannel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer mode) {
                        dismissWaitDialog();
                        LogUtil.debugLog("VideoModeSettingActivity", "mode:" + mode);
                        refreshMode(mode);
                    }

                    // A failed read only hides the dialog, so the boxes keep their layout state
                    // and no message appears.
                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the mode and updates the boxes only on a true reply. A false reply or an error shows
     * settings_failure.
     */
    private void setDeviceBatteryMode(final String deviceId, final int channel, final int mode) {
        showWaitDialog();
        mDeviceBiz.setDeviceBatteryMode(deviceId, channel, mode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean success) {
                        LogUtil.debugLog("VideoModeSettingActivity", "mode:" + success);
                        dismissWaitDialog();
                        // Only a mode the device took is shown; a refusal keeps the boxes as they were.
                        if (success) {
                            refreshMode(mode);
                        } else {
                            showToast(R.string.settings_failure);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(R.string.settings_failure);
                        dismissWaitDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        // The channel defaults to 0 when the intent carries none.
        mChannel = getIntent().getIntExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", 0);
        mCameraInfo = CameraManager.getInstance().getCameraInfoEx(mDeviceId, mChannel);
        mDeviceInfo = DeviceManager.getInstance().getDeviceInfoExById(mDeviceId);
        // If CameraManager has no entry for this id and channel, the device's related camera for
        // that channel is used instead.
        if (mCameraInfo == null && mDeviceInfo != null) {
            mCameraInfo = mDeviceInfo.getRelatedCamera(mChannel);
        }
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.camera_battery_manage);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void initViews() {
        // The charge gets a percent sign in the text; for example 80 shows as "80%". The same
        // number picks the large battery image.
        batteryRemainTip.setText(getResources().getString(R.string.camera_battery_remain, mCameraInfo.getBatteryRemain() + "%"));
        imgBatteryRemain.setImageResource(DeviceUtil.getBatteryImageResBig(this, mCameraInfo.getBatteryRemain()));
    }

    /**
     * Clears all three boxes, then checks the one that matches. Any other code, for example 0 or
     * 4, leaves all three unchecked.
     */
    private void refreshMode(Integer mode) {
        batteryModePowerStretchCkb.setChecked(false);
        batteryModeBalenceCkb.setChecked(false);
        batteryModeHighCkb.setChecked(false);
        if (mode == MODE_POWER_STRECH) {
            batteryModePowerStretchCkb.setChecked(true);
        } else if (mode == MODE_BALANCE) {
            batteryModeBalenceCkb.setChecked(true);
        } else if (mode == MODE_HIGH) {
            batteryModeHighCkb.setChecked(true);
        }
    }

    /**
     * Clicks on the three row ids send the matching mode. The boxes change only after the device
     * accepts it, through refreshMode.
     */
    @OnClick({R.id.battery_mode_high, R.id.battery_mode_balance, R.id.battery_mode_power_stretch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.battery_mode_high:
                setDeviceBatteryMode(mDeviceId, mChannel, MODE_HIGH);
                break;
            case R.id.battery_mode_balance:
                setDeviceBatteryMode(mDeviceId, mChannel, MODE_BALANCE);
                break;
            case R.id.battery_mode_power_stretch:
                setDeviceBatteryMode(mDeviceId, mChannel, MODE_POWER_STRECH);
                break;
        }

    }
}
