/*
 * Shows playback help for one camera: the cloud help text when the intent asks for cloud playback,
 * otherwise the SD card text. onCreate sets the layout, binds the two text views and the close
 * button, then runs init. init resolves the camera and its device from the intent extras, picks
 * which message to show, and leaves the screen if either lookup fails. The close button also
 * leaves through onBackPressed.
 */
package com.oblatix.playback;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.R;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.main.RootActivity;

public class TimeRollerHelpActivity extends RootActivity implements View.OnClickListener{

	@BindView(R.id.sd_card_message)
    TextView  sdCardMessage;

	@BindView(R.id.cloud_help_message)
    TextView cloudHelpMessage;
	
	private boolean iCloudPlayBack = true;//是否是云存储
	private CameraInfoEx mCameraInfoEx = null;
	private DeviceInfoEx mDeviceInfoEx = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_roller_help);
		// Binding has to follow setContentView, because the views are looked up in the inflated
		// layout, and has to precede init, which uses them.
		ButterKnife.bind(this);
		init();
	}
	
	private void init() {
		String deviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
		// Missing extras default to channel 1 and cloud mode, so an intent carrying only a device
		// id shows the cloud help if that camera is found.
		int channelNo = getIntent().getIntExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", 1);
		iCloudPlayBack = getIntent().getBooleanExtra("com.homeLifeCamEXTRA_CLOUD_PLAYBACK", true);
		mCameraInfoEx = CameraManager.getInstance().getCameraInfoEx(deviceId, channelNo);
		if (mCameraInfoEx != null )
			mDeviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(mCameraInfoEx.getDeviceID());
		// Both lookups must succeed: the device is looked up by the camera's device ID, so it is
		// never fetched when the camera is absent.
		if (mCameraInfoEx != null && mDeviceInfoEx != null) {
			// The link movement method makes links in the SD card text respond to taps instead of
			// being plain text.
			sdCardMessage.setMovementMethod(LinkMovementMethod.getInstance());
			sdCardMessage.setText(R.string.sd_card_message);
			if (iCloudPlayBack) {
				cloudHelpMessage.setVisibility(View.VISIBLE);
				sdCardMessage.setVisibility(View.GONE);
			}else {
				cloudHelpMessage.setVisibility(View.GONE);
				sdCardMessage.setVisibility(View.VISIBLE);
			}
		}else { 
			this.onBackPressed();
		}
	}

	@Override
	@OnClick(R.id.close_iv)
	public void onClick(View v) {
		switch (v.getId()) {
         case R.id.close_iv:
             onBackPressed();
             break;
		}
	}
	
}
