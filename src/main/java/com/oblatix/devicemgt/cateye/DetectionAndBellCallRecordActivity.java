/*
 * Opens a screen that lists a device's call records. createIntent packs the device id, and when
 * its flag is true also the channel number and member id, into the launching Intent. onCreate
 * binds the views, initData reads those extras back, and initView passes the device id to a
 * CallRecordFragment through a Bundle and places it in the content area.
 */
package com.oblatix.devicemgt.cateye;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

public class DetectionAndBellCallRecordActivity extends RootActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private int mChannelNo;
    private boolean mIsDetectionRecord;
    private String mDeviceSerial;
    private CallRecordFragment mCallRecordFragment;
    private Bundle mBundle;
    private String mMemberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_bellcall_record);

        ButterKnife.bind(this);

        // initData must run first, because initView writes into mBundle, which initData creates;
        // swapping the calls would throw a NullPointerException.
        initData();
        initView();
    }

    private void initView() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        mTitleBar.setTitle(R.string.bell_call_record);
        if (mCallRecordFragment == null) {
            mCallRecordFragment = new CallRecordFragment();
        }
        // The fragment gets the device id under a different key from the one the Intent used.
        mBundle.putString("com.homeLifeCam.EXTRA_DEVICE_ID", mDeviceSerial);
        mCallRecordFragment.setArguments(mBundle);
        // replace removes any fragment already in content_view, so only this list is shown.
        transaction.replace(R.id.content_view, mCallRecordFragment);
        transaction.commit();
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        mIsDetectionRecord = getIntent().getBooleanExtra("com.homeLifeCam.EXTRA_FLAG", false);
        mDeviceSerial = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DETECTOR_ID");
        // The value is -1 whenever createIntent was called with false, because no channel extra is
        // set then.
        mChannelNo = getIntent().getIntExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", -1);
        mMemberId = getIntent().getStringExtra("com.homeLifeCamEXTRA_CAT_EYE_USER_ID");
        mBundle = new Bundle();
    }

    public static Intent createIntent(Activity activity, boolean isDetectionOrBellCallRecord, String deviceId, int channelNo, String memberId) {
        Intent intent = new Intent(activity, DetectionAndBellCallRecordActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DETECTOR_ID", deviceId);
        if (isDetectionOrBellCallRecord) {
            // These keys must match the ones initData reads exactly; otherwise the values come
            // back as false, -1 or null.
            intent.putExtra("com.homeLifeCam.EXTRA_FLAG", true).putExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", channelNo).putExtra("com.homeLifeCamEXTRA_CAT_EYE_USER_ID", memberId);
        }
        return intent;
    }
}
