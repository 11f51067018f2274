/*
 * Holds the state of one device network-setup flow as a Parceler-serializable bean and moves it
 * between screens through Intent extras. toIntent writes a fixed set of fields under string keys,
 * and the Intent constructor reads the same keys back, so both sides must change together. Several
 * getters do not return a stored field but derive their answer from the nested DeviceConfigInfo,
 * which may be null. putSetupExtras copies a wrapped instance into the plain keys that other setup
 * screens read.
 */
package com.videogo.pre.model.device;

import android.content.Intent;

import com.videogo.util.LogUtil;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Parceler's FIELD serialization copies the instance fields directly, skipping the static
 * constants, and rebuilds instances through the empty constructor; a new field travels
 * automatically through Parcels.wrap but not through toIntent.
 */
@Parcel(Parcel.Serialization.FIELD)
public class DeviceConfigPrama {

    public static final String FROM_PAGE = "from_page";
    private static final String TAG = "DeviceConfigPrama";
    public static final int FROM_PAGE_SERIES_NUM_SEARCH_ACTIVITY = 1;


    String deviceVersion;
    String verifycode;
    String deviceId;
    String deviceMac;
    String wifiMac;
    String wiwiSSid;
    String wifiPassword;
    String deviceType;

    boolean isSupportWifi;
    boolean isSupportLine;
    /**
     * Not written by toIntent, so an instance rebuilt from an intent always has false here.
     */
    boolean foceLineConnect = false;
    boolean isSupportAp;
    boolean isSupportSoudWave;
    boolean addFromQRcode;
    boolean isFromDeviceSetting;
    boolean isFromAddDevice;
    boolean isDebugSendSadp;
    /**
     * May stay null; isSupportSoudWave, getSupportApMode and getSupportQrAdd fall back to false or
     * 0 when it is.
     */
    DeviceConfigInfo deviceConfigration;
    /**
     * Like deviceMac, wifiMac and addFromQRcode, this only survives when the whole object is
     * wrapped with Parcels, since toIntent does not write it.
     */
    int chimeType = 0;
    /**
     * 当前判断设备是否成功绑定的配网方式
     */
    int configMode;
    /*
     * 是否手动输入验证码
     */
    boolean manualVerifyCode;
    /**
     * wifi 信号
     */
    int mWifiStrength;
    /**
     * The wifi strength and speed are not written by toIntent either, so they reset to 0 on an
     * instance built from an intent.
     */
    int mWifiSpeed;

    /**
     * Carried under its own intent key in toIntent, which differs from the FROM_PAGE constant's
     * key text.
     */
    int fromPage;

    /**
     * Parceler needs this to rebuild instances; every field starts at its Java default, which the
     * explicit initialisers on foceLineConnect and chimeType match.
     */
    public DeviceConfigPrama() {
    }

