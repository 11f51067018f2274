/*
 * Guides the user through joining a device's own Wi-Fi network and then checking the device
 * against the server, in two steps selected by isStepCheckServer. In the first step
 * CheckRouterConnected probes a router URL over HTTP. On success it opens
 * RouteConfigWebviewAcitivity for a result, and onActivityResult then switches to the second step,
 * stays, or finishes. In the second step CheckOblatixServer asks CameraMgtCtrl for the device info
 * and, on success, hands the serial, code and device type to AutoWifiDeviceSetupMainActivity.
 * onResume and the done button each start the current step's task, first flagging any earlier task
 * as stopped so that its late result is ignored.
 */
package com.oblatix.devicelist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.R;
import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.pre.model.device.DeviceConfigPrama;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.ExtraException;
import com.videogo.main.RootActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RouterConfigWifiActivity extends RootActivity
{
  private static final String TAG = RouterConfigWifiActivity.class.getName();
  
  private static final int REQUST_CHANGEWIFI = 1001;
  /**
   * The request code of the router's web page; its result decides whether the server check
   * follows.
   */
  private static final int REQUST_ROUTER = 1002;
  private static final int REQUST_CHECKSERVER_CHANGEWIFI = 1003;
  /**
   * Intent extra key that carries the page the flow started from; the three int constants below
   * are its values, and only TAGET_PAGE_HOME can lead on to the server check.
   */
  public static String TAGET_PAGE = "taget_page";
  public static int TAGET_PAGE_HOME = 0;
  public static int TAGET_PAGE_CONNET_IPC = 1;
  public static int TAGET_PAGE_LAN_SUPER_CONFIG = 2;
  
  @BindView(R.id.wifi_tip)
  TextView mWifiTip;
  @BindView(R.id.router_wifi_name)
  TextView mRouterWifiName;
  @BindView(R.id.router_wifi_pwd)
  TextView mRouterWifiPwd;
  @BindView(R.id.change_net)
  Button mChangeNet;
  @BindView(R.id.connect_done)
  Button mConnectDone;
  @BindView(R.id.wifi_info_lly)
  LinearLayout mWifiInfoLly;
  @BindView(R.id.current_wifi_lly)
  LinearLayout mCurrentWifiLly;
  @BindView(R.id.image_wifi)
  ImageView mImageWifi;
  @BindView(R.id.current_wifi)
  TextView mCurrentWifi;
  private TitleBar mTitleBar;
  private WaitDialog mWaitDlg;
  private String mSerino;
  private String mMacIP;
  private String mVeryCode;
  private String mDeviceType;
  /**
   * Only one probe is tracked at a time; a new one replaces it after stop() has been called on the
   * old one.
   */
  private CheckRouterConnected taskCheckRouterConnected = null;
  private CheckOblatixServer taskCheckServer = null;
  /**
   * Set by the probe to the URL it last tried, which after a success is the one that answered, and
   * passed to the web view as com.videogo.EXTRA_URL.
   */
  private String mUrl = "";
  private int mFromPage;
  /**
   * Set in onActivityResult for the web view's request code, which Android delivers before
   * onResume, so the next onResume skips the automatic probe once.
   */
  private boolean mIsBackFromWebView;
  /**
   * Once true, and only onActivityResult sets it, both onResume and the done button run the server
   * check instead of the router probe.
   */
  private boolean isStepCheckServer;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.router_wifi_config_activity);
    // Binding must come before initView, which reads the bound fields; initData must also run
    // first because initView formats the tip with mSerino and derives the Wi-Fi name from mMacIP.
    ButterKnife.bind(this);
    initData();
    initView();
    initTitleBar();
  }
  
  protected void onResume()
  {
    super.onResume();
    // The SSID is read again on each resume because the change-network button sends the user to
    // system settings.
    refreshCurrentWifi();
    // A showing wait dialog means a task with loading is still running, so no second task is
    // started.
    if (this.mWaitDlg.isShowing()) {
      return;
    }
    if (this.isStepCheckServer)
    {
      if (this.taskCheckServer != null) {
        this.taskCheckServer.stop();
      }
      // Returning here in the server step rechecks at once, with the wait dialog and, on failure,
      // an alert.
      this.taskCheckServer = new CheckOblatixServer(true);
      this.taskCheckServer.execute();
    }
    else
    {
      if (!this.mIsBackFromWebView)
      {
        if (this.taskCheckRouterConnected != null) {
          this.taskCheckRouterConnected.stop();
        }
        // Without the wait dialog a failed probe stays silent, and only a probe started by the
        // done button reports failure.
        this.taskCheckRouterConnected = new CheckRouterConnected(false);
        this.taskCheckRouterConnected.execute();
      }
      // The flag is cleared after one skip, so later resumes probe again.
      this.mIsBackFromWebView = false;
    }
  }
  
  /**
   * Shows the SSID rows only when getCurrentWifi returns a non-empty name.
   */
  private void refreshCurrentWifi()
  {
    String ssid = getCurrentWifi();
    if (TextUtils.isEmpty(ssid))
    {
      this.mCurrentWifiLly.setVisibility(View.GONE);
      this.mCurrentWifi.setVisibility(View.GONE);
    }
    else
    {
      this.mCurrentWifiLly.setVisibility(View.VISIBLE);
      this.mCurrentWifi.setVisibility(View.VISIBLE);
      this.mCurrentWifi.setText(ssid);
    }
  }
  
  /**
   * Calls CameraMgtCtrl.getDeviceInfo for the serial; if it returns without throwing, device setup
   * continues, otherwise the error tip stays on screen.
   */
  class CheckOblatixServer
    extends HikAsyncTask<Void, Void, Boolean>
  {
    /**
     * Also decides whether a failure shows an alert as well as the inline tip.
     */
    private final boolean showLoading;
    private boolean stop = false;
    
    public CheckOblatixServer(boolean showLoading)
    {
      // The tip is cleared when the task is built, on the calling thread, so an earlier error is
      // not left showing during the check.
      RouterConfigWifiActivity.this.mWifiTip.setText("");
      this.showLoading = showLoading;
    }
    
    public void stop()
    {
      // Only marks the result as unwanted: the background call still runs to completion, and
      // onPostExecute then drops its outcome.
      this.stop = true;
    }
    
    protected Boolean doInBackground(Void... params)
    {
      try
      {
        // Only whether this call throws matters; its return value is discarded.
        CameraMgtCtrl.getDeviceInfo(RouterConfigWifiActivity.this.mSerino);
        return true;
      }
      catch (ExtraException e)
      {
        e.printStackTrace();
      }
      catch (VideoGoNetSDKException e)
      {
        e.printStackTrace();
      }
      // Either SDK exception maps to false, which onPostExecute turns into the error tip.
      return false;
    }
    
    protected void onPreExecute()
    {
      super.onPreExecute();
      if (this.showLoading) {
        RouterConfigWifiActivity.this.mWaitDlg.show();
      }
    }
    
    protected void onPostExecute(Boolean result)
    {
      super.onPostExecute(result);
      if (this.showLoading) {
        if (RouterConfigWifiActivity.this.mWaitDlg.isShowing()) {
          RouterConfigWifiActivity.this.mWaitDlg.dismiss();
        }
      }
      // A stopped task leaves the screen unchanged apart from the dialog.
      if (this.stop) {
        return;
      }
      if (result)
      {
        // The next screen is told the device has no Wi-Fi support but does support the network,
        // and this screen is closed so back does not return here.
        Intent intent = new Intent(RouterConfigWifiActivity.this, AutoWifiDeviceSetupMainActivity.class);
        intent.putExtra("SerialNo", RouterConfigWifiActivity.this.mSerino);
        intent.putExtra("very_code", RouterConfigWifiActivity.this.mVeryCode);
        intent.putExtra("support_Wifi", false);
        intent.putExtra("support_net_work", true);
        intent.putExtra("device_type", RouterConfigWifiActivity.this.mDeviceType);
        RouterConfigWifiActivity.this.startActivity(intent);
        RouterConfigWifiActivity.this.finish();
      }
      else
      {
        // The done button is made visible so the user can retry the check.
        RouterConfigWifiActivity.this.mConnectDone.setVisibility(View.VISIBLE);
        RouterConfigWifiActivity.this.mWifiTip.setText(R.string.router_oblatix_net_error_tip);
        if (this.showLoading) {
          new AlertDialog.Builder(RouterConfigWifiActivity.this).setMessage(R.string.router_oblatix_net_error_tip).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              dialog.dismiss();
            }
          }).create().show();
        }
      }
    }
  }
  
  class CheckRouterConnected
    extends HikAsyncTask<Void, Void, Boolean>
  {
    /**
     * Milliseconds, applied to both the connect and the read of each of the two attempts.
     */
    private static final int TIMEOUT = 8000;
    private boolean stop = false;
    private boolean showWaiting = false;
    
    public CheckRouterConnected(boolean showWaiting)
    {
      this.showWaiting = showWaiting;
    }
    
    public void stop()
    {
      this.stop = true;
    }
    
    // Probes the router's local address first and falls back to the setup host.
    protected Boolean doInBackground(Void... params)
    {
      HttpURLConnection connection = null;
      try
      {
        // mUrl is assigned before connecting so that onPostExecute can pass the last tried URL to
        // the web view.
        RouterConfigWifiActivity.this.mUrl = LocalInfo.getInstance().getRouterUrl();
        if (TextUtils.isEmpty(RouterConfigWifiActivity.this.mUrl)) {
          // With no stored router URL this returns false without trying the fallback, since an
          // early return is not an IOException.
          return false;
        }
        URL url = new URL(RouterConfigWifiActivity.this.mUrl);
        connection = (HttpURLConnection)url.openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Charset", "UTF-8");
        // Success means only that the connection opened and an output stream was obtained; no
        // response is read.
        connection.connect();
        connection.getOutputStream();
        return true;
      }
      catch (IOException e)
      {
        e.printStackTrace();
        if (connection != null) {
          connection.disconnect();
        }
        // A stop requested during the first attempt skips the fallback.
        if (this.stop) {
          return false;
        }
        try
        {
          RouterConfigWifiActivity.this.mUrl = "http://wifi.setup.example";
          if (TextUtils.isEmpty(RouterConfigWifiActivity.this.mUrl)) {
            return false;
          }
          URL url = new URL(RouterConfigWifiActivity.this.mUrl);
          connection = (HttpURLConnection)url.openConnection();
          connection.setUseCaches(false);
          connection.setDoOutput(true);
          connection.setConnectTimeout(TIMEOUT);
          connection.setReadTimeout(TIMEOUT);
          connection.setRequestMethod("GET");
          connection.setRequestProperty("Connection", "Keep-Alive");
          connection.setRequestProperty("Charset", "UTF-8");
          connection.connect();
          connection.getOutputStream();
          return true;
        }
        catch (IOException e2)
        {
          e2.printStackTrace();
          return false;
        }
        finally
        {
          if (connection != null) {
            connection.disconnect();
          }
        }
      }
      finally
      {
        if (connection != null) {
          connection.disconnect();
        }
      }
    }
    
    protected void onPreExecute()
    {
      super.onPreExecute();
      if (this.showWaiting) {
        RouterConfigWifiActivity.this.mWaitDlg.show();
      }
    }
    
    protected void onPostExecute(Boolean result)
    {
      super.onPostExecute(result);
      if (this.showWaiting) {
        if (RouterConfigWifiActivity.this.mWaitDlg.isShowing()) {
          RouterConfigWifiActivity.this.mWaitDlg.dismiss();
        }
      }
      if (this.stop) {
        return;
      }
      if (!result)
      {
        if (this.showWaiting) {
          new AlertDialog.Builder(RouterConfigWifiActivity.this).setMessage(R.string.router_connecting_router_failed).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              dialog.dismiss();
            }
          }).create().show();
        }
      }
      else
      {
        // onActivityResult uses the request code to decide whether to move on to the server check.
        Intent intent = new Intent(RouterConfigWifiActivity.this, RouteConfigWebviewAcitivity.class);
        // The start page is forwarded under the same TAGET_PAGE key this screen received it with.
        intent.putExtra(RouterConfigWifiActivity.TAGET_PAGE, RouterConfigWifiActivity.this.mFromPage);
        intent.putExtra("com.videogo.EXTRA_URL", RouterConfigWifiActivity.this.mUrl);
        RouterConfigWifiActivity.this.startActivityForResult(intent, REQUST_ROUTER);
      }
    }
  }
  
  /**
   * Returns "" unless the phone is on Wi-Fi; an empty result hides the current-Wi-Fi rows.
   */
  private String getCurrentWifi()
  {
    if (ConnectionDetector.getConnectionType(this) != ConnectionDetector.WIFI) {
      return "";
    }
    return BaseUtil.getWifiSSID(this);
  }
  
  private void initView()
  {
    this.mWaitDlg = new WaitDialog(this);
    this.mWaitDlg.setMessage(getString(R.string.router_net_connecting_router));
    // Not cancelable, so the user cannot dismiss it while a task runs; a task started with loading
    // closes it in onPostExecute.
    this.mWaitDlg.setCancelable(false);
    // The tip string is formatted with the serial number.
    this.mWifiTip.setText(getString(R.string.router_wifi_tip, this.mSerino));
    // Without a MAC the device's own Wi-Fi name and password cannot be derived, so their rows are
    // hidden.
    if (TextUtils.isEmpty(this.mMacIP)) {
      this.mWifiInfoLly.setVisibility(View.GONE);
    } else {
      this.mRouterWifiName.setText(getRouterWifiName());
      this.mRouterWifiPwd.setText(getWifiPwd());
    }
    refreshCurrentWifi();
  }
  
  private void initTitleBar()
  {
    this.mTitleBar = (TitleBar)findViewById(R.id.title_bar);
    this.mTitleBar.setTitle(R.string.scan_connet_network);
    this.mTitleBar.addBackButton(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RouterConfigWifiActivity.this.onBackPressed();
      }
    });
  }
  
  /**
   * The password is the last four characters of the serial followed by the verification code; for
   * example, serial ABC123456 with code XYZW gives 3456XYZW. An empty serial gives "", and the
   * serial is expected to have at least four characters or substring throws.
   */
  private String getWifiPwd()
  {
    String pwd = "";
    if (!TextUtils.isEmpty(this.mSerino))
    {
      this.mMacIP = this.mMacIP.replace(":", "");
      pwd = this.mSerino.substring(this.mSerino.length() - 4) + this.mVeryCode;
    }
    return pwd;
  }
  
  private String getRouterWifiName()
  {
    String name = "";
    // The length check is made on the raw value, before separators and line breaks are removed.
    if ((!TextUtils.isEmpty(this.mMacIP)) && (this.mMacIP.length() > 8))
    {
      this.mMacIP = this.mMacIP.replace(":", "");
      this.mMacIP = this.mMacIP.replace("\r", "");
      this.mMacIP = this.mMacIP.replace("\n", "");
      // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", and its last six characters give
      // "oblatix_ddeeff".
      name = "oblatix_" + this.mMacIP.substring(this.mMacIP.length() - 6).toLowerCase();
    }
    return name;
  }
  
  /**
   * The tip, Wi-Fi name and password built in initView all depend on these extras, and a missing
   * TAGET_PAGE extra defaults to the home flow.
   */
  private void initData()
  {
    DeviceConfigPrama.putSetupExtras(getIntent());
    this.mSerino = getIntent().getStringExtra("SerialNo");
    this.mDeviceType = getIntent().getStringExtra("device_type");
    this.mVeryCode = getIntent().getStringExtra("very_code");
    this.mMacIP = getIntent().getStringExtra("bunde_mac_ip");
    this.mFromPage = getIntent().getIntExtra(TAGET_PAGE, TAGET_PAGE_HOME);
    LogUtil.debugLog(TAG, "mSerino:" + this.mSerino + ",mDeviceType:" + this.mDeviceType + ",mMacIP:" + this.mMacIP);
  }
  
  @OnClick({R.id.change_net, R.id.connect_done})
  public void onViewClicked(View view)
  {
    switch (view.getId())
    {
    case R.id.change_net: 
      // The dialog's only button is its negative one, which opens system settings so the user can
      // switch networks.
      new AlertDialog.Builder(this).setMessage(R.string.router_wifi_config_tip).setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          dialog.dismiss();
          // Above API level 10 the general settings screen opens; otherwise the wireless settings
          // screen opens.
          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            RouterConfigWifiActivity.this.startActivity(new Intent("android.settings.SETTINGS"));
          } else {
            RouterConfigWifiActivity.this.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
          }
        }
      }).create().show();
      break;
    case R.id.connect_done: 
      // Each press stops any earlier task of the same kind and starts a fresh one with the wait
      // dialog.
      if (this.isStepCheckServer)
      {
        if (this.taskCheckServer != null) {
          this.taskCheckServer.stop();
        }
        this.taskCheckServer = new CheckOblatixServer(true);
        this.taskCheckServer.execute();
      }
      else
      {
        if (this.taskCheckRouterConnected != null) {
          this.taskCheckRouterConnected.stop();
        }
        this.taskCheckRouterConnected = new CheckRouterConnected(true);
        this.taskCheckRouterConnected.execute();
      }
      break;
    }
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUST_ROUTER) {
      this.mIsBackFromWebView = true;
    }
    // Only an OK return for the home-page flow moves on to the server check.
    if ((requestCode == REQUST_ROUTER) && (resultCode == RESULT_OK) && (this.mFromPage == TAGET_PAGE_HOME))
    {
      // onResume runs right after this and, seeing the flag, starts the server check with loading.
      this.isStepCheckServer = true;
      this.mTitleBar.setTitle(getString(R.string.router_net_complete_title));
      this.mWifiInfoLly.setVisibility(View.GONE);
      this.mImageWifi.setVisibility(View.GONE);
    }
    else if ((requestCode != REQUST_ROUTER) || (this.mFromPage != TAGET_PAGE_HOME))
    {
      finish();
    }
  }
  
  protected void onPause()
  {
    super.onPause();
  }
}
