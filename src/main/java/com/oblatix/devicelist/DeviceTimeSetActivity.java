/*
 * Device setup screen for reviewing and submitting a device's time zone, daylight saving, time
 * format, language, microphone and cloud storage settings. initData loads the DeviceInfoEx for the
 * "device_id" extra and picks a starting zone from the phone's raw UTC offset, falling back to the
 * device's own zone code. initView then shows only the sections the device supports and starts
 * CheckCloundService, which decides whether the cloud row appears. Row clicks open the chooser
 * screens, and onActivityResult copies their returned data into this screen's state. The finish
 * button runs SubmitTask, which sends each supported setting, shows toasts for failures and
 * returns to MainTabActivity.
 */
package com.oblatix.devicelist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.discovery.WebUtils;
import com.oblatix.main.MainTabActivity;
import com.oblatix.widget.timepiker.TimeFormatPicker;
import com.oblatix.widget.timepiker.TimePaternData;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;

import java.util.GregorianCalendar;

public class DeviceTimeSetActivity extends RootActivity implements View.OnClickListener {

	private TextView mDeviceName;
	private View deviceZoneLly;
	private View timeZoneLly;
	private TextView timeZone;
	private View daylightSavingLly;
	private View daylightSavingBtn;
	private View deviceTimePatternLly;
	private TextView deviceTime;
	private View deviceLanguageLly;
	private TextView deviceLanguage;
	private View microphoneBtn;
	private View microphoneLLy;
	private View finishBtn;
	private View mCloudServerLayout;
	private CheckBox mCkbCloundService;

