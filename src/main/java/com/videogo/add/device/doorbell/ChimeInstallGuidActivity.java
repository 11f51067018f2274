/*
 * Shows the first chime installation guide in the add-device flow and lets the user choose between
 * installing a chime now or skipping ahead. onCreate unwraps the DeviceConfigPrama passed in the
 * intent and keeps it, and both buttons hand that same config to the next screen. Installing leads
 * to chime type selection in install mode, while the underlined link goes straight to the Wi‑Fi
 * preparation step.
 */
package com.videogo.add.device.doorbell;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.ActivityUtil;
import com.videogo.add.R;
import com.videogo.add.device.step.AutoWifiPrepareStepOneActivity;
import com.videogo.device.DeviceModel;
import com.videogo.main.RootActivity;
import com.videogo.pre.model.device.DeviceConfigPrama;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

public class ChimeInstallGuidActivity extends RootActivity {
    @BindView(R.id.btn_has_installed)
    TextView btn_has_installed;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private DeviceConfigPrama deviceConfig;
    private DeviceModel deviceModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chime_noinstall_guid_activity);
        ButterKnife.bind(this);
        // The extra must be present, because the unwrapped config is dereferenced on the next line
        // and is later passed on by both buttons.
        deviceConfig = Parcels.unwrap(getIntent().getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
        deviceModel = DeviceModel.getDeviceModel(deviceConfig.getDeviceType());
        mTitleBar.setTitle(R.string.install_device);
        mTitleBar.addBackButton(new TitleBar.IBackClick() {
            @Override
            public void onBackClick() {
                ChimeInstallGuidActivity.this.finish();
            }
        });
        // Wrapping the text in <u> tags makes Html.fromHtml render it underlined, so this TextView
        // reads as a link.
        btn_has_installed.setText(Html.fromHtml("<u>" + getString(R.string.device_has_installed) + "</u>"));
    }

    @OnClick({R.id.install_device, R.id.btn_has_installed})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.install_device) {
            // Started with the install flag, the type screen routes on to the video guide instead
            // of loading or saving chime info by device id.
            ChimeTypeSelectActivity.startFromInstall(this, deviceConfig);
        } else if (id == R.id.btn_has_installed) {
            ActivityUtil.startWithConfig(this, AutoWifiPrepareStepOneActivity.class, this.deviceConfig);
        }
    }
}
