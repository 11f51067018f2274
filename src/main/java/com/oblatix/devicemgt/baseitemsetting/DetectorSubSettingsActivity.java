/*
 * Shows the options of one detector setting as a selectable list and writes the chosen option back
 * to the device. The setting arrives as a parcelable intent extra, which is stored in one field,
 * used for the list and the request arguments, updated on success and returned to the caller on
 * back. Tapping an item moves the highlight at once and sends the matching supported value through
 * the presenter. A success stores the value and redraws the highlight, and a failure restores the
 * stored index and reports the error.
 */
package com.oblatix.devicemgt.baseitemsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblatix.R;
import com.oblatix.util.ActivityUtils;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.http.bean.device.DetectorSettingInfo;

import java.util.ArrayList;

public class DetectorSubSettingsActivity extends BaseDetectorItemSettingActivity {

	/**
	 * Single shared state for the screen, and the same object is sent back in resultFinish.
	 */
	DetectorSettingInfo detectorSettingInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initDate() {
		detectorSettingInfo = getIntent().getParcelableExtra("com.homeLifeCam.EXTRA_DETECTOR_SETTING_INFO");
		// Without the extra there is nothing to edit, so the screen closes.
		if(detectorSettingInfo == null){
			finish();
			return;
		}
		onSelected(detectorSettingInfo.mCurrentIndex);
	}

	@Override
	public void initTitleBar() {
		if (detectorSettingInfo == null){
			return;
		}
		// The key is compared ignoring case, and any other key leaves the default title.
		if("sirea".equalsIgnoreCase(detectorSettingInfo.getKey())) {
			mTitleBar.setTitle(R.string.string_audible_alarm_setting);
		}else if("devicetip".equalsIgnoreCase(detectorSettingInfo.getKey())){
			mTitleBar.setTitle(R.string.device_alart_tone_setting);
		}
		mTitleBar.addBackButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void resultFinish() {
		Intent intent = new Intent();
		// Because setDetectorInfoSuccess changes this same object, the caller receives the last
		// confirmed value.
		intent.putExtra("com.homeLifeCam.EXTRA_DETECTOR_SETTING_INFO", detectorSettingInfo);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK, even when nothing changed.
		resultFinish();
	}

	@Override
	public ArrayList<String> initItems() {
		// Display labels line up by index with getSupport, which holds the values actually sent.
		return detectorSettingInfo.getDisplaySupport();
	}

	@Override
	public void onItemsClick(int pos) {
		// The highlight moves before the request; a failure moves it back.
		onSelected(pos);
		// A position past the end of the support list is only highlighted, not sent; with three
		// supported values, position 3 sends nothing.
		if(pos < detectorSettingInfo.getSupport().size()) {
			getPresenter().setDetectorInfo(detectorSettingInfo.getDeviceSerial(), detectorSettingInfo.getDetectoreSerial(), detectorSettingInfo.getKey(), detectorSettingInfo.getSupport().get(pos));
		}
	}

	@Override
	public void getDetectorInfoSuccess(DetectorSettingInfo detectorSettingInfo) {

	}

	@Override
	public void setDetectorInfoSuccess(String type, int value) {
		if(detectorSettingInfo != null) {
			detectorSettingInfo.setValue(value);
			// Redraws from mCurrentIndex as it stands after the new value is stored.
			onSelected(detectorSettingInfo.mCurrentIndex);
		}
	}

	@Override
	public void setDetectorInfoFail(VideoGoNetSDKException e) {
		// Undoes the highlight that onItemsClick moved.
		onSelected(detectorSettingInfo.mCurrentIndex);
		int errorCode = e.getErrorCode();
		switch (e.getErrorCode()) {
			case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
				ActivityUtils.handleSessionException(this);
				break;

			// Code 106002 goes to the hardware error handler rather than a toast.
			case 106002:
				ActivityUtils.handleHardwareError(this, null);
				break;

			default:
				// Any other code is shown with the generic failure text.
				showToast(R.string.operational_fail, errorCode);
				break;
		}
	}
}