	/**
	 * Stays null until the user picks a format. SubmitTask then sends the device's stored format
	 * instead.
	 */
	private TimePaternData patternData;
	/**
	 * Set in initData and replaced by the time-zone chooser's result. timeZoneLlyOnclick and
	 * SubmitTask read its tz code.
	 */
	private TimeZoneData timeZoneData;
	private String mDeviceId;
	private DeviceInfoEx mDeviceInfoEx;
	/**
	 * Sent as 1 or 0 on submit. refreshDaylight sets it to true for zones with daylight saving,
	 * and the button toggles it.
	 */
	private boolean isDaylightSavint;
	private boolean isMicroPhoneOn;
	/**
	 * The three request codes tell onActivityResult which chooser is returning.
	 */
	private final static int REQUEST_CODE_TIMEZONE = 1001;
	private final static int REQUEST_CODE_TIME = 1002;
	private final static int REQUEST_CODE_LANGUAGE = 1003;
	private static final String TAG="DeviceTimeSetActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_time_set_activity);
		initTitleBar();
		initData();
		// initData may already have called onBackPressed, which finishes the activity. Stopping
		// here keeps initView from dereferencing a null mDeviceInfoEx.
		if (isFinishing()) {
			return;
		}
		initView();
	}

	private void initData() {
		mDeviceId = getIntent().getStringExtra("device_id");

		mDeviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(mDeviceId);
		// The screen leaves when the device is unknown, or when it supports neither time zones
		// (code 1) nor any languages. A device that supports only the microphone also leaves.
		if (null == mDeviceInfoEx||(mDeviceInfoEx.getSupportTimeZone() != 1 && TextUtils.isEmpty(mDeviceInfoEx.getSupportLanguages()))) {
		    onBackPressed();
		    return;
		}
		
		String localTimeZone = getLocalTimeZone();
		// The strings compared here come from getLocalTimeZone, e.g. "UTC+08:00". A match
		// therefore needs a tz value in exactly that format.
		for (TimeZoneData item : TimeZoneManage.getInstance().getTimeZoneData()) {
			if (item.getTzValue().equals(localTimeZone)) {
				timeZoneData = item;
				break;
			}
		}
		if (null == timeZoneData) {
			timeZoneData = TimeZoneManage.getInstance()
					.getTimezone(mDeviceInfoEx.getTimeZoneCode());
		}

	}
	
	private String getLocalTimeZone(){
		// Uses the raw offset, which ignores daylight saving. For +5:30 the raw offset is 19800000
		// ms, so hours = 5 and minutes = 1800000 / 60000 = 30, giving "UTC+05:30". For -3:30,
		// integer division gives hours = -3 and the remainder gives minutes = -30; abs then
		// produces "UTC-03:30".
		int hours = new GregorianCalendar().getTimeZone().getRawOffset() / (1000 * 60 * 60);
		int minutes = new GregorianCalendar().getTimeZone().getRawOffset() % (1000 * 60 * 60) / (60 * 1000);
		// An offset under one hour, such as +00:30, has hours 0 and returns plain "UTC" without
		// its minutes.
		if(hours != 0){
			StringBuilder result = new StringBuilder();
			result.append("UTC");
			result.append(hours > 0 ? "+" : "-");
			result.append(String.format("%02d:%02d", Math.abs(hours), Math.abs(minutes)));
			return result.toString();
		}else{
			return "UTC";
		}
	}

	private void initView() {
		mDeviceName = (TextView) findViewById(R.id.device_name);
		deviceZoneLly = findViewById(R.id.deviceZoneLly);
		timeZoneLly = findViewById(R.id.timeZoneLly);
		timeZone = (TextView) findViewById(R.id.timeZone);
		daylightSavingLly = findViewById(R.id.daylightSavingLly);
		daylightSavingBtn = findViewById(R.id.daylightSavingBtn);
		deviceTimePatternLly = findViewById(R.id.deviceTimePatternLly);
		deviceTime = (TextView) findViewById(R.id.deviceTimePattern);
		deviceLanguageLly = findViewById(R.id.deviceLanguageLly);
		deviceLanguage = (TextView) findViewById(R.id.deviceLanguage);
		microphoneLLy = findViewById(R.id.microphoneLLy);
		microphoneBtn = findViewById(R.id.microphoneBtn);
		mCloudServerLayout = findViewById(R.id.cloud_server_layout);
		mCkbCloundService = (CheckBox) findViewById(R.id.cloud_ckb);
		findViewById(R.id.cloud_more).setOnClickListener(this);
		finishBtn = findViewById(R.id.finishBtn);

		timeZoneLly.setOnClickListener(this);
		daylightSavingBtn.setOnClickListener(this);
		deviceTimePatternLly.setOnClickListener(this);
		deviceLanguageLly.setOnClickListener(this);
		finishBtn.setOnClickListener(this);
		microphoneBtn.setOnClickListener(this);
		// The zone section (zone, daylight saving, time format) appears only when the device
		// reports 1 for time-zone support.
		if (mDeviceInfoEx.getSupportTimeZone() == 1) {
			deviceZoneLly.setVisibility(View.VISIBLE);
			timeZone.setText(timeZoneData.getTzValue());
			deviceTime.setText(TimeFormatPicker.getTimePattern(mDeviceInfoEx
					.getTimeFormat()));
			refreshDaylight(timeZoneData);
		} else {
			deviceZoneLly.setVisibility(View.GONE);
		}

		// Language support is signalled by a non-empty list string. The same string is later
		// handed to ChooseLanguageActivity.
		if (!TextUtils.isEmpty(mDeviceInfoEx.getSupportLanguages())) {
			deviceLanguage.setText(mDeviceInfoEx.getLanguage());
		} else {
			deviceLanguageLly.setVisibility(View.GONE);
		}

		if (mDeviceInfoEx.getSupportMicrophone() == 1) {
			microphoneLLy.setVisibility(View.VISIBLE);
			// A microphone status of 1 means on. The local flag then drives the button image and
			// what SubmitTask sends.
			isMicroPhoneOn = (mDeviceInfoEx.getMicrophoneStatus() == 1)?true:false;		
			if(isMicroPhoneOn){
				microphoneBtn
				.setBackgroundResource(R.drawable.autologin_on);
			}else{
				microphoneBtn
				.setBackgroundResource(R.drawable.autologin_off);
			}
			
		} else {
			microphoneLLy.setVisibility(View.GONE);
		}
		
		// The cloud row's visibility is settled only when this task finishes. SubmitTask reads
		// that visibility to decide whether to send the cloud setting.
		new CheckCloundService().execute(mDeviceInfoEx.getDeviceID());
		
		mDeviceName.setText(R.string.device_add_camera_has_added);
	}

	/**
	 * Called at start and after each zone pick. It resets the flag to on for any zone with
	 * daylight saving, discarding an earlier toggle. For other zones it only hides the row, and
	 * the flag keeps its last value, which SubmitTask still sends.
	 */
	private void refreshDaylight(TimeZoneData data) {
		if (data.isEnableSum()) {
			daylightSavingLly.setVisibility(View.VISIBLE);
			isDaylightSavint = true;
			if (isDaylightSavint) {
				daylightSavingBtn
						.setBackgroundResource(R.drawable.autologin_on);
			} else {
				daylightSavingBtn
						.setBackgroundResource(R.drawable.autologin_off);
			}
		} else {
			daylightSavingLly.setVisibility(View.GONE);
		}
	}

	/**
	 * The title bar has no back button. System back goes through the overridden onBackPressed.
	 */
	private void initTitleBar() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(
						R.string.device_add_device_setup);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.timeZoneLly:
			timeZoneLlyOnclick();
			break;
		case R.id.daylightSavingBtn:
			daylightSavingLlyOnclick();
			break;
		case R.id.deviceTimePatternLly:
			timeLlyOnclick();
			break;
		case R.id.deviceLanguageLly:
			deviceLanguageLlyOnclick();
			break;	
		case R.id.microphoneBtn:
			microphoneBtnOnclick();
			break;	
			
		case R.id.cloud_more:
		    WebUtils.openSearchService(DeviceTimeSetActivity.this);
		    break;
		case R.id.finishBtn:
			finishOnclick();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only flips the local flag and image. Nothing reaches the device until SubmitTask runs.
	 */
	private void microphoneBtnOnclick() {
		isMicroPhoneOn = !isMicroPhoneOn;
		if (isMicroPhoneOn) {
			microphoneBtn.setBackgroundResource(R.drawable.autologin_on);
		} else {
			microphoneBtn.setBackgroundResource(R.drawable.autologin_off);
		}
	}

	/**
	 * The current tz code lets the chooser highlight and scroll to the active zone.
	 */
	private void timeZoneLlyOnclick() {
		Intent intent = new Intent(this, ChooseTimeZoneActivity.class);
		intent.putExtra("tzcoce", timeZoneData.getTzCode());
		startActivityForResult(intent, REQUEST_CODE_TIMEZONE);
	}

	private void daylightSavingLlyOnclick() {
		isDaylightSavint = !isDaylightSavint;
		if (isDaylightSavint) {
			daylightSavingBtn.setBackgroundResource(R.drawable.autologin_on);
		} else {
			daylightSavingBtn.setBackgroundResource(R.drawable.autologin_off);
		}
	}

	/**
	 * The chooser always opens on the device's stored format, not on patternData, even after an
	 * earlier pick in this screen.
	 */
	private void timeLlyOnclick() {
		Intent intent = new Intent(this, ChooseTimeActivity.class);
		intent.putExtra(ChooseTimeActivity.EXTRA_SELECTED,
				mDeviceInfoEx.getTimeFormat());
		startActivityForResult(intent, REQUEST_CODE_TIME);
	}

	/**
	 * The chooser splits this comma-separated string into its rows.
	 */
	private void deviceLanguageLlyOnclick() {
		Intent intent = new Intent(this, ChooseLanguageActivity.class);
		intent.putExtra(ChooseLanguageActivity.EXTRA_LANGUAGE,
				mDeviceInfoEx.getSupportLanguages());
		startActivityForResult(intent, REQUEST_CODE_LANGUAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked because the chooser screens always return RESULT_CANCELED; null
		// data means the user left without choosing.
		if (data != null && requestCode == REQUEST_CODE_TIMEZONE) {
			// The cast relies on ChooseTimeZoneActivity having put a TimeZoneData under this key.
			timeZoneData = (TimeZoneData) data
					.getSerializableExtra(ChooseTimeZoneActivity.EXTRA_TIME_ZONE);
			timeZone.setText(timeZoneData.getTzValue());
			refreshDaylight(timeZoneData);
		} else if (data != null && requestCode == REQUEST_CODE_TIME) {
			patternData = (TimePaternData) data
					.getSerializableExtra("pattern_data");
			deviceTime.setText(patternData.getPatternStr());
		} else if(data != null && requestCode == REQUEST_CODE_LANGUAGE){
			deviceLanguage.setText(data.getStringExtra(ChooseLanguageActivity.EXTRA_LANGUAGE));
		}
	}


	private void finishOnclick() {
		new SubmitTask().execute();
	}

	/**
	 * Each setting is sent in its own try block, so one failure does not skip the others. erroCode
	 * is overwritten by each failure, so every failure toast shows the code of the last one that
	 * failed.
	 */
	class SubmitTask extends HikAsyncTask<String, Void, Boolean> {

		/**
		 * language：提交的设备语言
		 * erroCode：错误码
		 * isTimeZoneRes：时区设置结果
		 * isLanguageRes：语言设置结果
		 * isMicroSetRes：麦克风设置结果
		 * isCloudRes：云存储设置结果
		 * 结果为 null 表示未提交该项
		 */
		private int erroCode;
		private String language;
		private Boolean isTimeZoneRes = null;
		private Boolean isLanguageRes = null;
		private Boolean isMicroSetRes = null;
		private Boolean isCloudRes = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showWaitDialog();
		}

		@Override
		protected Boolean doInBackground(String... param) {
			
			//判断是否支持时区设置
			if (mDeviceInfoEx.getSupportTimeZone() == 1) {
				try {
					 VideoGoNetSDK.getInstance()
							.setDeviceTimeZone(mDeviceInfoEx.getDeviceID(), timeZoneData.getTzCode(),
									timeZoneData.getTzValue(),
									isDaylightSavint ? 1 : 0,
									patternData == null ? mDeviceInfoEx.getTimeFormat()
											: patternData.getPatternInt());
					isTimeZoneRes = true;
				} catch (VideoGoNetSDKException e) {
					e.printStackTrace();
					erroCode = e.getErrorCode();
					isTimeZoneRes = false;
				}

			}

			//判断是否支持语言设置
			if (!TextUtils.isEmpty(mDeviceInfoEx.getSupportLanguages())) {
				// The language sent is whatever the label shows: the device's current language, or
				// the chooser's last pick.
				language = deviceLanguage.getText().toString();
				try {
					VideoGoNetSDK.getInstance().setDeviceLanguage(mDeviceId, language);
					isLanguageRes = true;
				} catch (VideoGoNetSDKException e) {
					e.printStackTrace();
					erroCode = e.getErrorCode();
					isLanguageRes = false;
				}
			}

			//判断是否支持麦克风设置
			if (mDeviceInfoEx.getSupportMicrophone() == 1) {
				try {
					int micValue = isMicroPhoneOn?1:0;
					// On success the cached DeviceInfoEx is also updated, so later reads of the
					// device see the new microphone status.
					DeviceInfoCtrl.getInstance().setSwitchStatus(mDeviceInfoEx.getDeviceID(),
							micValue,DeviceInfoEx.SWITCH_MICROPHONE,1);	
					DeviceManager.getInstance().getDeviceInfoExById(mDeviceInfoEx.getDeviceID()).setMicrophoneStatus(micValue);
					isMicroSetRes = true;
				} catch (VideoGoNetSDKException e) {
					erroCode = e.getErrorCode();
					isMicroSetRes  = false;
				}
			}
			
			//判断是否支持云存储设置
			if (mCloudServerLayout.getVisibility() == View.VISIBLE
					&& mCkbCloundService.isChecked()) {
				try {
					 VideoGoNetSDK.getInstance().setCloudStorage(mDeviceInfoEx.getDeviceID(), mCkbCloundService.isChecked() ? 1 : 0);
					 try {
					 	// Waits 3 seconds before marking success. An interruption is printed and
					 	// otherwise ignored.
					 	Thread.sleep(3000);
						 } catch (InterruptedException e) {
					 	e.printStackTrace();
						 }
					isCloudRes = true;
				} catch (VideoGoNetSDKException e) {
					erroCode = e.getErrorCode();
					isCloudRes = false;
				}
			}
			// Always true. onPostExecute decides from the per-setting fields, not from this value.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			super.onPostExecute(success);
			dismissWaitDialog();
			
			//时区设置提示
			if (isTimeZoneRes != null && !isTimeZoneRes) {
				showToast(R.string.device_config_failed, erroCode);
			}
			
			//语言设置提示
			if (isLanguageRes != null && isLanguageRes) {
				mDeviceInfoEx.setLanguage(language);
			}else if (isLanguageRes != null) {
				showToast(R.string.config_language_failed, erroCode);
			}

			//麦克风设置提示
			if (isMicroSetRes != null && !isMicroSetRes) {
				showToast(R.string.operational_fail, erroCode);
			}

			//云存储设置提示
			if (isCloudRes != null && !isCloudRes) {
				showToast(R.string.operational_fail, erroCode);
			}
			// Leaves for the main tab whether or not any setting failed. The toasts are shown just
			// before this.
			onBackPressed();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP returns to an existing MainTabActivity in the task instead of stacking a new
		// one. initData and SubmitTask also exit through here.
		Intent intent = new Intent(this, MainTabActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	class CheckCloundService extends HikAsyncTask<String, Void, Boolean> {

		/**
		 * Only logged, never shown to the user.
		 */
		int errorCode = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showWaitDialog();
		}

		@Override
		protected Boolean doInBackground(String... serialNo) {

			try {
				// Any SDK failure returns false, which hides the cloud row.
				return VideoGoNetSDK.getInstance().isSupportCloudStorage(serialNo[0]);
			} catch (VideoGoNetSDKException e) {
				e.printStackTrace();
				errorCode = e.getErrorCode();
				LogUtil.errorLog(TAG,"查询是否支持云存储失败." + serialNo[0] + ":" + errorCode);
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean support) {
			super.onPostExecute(support);
			dismissWaitDialog();
			
			// A supporting device gets the box pre-checked, so submitting turns cloud storage on
			// unless the user unchecks it.
			if (support) {
				mCloudServerLayout.setVisibility(View.VISIBLE);
				mCkbCloundService.setChecked(true);
			} else {
				mCloudServerLayout.setVisibility(View.GONE);
			}

		}
	}
	
}
