/*
 * Shows the chime wiring guide for the chime type picked during device adding. start packs the
 * config and the type into the intent. onCreate sets the title from the type and makes exactly one
 * of two panels visible. The tip text and picture depend on the type and on whether the config
 * reports battery management support equal to 1. The main button continues to the Wi‑Fi
 * preparation step with the unchanged config, and the underlined link opens a PDF setup guide in
 * ShowPdfActivity.
 */
package com.videogo.add.device.doorbell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.ActivityUtil;
import com.videogo.add.R;
import com.videogo.add.device.step.AutoWifiPrepareStepOneActivity;
import com.videogo.add.other.ShowPdfActivity;
import com.videogo.main.RootActivity;
import com.videogo.pre.model.device.DeviceConfigPrama;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

public class ChimeInstallVideoGuidActivity extends RootActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.btn_has_installed)
    TextView btn_has_installed;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.chime_other_lly)
    LinearLayout mChimeOtherLly;
    @BindView(R.id.chime_machine_lly)
    LinearLayout mChimeMachineLly;
    private DeviceConfigPrama deviceConfig;
    /**
     * Values 1 and 2 select their own title and picture; any other value, including the default 0
     * when the extra is missing, is treated as the third case.
     */
    private int chimeType;

    public static void start(Context context, DeviceConfigPrama deviceConfig, int chimeType) {
        Intent intent = new Intent(context, ChimeInstallVideoGuidActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA", Parcels.wrap(deviceConfig));
        // This key has no dot before EXTRA, unlike the config key, so every screen that reads it
        // must use this exact literal, as onCreate here does.
        intent.putExtra("com.homeLifeCamEXTRA_CHIME_TYPE", chimeType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chime_noinstall_video_guid_activity);
        ButterKnife.bind(this);
        deviceConfig = Parcels.unwrap(getIntent().getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
        chimeType = getIntent().getIntExtra("com.homeLifeCamEXTRA_CHIME_TYPE", 0);
        mTitleBar.addBackButton(new TitleBar.IBackClick() {
            @Override
            public void onBackClick() {
                ChimeInstallVideoGuidActivity.this.finish();
            }
        });
        if (chimeType == 1) {
            mTitleBar.setTitle(R.string.chime_machine_type);
        } else if (chimeType == 2) {
            mTitleBar.setTitle(R.string.chime_electronic_type);
        } else {
            mTitleBar.setTitle(R.string.chime_no_type);
        }
        btn_has_installed.setText(Html.fromHtml("<u>" + getString(R.string.chime_detaile_introduce) + "</u>"));
        // Hiding both panels first guarantees that exactly one of them is visible once the branch
        // below runs.
        mChimeMachineLly.setVisibility(View.GONE);
        mChimeOtherLly.setVisibility(View.GONE);
        // Example: type 1 with support 0 shows the machine panel with its layout-defined content,
        // while type 1 with support 1 falls to the else branch and shows chime_04.
        if (chimeType == 1 && deviceConfig.getDeviceConfigration().getSupportBatteryManage() != 1) {
            mChimeMachineLly.setVisibility(View.VISIBLE);
        } else {
            mChimeOtherLly.setVisibility(View.VISIBLE);
            if (deviceConfig.getDeviceConfigration().getSupportBatteryManage() == 1) {
                if (chimeType == 1) {
                    // Types 1 and 2 share this tip when battery management is supported; only the
                    // picture differs between them.
                    tips.setText(R.string.chime_02_tip4);
                    image.setImageResource(R.drawable.chime_04);
                } else if (chimeType == 2) {
                    // 电子铃
                    tips.setText(R.string.chime_02_tip4);
                    image.setImageResource(R.drawable.chime_05);
                } else {
                    // 没铃铛
                    tips.setText(R.string.chime_03_tip1);
                    image.setImageResource(R.drawable.chime_06);
                }
            } else {
                if (chimeType == 1) {
                    // 机械式
                } else if (chimeType == 2) {
                    // 电子铃
                    tips.setText(R.string.chime_02_tip1);
                    image.setImageResource(R.drawable.chime_02);
                } else {
                    // 没铃铛
                    tips.setText(R.string.chime_03_tip1);
                    image.setImageResource(R.drawable.chime_03);
                }
            }
        }
    }

    @OnClick({R.id.install_device, R.id.btn_has_installed})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.install_device) {
            // The config already carries the chime type, because the selection screen calls
            // setChimeType before wrapping it into this screen's intent.
            ActivityUtil.startWithConfig(this, AutoWifiPrepareStepOneActivity.class, this.deviceConfig);
        } else if (id == R.id.btn_has_installed) {
            ShowPdfActivity.start(this, "http://devpic.example/device/image/chime_setup/HSDB2_QSG_00-min.pdf");
        }
    }
}
