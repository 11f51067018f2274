/*
 * Lists the devices linked to the device named in the intent, and returns to a settings or info
 * screen when the user is done. The presenter does the fetching and reports back through
 * preGetIps, getIpcsSuccess and getIpcsFail. These callbacks spin or stop the refresh icon, fill
 * the shared device list, and show an empty-state tip or an error. The complete button goes to
 * DeviceSettingActivity or NonVideoDeviceInfoActivity depending on the from-setting flag read in
 * initData.
 */
package com.oblatix.devicemgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.oblatix.util.ActivityUtils;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class AssociationDeviceListActivity extends BaseActivity<AssociationDeviceListContract.Presenter> implements
        View.OnClickListener, AssociationDeviceListContract.View {

    private DeviceManager mDeviceManager;
    private DeviceInfoEx mDevice;
    /**
     * The same list instance is handed to the adapter. It is changed in place and then followed by
     * notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private List<DeviceInfoEx> mDevices = new ArrayList<DeviceInfoEx>();
    /**
     * Read from the intent and defaults to false. It picks which screen the complete button opens.
     */
    private boolean isFromSetting;
    @BindView(R.id.list)
    PinnedSectionListView mList;
    @BindView(R.id.complete_btn)
    Button mCompleteBtn;
    @BindView(R.id.no_associated_device_tip)
    View mNoAssociatedDeviceTip;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.refresh_bar)
    ImageView mRefreshBar;
    private AssociatedDeviceListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_device_list_layout);
        // The presenter gets this activity both as context and as the view that receives its
        // callbacks.
        setPresenter(new AssociationDeviceListPresenter(this, this));
        ButterKnife.bind(this);

        mTitleBar.addDefaultBackButton();

        initData();
        // The device was not found and the activity is finishing, so no adapter is made and no
        // fetch starts.
        if(mDevice == null) {
            return;
        }
        mAdapter = new AssociatedDeviceListAdapter(this, mDevice
                ,null, mDevices, null
        );
        mAdapter.setShowTitle(false);
        mList.setAdapter(mAdapter);

        // Device-add clicks on the adapter are taken and ignored.
        mAdapter.setOnClickListener(new AssociatedDeviceListAdapter.OnClickListener() {
            @Override
            public void onDeviceAddClick(BaseAdapter adapter, View view) {
            }
        });

        // Starts the first load as soon as the screen is built.
        getPresenter().getIpcs(mDevice.getDeviceID());

    }

    private void initData() {
        String deviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        isFromSetting = getIntent().getBooleanExtra("com.homeLifeCamEXTRA_FROM_DEVICE_SETTING_WIFI", false);
        mDeviceManager = DeviceManager.getInstance();
        mDevice = mDeviceManager.getDeviceInfoExById(deviceId);
        if(mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
    }


    @Override
    public void getIpcsSuccess(List<DeviceInfoEx> ipcs) {
        mRefreshBar.clearAnimation();
        // The list is cleared first, so a refresh replaces the old entries instead of appending. A
        // null or empty result leaves it empty and shows the no-device tip.
        mDevices.clear();
        if(ipcs != null && ipcs.size() > 0) {
            mNoAssociatedDeviceTip.setVisibility(View.GONE);
            mDevices.addAll(ipcs);
            mAdapter.notifyDataSetChanged();
        }
        else {
            mAdapter.notifyDataSetChanged();
            mNoAssociatedDeviceTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getIpcsFail(final Throwable e) {
        // The animation is stopped directly, while the error handling below is posted to the UI
        // thread.
        mRefreshBar.clearAnimation();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Throwables that are not SDK exceptions keep 100000 and fall to the default toast
                // with that code.
                int errorCode = 100000;
                if(e instanceof VideoGoNetSDKException) {
                    errorCode = ((VideoGoNetSDKException) e).getErrorCode();
                }
                switch (errorCode) {
                    case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                        ActivityUtils.handleSessionException(AssociationDeviceListActivity.this);
                        break;
                    case 106002:
                        ActivityUtils.handleHardwareError(AssociationDeviceListActivity.this, null);
                        break;
                    default:
                        showToast(R.string.query_related_device_fail, errorCode);
                        break;
                }
            }
        });

    }

    @Override
    public void preGetIps() {
        // The spin is posted to the UI thread, so this callback can be made from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshBar.startAnimation(AnimationUtils.loadAnimation(AssociationDeviceListActivity.this, R.anim.rotate_clockwise));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == mRefreshBar) {
            // A manual refresh starts the spin here as well as fetching again; getIpcsSuccess or
            // getIpcsFail stops it.
            mRefreshBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise));
            getPresenter().getIpcs(mDevice.getDeviceID());
        }
        else if(v == mCompleteBtn) {
            // From device settings, the user returns to DeviceSettingActivity with the id passed
            // in a separate extra. Otherwise they go to NonVideoDeviceInfoActivity for this
            // device. With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task, the
            // activities above it are closed.
            if(isFromSetting) {
                Intent intent= new Intent(this, DeviceSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", getIntent().getStringExtra("com.homeLifeCamEXTRA_FROM_DEVICE_SETTING_DEVICE_ID"));
                startActivity(intent);
            }
            else {
                Intent intent= new Intent(this, NonVideoDeviceInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDevice.getDeviceID());
                startActivity(intent);
            }
        }
    }
}
