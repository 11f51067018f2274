/*
 * Collects the Wi-Fi network and password for a device being added, in two steps on one screen: an
 * SSID panel and a password panel, switched by visibility. onResume and a connectivity broadcast
 * receiver both call refreshWifi, which enables Next only while the phone is on Wi-Fi and
 * otherwise shows a dialog that leads to system settings. While the password panel is shown, a
 * timer polls signal strength every two seconds and toggles a weak-signal tip. The second Next tap
 * starts AutoWifiDeviceSetupMainActivity with the SSID, the password and the identifiers taken
 * from the launch intent.
 */
package com.oblatix.devicelist;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.device.DeviceModel;
import com.videogo.main.RootActivity;
import com.videogo.pre.model.device.DeviceConfigPrama;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: AutoWifiNetConfigActivity
 * @Description:  自动WiFi输入密码
 * 
 */
public class AutoWifiNetConfigActivity extends RootActivity implements OnClickListener {

	private static String TAG = AutoWifiNetConfigActivity.class.getName();
	private TextView mDeviceSerNoTv;
	private ImageView mDeviceIcon;

	private TextView mWifiSsid;
	private TextView mWifiSsid2;
	private View mResetTv;
	private View mChangeWifi;
	private Button mNext;
	private String seriaNo;

	private EditText mPasswordEdt;

	private AlertDialog mWifiDialog;
	private WifiManager mWifiManager;
	/**
	 * Non-null only between startGetWifiLevel and stopGetWifiLevel, while the password panel is
	 * showing.
	 */
	private Timer mWifiTimer;

	public final static String WIFI_SSID = "wifi_ssid";
	public final static String WIFI_PASSWORD = "wifi_password";
	public final static String DEVICE_TYPE = "device_type";
	private String veryCode = null;// 验证码
	private boolean isSupportNetWork = false;

