/*
 * Collects the Wi-Fi name and password and hands them to GenQRCode. On creation it checks the
 * Wi-Fi connection. If there is none, a dialog offers the system Wi-Fi settings or leaving;
 * otherwise the SSID field is filled from the current connection. Next starts GenQRCode for a
 * result, and adds the BSSID and a security type from the saved configurations only when the typed
 * SSID equals the connected one. A returned result code equal to COMPLETE_REQUEST closes this
 * screen with that same code, so completion travels back to whoever started it.
 */
package com.oblatix.devicemgt.wificonfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

public class GatherWifiInfoActivity extends RootActivity implements View.OnClickListener{
	/**
	 * Extra keys shared with GenQRCode, which reads the values back under these same names.
	 */
	public static String WIFI_SSID_KEY = "ssid_key";
	public static String WIFI_PWD_KEY = "pwd_key";
	public static String WIFI_BSSID_KEY = "bssid_key";
	public static String WIFI_PWD_TYPE_KEY = "pwd_type_key";
	/**
	 * Serves both as the request code for GenQRCode and as the result code meaning "done";
	 * onActivityResult compares the result code, not the request code, against it.
	 */
	public static int COMPLETE_REQUEST = 200;
	/** 无密码 */
	public static final int SECURITY_NONE = 0;
	/** WEP方式加密 */
	public static final int SECURITY_WEP = 1;
	/** WPA/WPA2方式加密 */
	public static final int SECURITY_PSK = 2;
	/** WPA-EAP方式加密 */
	public static final int SECURITY_EAP = 2;
	private EditText ssid,pwd;
	/**
	 * SSID read from the live connection in initUI; nextStep compares the typed SSID with it to
	 * decide whether the BSSID and security type describe the named network.
	 */
	private String mSSIDString;
	private TitleBar mTitleBar;
	private Button mNextBtn, mBackBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_confwifi);
		findViews();
		initTitleBar();
		if(!isWifiConnected()){
			// With no Wi-Fi the field stays empty, and nextStep does nothing on an empty SSID, so
			// the user must type a name to go on.
			ssid.setText("");
			showWifiConectDialog();
		}else{
			initUI();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	private void initTitleBar() {
		mTitleBar.setTitle(R.string.device_add_device_setup);
		mTitleBar.addBackButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void showWifiConectDialog(){
		new AlertDialog.Builder(this).setMessage(R.string.wificonf_warn)
		.setNegativeButton(R.string.wificonf_setWifi, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog leaves this screen open, but the SSID field is not refilled on
				// return, because initUI runs only from onCreate.
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
		}).setPositiveButton(R.string.wificonf_back, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(!isFinishing()){
					dialog.dismiss();
				}
				finish();
			}
		}).show();
	}
	/**
	 * 初始化界面UI
	 */
	private void initUI() {
		if (isWifiConnected()) {
			mSSIDString = getSsid();
			if (mSSIDString != null) {
				ssid.setText(mSSIDString);
				// Puts the cursor after the prefilled name, so typing appends to it.
				ssid.setSelection(mSSIDString.length());
				
			}else{
				ssid.setText("");
			}
		}
	}

	/**
	 * wifi是否连接
	 */
	private boolean isWifiConnected() {
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		return (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).isConnected();
	}

	/**
	 * 获取ssid
	 */
	private String getSsid() {
		WifiManager wifi = (WifiManager)  getSystemService(Context.WIFI_SERVICE);
		// Android returns the SSID wrapped in double quotes when it decodes as UTF-8, so quotes
		// are stripped: "Home" in quotes becomes Home.
		String ssidStr = wifi.getConnectionInfo().getSSID();

		if (ssidStr != null) {
			ssidStr = delQuotes(ssidStr);
		}
		return ssidStr;
	}
	
	private String getBSSID(){
		WifiManager wifi = (WifiManager)  getSystemService(Context.WIFI_SERVICE);
		String bssidStr = wifi.getConnectionInfo().getBSSID();
		
		if (bssidStr != null) {
			bssidStr = delQuotes(bssidStr);
		}
		return bssidStr;
	}

	/**
	 * 去除双引号"ABC"->ABC
	 */
	private String delQuotes(String str) {
		// Removes every double quote in the string, not only an outer pair.
		return str.replaceAll("\"", "");
	}
	/**
	 * 查找控件
	 */
	private void findViews() {
		ssid = (EditText) findViewById(R.id.wifi_ssid);
		pwd = (EditText) findViewById(R.id.wifi_pwd);
		mTitleBar = (TitleBar) findViewById(R.id.titleBar);
		mNextBtn = (Button) findViewById(R.id.next_btn);
		mBackBtn = (Button) findViewById(R.id.back_btn);
		mNextBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
	}
	/**
	 * 下一步
	 */
	private void nextStep() {
		String ssidStr = ssid.getText().toString().trim();
		// A blank or whitespace-only SSID makes Next do nothing, with no message.
		if(ssidStr.equals("")){
			return ;
		}
		Intent intent = new Intent(this,GenQRCode.class);
		intent.putExtra(WIFI_SSID_KEY, ssidStr);
		// Passes the caller's flag along so GenQRCode relabels its next button as a completion
		// button.
		intent.putExtra("com.videogo.EXTRA_IS_SHOW_DONE", getIntent().getBooleanExtra("com.videogo.EXTRA_IS_SHOW_DONE", false));
		// The password is sent as typed, untrimmed, and may be empty.
		intent.putExtra(WIFI_PWD_KEY, pwd.getText().toString());
		// If the user edited the SSID, the connection's BSSID and security would belong to another
		// network, so they are left out and GenQRCode encodes only SSID and password.
		if(ssidStr.equals(mSSIDString)){
			intent.putExtra(WIFI_BSSID_KEY, getBSSID());
			intent.putExtra(WIFI_PWD_TYPE_KEY, getSecurityType());
		}
		startActivityForResult(intent, COMPLETE_REQUEST);
	}
	@Override
	public void finish() {
		super.finish();
		// Every exit, including the title back button and the dialog, plays the fade_down exit
		// animation.
		overridePendingTransition(0, R.anim.fade_down);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == COMPLETE_REQUEST){
			setResult(resultCode);
			finish();
		}
	}
	
	private int getSecurityType(){
		WifiManager wifi = (WifiManager)  getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		int type = SECURITY_NONE;
		// Matches the saved configuration on both the unquoted SSID and the network id; if no
		// configuration matches, the result stays SECURITY_NONE.
		for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
			String conSSID = config.SSID.replace("\"", "");
			if (info.getSSID().replace("\"", "").equals(conSSID)) {
				if (info.getNetworkId() == config.networkId) {
					
					type = getSecurity(config);
					break;
				}
			}
		}
		return type;
	}
	
	public int getSecurity(WifiConfiguration config) {
		// Checked in order: PSK key management first, then EAP or 802.1X, then WEP only when key
		// slot 0 is set, else no security.
		if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
			return SECURITY_PSK;
		}
		if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
				config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
			return SECURITY_EAP;
		}
		return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			nextStep();
			break;
		case R.id.back_btn:
			finish();
		default:
			break;
		}
	}
}
