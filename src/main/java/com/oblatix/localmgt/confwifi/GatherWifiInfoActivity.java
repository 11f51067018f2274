/*
 * Collects a Wi-Fi SSID and password and opens GenQRCode to show them as a QR code. onCreate
 * checks for a Wi-Fi connection. Without one it offers the system Wi-Fi settings or a way out;
 * with one it fills the SSID field from the connected network. nextStep sends the typed values
 * and, when the SSID still matches the connected network, adds that network's BSSID and security
 * type. When GenQRCode returns result code COMPLETE_REQUEST, this screen closes too.
 */
package com.oblatix.localmgt.confwifi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

import java.util.List;

public class GatherWifiInfoActivity extends RootActivity
{
	private EditText ssid;
	private EditText pwd;
	private String mSSIDString;
	/**
	 * Extra keys that GenQRCode reads back, so both screens must use the same strings.
	 */
	public static String WIFI_SSID_KEY = "ssid_key";
	public static String WIFI_PWD_KEY = "pwd_key";
	public static String WIFI_BSSID_KEY = "bssid_key";
	public static String WIFI_PWD_TYPE_KEY = "pwd_type_key";
	/**
	 * Used here as the request code, and also set by GenQRCode as its result code, which
	 * onActivityResult checks.
	 */
	public static int COMPLETE_REQUEST = 200;
	private TitleBar mTitleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confwifi);
        findViews();
        initTitleBar();
        // Checked once, at creation; with no Wi-Fi the SSID field is left empty and the dialog is
        // shown.
        if( !isWifiConnected() )
        {
        	ssid.setText("");
        	showWifiConectDialog();
        } 
        else
        {
        	initUI();
        }
    }
    @Override
    protected void onStart()
    {
    	super.onStart();
    }
    private void initTitleBar() {
        mTitleBar.setTitle(R.string.wificonf_title);
        mTitleBar.setLeftButton(R.drawable.common_title_cancel_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        mTitleBar.setRightButton(R.drawable.title_next_selector,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextStep();
			}
		} );
    }
    private void showWifiConectDialog() {
		new AlertDialog.Builder(this)  
        .setMessage(R.string.wificonf_warn)  
        .setNegativeButton(R.string.wificonf_setWifi, new DialogInterface.OnClickListener() {   
            public void onClick(DialogInterface dialog, int i) {   
            	
            	// Opens the system Wi-Fi settings without finishing, so this screen stays
            	// underneath.
            	Intent intent=new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);   
            }   
        }).setPositiveButton(R.string.wificonf_back, new DialogInterface.OnClickListener() {   
            public void onClick(DialogInterface dialog, int i) { 
            	// Dismisses only while the activity is not already finishing, then closes the
            	// screen.
            	if(!GatherWifiInfoActivity.this.isFinishing())
            	 	dialog.dismiss();  
            	finish();
            }   
        }).show();		
	}
	/**
     * UI初始化
     */
	private void initUI() {
		if( isWifiConnected() )
		{
			mSSIDString = getSsid();
			if( mSSIDString != null )
			{
				ssid.setText( mSSIDString );
				// Puts the cursor at the end of the filled-in SSID.
				ssid.setSelection( mSSIDString.length() );
			}
			else
			{
				ssid.setText("");
			}			
		}
	}
	private boolean isWifiConnected() {
		ConnectivityManager connManager = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE ); 
		NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Asks about the Wi-Fi network type only, so a mobile data connection on its own counts as
		// not connected.
		return wifiInfo.isConnected();
	}
	private String getSsid() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        String ssid = wifiInfo.getSSID();
        // getSSID can return the name wrapped in double quotes; for example, Home in quotes
        // becomes Home after delQuotes.
        if( ssid != null )
        {
        	ssid = delQuotes(ssid);
        }
        
        return ssid;
    }
	private String getBSSID() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        String bssid = wifiInfo.getBSSID();
        if (bssid != null){
        	bssid = delQuotes(bssid);
        }
        
        return bssid;
    }
	private String delQuotes(String str) {
        // Removes every double quote, not only the outer pair.
        return str.replaceAll("\"", "");
    }    
	private void findViews()
	{
		ssid = (EditText)findViewById(R.id.wifi_ssid);
		pwd = (EditText)findViewById(R.id.wifi_pwd);
		mTitleBar = (TitleBar) findViewById(R.id.titleBar);
	}
	private void nextStep()//弹出生成二维码界面
	{
		String _ssid = ssid.getText().toString().trim();
		// An SSID that is blank after trimming does nothing, while the password is sent untrimmed.
		if( !_ssid.equals("") )
		{
			Intent toGenQR = new Intent( this,GenQRCode.class );		
			toGenQR.putExtra( WIFI_SSID_KEY, _ssid );
			toGenQR.putExtra( WIFI_PWD_KEY, pwd.getText().toString() );
			// The BSSID and security type are added only when the typed SSID equals the one read
			// in initUI, because both describe the connected network. Otherwise GenQRCode encodes
			// two lines.
			if( _ssid.equals(mSSIDString) )
			{
				toGenQR.putExtra( WIFI_BSSID_KEY, getBSSID() );
				toGenQR.putExtra( WIFI_PWD_TYPE_KEY, getSecurityType() );				
			}
			startActivityForResult(toGenQR, COMPLETE_REQUEST);
		}
	}
	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(0, R.anim.fade_down);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only the result code is checked, not the request code. GenQRCode sets 200 on confirm, so
		// both screens close; going back from GenQRCode sets no result, and this screen stays.
		if ( resultCode == COMPLETE_REQUEST){
			finish();
		}
	}
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_EAP = 2;
    /**
     * PSK and EAP share the value 2, so a receiver cannot tell them apart.
     */
    public static final int SECURITY_PSK = SECURITY_EAP;
    /**
     * 0：OPEN
     * 1：WEP
     * 2：WPA PSK
     */
    
    private int getSecurityType(){
    	 WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
    	 WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    	 List<WifiConfiguration> wifiConfigs = wifiManager.getConfiguredNetworks();
    	 // A configured network matches only when both its unquoted SSID and its network id equal
    	 // those of the current connection; with no match the result is SECURITY_NONE.
    	 for (WifiConfiguration wifiConfig : wifiConfigs) {
    		 String configSSID = wifiConfig.SSID.replace("\"", "");
    		 if (wifiInfo.getSSID().replace("\"", "").equals(configSSID) && wifiInfo.getNetworkId() == wifiConfig.networkId) {
    			 return getSecurity(wifiConfig);
    		 }    	   
    	 }
    	 return SECURITY_NONE;
    }
    public int getSecurity(WifiConfiguration config) { 
    	// WPA PSK is tested first. After that, WPA EAP or IEEE 802.1X also yields 2, a set first
    	// WEP key yields 1, and anything else yields 0.
    	if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)){ 
    		return SECURITY_PSK; 
    	} 
    	if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) 
    		|| config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) { 
    		return SECURITY_EAP;
    	} 
    	return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    } 
}
