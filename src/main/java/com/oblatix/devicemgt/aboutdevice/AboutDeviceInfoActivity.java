/*
 * Shows a device's about information. launch wraps an AboutDeviceInfo with Parceler into the
 * intent, and onCreate unwraps it, binds it to the layout and passes it to the presenter. The
 * presenter is then asked for capability info by the device's full model and version. initData
 * must run before initView, which reads the unwrapped object.
 */
package com.oblatix.devicemgt.aboutdevice;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.oblatix.R;
import com.oblatix.databinding.ActivityAboutDeviceInfoBinding;
import com.videogo.ui.BaseActivity;

import org.parceler.Parcels;

public class AboutDeviceInfoActivity extends BaseActivity<AboutDeviceInfoPresenter> {

    private AboutDeviceInfo mAboutDeviceInfo;
    private ActivityAboutDeviceInfoBinding mViewDataBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDataBinding = DataBindingUtil.setContentView(AboutDeviceInfoActivity.this, R.layout.activity_about_device_info);
        // The presenter is set before initView, which calls getPresenter.
        setPresenter(new AboutDeviceInfoPresenter());
        initData();
        initView();
    }

    private void initView() {
        mViewDataBinding.setAboutDeviceInfo(mAboutDeviceInfo);
        // The presenter is given the data first, then asked for capability info using the model
        // string and version from the same object.
        getPresenter().setData(mAboutDeviceInfo);
        getPresenter().getCapacityInfo(mAboutDeviceInfo.getFullModel(), mAboutDeviceInfo.getDeviceVersion());
        mViewDataBinding.titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        Parcelable parcelable = getIntent().getParcelableExtra("com.homeLifeCamEXTRA_ABOUT_DEVICE_INFO");
        mAboutDeviceInfo = Parcels.unwrap(parcelable);
    }

    /**
     * Counterpart of initData: both sides must use the same extra key for the unwrap to find the
     * object.
     */
    public static void launch(Context context, AboutDeviceInfo aboutDeviceInfo) {
        Intent intent = new Intent(context, AboutDeviceInfoActivity.class);
        intent.putExtra("com.homeLifeCamEXTRA_ABOUT_DEVICE_INFO", Parcels.wrap(aboutDeviceInfo));
        context.startActivity(intent);
    }
}
