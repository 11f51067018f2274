/*
 * Shows a QR code built from the Wi-Fi details passed by GatherWifiInfoActivity. The text is SSID
 * and password joined by CRLF, with BSSID and security type appended when the BSSID extra is
 * present, and QRutil renders it into the image view. Next sets COMPLETE_REQUEST as the result
 * code, which the gathering screen passes on to its own caller, while back only closes.
 */
package com.oblatix.devicemgt.wificonfig;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.oblatix.R;
import com.videogo.localmgt.confwifi.QRutil;
import com.videogo.main.RootActivity;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;

public class GenQRCode extends RootActivity implements View.OnClickListener{
	private ImageView mQrCode;
	private Button mNextBtn, mBackBtn;
	private TitleBar mTitleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddevice_gen_qr_code);
		findViews();
		initTitleBar();
		initUI();
	}
	private void initTitleBar() {
		mTitleBar = (TitleBar) findViewById(R.id.titleBar);
		mTitleBar.setTitle(R.string.device_add_device_setup);
		mTitleBar.addLeftButton(R.drawable.common_title_back_selector, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 初始化界面UI
	 */
	private void initUI() {
		String ssid = getIntent().getStringExtra(GatherWifiInfoActivity.WIFI_SSID_KEY);
		String pwd = getIntent().getStringExtra(GatherWifiInfoActivity.WIFI_PWD_KEY);
		StringBuilder sb = new StringBuilder();
		// Base content, for example Home, CRLF, then the password; with an empty password the text
		// ends in CRLF.
		sb.append(ssid).append("\r\n").append(pwd);
		// The sender adds the BSSID extra only when the typed SSID matched the connected network,
		// giving four CRLF-separated fields such as Home, the password, the BSSID and 2 for a PSK
		// network.
		if(getIntent().hasExtra(GatherWifiInfoActivity.WIFI_BSSID_KEY)){
			String bssid = getIntent().getStringExtra(GatherWifiInfoActivity.WIFI_BSSID_KEY);
			// A missing type reads as SECURITY_NONE.
			int type = getIntent().getIntExtra(GatherWifiInfoActivity.WIFI_PWD_TYPE_KEY,GatherWifiInfoActivity.SECURITY_NONE);
			sb.append("\r\n").append(bssid).append("\r\n").append(type);
		}
		String content = sb.toString();
		LogUtil.debugLog("qrssid", ssid);
		Bitmap bitmap = QRutil.createQRCode(content);
		mQrCode.setImageBitmap(bitmap);
	}
	/**
	 * 查找控件
	 */
	private void findViews() {
		mQrCode = (ImageView) findViewById(R.id.qr_code);
		mBackBtn = (Button) findViewById(R.id.back_btn);
		mBackBtn.setOnClickListener(this);
		mNextBtn = (Button) findViewById(R.id.next_btn);
		mNextBtn.setOnClickListener(this);
		// The flag comes through GatherWifiInfoActivity from its own caller and only changes the
		// next button's label.
		if(getIntent().getBooleanExtra("com.videogo.EXTRA_IS_SHOW_DONE", false)){
			mNextBtn.setText(R.string.playback_complete);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			// GatherWifiInfoActivity checks the result code against COMPLETE_REQUEST and then
			// finishes with it as well.
			setResult(GatherWifiInfoActivity.COMPLETE_REQUEST);
			finish();
			break;
		case R.id.back_btn:
			finish();
		default:
			break;
		}
	}
}