    /**
     * Adds the setup screens' extras (SerialNo, very_code, support_net_work, device_type) from the
     * config the intent carries under EXTRA_DEVICECONFIGPRAMA, when it carries one.
     */
    public static void putSetupExtras(Intent intent) {
        // Reads a config that was wrapped with Parcels.wrap; the four extras are added alongside
        // it, so the intent ends up carrying both forms.
        DeviceConfigPrama config = Parcels.unwrap(intent.getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
        if (config != null) {
            // putExtra returns the same intent, which lets the calls chain; isSupportLine goes out
            // as a boolean and the other three as strings.
            intent.putExtra("SerialNo", config.deviceId).putExtra("very_code", config.verifycode)
                    .putExtra("support_net_work", config.isSupportLine).putExtra("device_type", config.deviceType);
        }
    }

    /**
     * The wifi fields, support flags and deviceConfigration stay at their defaults until set
     * through the setters.
     */
    public DeviceConfigPrama(String deviceId, String verifycode, String deviceType, String deviceMac, boolean addFromQRcode) {
        this.deviceId = deviceId;
        this.verifycode = verifycode;
        this.deviceType = deviceType;
        this.deviceMac = deviceMac;
        this.addFromQRcode = addFromQRcode;
    }

    public boolean isFoceLineConnect() {
        return foceLineConnect;
    }

    public void setFoceLineConnect(boolean foceLineConnect) {
        this.foceLineConnect = foceLineConnect;
    }

    /**
     * Writes into and returns the given intent rather than a new one. deviceConfigration is
     * wrapped with Parcels.wrap, and the Intent constructor unwraps it under the same key.
     * deviceMac, wifiMac, addFromQRcode, foceLineConnect, chimeType and the two wifi numbers are
     * not written.
     */
    public Intent toIntent(Intent intent) {
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
        // This key and the from-page key have no dot after the prefix; the constructor reads them
        // with the identical text, so both sides must be edited together.
        intent.putExtra("com.homeLifeCamEXTRA_VERIFY_CODE", verifycode);
        intent.putExtra("com.homeLifeCam.EXTRA_WIFI_SSID", wiwiSSid);
        intent.putExtra("com.homeLifeCam.EXTRA_WIFI_PWD", wifiPassword);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_TYPE", deviceType);
        intent.putExtra("com.homeLifeCam.EXTRA_SUPPORT_NET_WORK", isSupportLine);
        intent.putExtra("com.homeLifeCam.EXTRA_SUPPORT_WIFI", isSupportWifi);
        // Sends the stored field, not the isSupportSoudWave() result, which is derived from
        // deviceConfigration instead.
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", isSupportSoudWave);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_CONFIG_SUPPORT_SMART", isDebugSendSadp);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(deviceConfigration));
        // The ADD_FROM_QRCODE key carries isFromAddDevice, and the constructor reads it back into
        // that same field, so addFromQRcode never crosses an intent.
        intent.putExtra("com.homeLifeCam.ADD_FROM_QRCODE", isFromAddDevice);
        intent.putExtra("com.homeLifeCam.EXTRA_CONFIG_TYPE", configMode);
        intent.putExtra("com.homeLifeCam.EXTRA_SUPPORT_AP", isSupportAp);
        intent.putExtra("com.homeLifeCamEXTRA_FROM_PAGE", fromPage);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_VERSION", deviceVersion);
        intent.putExtra("com.homeLifeCam.EXTRA_IS_FROM_DEVICE_SETTING", isFromDeviceSetting);
        intent.putExtra("com.homeLifeCam.MANUAL_VERIFY_CODE", manualVerifyCode);
        return intent;
    }

    /**
     * Mirrors toIntent key for key. When an extra is absent, wired and wifi support and
     * isDebugSendSadp default to true and everything else to false, 0 or null; for example, an
     * empty intent yields isSupportLine true but isSupportAp false.
     */
    public DeviceConfigPrama(Intent intent) {
        deviceId = intent.getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        verifycode = intent.getStringExtra("com.homeLifeCamEXTRA_VERIFY_CODE");
        wiwiSSid = intent.getStringExtra("com.homeLifeCam.EXTRA_WIFI_SSID");
        wifiPassword = intent.getStringExtra("com.homeLifeCam.EXTRA_WIFI_PWD");
        deviceType = intent.getStringExtra("com.homeLifeCam.EXTRA_DEVICE_TYPE");
        isSupportLine = intent.getBooleanExtra("com.homeLifeCam.EXTRA_SUPPORT_NET_WORK", true);
        isSupportWifi = intent.getBooleanExtra("com.homeLifeCam.EXTRA_SUPPORT_WIFI", true);
        isSupportSoudWave = intent.getBooleanExtra("com.homeLifeCam.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", false);
        isDebugSendSadp = intent.getBooleanExtra("com.homeLifeCam.EXTRA_DEVICE_CONFIG_SUPPORT_SMART", true);
        deviceConfigration = Parcels.unwrap(intent.getParcelableExtra("com.homeLifeCam.EXTRA_DEVICE_CONFIG_INFO"));
        isFromAddDevice = intent.getBooleanExtra("com.homeLifeCam.ADD_FROM_QRCODE", false);
        configMode = intent.getIntExtra("com.homeLifeCam.EXTRA_CONFIG_TYPE", 0);
        isSupportAp = intent.getBooleanExtra("com.homeLifeCam.EXTRA_SUPPORT_AP", false);
        fromPage = intent.getIntExtra("com.homeLifeCamEXTRA_FROM_PAGE", 0);
        deviceVersion = intent.getStringExtra("com.homeLifeCam.EXTRA_DEVICE_VERSION");
        isFromDeviceSetting = intent.getBooleanExtra("com.homeLifeCam.EXTRA_IS_FROM_DEVICE_SETTING", false);
        manualVerifyCode = intent.getBooleanExtra("com.homeLifeCam.MANUAL_VERIFY_CODE", false);
        // Prints *** in place of the verify code when one is present, and leaves the wifi password
        // out of the log entirely.
        LogUtil.debugLog(TAG, "serialNo = " + deviceId + ",mVerifyCode = " + (verifycode == null ? null : "***") + ",wifiSSID = " + wiwiSSid + ",isSupportNetWork " + isSupportLine + ",isSupportWifi " + isSupportWifi + ",isFromDeviceSetting = " + "" + ",deviceType=" + deviceType);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isAddFromQRcode() {
        return addFromQRcode;
    }

    public void setAddFromQRcode(boolean addFromQRcode) {
        this.addFromQRcode = addFromQRcode;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getWiwiSSid() {
        return wiwiSSid;
    }

    public void setWiwiSSid(String wiwiSSid) {
        this.wiwiSSid = wiwiSSid;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public boolean isSupportWifi() {
        return isSupportWifi;
    }

    public void setSupportWifi(boolean isSupportWifi) {
        this.isSupportWifi = isSupportWifi;
    }

    public boolean isSupportLine() {
        return isSupportLine;
    }

    public void setSupportLine(boolean supportLine) {
        this.isSupportLine = supportLine;
    }

    public boolean isSupportAp() {
        // True when the flag is set or the config reports mode 2. For example, a false flag with
        // mode 1 gives false, while mode 2 gives true even with the flag false.
        return isSupportAp || getSupportApMode() == 2;
    }

    public void setSupportAp(boolean supportAp) {
        this.isSupportAp = supportAp;
    }

    public boolean isSupportSoudWave() {
        // Ignores the isSupportSoudWave field and asks the config instead, so the answer is false
        // whenever no config is attached.
        return deviceConfigration != null && deviceConfigration.isSupportNewSoundWave();
    }


    public boolean isFromDeviceSetting() {
        return isFromDeviceSetting;
    }

    public void setFromDeviceSetting(boolean deviceSetting) {
        this.isFromDeviceSetting = deviceSetting;
    }

    public boolean isFromAddDevice() {
        return isFromAddDevice;
    }

    public void setFromAddDevice(boolean fromAddDevice) {
        isFromAddDevice = fromAddDevice;
    }


    public DeviceConfigInfo getDeviceConfigration() {
        return deviceConfigration;
    }

    public void setDeviceConfigration(DeviceConfigInfo deviceConfigration) {
        this.deviceConfigration = deviceConfigration;
    }


    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }


    public boolean isDebugSendSadp() {
        return isDebugSendSadp;
    }

    public void setDebugSendSadp(boolean isDebugSendSadp) {
        this.isDebugSendSadp = isDebugSendSadp;
    }

    /**
     * 0 不支持
     * 1 一代 ap
     * 2 二代ap
     */
    public int getSupportApMode() {
        // With no config this reports 0, which the comment above treats as no AP support, so
        // isSupportAp then depends on the flag alone.
        return deviceConfigration == null ? 0 : deviceConfigration.getSupportApMode();
    }


    public int getChimeType() {
        return chimeType;
    }

    public void setChimeType(int chimeType) {
        this.chimeType = chimeType;
    }


    public int getSupportQrAdd() {
        // Reports 0 when no config is attached; otherwise it passes the config's value through
        // unchanged.
        return deviceConfigration != null ? deviceConfigration.getSupportQrCode() : 0;
    }

    public int getFromPage() {
        return fromPage;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public boolean isManualVerifyCode() {
        return manualVerifyCode;
    }

    public void setManualVerifyCode(boolean manualVerifyCode) {
        this.manualVerifyCode = manualVerifyCode;
    }

    public int getConfigMode() {
        return configMode;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public int getmWifiStrength() {
        return mWifiStrength;
    }

    public void setmWifiStrength(int mWifiStrength) {
        this.mWifiStrength = mWifiStrength;
    }

    public int getmWifiSpeed() {
        return mWifiSpeed;
    }

    public void setmWifiSpeed(int mWifiSpeed) {
        this.mWifiSpeed = mWifiSpeed;
    }
}
