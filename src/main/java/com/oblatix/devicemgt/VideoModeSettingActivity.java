/*
 * Shows which video standard is set, from the int passed in under the same extra key it returns,
 * and lets the user pick one by tapping its row. The request runs on the io scheduler and its
 * outcome is handled on the main thread, with a wait dialog shown while it runs.
 */
package com.oblatix.devicemgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.pre.biz.BizFactory;
import com.videogo.pre.biz.device.IDeviceBiz;
import com.videogo.widget.TitleBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The device's video standard, PAL (1) or NTSC (2): a tap sets it on the device and returns it
 * under "com.videogo.EXTRA_VIDEO_MODE".
 */
public class VideoModeSettingActivity extends RootActivity {

    public static final int MODE_PAL = 1;
    public static final int MODE_NTSC = 2;

    @BindView(R.id.mode_pal_onoff)
    CheckBox modePalOnoff;
    @BindView(R.id.mode_ntsc_onoff)
    CheckBox modeNtscOnoff;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_mode_setting_activity);
        ButterKnife.bind(this);
        mTitleBar.setTitle(R.string.video_mode);
        mTitleBar.addBackButton(v -> onBackPressed());
        mDeviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // Defaults to 0, which checks neither box.
        showMode(getIntent().getIntExtra("com.videogo.EXTRA_VIDEO_MODE", 0));
    }

    private void showMode(int mode) {
        modePalOnoff.setChecked(mode == MODE_PAL);
        modeNtscOnoff.setChecked(mode == MODE_NTSC);
    }

    void onClick(View view) {
        // Any view other than the PAL row counts as NTSC, so any other id gives 2.
        final int mode = view.getId() == R.id.mode_pal ? MODE_PAL : MODE_NTSC;
        showWaitDialog();
        BizFactory.create(IDeviceBiz.class).setDeviceVideoMode(mDeviceId, mode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    dismissWaitDialog();
                    // On success the boxes switch, RESULT_OK carries the new mode and the screen
                    // closes; for NTSC the result extra is 2.
                    showMode(mode);
                    setResult(RESULT_OK, new Intent().putExtra("com.videogo.EXTRA_VIDEO_MODE", mode));
                    finish();
                }, error -> {
                    dismissWaitDialog();
                    // On failure the screen stays open with the boxes unchanged.
                    showToast(R.string.settings_failure);
                });
    }
}
