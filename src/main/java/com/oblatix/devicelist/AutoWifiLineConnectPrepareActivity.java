/*
 * Shows a setup step with a title bar, a back button and a Next button; Next starts
 * AutoWifiDeviceSetupMainActivity and passes on every extra this activity was started with. The
 * device type read from the launch intent under AutoWifiNetConfigActivity.DEVICE_TYPE picks a
 * different background picture for the W2S model.
 */
package com.oblatix.devicelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.oblatix.R;
import com.videogo.device.DeviceModel;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/**
 * 视频监控设备连接WIFI路由器下一步
 *
 */
public class AutoWifiLineConnectPrepareActivity extends RootActivity implements
		OnClickListener {

	private String deviceType;
	private ImageView mImageBg;
	
	private Button btnNext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_wifi_line_connect_prepare_activity);
		initTitleBar();
		// init must run before the W2S check so deviceType is set, and findViews before it so
		// mImageBg is not null.
		init();
		findViews();
		setListener();
		
		if (DeviceModel.getDeviceModel(deviceType) == DeviceModel.W2S) {
			mImageBg.setImageResource(R.drawable.router_camera_2x);
		}
	}

	private void initTitleBar() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.device_add_device_setup);
		titleBar.addBackButton(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	private void init() {
		deviceType = this.getIntent().getStringExtra(AutoWifiNetConfigActivity.DEVICE_TYPE);
	}
	private void findViews() {
		btnNext = (Button)findViewById(R.id.btnLineConnetOk);
		mImageBg = (ImageView) findViewById(R.id.image_bg);
	}
	private void setListener() {
		btnNext.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLineConnetOk:
			Intent intent = new Intent(this,AutoWifiDeviceSetupMainActivity.class);
			// Copying all incoming extras hands the next screen the same serial, type and Wi-Fi
			// data this screen received.
			intent.putExtras(this.getIntent().getExtras());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
