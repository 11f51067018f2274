/*
 * Shows an illustrated guide before linking other devices to the device named in the intent, then
 * opens the list of linked devices. The three illustrations depend on the device model: W2D and
 * WLB each have their own set, and other models keep whatever the layout holds. Leaving by back,
 * or when the device is missing, always sets RESULT_OK.
 */
package com.oblatix.devicemgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.oblatix.widget.DashedLineViewRelativeLayout;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.device.DeviceModel;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

public class AssociationDescribeActivity extends RootActivity {

    private DeviceManager mDeviceManager;
    private DeviceInfoEx mDevice;

    @BindView(R.id.layout1)
    DashedLineViewRelativeLayout mLayout1;
    @BindView(R.id.layout2)
    DashedLineViewRelativeLayout mLayout2;
    @BindView(R.id.layout3)
    DashedLineViewRelativeLayout mLayout3;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ok_btn)
    Button mOKBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_describe_layout);
        ButterKnife.bind(this);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initData();
        // initData has already called finish. Returning here leaves the OK button unwired and the
        // images unset.
        if(mDevice == null) {
            return;
        }

        mOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssociationDescribeActivity.this, AssociationDeviceListActivity.class);
                intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDevice.getDeviceID());
                // Copies every extra of the incoming intent onto the new one, so flags the caller
                // passed (such as where the flow started) reach the list screen. Because this runs
                // after putExtra, an incoming value under the same key replaces the one set above.
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });

        // Only these two models get their own images.
        if(mDevice.getEnumModel() == DeviceModel.W2D) {
            mLayout1.setmDescriptionImgRes(R.drawable.relate_img1);
            mLayout2.setmDescriptionImgRes(R.drawable.relate_img2);
            mLayout3.setmDescriptionImgRes(R.drawable.relate_img3);
        }
        else if(mDevice.getEnumModel() == DeviceModel.WLB) {
            mLayout1.setmDescriptionImgRes(R.drawable.relate_wlb_img1);
            mLayout2.setmDescriptionImgRes(R.drawable.relate_wlb_img2);
            mLayout3.setmDescriptionImgRes(R.drawable.relate_wlb_img3);
        }
    }

    private void initData() {
        String deviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        mDeviceManager = DeviceManager.getInstance();
        mDevice = mDeviceManager.getDeviceInfoExById(deviceId);
        if(mDevice == null) {
            showToast(R.string.device_have_not_added);
            setResult(RESULT_OK);
            finish();
            return;
        }
    }

    /**
     * Back always reports RESULT_OK to the caller, whatever happened on this screen.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
