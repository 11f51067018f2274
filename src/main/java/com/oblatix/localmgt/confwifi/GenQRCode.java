/*
 * Shows a QR code built from the Wi-Fi details that GatherWifiInfoActivity passes as extras. The
 * payload is the SSID and password, plus the BSSID and security type when the BSSID extra is
 * present, joined by CRLF. Confirming sets result code COMPLETE_REQUEST so the calling screen
 * closes as well, while back closes only this screen.
 */
package com.oblatix.localmgt.confwifi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.oblatix.R;
import com.videogo.localmgt.confwifi.QRutil;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

public class GenQRCode extends RootActivity 
{
	private ImageView mQrCode;
	private TitleBar mTitleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gen_qr_code);
		findViews();
		initTitleBar();
		// Runs after findViews because it draws into mQrCode.
		initUI();
	}
   private void initTitleBar() {
	   mTitleBar = (TitleBar) findViewById(R.id.titleBar);
       mTitleBar.setTitle(R.string.wificonf_title);
       mTitleBar.setLeftButton(R.drawable.common_title_back_selector, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }

       });
       mTitleBar.setRightButton(R.drawable.common_title_confirm,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // GatherWifiInfoActivity finishes itself when it sees this result code, so both
				 // screens close together.
				 setResult(GatherWifiInfoActivity.COMPLETE_REQUEST);
				finish();
			}
		} );
   }
	private void initUI()
	{
		String ssid = getIntent().getStringExtra( GatherWifiInfoActivity.WIFI_SSID_KEY );
		String pwd = getIntent().getStringExtra( GatherWifiInfoActivity.WIFI_PWD_KEY );
		StringBuilder strBuild = new StringBuilder();
		strBuild
		.append(ssid)
		.append( "\r\n" )
		.append(pwd);
		// For example, SSID Home, password secret and type 2 give Home, CRLF, secret, CRLF, the
		// BSSID, CRLF, 2. Without the BSSID extra the text stops after the password.
		if (getIntent().hasExtra( GatherWifiInfoActivity.WIFI_BSSID_KEY )){
			String bssid = getIntent().getStringExtra( GatherWifiInfoActivity.WIFI_BSSID_KEY );
			// A missing type falls back to SECURITY_NONE, which is 0.
			int pwdType = getIntent().getIntExtra( GatherWifiInfoActivity.WIFI_PWD_TYPE_KEY, GatherWifiInfoActivity.SECURITY_NONE );
			strBuild
			.append("\r\n")
			.append(bssid)
			.append("\r\n")
			.append(pwdType);		
		}
		mQrCode.setImageBitmap(QRutil.createQRCode(strBuild.toString()));
	}
	private void findViews()
	{
		mQrCode = (ImageView) findViewById(R.id.qr_code);
	}
}
