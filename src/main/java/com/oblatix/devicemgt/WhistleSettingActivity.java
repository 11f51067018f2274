/*
 * Lets the user switch a device's alarm whistle on or off, and shows the whistle duration and how
 * many channels have the whistle enabled. The DeviceWhistle, the ChannelWhistle list and the
 * device serial arrive as intent extras, and every redraw goes through setUI. The duration and
 * camera rows open WhistleSettingDurationChannelActivity for a result, which replaces the matching
 * state. The switch sends a flipped status to the presenter, and local state changes only in the
 * success callback. Back returns the current state to the caller with result code 8.
 */
package com.oblatix.devicemgt;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.R;
import com.videogo.pre.model.device.ChannelWhistle;
import com.videogo.pre.model.device.DeviceWhistle;
import com.videogo.ui.BaseActivity;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.dialog.EZDialog;

import java.util.ArrayList;

/**
 * @Description: 设置告警声音
 */
public class WhistleSettingActivity extends BaseActivity<WhistleSettingContract.Presenter> implements WhistleSettingContract.View {

    //reqesutCode
    public static final int REQUEST_CODE_WHISTLE_DEVICE = 1;
    /**
     * The request codes tell onActivityResult which state the returned data replaces.
     */
    public static final int REQUEST_CODE_WHISTLE_CHANNEL = 2;
    String mDeviceSerial;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.whistle_camera_layout)
    LinearLayout mWhistleCameraLayout;
    @BindView(R.id.whistle_duration_layout)
    LinearLayout mWhistleDurationLayout;
    @BindView(R.id.whistle_duration_state)
    TextView mWhistleDurationTV;
    @BindView(R.id.whistle_set_button)
    Button mWhistleSetBtn;
    @BindView(R.id.whistle_camera_count)
    TextView mWhistleChannelCountTV;
    @BindView(R.id.whistle_switch_tip_tv)
    TextView mWhistleTipsTV;
    DeviceWhistle mDeviceWhistle;
    /**
     * This list may be null. setUI then counts zero enabled channels.
     */
    ArrayList<ChannelWhistle> mChannelWhistles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whistle_setting);
        setPresenter(new WhistleSettingPresenter(this, this));
        ButterKnife.bind(this);
        mDeviceWhistle = getIntent().getParcelableExtra("com.homeLifeCamEXTRA_DEVICE_WHISTLE");
        mChannelWhistles = getIntent().getParcelableArrayListExtra("com.homeLifeCamEXTRA_CAMERA_WHISTLE");
        mDeviceSerial = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        // setUI dereferences mDeviceWhistle, so without it the screen closes at once. The return
        // skips the rest of setup.
        if (mDeviceWhistle == null) {
            finish();
            return;
        }
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setUI();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The same extra keys as the incoming intent are used, so the caller can read back the
        // possibly changed state.
        intent.putExtra("com.homeLifeCamEXTRA_DEVICE_WHISTLE", mDeviceWhistle);
        intent.putParcelableArrayListExtra("com.homeLifeCamEXTRA_CAMERA_WHISTLE", mChannelWhistles);
        setResult(8, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data is accepted, whatever its resultCode. A null data leaves
        // the state unchanged, but the UI is still redrawn.
        if (data != null && requestCode == REQUEST_CODE_WHISTLE_DEVICE) {
            mDeviceWhistle = data.getParcelableExtra("com.homeLifeCamEXTRA_DEVICE_WHISTLE");
        } else if (data != null && requestCode == REQUEST_CODE_WHISTLE_CHANNEL) {
            mChannelWhistles = data.getParcelableArrayListExtra("com.homeLifeCamEXTRA_CAMERA_WHISTLE");
        }

        setUI();
    }

    private void setUI() {
        mWhistleTipsTV.setText(getString(R.string.alarm_tips1) + "\r\n\r\n" + getString(R.string.alarm_tips2));
        // Integer division by 60 is shown with the minute label. For example, 90 shows as 1 and 59
        // shows as 0.
        mWhistleDurationTV.setText(mDeviceWhistle.getDuration() / 60 + " " + getString(R.string.time_minute));
        // Status 1 counts as on. Only then are the duration and camera rows visible, and the
        // button shows the on drawable.
        mWhistleDurationLayout.setVisibility(mDeviceWhistle.getStatus() == 1 ? View.VISIBLE : View.GONE);
        mWhistleCameraLayout.setVisibility(mDeviceWhistle.getStatus() == 1 ? View.VISIBLE : View.GONE);
        mWhistleSetBtn.setBackgroundResource(mDeviceWhistle.getStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        // Counts the channels whose status is 1. For statuses [1, 0, 1], the label shows 2.
        int count = 0;
        if (mChannelWhistles != null) {
            for (int i = 0; i < mChannelWhistles.size(); i++) {
                if (mChannelWhistles.get(i).getStatus() == 1) {
                    count++;
                }
            }
        }
        mWhistleChannelCountTV.setText(count + " " + getResources().getString(R.string.channel_count));
    }

    @OnClick(R.id.whistle_camera_layout)
    void OnClickWhistleCamera() {
        Intent intent = new Intent(WhistleSettingActivity.this, WhistleSettingDurationChannelActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDeviceSerial);
        // The list is passed as it stands, including null.
        intent.putExtra("com.homeLifeCamEXTRA_CAMERA_WHISTLE", mChannelWhistles);
        startActivityForResult(intent, REQUEST_CODE_WHISTLE_CHANNEL);
    }

    @OnClick(R.id.whistle_duration_layout)
    void OnClickWhistleDuration() {
        Intent intent = new Intent(WhistleSettingActivity.this, WhistleSettingDurationChannelActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDeviceSerial);
        intent.putExtra("com.homeLifeCamEXTRA_DEVICE_WHISTLE", mDeviceWhistle);
        startActivityForResult(intent, REQUEST_CODE_WHISTLE_DEVICE);
    }

    @OnClick(R.id.whistle_set_button)
    void onOnClickWhistleOffOn() {

        // Switching on from status 0 first needs confirmation in a dialog. Any other status is
        // sent straight away.
        if (mDeviceWhistle.getStatus() == 0) {
            new EZDialog.Builder(this).setTitle(R.string.tip).setMessage(R.string.whistle_sound_tip)
                    .setNegativeButton(R.string.cancel, null)
                    .setButton(DialogInterface.BUTTON_POSITIVE, R.string.on, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setDeviceWhistleStatus();
                        }
                    })
                    .show();
        } else {
            setDeviceWhistleStatus();
        }

    }

    private void setDeviceWhistleStatus() {
        showWaitDialog();
        // A separate object is sent, so mDeviceWhistle keeps its old status until the presenter
        // reports success. XOR with 1 turns 0 into 1 and 1 into 0.
        DeviceWhistle deviceWhistle = new DeviceWhistle();
        deviceWhistle.setDeviceSerial(mDeviceWhistle.getDeviceSerial());
        deviceWhistle.setDuration(mDeviceWhistle.getDuration());
        deviceWhistle.setVolume(mDeviceWhistle.getVolume());
        deviceWhistle.setStatus(mDeviceWhistle.getStatus() ^ 1);
        getPresenter().setWhistleStatus(deviceWhistle);
    }

    @Override
    public void setWhistleStatusSuccess(DeviceWhistle deviceWhistle) {
        dismissWaitDialog();
        // Only the status is taken from the response. Duration, volume and serial stay as they
        // were.
        mDeviceWhistle.setStatus(deviceWhistle.getStatus());
        setUI();
        if (deviceWhistle.getStatus() == 0) {

            Utils.showToast(this, R.string.alarm_setted_close_success);
        } else {
            Utils.showToast(this, R.string.alarm_setted_success);
        }
    }

    @Override
    public void setWhistleStatusFail(int errorCode, String message) {
        // The wait dialog opened in setDeviceWhistleStatus is closed on both outcomes.
        dismissWaitDialog();
        showToast(message, errorCode);
    }

    /**
     * Channel whistle results are not acted on in this screen.
     */
    @Override
    public void setChannelWhistleSuccess() {

    }

    @Override
    public void setChannelWhistleFail(int errorCode, String message) {

    }
}
