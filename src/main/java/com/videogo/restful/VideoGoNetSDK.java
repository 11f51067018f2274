/*
 * Talks to the cloud through one shared instance. Every public call turns its name/value pairs
 * into a form, posts it through call, and check turns a non-zero resultCode into an exception.
 * login has to run first, because it stores the session id, the server configs, the login answer
 * and the account and password in volatile fields that the other calls read. A session-error
 * answer from any call clears the session. logout clears it at once and ends it at the server on a
 * background thread. parseDevice turns device answers into DeviceInfoEx objects; other answers are
 * mapped with JsonUtils or read field by field.
 */
package com.videogo.restful;

import com.oblatix.ezvizlog.BuildConfig;
import com.videogo.accountmgt.AreaInfo;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceWifiInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.http.bean.device.ChimeInfo;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.restful.bean.req.NotifySwitch;
import com.videogo.restful.bean.resp.AlarmMotionDetectAreaInfo;
import com.videogo.restful.bean.resp.DeviceSwitchStatus;
import com.videogo.restful.bean.resp.AlgorithmInfo;
import com.videogo.restful.bean.resp.BellCallRecordInfo;
import com.videogo.restful.bean.resp.BindTerminal;
import com.videogo.restful.bean.resp.LoginRespData;
import com.videogo.restful.bean.resp.RemoteVersion;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.restful.model.devicemgr.DeviceStatus;
import com.videogo.util.AppConfig;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The cloud client: each call is one form POST to the server in {@link LocalInfo}'s setting,
 * answered with JSON whose "resultCode" is "0" on success, or the error code it throws as
 * {@link VideoGoNetSDKException}. Signed-in calls carry the session id.
 */
public class VideoGoNetSDK {

    private static VideoGoNetSDK instance;
    /**
     * One client serves all calls: a connection must open within 10 seconds and each read finish
     * within 20, or call reports a network error.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    /**
     * Null while signed out; call then leaves the sessionId field out of the form, since it skips
     * null values.
     */
    private volatile String sessionId;
    /**
     * Starts as an empty object, so getConfigValue returns null before any sign-in instead of
     * failing.
     */
    private volatile JSONObject configs = new JSONObject();
    private volatile LoginRespData loginRespData;
    /**
     * False until a successful sign-in answer says otherwise or verifyHardwareSignature succeeds;
     * logout and every new login reset it.
     */
    private volatile boolean hardwareVerified;
    /** The account and password of the last sign-in, which name the account while it has no session. */
    private volatile String loginAccount;
    /**
     * Read by resendFeatureVerifyCode and by deleteTerminals when no session is held.
     */
    private volatile String loginPassword;

