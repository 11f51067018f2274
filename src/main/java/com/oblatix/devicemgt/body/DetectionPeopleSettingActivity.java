/*
 * Controls the human-detection switch of one device channel and the sensitivity entry that depends
 * on it. onCreate reads the serial and channel from the intent and finds the device in
 * DeviceManager, closing the screen if there is none. onResume reloads the device, then sets the
 * switch image, the row visibility and the sensitivity label. Tapping the switch asks for
 * confirmation only when detection is on, then sends the inverted value through the presenter. A
 * 200 result is copied into the cached device and the views.
 */
package com.oblatix.devicemgt.body;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.R;
import com.oblatix.devicemgt.sensitivity.DetectionSensitivityActivity;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

public class DetectionPeopleSettingActivity extends BaseActivity implements DetectionPeopleSettingContract.View {

	private static final String TAG = DetectionPeopleSettingActivity.class.getName();

	/**
	 * Uses the same extra keys that onCreate reads.
	 */
	public static void launch(Context context, String deviceSerial, int channelNo) {
		Intent intent = new Intent(context, DetectionPeopleSettingActivity.class);
		intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceSerial);
		intent.putExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", channelNo);
		context.startActivity(intent);
	}

	@BindView(R.id.detection_people_button)
	Button mDetectionBtn;
	@BindView(R.id.title_bar)
	TitleBar mTitleBar;

	@BindView(R.id.detection_sensitivity_layout)
	View mDetectionSensitivityLayout;
	@BindView(R.id.detection_sensitivity_state)
	TextView mDetectionSensitivityStateView;

	private DetectionPeopleSettingPresenter mPresenter;
	private String mDeviceSerial;
	private DeviceInfoEx mDevice;
	/**
	 * Also the fallback when the intent has no channel extra.
	 */
	private int mChannelNo = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setPageKey(30007);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detection_setting);
		mPresenter = new DetectionPeopleSettingPresenter(this, this);
		// Must come after setContentView, because binding searches the inflated layout and
		// initTitleBar needs mTitleBar.
		ButterKnife.bind(this);
		mDeviceSerial = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
		mChannelNo = getIntent().getIntExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", 1);
		initData();
		// An unknown serial shows a toast and closes the screen before the title bar is set up.
		if(mDevice == null){
			showToast(R.string.device_have_not_added);
			finish();
			return;
		}
		initTitleBar();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mDevice == null) {
			// Retries the lookup if creation did not find the device.
			mDevice = DeviceManager.getInstance().getDeviceInfoExById(mDeviceSerial);
		}
		setupDetection();
		setupDetectionSensitivity();
	}
	private void initData(){
		mDevice = DeviceManager.getInstance().getDeviceInfoExById(mDeviceSerial);
	}

	private void initTitleBar() {
		mTitleBar.setTitle(R.string.string_people_detection);
		mTitleBar.addBackButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void setupDetection(){
		if(mDevice != null){
			// Refreshes from the manager only when a device is already held, so each resume shows
			// the manager's current copy.
			mDevice = DeviceManager.getInstance().getDeviceInfoExById(mDeviceSerial);
		}
		if (mDevice != null) {
			mDetectionBtn.setBackgroundResource(mDevice.getHumanIntelligentDetection()== 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
			// This visibility ignores sensitivity support, but onResume runs
			// setupDetectionSensitivity right afterwards, which needs both flags to show the row.
			mDetectionSensitivityLayout.setVisibility(mDevice.getHumanIntelligentDetection() == 1 ? View.VISIBLE : View.GONE);
		}
	}

	@OnClick(R.id.detection_people_button)
	void OnClickDetectionPeople(){
		HikStat.onEvent(15098);
		// Turning detection off needs confirmation; only the button labelled confirm performs the
		// switch.
		if(mDevice.getHumanIntelligentDetection() == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switchHumanIntelligentDetection();
				}
			});
			builder.setMessage(getString(R.string.string_close_detection_tip));
			builder.create().show();
		}else{
			// Turning it on happens at once.
			switchHumanIntelligentDetection();
		}
	}

	@OnClick(R.id.detection_sensitivity_layout)
	void OnClickDetectionSensitivity() {
		HikStat.onEvent(15099);
		Intent intent = new Intent(this, DetectionSensitivityActivity.class);
		// Only the device ID is passed, not the channel.
		intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDevice.getDeviceID());
		startActivity(intent);
		overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
	}

	@Override
	public void switchDeviceStatusSuccess(int resultCode, int status) {
		// Results arriving while the screen closes are dropped.
		if(isFinishing()){
			return;
		}
		// Only code 200 is applied; any other code leaves the model and views unchanged.
		if (resultCode == 200) {
			mDevice.setHumanIntelligentDetection(status);
			mDetectionBtn.setBackgroundResource(status == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
			// Devices without sensitivity adjustment keep the row as it was.
			if(mDevice.getSupportSensibilityAdjust() == 1) {
				mDetectionSensitivityLayout.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
			}
		}

	}

	private void switchHumanIntelligentDetection(){
		// Sends the inverse of the current value: 1 sends 0, and any other value sends 1.
		mPresenter.switchDeviceStatus(mDevice.getDeviceID(), mChannelNo, mDevice.getHumanIntelligentDetection() == 1 ? 0 : 1, DeviceInfoEx.SWITCH_HUMAN_DETECTION);
	}

	private void setupDetectionSensitivity(){
		if (mDevice != null && mDevice.getSupportSensibilityAdjust() == 1 && mDevice.getHumanIntelligentDetection() == 1) {
			mDetectionSensitivityLayout.setVisibility(View.VISIBLE);
		}else{
			mDetectionSensitivityLayout.setVisibility(View.GONE);
		}
		setDetectionSensitivityState();
	}

	private void setDetectionSensitivityState(){
		if(mDevice == null){
			return;
		}
		try{
			// A missing extended status counts as 0, which shows "low".
			int sensitivity = mDevice.getDeviceExtStatus() == null ? 0 : mDevice.getDeviceExtStatus().getHoleSensitivity();
			if(sensitivity == 1){
				mDetectionSensitivityStateView.setText(R.string.high);
			}else if(sensitivity == 0) {
				mDetectionSensitivityStateView.setText(R.string.low);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
