/*
 * Confirms that a chime is already installed and continues device adding. onCreate unwraps the
 * DeviceConfigPrama from the intent and sets up the title and back button. The single install
 * button forwards that same config, unchanged, to the Wi‑Fi preparation step.
 */
package com.videogo.add.device.doorbell;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

public class ChimeInstalledConfirmActivity extends RootActivity {
    @BindView(R.id.device_icon)
    ImageView mDeviceIcon;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private DeviceConfigPrama deviceConfig;
    private DeviceModel deviceModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chime_installed_confirm_activity);
        ButterKnife.bind(this);
        // The extra must be present, because the config's device type is read on the next line.
        deviceConfig = Parcels.unwrap(getIntent().getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
        deviceModel = DeviceModel.getDeviceModel(deviceConfig.getDeviceType());
        mTitleBar.setTitle(R.string.install_device);
        mTitleBar.addBackButton(new TitleBar.IBackClick() {
            @Override
            public void onBackClick() {
                ChimeInstalledConfirmActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.install_device)
    public void onViewClicked(View view) {
        // The annotation binds only install_device, so this check holds for every bound click.
        if (view.getId() == R.id.install_device) {
            ActivityUtil.startWithConfig(this, AutoWifiPrepareStepOneActivity.class, this.deviceConfig);
        }
    }
}