    /**
     * Creates the instance on first use; synchronized so concurrent first calls share one object.
     */
    public static synchronized VideoGoNetSDK getInstance() {
        if (instance == null) {
            instance = new VideoGoNetSDK();
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Signs this phone in; keeps the session and returns the server's answer (userId, photoUrl). The
     * answer's terminals stay in {@link #getLoginRespData()}, also when the terminal limit refuses it.
     */
    public JSONObject login(String account, String password, String verifyCode) throws VideoGoNetSDKException {
        // The credentials are stored before the request, so they remain even when the sign-in is
        // refused, and the verified flag is reset so a previous account's state does not carry
        // over.
        loginAccount = account;
        loginPassword = password;
        hardwareVerified = false;
        // Uses call rather than post, so a failed answer still comes back here and can be kept
        // before check throws.
        JSONObject result = call("/api/user/login", "account", account, "password", password, "verifyCode", verifyCode,
                "sign", AppConfig.getInstance().getSign(), "clientName", ClientInfo.getInstance().getClientNo(), "clientType", "Android");
        // Parsed before check runs on purpose: moving it after check would lose the answer
        // whenever the sign-in is refused.
        loginRespData = JsonUtils.fromJson(result.toString(), LoginRespData.class);
        check(result);
        // Reached only on success; a missing flag reads as false.
        hardwareVerified = result.optBoolean("hardwareVerified");
        // The null default leaves the session null when the answer has none.
        sessionId = result.optString("sessionId", null);
        JSONObject serverConfigs = result.optJSONObject("configs");
        // The configs are replaced as a whole; an answer without them resets to empty, so keys
        // from an earlier sign-in do not linger.
        configs = serverConfigs == null ? new JSONObject() : serverConfigs;
        return result;
    }

    /** Ends the session at the cloud (when it still holds one) and forgets it. */
    public void logout() {
        // Copies the session, then clears the field at once, so calls made while the logout
        // request runs already go out without it.
        final String session = sessionId;
        sessionId = null;
        hardwareVerified = false;
        // Runs on ThreadManager's executor, so logout returns immediately; a failure is only
        // logged with its code.
        ThreadManager.getInstance().getExecutor().execute(() -> {
            try {
                // When no session was held, session is null and the request goes out with no
                // sessionId field.
                post("/api/user/logout", "sessionId", session);
            } catch (VideoGoNetSDKException e) {
                LogUtil.infoLog("VideoGoNetSDK", "logout: " + e.getErrorCode());
            }
        });
    }

    /** The account's devices, each with its cameras. */
    public List<DeviceInfoEx> getDeviceList() throws VideoGoNetSDKException {
        JSONObject result = post("/api/device/list", "sessionId", sessionId);
        List<DeviceInfoEx> devices = new ArrayList<DeviceInfoEx>();
        JSONArray array = result.optJSONArray("deviceInfos");
        // A missing deviceInfos array gives an empty list; an entry that is not an object becomes
        // a null element through parseDevice.
        for (int i = 0; array != null && i < array.length(); i++) {
            devices.add(parseDevice(array.optJSONObject(i)));
        }
        return devices;
    }

    /** One device of the account; the cloud refuses while the device is offline. */
    public DeviceInfoEx getDeviceInfo(String deviceSerial) throws VideoGoNetSDKException {
        // Returns null when the answer has no deviceInfo object.
        return parseDevice(post("/api/device/info", "sessionId", sessionId, "deviceSerial", deviceSerial).optJSONObject("deviceInfo"));
    }

    /** Whether the account has an important notice (a policy change) to read. */
    public boolean hasImportantNotice() throws VideoGoNetSDKException {
        // A missing hasNotice field reads as false.
        return post("/api/user/notice", "sessionId", sessionId).optBoolean("hasNotice");
    }

    /** The address of the camera's live stream; an encrypted device needs its password. */
    public String getStreamUrl(String deviceSerial, int channelNo, String password) throws VideoGoNetSDKException {
        // A null password is dropped from the form by call; a missing streamUrl yields an empty
        // string.
        return post("/api/device/stream", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "channelNo", String.valueOf(channelNo), "password", password).optString("streamUrl");
    }

    /** Turns one of the device's switches (by type) on (1) or off (0). */
    public void setSwitchStatus(String deviceSerial, int channelNo, int type, int enable) throws VideoGoNetSDKException {
        post("/api/device/switch", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "channelNo", String.valueOf(channelNo), "type", String.valueOf(type), "enable", String.valueOf(enable));
    }

    /** Has the cloud send the account's phone an SMS code, for the next call that needs one. */
    public SmsRespInfo sendSmsCode() throws VideoGoNetSDKException {
        // The answer's phone field, or an empty string if it is absent, goes into the SmsRespInfo.
        return new SmsRespInfo(post("/api/sms/send", "sessionId", sessionId).optString("phone"));
    }

    /** Trusts this phone for the account, with the SMS code the cloud sent. */
    public void verifyHardwareSignature(String smsCode) throws VideoGoNetSDKException {
        post("/api/user/hardwareVerify", "sessionId", sessionId, "smsCode", smsCode, "sign", AppConfig.getInstance().getSign());
        // Set only after post returns; a refused code throws first and leaves the flag unchanged.
        hardwareVerified = true;
    }

    /** The device's video password, which the SMS code unlocks. */
    public String getDeviceEncryptPassword(String deviceSerial, String smsCode) throws VideoGoNetSDKException {
        return post("/api/device/encryptPwd", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "smsCode", smsCode).optString("password");
    }

    /** The device's detection settings, one entry per channel and algorithm type. */
    public List<AlgorithmInfo> getAlgorithmConfig(String deviceSerial) throws VideoGoNetSDKException {
        // A missing algorithmConfig array yields an empty list; within an entry, a missing channel
        // reads as 0 and missing type or value as an empty string.
        JSONArray array = post("/api/device/algorithm", "sessionId", sessionId, "deviceSerial", deviceSerial)
                .optJSONArray("algorithmConfig");
        List<AlgorithmInfo> list = new ArrayList<AlgorithmInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            AlgorithmInfo info = new AlgorithmInfo();
            info.channel = obj.optInt("channel");
            info.type = obj.optString("type");
            info.value = obj.optString("value");
            list.add(info);
        }
        return list;
    }

    /** Sets the channel's motion-detection sensitivity (algorithm type "0"). */
    public boolean setAlgorithmConfig(String deviceSerial, int channelNo, String value) throws VideoGoNetSDKException {
        return setAlgorithmConfig(deviceSerial, channelNo, "0", value);
    }

    /** Sets one algorithm setting of the channel. */
    public boolean setAlgorithmConfig(String deviceSerial, int channelNo, String type, String value) throws VideoGoNetSDKException {
        post("/api/device/algorithm/set", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "channel", String.valueOf(channelNo), "type", type, "value", value);
        // Always true when it returns, because a failure throws instead of returning false.
        return true;
    }

    /** The device's switches, by type. */
    public List<DeviceSwitchStatus> getDeviceSwitchStatus(String deviceSerial) throws VideoGoNetSDKException {
        JSONObject switches = post("/api/device/switches", "sessionId", sessionId, "deviceSerial", deviceSerial).optJSONObject("switches");
        List<DeviceSwitchStatus> list = new ArrayList<DeviceSwitchStatus>();
        // Each key of the switches object is a switch type written as a decimal integer
        // (Integer.parseInt reads it), mapped to its status; a missing object gives an empty list.
        for (Iterator<String> types = switches == null ? null : switches.keys(); types != null && types.hasNext(); ) {
            String type = types.next();
            list.add(new DeviceSwitchStatus(Integer.parseInt(type), switches.optInt(type)));
        }
        return list;
    }

    /** Turns one of the device's notices (the offline notice, for one) on or off. */
    public void setNotifySwitch(NotifySwitch notifySwitch) throws VideoGoNetSDKException {
        post("/api/device/notify/set", "sessionId", sessionId, "deviceSerial", notifySwitch.getSerial(),
                "type", String.valueOf(notifySwitch.getReqType()), "status", String.valueOf(notifySwitch.getStatus()));
    }

    /** A setting of the server's, as sign-in gave it (for one, "wifi_threshold"), or null. */
    public String getConfigValue(String key) {
        // Reads from the configs stored by the latest successful login; a missing key gives null.
        return configs.optString(key, null);
    }

    public void setDeviceLanguage(String deviceSerial, String language) throws VideoGoNetSDKException {
        setDeviceValue("/api/device/language/set", deviceSerial, "language", language);
    }

    /** Sets the device's time zone, daylight saving (1 on) and date format in one call. */
    public void setDeviceTimeZone(String deviceSerial, int tzCode, String tzValue, int daylightSaving, int timeFormat)
            throws VideoGoNetSDKException {
        post("/api/device/timezone/set", "sessionId", sessionId, "deviceSerial", deviceSerial, "timeZoneCode", String.valueOf(tzCode),
                "tzValue", tzValue, "daylightSaving", String.valueOf(daylightSaving), "timeFormat", String.valueOf(timeFormat));
    }

    public boolean isSupportCloudStorage(String deviceSerial) throws VideoGoNetSDKException {
        // Only exactly 1 counts as supported; a missing field reads as 0 and so gives false.
        return post("/api/device/cloud/support", "sessionId", sessionId, "deviceSerial", deviceSerial).optInt("supportCloud") == 1;
    }

    /** Opens (1) the device's cloud storage; the cloud answers unpaid until it is bought. */
    public void setCloudStorage(String deviceSerial, int open) throws VideoGoNetSDKException {
        setDeviceValue("/api/device/cloud/open", deviceSerial, "open", String.valueOf(open));
    }

    public void deleteDevice(String deviceSerial, boolean cancelCloudSubscription, boolean deleteCloudRecords) throws VideoGoNetSDKException {
        // The two flags go as "1" or "0".
        post("/api/device/delete", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "cancelSubscription", cancelCloudSubscription ? "1" : "0", "deleteCloudRecords", deleteCloudRecords ? "1" : "0");
    }

    /** Encryption on (1) or off (0, with the SMS code); a password becomes the video password. */
    public void setDeviceEncrypt(String deviceSerial, int enable, String smsCode, String password) throws VideoGoNetSDKException {
        // Either null argument, smsCode or password, is left out of the form by call.
        post("/api/device/encrypt/set", "sessionId", sessionId, "deviceSerial", deviceSerial, "enable", String.valueOf(enable),
                "smsCode", smsCode, "password", password);
    }

    /** Changes the video password; the old one must be right. */
    public void modifyDeviceEncryptPassword(String deviceSerial, String oldPassword, String newPassword) throws VideoGoNetSDKException {
        post("/api/device/encrypt/modify", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "oldPassword", oldPassword, "newPassword", newPassword);
    }

    /** The video standard: 1 PAL, 2 NTSC. */
    public int getDeviceVideoMode(String deviceSerial) throws VideoGoNetSDKException {
        // A missing mode field reads as 0.
        return post("/api/device/videomode", "sessionId", sessionId, "deviceSerial", deviceSerial).optInt("mode");
    }

    public void setDeviceVideoMode(String deviceSerial, int mode) throws VideoGoNetSDKException {
        setDeviceValue("/api/device/videomode/set", deviceSerial, "mode", String.valueOf(mode));
    }

    public void setDeviceName(String deviceSerial, String name) throws VideoGoNetSDKException {
        setDeviceValue("/api/device/name/set", deviceSerial, "name", name);
    }

    public void setDefencePlanEnable(String deviceSerial, int enable) throws VideoGoNetSDKException {
        setDeviceValue("/api/device/defenceplan/set", deviceSerial, "enable", String.valueOf(enable));
    }

    /** The warning tone: 0 short, 1 long, 2 silent. */
    public void setAlarmSoundMode(String deviceSerial, int mode) throws VideoGoNetSDKException {
        setDeviceValue("/api/device/alarmsound/set", deviceSerial, "mode", String.valueOf(mode));
    }

    /** Upgrades the device to the latest firmware; returns the version it now runs. */
    public String upgradeDevice(String deviceSerial) throws VideoGoNetSDKException {
        // Empty string if the answer has no version.
        return post("/api/device/upgrade", "sessionId", sessionId, "deviceSerial", deviceSerial).optString("version");
    }

    public void formatStorage(String deviceSerial) throws VideoGoNetSDKException {
        post("/api/device/storage/format", "sessionId", sessionId, "deviceSerial", deviceSerial);
    }

    /** Moves the device to another Wi-Fi. */
    public void setDeviceWifi(String deviceSerial, String ssid, String password) throws VideoGoNetSDKException {
        post("/api/device/wifi/set", "sessionId", sessionId, "deviceSerial", deviceSerial, "ssid", ssid, "password", password);
    }

    /**
     * Shared by the single-value setters: it sends the session, the serial and one key/value pair.
     */
    private void setDeviceValue(String path, String deviceSerial, String key, String value) throws VideoGoNetSDKException {
        post(path, "sessionId", sessionId, "deviceSerial", deviceSerial, key, value);
    }

    /** The camera's battery mode: 1 high, 2 balance, 3 power stretch. */
    public int getDeviceBatteryMode(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // A missing mode field reads as 0.
        return post("/api/device/battery/mode", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "channelNo", String.valueOf(channelNo)).optInt("mode");
    }

    public void setDeviceBatteryMode(String deviceSerial, int channelNo, int mode) throws VideoGoNetSDKException {
        post("/api/device/battery/mode/set", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "channelNo", String.valueOf(channelNo), "mode", String.valueOf(mode));
    }

    /** The device's state beside the main one: power and SIM PIN. */
    public DeviceStatus getDeviceStatus(String deviceSerial) throws VideoGoNetSDKException {
        // The status object is turned back into JSON text and mapped onto DeviceStatus by
        // JsonUtils.
        return JsonUtils.fromJson(post("/api/device/status", "sessionId", sessionId, "deviceSerial", deviceSerial)
                .optJSONObject("status").toString(), DeviceStatus.class);
    }

    /** Unlocks the SIM card with its PIN and turns its PIN lock on (enable 1) or off. */
    public void setSimPinLock(String deviceSerial, String pin, int enable) throws VideoGoNetSDKException {
        post("/api/device/sim/pin", "sessionId", sessionId, "deviceSerial", deviceSerial, "pin", pin, "enable", String.valueOf(enable));
    }

    /** Whistle on or off, with its duration (seconds) and volume. */
    public void setDeviceWhistle(String deviceSerial, int status, int duration, int volume) throws VideoGoNetSDKException {
        post("/api/device/whistle/set", "sessionId", sessionId, "deviceSerial", deviceSerial, "status", String.valueOf(status),
                "duration", String.valueOf(duration), "volume", String.valueOf(volume));
    }

    /** The channels that whistle with the device: "channel:status" pairs joined by commas. */
    public void setChannelWhistle(String deviceSerial, String channels) throws VideoGoNetSDKException {
        // The string goes to the cloud unchanged, for example "1:1,2:0" for two channels.
        post("/api/device/whistle/channels/set", "sessionId", sessionId, "deviceSerial", deviceSerial, "channels", channels);
    }

    /**
     * The doorbell's calls before leastTime ("" for the newest), newest first, at most pageSize;
     * msgStatus -1 for all, else only those of that status.
     */
    public List<BellCallRecordInfo> getBellCallRecords(String deviceSerial, String leastTime, int msgStatus, int pageSize)
            throws VideoGoNetSDKException {
        JSONArray array = post("/api/device/bellcalls", "sessionId", sessionId, "deviceSerial", deviceSerial, "leastTime", leastTime,
                "msgStatus", String.valueOf(msgStatus), "pageSize", String.valueOf(pageSize)).optJSONArray("calls");
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(JsonUtils.fromJson(array.toString(), BellCallRecordInfo[].class));
    }

    /** Marks all the doorbell's calls read. */
    public void setBellCallRecordsRead(String deviceSerial) throws VideoGoNetSDKException {
        post("/api/device/bellcalls/read", "sessionId", sessionId, "deviceSerial", deviceSerial);
    }

    /** The doorbell's chime: type and ring seconds. */
    public ChimeInfo getChimeInfo(String deviceSerial) throws VideoGoNetSDKException {
        // The chime object is turned back into text and mapped onto ChimeInfo.
        return JsonUtils.fromJson(post("/api/device/chime", "sessionId", sessionId, "deviceSerial", deviceSerial)
                .optJSONObject("chime").toString(), ChimeInfo.class);
    }

    public void setChimeInfo(String deviceSerial, int type, int duration) throws VideoGoNetSDKException {
        post("/api/device/chime/set", "sessionId", sessionId, "deviceSerial", deviceSerial, "type", String.valueOf(type),
                "duration", String.valueOf(duration));
    }

    /** The signed-in user as the cloud shows it now. */
    public UserInfo getUserInfo() throws VideoGoNetSDKException {
        // A missing userInfo falls back to the text "{}", so JsonUtils is handed an empty object
        // rather than null.
        return JsonUtils.fromJson(post("/api/user/info", "sessionId", sessionId).optString("userInfo", "{}"), UserInfo.class);
    }

    /**
     * Sends a verification code for the change (bizType): to the account's own phone or e-mail, or
     * for a new one to the destination.
     */
    public void sendVerifyCode(String bizType, String destination) throws VideoGoNetSDKException {
        // A null destination is left out of the form.
        post("/api/verifycode/send", "sessionId", sessionId, "bizType", bizType, "destination", destination);
    }

    public void checkVerifyCode(String bizType, String smsCode) throws VideoGoNetSDKException {
        post("/api/verifycode/check", "sessionId", sessionId, "bizType", bizType, "smsCode", smsCode);
    }

    /** Makes the account's phone (purpose 25) or e-mail (26) the new one, with the code sent to it. */
    public void updateContact(int purpose, String info, String smsCode) throws VideoGoNetSDKException {
        post("/api/user/contact/update", "sessionId", sessionId, "purpose", String.valueOf(purpose), "info", info, "smsCode", smsCode);
    }

    /** Sends the account's phone a code for a feature (bizType), signing with name and password. */
    public SmsRespInfo getFeatureVerifyCode(String userName, String password, int bizType) throws VideoGoNetSDKException {
        // Names the account with user name and password instead of the session, so it works
        // without a sign-in.
        return new SmsRespInfo(post("/api/sms/feature", "account", userName, "password", password,
                "bizType", String.valueOf(bizType)).optString("phone"));
    }

    /** Sends the code for the feature (bizType) again, to the phone of the last sign-in's account. */
    public SmsRespInfo resendFeatureVerifyCode(int bizType) throws VideoGoNetSDKException {
        // Uses the credentials the last login call stored, even when that sign-in failed; both are
        // null if login never ran.
        return getFeatureVerifyCode(loginAccount, loginPassword, bizType);
    }

    /** Deletes the signed-in account for good, with the code sent for it. */
    public void deleteAccount(String smsCode) throws VideoGoNetSDKException {
        post("/api/user/delete", "sessionId", sessionId, "smsCode", smsCode);
    }

    public LoginRespData getLoginRespData() {
        return loginRespData;
    }

    /** Whether this phone is verified for the signed-in account (bound with an SMS code). */
    public boolean isHardwareVerified() {
        return hardwareVerified;
    }

    /** The phones and computers bound to the account, this phone first. */
    public List<BindTerminal> getBindTerminals() throws VideoGoNetSDKException {
        String list = post("/api/user/terminals", "sessionId", sessionId, "sign", AppConfig.getInstance().getSign())
                .optJSONArray("bindTerminalList").toString();
        // Copied into an ArrayList, so unlike the fixed-size lists of other calls, callers may
        // change it.
        return new ArrayList<BindTerminal>(Arrays.asList(JsonUtils.fromJson(list, BindTerminal[].class)));
    }

    /**
     * Unbinds the terminals (signs, comma-separated): with the code sent for it, or with an empty one
     * from a verified phone. Without a session the last sign-in's account and password name the account.
     */
    public void deleteTerminals(String smsCode, String signs) throws VideoGoNetSDKException {
        // With a session, account and password are passed as null, so call drops them and the
        // session names the account. Without one, the session field is dropped and the stored
        // credentials go instead.
        boolean signedIn = sessionId != null;
        post("/api/user/terminals/delete", "sessionId", sessionId, "account", signedIn ? null : loginAccount,
                "password", signedIn ? null : loginPassword, "sign", AppConfig.getInstance().getSign(), "smsCode", smsCode, "signs", signs);
    }

    /** The app's latest version; the cloud compares it with this one's. */
    public RemoteVersion getLatestVersion() throws VideoGoNetSDKException {
        // Sent without a session. The whole answer, not a nested object, is mapped onto
        // RemoteVersion.
        return JsonUtils.fromJson(post("/api/app/version", "clientType", ClientInfo.getInstance().getClientType(),
                "clientVersionCode", String.valueOf(BuildConfig.VERSION_CODE)).toString(), RemoteVersion.class);
    }

    /** The countries and areas the cloud serves. */
    public List<AreaInfo> getAreaList() throws VideoGoNetSDKException {
        // Needs neither parameters nor a session; the areas array comes back as a fixed-size list.
        return Arrays.asList(JsonUtils.fromJson(post("/api/area/list").optJSONArray("areas").toString(), AreaInfo[].class));
    }

    /** Sets the account's area; tempToken is the token the sign-in gave while the area was unset. */
    public void saveArea(String tempToken, int areaId) throws VideoGoNetSDKException {
        // The temporary token names the account instead of the session.
        post("/api/user/area/set", "tempToken", tempToken, "areaId", String.valueOf(areaId));
    }

    /** The serials of the cameras associated with the device. */
    public List<String> getAssociatedCameras(String deviceSerial) throws VideoGoNetSDKException {
        JSONArray array = post("/api/device/associated", "sessionId", sessionId, "deviceSerial", deviceSerial).optJSONArray("ipcs");
        List<String> serials = new ArrayList<String>();
        // A missing ipcs array yields an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            serials.add(array.optString(i));
        }
        return serials;
    }

