/*
 * Lets the user pick a chime type, then routes to the next screen depending on how this screen was
 * opened. Three start methods tag the intent with a source code. From the install guide the intent
 * carries a DeviceConfigPrama, and a pick leads to the video guide. Otherwise it carries a device
 * id: the current chime info is loaded through the presenter on each resume to tick the matching
 * box, and a pick leads to ChimeNoInstallActivity. Either a row or its checkbox decides the type.
 */
package com.videogo.add.device.doorbell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.R;
import com.videogo.pre.http.bean.device.ChimeInfo;
import com.videogo.pre.model.device.DeviceConfigPrama;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

public class ChimeTypeSelectActivity extends BaseActivity<ChimeTypeSelectContract.Presenter>
        implements ChimeTypeSelectContract.View {
    @BindView(R.id.chime_machine_ckb)
    CheckBox mChimeMachineCkb;
    @BindView(R.id.chime_electronic_ckb)
    CheckBox mChimeElectronicCkb;
    @BindView(R.id.chime_noinstall_ckb)
    CheckBox chimeNoinstallCkb;
    @BindView(R.id.top_tip)
    TextView mTopTip;
    @BindView(R.id.top_tip_lly)
    LinearLayout mTopTipLly;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private DeviceConfigPrama deviceConfig;
    private String deviceId;
    private boolean fromDeviceSetting;
    /**
     * Holds 0 when the extra is missing. Only fromInstall is ever compared, so 0 follows the
     * select and setting path.
     */
    private int fromActivity;
    /**
     * These codes are written into intents by the start methods and compared in onCreate and
     * onResume, so both sides use the same values.
     */
    private static int fromInstall = 3;
    private static int fromSelect = 1;
    private static int fromSetting = 2;
    /**
     * Holds 0 until the user taps a type. It fills in a reported type of 0 when the info reloads
     * after the user returns.
     */
    private int selectedType;
    private ChimeInfo chimeInfo;

    public static void startFromSelect(Context context, String deviceId) {
        Intent intent = new Intent(context, ChimeTypeSelectActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.homeLifeCamEXTRA_FROM_ACTIVITY", fromSelect);
        context.startActivity(intent);
    }

    public static void startFromSetting(Context context, String deviceId) {
        Intent intent = new Intent(context, ChimeTypeSelectActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.homeLifeCam.EXTRA_IS_FROM_DEVICE_SETTING", true);
        intent.putExtra("com.homeLifeCamEXTRA_FROM_ACTIVITY", fromSetting);
        context.startActivity(intent);
    }

    public static void startFromInstall(Context context, DeviceConfigPrama deviceConfig) {
        Intent intent = new Intent(context, ChimeTypeSelectActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA", Parcels.wrap(deviceConfig));
        intent.putExtra("com.homeLifeCamEXTRA_FROM_ACTIVITY", fromInstall);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chime_type_select_activity);
        ButterKnife.bind(this);
        mTitleBar.addBackButton(new TitleBar.IBackClick() {
            @Override
            public void onBackClick() {
                ChimeTypeSelectActivity.this.finish();
            }
        });
        // Only one source is present: install mode leaves deviceId null and the other modes leave
        // deviceConfig null, which the null check in onViewClicked covers.
        deviceConfig = Parcels.unwrap(getIntent().getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
        deviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        fromDeviceSetting = getIntent().getBooleanExtra("com.homeLifeCam.EXTRA_IS_FROM_DEVICE_SETTING", false);
        mTitleBar.setTitle(fromDeviceSetting ? R.string.chime_type : R.string.select_chime_type);
        fromActivity = getIntent().getIntExtra("com.homeLifeCamEXTRA_FROM_ACTIVITY", 0);
        if (fromActivity == fromInstall) {
            mTopTip.setText(R.string.chime_type_select2);
        } else {
            mTopTip.setText(R.string.please_select_chime_type);
        }
        setPresenter(new ChimeTypeSelectPresenter(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromActivity != fromInstall) {
            // Skipped in install mode, where deviceId is null. Reloading on every resume refreshes
            // the boxes after the user returns from a screen that saved a new type.
            getPresenter().loadChimeInfo(deviceId);
        }
    }

    @OnClick({R.id.chime_machine, R.id.chime_machine_ckb, R.id.chime_electronic, R.id.chime_electronic_ckb, R.id.chime_noinstall, R.id.chime_noinstall_ckb})
    public void onViewClicked(View view) {
        // Any view other than the mechanical or electronic entries means "no chime"
        int chimeType = 3;
        int id = view.getId();
        if (id == R.id.chime_machine_ckb || id == R.id.chime_machine) {
            chimeType = 1;
        } else if (id == R.id.chime_electronic_ckb || id == R.id.chime_electronic) {
            chimeType = 2;
        }
        selectedType = chimeType;
        if (deviceConfig != null) {
            // The type is written before start wraps the config, so the copy passed on carries it.
            deviceConfig.setChimeType(chimeType);
        }
        if (fromActivity == fromInstall) {
            ChimeInstallVideoGuidActivity.start(this, deviceConfig, chimeType);
        } else {
            // Sends 0 when the info has not loaded or the load failed; the ring-time screen turns
            // 0 into 5 s.
            ChimeNoInstallActivity.start(this, deviceId, chimeType, chimeInfo == null ? 0 : chimeInfo.getDuration(), fromDeviceSetting);
        }
    }

    @OnClick(R.id.chime_introduction)
    public void onIntroductionClicked() {
        ChimeIntroductionActivity.start(this);
    }

    @Override
    public final void onChimeInfoLoaded(ChimeInfo chimeInfo) {
        this.chimeInfo = chimeInfo;
        // Example: the user taps electronic (2), returns, and the info reports type 0, so the type
        // becomes 2 and the electronic box is ticked. A nonzero reported type is kept as is.
        if (selectedType != 0 && this.chimeInfo != null && this.chimeInfo.getType() == 0) {
            this.chimeInfo.setType(selectedType);
        }
        // Clearing every box first leaves at most one ticked; a null info or a type outside 1 to 3
        // leaves all of them unticked.
        mChimeMachineCkb.setChecked(false);
        mChimeElectronicCkb.setChecked(false);
        chimeNoinstallCkb.setChecked(false);
        if (this.chimeInfo == null) {
            return;
        }
        if (this.chimeInfo.getType() == 1) {
            mChimeMachineCkb.setChecked(true);
        } else if (this.chimeInfo.getType() == 2) {
            mChimeElectronicCkb.setChecked(true);
        } else if (this.chimeInfo.getType() == 3) {
            chimeNoinstallCkb.setChecked(true);
        }
    }

    @Override
    public final void onLoadFailed() {
        showToast(R.string.load_fail);
    }
}
