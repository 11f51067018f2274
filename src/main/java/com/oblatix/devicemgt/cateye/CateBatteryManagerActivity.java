/*
 * Shows a battery-powered device's charge level, power state and charging instructions. onCreate
 * resolves the device from the serial in the intent, draws from the status already cached on the
 * device, then starts a background fetch of fresh status. When that fetch returns a result, the
 * result is stored on the device and handleBatteryValue redraws the screen. That method therefore
 * has to give the same result each time it runs.
 */
package com.oblatix.devicemgt.cateye;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.oblatix.util.DeviceUtil;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.device.DeviceModel;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.model.devicemgr.DeviceStatus;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

public class CateBatteryManagerActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.battery_img)
    ImageView mBatteryImg;
    @BindView(R.id.battery_tv)
    TextView mBatteryTv;
    @BindView(R.id.battery_tv_tip1)
    TextView mBatteryTvTip1;
    @BindView(R.id.battery_tv_title)
    TextView mBatteryTvTitle;
    private DeviceInfoEx mDevice;
    private String mDeviceSerial;

    /**
     * Entry point: it puts the serial under the extra that onCreate reads back.
     */
    public static void launch(Context context, String deviceSerial) {
        Intent i = new Intent(context, CateBatteryManagerActivity.class);
        i.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceSerial);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_battery_manager);
        ButterKnife.bind(this);
        initTitleBar();
        mDeviceSerial = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(mDeviceSerial);
        // An unknown serial ends the screen with a toast; the return keeps the rest of onCreate
        // from using a null device.
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        handleBatteryValue();
        // The fetch runs after the first draw, so the cached values appear at once and are
        // replaced when fresh status arrives.
        new DeviceStatusTask(mDevice.getDeviceID()).execute();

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

    private void handleBatteryValue() {
        // Power status codes, per the texts below: 1 charging, 2 full, 3 no battery, 4 battery
        // fault. With no status cached yet, 0 matches none of them.
        int status = mDevice.getDeviceExtStatus() == null ? 0 : mDevice.getDeviceExtStatus().getPowerStatus();
        // Battery doorbells show all four charging steps, with doorbell-specific text.
        if (mDevice.getEnumModel() == DeviceModel.DOORBELL_BATTERY) {
            findViewById(R.id.battrey_tip_3).setVisibility(View.VISIBLE);
            findViewById(R.id.battrey_tip_4).setVisibility(View.VISIBLE);
            TextView tip1 = (TextView) findViewById(R.id.battrey_tip_text_1);
            tip1.setText(R.string.string_doolbell_battrey_charging_step_1);

            TextView tip2 = (TextView) findViewById(R.id.battrey_tip_text_2);
            tip2.setText(R.string.string_doolbell_battrey_charging_step_2);

            TextView tip3 = (TextView) findViewById(R.id.battrey_tip_text_3);
            tip3.setText(R.string.string_doolbell_battrey_charging_step_3);

            TextView tip4 = (TextView) findViewById(R.id.battrey_tip_text_4);
            tip4.setText(R.string.string_doolbell_battrey_charging_step_4);
        } else {
            // Non-IPC devices other than battery doorbells get a single-tip layout with steps 2 to
            // 4 hidden. The title and tip change only for statuses 3 and 4; statuses 1 and 2 keep
            // the charging text. IPC devices keep the layout as inflated.
            if (!mDevice.isIpcDevice()) {
                mBatteryTvTitle.setText(R.string.string_battrey_charging_step);
                findViewById(R.id.battrey_tip_1_key).setVisibility(View.GONE);
                mBatteryTvTip1.setText(R.string.charging_tip1);
                findViewById(R.id.battrey_tip_2).setVisibility(View.GONE);
                findViewById(R.id.battrey_tip_3).setVisibility(View.GONE);
                findViewById(R.id.battrey_tip_4).setVisibility(View.GONE);
                if (status == 1 || status == 2) {
                } else if (status == 3) {
                    mBatteryTvTitle.setText(R.string.how_to_solve_it);
                    mBatteryTvTip1.setText(R.string.change_battery_tip1);
                } else if (status == 4) {
                    mBatteryTvTitle.setText(R.string.how_to_solve_it);
                    mBatteryTvTip1.setText(R.string.change_battery_tip2);
                }
            }
        }
        // The charge text and image are set only once a status is known; until then the layout's
        // defaults stay.
        if (mDevice.getDeviceExtStatus() != null) {
            int battery = mDevice.getDeviceExtStatus().getPowerRemaining();
            DeviceUtil.getBatteryImageResBigAnim(this, mBatteryImg, battery, status, mDevice.getDeviceExtStatus().getPowerType());

            // Defaults to the remaining-charge text, for example "50%". With power type 0, a
            // status of 1 to 4 replaces it with the charging, full, no-battery or fault text.
            mBatteryTv.setText(getResources().getString(R.string.camera_battery_remain, mDevice.getDeviceExtStatus().getPowerRemaining() + "%"));
            if (mDevice.getDeviceExtStatus().getPowerType() == 0) {
                if (status == 1) {
                    mBatteryTv.setText(getResources().getString(R.string.charging_current_battery, mDevice.getDeviceExtStatus().getPowerRemaining()));
                } else if (status == 2) {
                    mBatteryTv.setText(R.string.charge_full);
                } else if (status == 3) {
                    mBatteryTv.setText(R.string.no_battery);
                } else if (status == 4) {
                    mBatteryTv.setText(R.string.battery_fault);
                }
            }
        }
    }

    /**
     * Fetches the device's status through the network SDK in doInBackground and hands it to
     * onPostExecute.
     */
    class DeviceStatusTask extends HikAsyncTask<Void, Void, DeviceStatus> {
        private String deviceId;

        public DeviceStatusTask(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        protected DeviceStatus doInBackground(Void... param) {
            try {
                return VideoGoNetSDK.getInstance().getDeviceStatus(deviceId);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(DeviceStatus result) {
            super.onPostExecute(result);
            if (result != null) {
                mDevice.setDeviceExtStatus(result);
                handleBatteryValue();
            }
        }
    }
}