    /** Sets one setting (key) of a detector attached to the device. */
    public void setDetectorInfo(String deviceSerial, String detectorSerial, String key, int value) throws VideoGoNetSDKException {
        post("/api/device/detector/set", "sessionId", sessionId, "deviceSerial", deviceSerial, "detectorSerial", detectorSerial,
                "key", key, "value", String.valueOf(value));
    }

    /** What the model can do at that firmware version, as text. */
    public String getDeviceCapacity(String model, String version) throws VideoGoNetSDKException {
        return post("/api/device/capacity", "sessionId", sessionId, "model", model, "version", version).optString("capacity");
    }

    /** The channel's motion-detection area. */
    public AlarmMotionDetectAreaInfo getAlarmDetectArea(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // The area text is parsed by fromRowString, with rows separated by commas.
        return AlarmMotionDetectAreaInfo.fromRowString(post("/api/device/area", "sessionId", sessionId,
                "deviceSerial", deviceSerial, "channelNo", String.valueOf(channelNo)).optString("area"));
    }

    public void setAlarmDetectArea(String deviceSerial, int channelNo, AlarmMotionDetectAreaInfo area) throws VideoGoNetSDKException {
        // The grid goes back in the same row-string form that fromRowString reads.
        post("/api/device/area/set", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "channelNo", String.valueOf(channelNo), "area", area.toRowString());
    }