	private View mSsidLly;
	private View mPasswordLly;
	private View mWifiLly;
	private View mWifiTipLly;
	/**
	 * Set by ButterKnife.bind in onCreate, so it is null before that call.
	 */
	@BindView(R.id.wifi_weak_tip)
	TextView mWifiWeakTip;
	private String deviceType;// 设备类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_wifi_net_config);
		ButterKnife.bind(this);
		initTitleBar();
		// init must come before initUI, which formats seriaNo and looks up deviceType.
		init();
		findViews();
		initUI();
		setListener();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here and unregistered in onDestroy, so the SSID and Next button follow
		// network changes for the whole life of the screen, not only on resume.
		registerReceiver(myNetReceiver, myIntentFilter);
	}

	private void init() {
		DeviceConfigPrama.putSetupExtras(getIntent());
		// These extra keys are the same ones forwarded to the setup activity in onClick.
		seriaNo = this.getIntent().getStringExtra("SerialNo");
		veryCode = this.getIntent().getStringExtra("very_code");
		isSupportNetWork = this.getIntent().getBooleanExtra("support_net_work", false);
		deviceType = this.getIntent().getStringExtra(DEVICE_TYPE);
	}

	private void findViews() {
		mSsidLly = findViewById(R.id.ssid_lly);
		mPasswordLly = findViewById(R.id.password_lly);
		mDeviceIcon = (ImageView) findViewById(R.id.device_icon);
		mDeviceSerNoTv = (TextView) findViewById(R.id.device_ser_no);
		mResetTv = findViewById(R.id.reset_tv);
		mWifiSsid = (TextView) findViewById(R.id.wifi_ssid);
		mChangeWifi = findViewById(R.id.not_the_right_wifi);
		mWifiSsid2 = (TextView) findViewById(R.id.wifi_ssid2);
		mPasswordEdt = (EditText) findViewById(R.id.password_edt);
		mWifiLly = findViewById(R.id.wifi_lly);
		mWifiTipLly = findViewById(R.id.wifi_tip_lly);
		mNext = (Button) findViewById(R.id.btnNext);
	}

	private void setListener() {
		mResetTv.setOnClickListener(this);
		mChangeWifi.setOnClickListener(this);
		mNext.setOnClickListener(this);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		DeviceModel deviceModel = DeviceModel.getDeviceModel(deviceType);
		// A model counts as known only if it is found and has a non-empty display name; then the
		// serial appears in parentheses beside the model icon, otherwise after a space with the
		// generic OTHER icon.
		if (deviceModel != null && !TextUtils.isEmpty(deviceModel.getDisplay())) {
			mDeviceSerNoTv.setText(this.getResources().getString(R.string.scan_device_serial_no) + "(" + seriaNo + ")");
			mDeviceIcon.setImageResource(deviceModel.getDrawable2ResId());
		} else {
			mDeviceSerNoTv.setText(this.getResources().getString(R.string.scan_device_serial_no) + " " + seriaNo);
			mDeviceIcon.setImageResource(DeviceModel.OTHER.getDrawable2ResId());
		}
	}

	private void initTitleBar() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.device_add_device_setup);
		// This second setTitle replaces the first, so the bar shows the Wi-Fi password title.
		titleBar.setTitle(titleBar.getContext().getText(R.string.device_add_add_wifi_password));
		titleBar.addBackButton(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back from the SSID panel leaves the activity; back from the password panel returns to
		// the SSID panel, hides the weak-signal tip and stops polling instead.
		if (mSsidLly.getVisibility() == View.VISIBLE) {
			super.onBackPressed();
		} else {
			mSsidLly.setVisibility(View.VISIBLE);
			mPasswordLly.setVisibility(View.GONE);
			mWifiWeakTip.setVisibility(View.GONE);
			stopGetWifiLevel();
		}
	}

	/**
	 * 显示wifi设置提示
	 */
	private void showWifiRequiredDialog(boolean changeWifi) {
		// The dialog is built once and reused; only its title changes between the change-Wi-Fi and
		// Wi-Fi-not-detected cases.
		if (mWifiDialog == null) {
			mWifiDialog = new AlertDialog.Builder(this).setMessage(R.string.device_add_setting_wifi_continue).setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The button labelled confirm opens settings so the user can join a network:
					// general settings above API 10, the wireless page otherwise.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
						startActivity(new Intent(Settings.ACTION_SETTINGS));
					} else {
						startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}
			}).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
		}
		// Skipping an already visible dialog keeps repeated refreshWifi calls from showing it
		// again.
		if (!mWifiDialog.isShowing()) {
			if (changeWifi) {
				mWifiDialog.setTitle(R.string.device_add_chanage_wifi_connection);
			} else {
				mWifiDialog.setTitle(R.string.device_add_wifi_not_detected);
			}
			mWifiDialog.show();
		}
	}

	/**
	 * 关闭WiFi设置提示
	 */
	private void dissmissWifiDialog() {
		if (mWifiDialog != null && mWifiDialog.isShowing()) {
			mWifiDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on resume picks up a network joined in the settings screen that the dialog
		// opened.
		refreshWifi();
	}

	private void refreshWifi() {
		// Without Wi-Fi the SSID reads as unknown, the Wi-Fi panels are hidden and Next is
		// disabled so the flow cannot advance; with Wi-Fi the current SSID fills both labels and
		// any open dialog is closed.
		if (ConnectionDetector.getConnectionType(this) != ConnectionDetector.WIFI) {
			mWifiSsid.setText(R.string.unknow_ssid);
			mWifiSsid2.setText("");
			mWifiLly.setVisibility(View.GONE);
			mWifiTipLly.setVisibility(View.GONE);
			mNext.setEnabled(false);
			showWifiRequiredDialog(false);
		} else {
			String ssid = BaseUtil.getWifiSSID(this);
			mWifiSsid.setText(ssid);
			mWifiSsid2.setText(ssid);
			mWifiLly.setVisibility(View.VISIBLE);
			mWifiTipLly.setVisibility(View.VISIBLE);
			mNext.setEnabled(true);
			dissmissWifiDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:// 下一步
			if (mSsidLly.getVisibility() == View.VISIBLE) {
				// The SSID is read again at the moment of switching, so the password panel names
				// the network currently joined.
				mWifiSsid.setText(BaseUtil.getWifiSSID(this));
				mWifiSsid2.setText(mWifiSsid.getText().toString());
				mSsidLly.setVisibility(View.GONE);
				mPasswordLly.setVisibility(View.VISIBLE);
				this.startGetWifiLevel();
			} else {
				Intent intent = new Intent(AutoWifiNetConfigActivity.this, AutoWifiDeviceSetupMainActivity.class);
				intent.putExtra(WIFI_SSID, mWifiSsid2.getText().toString());
				// An empty password field is replaced by a fixed fallback string, so this extra is
				// never empty.
				intent.putExtra(WIFI_PASSWORD, TextUtils.isEmpty(mPasswordEdt.getText().toString()) ? "smile" : mPasswordEdt.getText().toString());
				intent.putExtra("SerialNo", seriaNo);
				intent.putExtra("very_code", veryCode);
				intent.putExtra("support_Wifi", true);
				intent.putExtra("support_net_work", isSupportNetWork);
				intent.putExtra(DEVICE_TYPE, deviceType);
				// The config parcelable from the launch intent is passed through unchanged under
				// the same key.
				intent.putExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA", getIntent().<android.os.Parcelable>getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
				startActivity(intent);
			}
			break;
		case R.id.reset_tv:
			startActivity(new Intent(this, ResetIntroduceActivity.class));
			break;
		case R.id.not_the_right_wifi:
			showWifiRequiredDialog(true);
			break;
		}
	}

	private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only connectivity changes trigger a refresh, matching the single action in the
			// registered filter.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				refreshWifi();
			}
		}
	};

	@Override
	protected void onDestroy() {
		if (myNetReceiver != null) {
			this.unregisterReceiver(myNetReceiver);
		}
		// Stopping the timer here keeps its background task from posting to views of a destroyed
		// activity.
		stopGetWifiLevel();
		super.onDestroy();
	}

	private void startGetWifiLevel() {
		if (mWifiManager == null) {
			mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		}
		if (mWifiTimer != null) {
			mWifiTimer.cancel();
		}
		// Any earlier timer is cancelled first, so at most one polling task runs; the first check
		// happens at once and then repeats every 2000 ms.
		mWifiTimer = new Timer();
		mWifiTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				int rssi = mWifiManager.getConnectionInfo().getRssi();// 查看当前Router信号强度时是负数
				LogUtil.debugLog(TAG, "wifi level :" + rssi);
				// Readings above zero are treated as invalid and those below -65 dBm as weak: -70
				// shows the tip, -50 hides it. The task runs on the Timer thread, so visibility
				// changes are posted to the view to run on the UI thread.
				if (rssi > 0 || rssi < -65) {
					mWifiWeakTip.post(new Runnable() {
						@Override
						public void run() {
							mWifiWeakTip.setVisibility(View.VISIBLE);
						}
					});

				} else {
					mWifiWeakTip.post(new Runnable() {
						@Override
						public void run() {
							mWifiWeakTip.setVisibility(View.GONE);
						}
					});
				}
			}
		}, 0, 2000);
	}

	private void stopGetWifiLevel() {
		if (mWifiTimer != null) {
			mWifiTimer.cancel();
			// Nulling after cancel lets the null check show whether polling is active; a cancelled
			// Timer cannot be scheduled again, which is why startGetWifiLevel always creates a new
			// one.
			mWifiTimer = null;
		}
	}

}
