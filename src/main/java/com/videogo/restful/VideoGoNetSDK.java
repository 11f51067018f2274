package com.videogo.restful;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.AlarmMotionDetectAreaInfo;
import com.videogo.restful.bean.resp.AlgorithmInfo;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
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
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    private volatile String sessionId;

    public static synchronized VideoGoNetSDK getInstance() {
        if (instance == null) {
            instance = new VideoGoNetSDK();
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Signs in; keeps the session and returns the server's answer (userId, photoUrl). */
    public JSONObject login(String account, String password, String verifyCode) throws VideoGoNetSDKException {
        JSONObject result = post("/api/user/login", "account", account, "password", password, "verifyCode", verifyCode);
        sessionId = result.optString("sessionId", null);
        return result;
    }

    /** Ends the session at the cloud (when it still holds one) and forgets it. */
    public void logout() {
        final String session = sessionId;
        sessionId = null;
        ThreadManager.getInstance().getExecutor().execute(() -> {
            try {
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
        for (int i = 0; array != null && i < array.length(); i++) {
            devices.add(parseDevice(array.optJSONObject(i)));
        }
        return devices;
    }

    /** One device of the account; the cloud refuses while the device is offline. */
    public DeviceInfoEx getDeviceInfo(String deviceSerial) throws VideoGoNetSDKException {
        return parseDevice(post("/api/device/info", "sessionId", sessionId, "deviceSerial", deviceSerial).optJSONObject("deviceInfo"));
    }

    /** Whether the account has an important notice (a policy change) to read. */
    public boolean hasImportantNotice() throws VideoGoNetSDKException {
        return post("/api/user/notice", "sessionId", sessionId).optBoolean("hasNotice");
    }

    /** The address of the camera's live stream; an encrypted device needs its password. */
    public String getStreamUrl(String deviceSerial, int channelNo, String password) throws VideoGoNetSDKException {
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
        return new SmsRespInfo(post("/api/sms/send", "sessionId", sessionId).optString("phone"));
    }

    /** Trusts this phone for the account, with the SMS code the cloud sent. */
    public void verifyHardwareSignature(String smsCode) throws VideoGoNetSDKException {
        post("/api/user/hardwareVerify", "sessionId", sessionId, "smsCode", smsCode, "clientNo", ClientInfo.getInstance().getClientNo());
    }

    /** The device's video password, which the SMS code unlocks. */
    public String getDeviceEncryptPassword(String deviceSerial, String smsCode) throws VideoGoNetSDKException {
        return post("/api/device/encryptPwd", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "smsCode", smsCode).optString("password");
    }

    /** The device's detection settings, one entry per channel and algorithm type. */
    public List<AlgorithmInfo> getAlgorithmConfig(String deviceSerial) throws VideoGoNetSDKException {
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
        return true;
    }

    /** The channel's motion-detection area. */
    public AlarmMotionDetectAreaInfo getAlarmDetectArea(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        return AlarmMotionDetectAreaInfo.fromRowString(post("/api/device/area", "sessionId", sessionId,
                "deviceSerial", deviceSerial, "channelNo", String.valueOf(channelNo)).optString("area"));
    }

    public void setAlarmDetectArea(String deviceSerial, int channelNo, AlarmMotionDetectAreaInfo area) throws VideoGoNetSDKException {
        post("/api/device/area/set", "sessionId", sessionId, "deviceSerial", deviceSerial,
                "channelNo", String.valueOf(channelNo), "area", area.toRowString());
    }

    private static DeviceInfoEx parseDevice(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        DeviceInfoEx device = new DeviceInfoEx();
        device.setDeviceID(obj.optString("deviceSerial"));
        device.setName(obj.optString("name"));
        device.setModel(obj.optString("model"));
        device.setStatus(obj.optInt("status"));
        device.setSupportCloudVersion(obj.optInt("supportCloudVersion"));
        device.setCloudServiceStatus(obj.optInt("cloudServiceStatus"));
        device.setSupportBatteryManage(obj.optInt("supportBatteryManage"));
        device.setDeviceStatus(obj.optInt("deviceStatus"));
        device.setSupportRemoteAuthRandcode(obj.optInt("supportRemoteAuthRandcode"));
        device.setSupportRateLimit(obj.optInt("supportRateLimit"));
        device.setShared(obj.optBoolean("shared"));
        device.setRtspTransmit(obj.optBoolean("rtspTransmit"));
        device.setSupportSensibilityAdjust(obj.optInt("supportSensibilityAdjust"));
        JSONObject extStatus = obj.optJSONObject("extStatus");
        if (extStatus != null) {
            device.getDeviceExtStatus().setHoleSensitivity(extStatus.optInt("holeSensitivity"));
        }
        JSONObject switches = obj.optJSONObject("switches");
        for (Iterator<String> types = switches == null ? null : switches.keys(); types != null && types.hasNext(); ) {
            String type = types.next();
            device.setSwitchStatus(Integer.parseInt(type), switches.optInt(type));
        }
        JSONArray cameras = obj.optJSONArray("cameras");
        for (int j = 0; cameras != null && j < cameras.length(); j++) {
            JSONObject cam = cameras.optJSONObject(j);
            CameraInfoEx camera = new CameraInfoEx();
            camera.setDeviceID(device.getDeviceID());
            camera.setChannelNo(cam.optInt("channelNo"));
            camera.setCameraName(cam.optString("cameraName"));
            camera.setVideoLevel(cam.optInt("videoLevel"));
            device.getCameraList().add(camera);
        }
        return device;
    }

    /** Posts the name/value pairs to the path and returns the answer of a successful call. */
    JSONObject post(String path, String... params) throws VideoGoNetSDKException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                body.add(params[i], params[i + 1]);
            }
        }
        Request request = new Request.Builder()
                .url(LocalInfo.getInstance().getServerUrl(false) + path).post(body.build()).build();
        JSONObject result;
        try (Response response = client.newCall(request).execute()) {
            result = new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            throw new VideoGoNetSDKException(e.toString(), VideoGoNetSDKException.VIDEOGONETSDK_NETWORK_ERROR);
        }
        int code = result.optInt("resultCode", VideoGoNetSDKException.VIDEOGONETSDK_NETWORK_ERROR);
        if (code != 0) {
            if (code == VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR) {
                sessionId = null;
            }
            throw new VideoGoNetSDKException(result.optString("resultDes", "error " + code), code);
        }
        return result;
    }
}