    /**
     * Builds a DeviceInfoEx from one device object: first its plain fields by key, then switches,
     * extra status, Wi-Fi and cameras; a null object gives null.
     */
    private static DeviceInfoEx parseDevice(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        DeviceInfoEx device = new DeviceInfoEx();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = obj.opt(key);
            // Only strings, numbers and booleans are copied here; nested objects and arrays are
            // handled below. A boolean is stored as 1 for true and 0 for false.
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                device.setValue(key, value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
            }
        }
        JSONObject switches = obj.optJSONObject("switches");
        // Decoded the same way as in getDeviceSwitchStatus: decimal type keys mapped to integer
        // statuses.
        for (Iterator<String> types = switches == null ? null : switches.keys(); types != null && types.hasNext(); ) {
            String type = types.next();
            device.setSwitchStatus(Integer.parseInt(type), switches.optInt(type));
        }
        JSONObject extStatus = obj.optJSONObject("extStatus");
        if (extStatus != null) {
            device.setDeviceExtStatus(JsonUtils.fromJson(extStatus.toString(), DeviceStatus.class));
        }
        JSONObject wifi = obj.optJSONObject("wifiInfo");
        if (wifi != null) {
            device.setWifiInfo(new DeviceWifiInfo(wifi.optString("ssid"), wifi.optInt("signal"), wifi.optString("netType")));
        }
        JSONArray cameras = obj.optJSONArray("cameras");
        for (int j = 0; cameras != null && j < cameras.length(); j++) {
            JSONObject cam = cameras.optJSONObject(j);
            CameraInfoEx camera = new CameraInfoEx();
            // The device ID is read after the field loop has run, so each camera gets whatever ID
            // that loop copied onto the device.
            camera.setDeviceID(device.getDeviceID());
            camera.setChannelNo(cam.optInt("channelNo"));
            camera.setCameraName(cam.optString("cameraName"));
            camera.setVideoLevel(cam.optInt("videoLevel"));
            camera.setBatteryRemain(cam.optInt("batteryRemain"));
            device.getCameraList().add(camera);
        }
        return device;
    }

    /** Posts the name/value pairs to the path and returns the answer of a successful call. */
    JSONObject post(String path, String... params) throws VideoGoNetSDKException {
        // Every public call except login goes through here, so any non-zero result code throws.
        return check(call(path, params));
    }

    /** Posts the name/value pairs to the path and returns the answer, failed or not. */
    private JSONObject call(String path, String... params) throws VideoGoNetSDKException {
        FormBody.Builder body = new FormBody.Builder();
        // Walks params two at a time, as name then value; a trailing name without a value is
        // ignored, and a null value drops its pair, so ("a","1","b",null) sends only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                body.add(params[i], params[i + 1]);
            }
        }
        Request request = new Request.Builder()
                .url(LocalInfo.getInstance().getServerUrl(false) + path).post(body.build()).build();
        JSONObject result;
        // execute blocks the calling thread, so none of these calls may run on Android's main
        // thread; try-with-resources closes the response.
        try (Response response = client.newCall(request).execute()) {
            result = new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            // Any I/O failure, timeout or non-JSON body becomes one network-error exception that
            // carries the cause's text. The HTTP status is not checked, so any JSON body is read
            // as an answer.
            throw new VideoGoNetSDKException(e.toString(), VideoGoNetSDKException.VIDEOGONETSDK_NETWORK_ERROR);
        }
        return result;
    }

    /** Returns a successful answer; throws the failed one's code. */
    private JSONObject check(JSONObject result) throws VideoGoNetSDKException {
        // An answer with no resultCode counts as a network error, not as success.
        int code = result.optInt("resultCode", VideoGoNetSDKException.VIDEOGONETSDK_NETWORK_ERROR);
        if (code != 0) {
            if (code == VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR) {
                // A session error drops the stored session, so later calls go out without it until
                // the next login.
                sessionId = null;
            }
            throw new VideoGoNetSDKException(result.optString("resultDes", "error " + code), code);
        }
        return result;
    }
}
