/*
 * Launches React Native screens from native code and also serves as the routed
 * ReactNativeProvider. Each static opener builds an Intent for EZReactBizActivity carrying a "biz"
 * and an "entry" string plus page-specific extras, in most cases the device serial under
 * "subSerial", and starts it from the caller's Context. The instance methods share one Context
 * field that init stores, and initBundleInfo, checkBundleInfo and initReactContextManager all read
 * it. So init must run first: on a null Context, initReactContextManager throws a
 * NullPointerException. sendRNSessionEvent reaches the React side a different way, by posting on
 * the default EventBus.
 */
package com.videogo.reactnative;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.pre.model.v3.device.DeviceInfo;
import com.videogo.pre.model.v3.device.DeviceNoremindInfo;
import com.videogo.reactnative.eventbus.RNMessageEvent;
import com.videogo.util.JsonUtils;
import com.videogo.xrouter.service.ReactNativeProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * 打开原生页面
 * 给rn层使用
 */
@Route(path = "/reactnative/ReactNativeProvider", extras = 9)
public class RNActivityUtils implements ReactNativeProvider {

    /**
     * Sets the static OblatixRNManager.mIsFromDeviceSetting flag before launching and sends
     * isFromSetting as its inverse, so isPirSwitch true gives the flag true and isFromSetting
     * false. The channel is always 1, and the unread switch id is sent as the entry value.
     */
    public static void openPirSetting(Context context, String serial, String unReadPirSwitchId, boolean isPirSwitch) {
        OblatixRNManager.mIsFromDeviceSetting = isPirSwitch;
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModulePIRSetting");
        intent.putExtra("entry", unReadPirSwitchId);
        intent.putExtra("subSerial", serial);
        intent.putExtra("channelNo", 1);
        intent.putExtra("isFromSetting", !isPirSwitch);
        // isBatterry is true only when DeviceManager knows the serial and its battery-management
        // capability is above zero. A null lookup for an unknown serial sends false, and so does a
        // capability of 0.
        DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(serial);
        boolean isBatterry = false;
        if (deviceInfoEx != null) {
            isBatterry = deviceInfoEx.getSupportBatteryManage() > 0;
        }
        intent.putExtra("isBatterry", isBatterry);
        context.startActivity(intent);
    }

    /**
     * Both WritableArray arguments must be non-null; their items are read with getString into
     * plain String arrays, so empty inputs give zero-length extras. The two arrays are copied
     * independently, and nothing checks that their lengths match.
     */
    public static void openCatEyeMarkList(Context context, String serial, int channelNo, WritableArray imgFaceToken, WritableArray imgFileUrl, String faceToken, String memberId) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        String[] imgFaceTokenArr = new String[imgFaceToken.size()];
        for (int i = 0; i < imgFaceToken.size(); i++) {
            imgFaceTokenArr[i] = imgFaceToken.getString(i);
        }

        String[] imgFileUrlArr = new String[imgFileUrl.size()];
        for (int i = 0; i < imgFileUrl.size(); i++) {
            imgFileUrlArr[i] = imgFileUrl.getString(i);
        }
        // Face tokens go under imgFaceTokens and file URLs under memberImgs, the reverse of the
        // parameter order.
        intent.putExtra("biz", "DeviceCatEye");
        intent.putExtra("entry", "markList");
        intent.putExtra("subSerial", serial);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("memberImgs", imgFileUrlArr);
        intent.putExtra("imgFaceTokens", imgFaceTokenArr);
        intent.putExtra("faceToken", faceToken);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    /**
     * 配件目录
     *
     * @param context
     * @param serial               设备序列号
     * @param deviceName           设备名称
     * @param deviceVersion        设备版本
     * @param supportAddDelDetecot 支持探测器增删
     * @param needNetSwitch        需要网线切换
     */
    public static void openW3Index(Context context, String serial, String deviceName, String deviceVersion, int supportAddDelDetecot, int needNetSwitch) {
        // Both int arguments pass through unchanged as int extras; the supportAddDelDetecot
        // parameter is sent under the key supportAddDelDetector.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceW3");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", serial);
        intent.putExtra("devName", deviceName);
        intent.putExtra("needNetSwitch", needNetSwitch);
        intent.putExtra("devVersion", deviceVersion);
        intent.putExtra("supportAddDelDetector", supportAddDelDetecot);
        context.startActivity(intent);
    }

    /**
     * 云服务
     *
     * @param context
     * @param serial    设备序列号
     * @param channelNo 通道号
     */
    public static void openCloudService(Context context, String serial, int channelNo) {
        // Only the serial and the channel number accompany the ServiceCloud main entry.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceCloud");
        intent.putExtra("entry", "main");
        intent.putExtra("subSerial", serial);
        intent.putExtra("channelNo", channelNo);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {
        // Keeps the Context handed over at provider setup; the bundle and React context methods
        // below depend on it being set here first.
        this.context = context;
    }

    /**
     * Null until init runs; shared by initBundleInfo, checkBundleInfo and initReactContextManager.
     */
    private Context context;

    @Override
    public void sendRNSessionEvent(String sessionId) {
        // Builds a map shaped as {type: "updateParams", params: {sessionId}} and posts it, wrapped
        // in an RNMessageEvent, on the default EventBus, so only subscribers of that event type
        // receive it.
        WritableMap event = new WritableNativeMap();
        event.putString("type", "updateParams");
        WritableMap data = new WritableNativeMap();
        data.putString("sessionId", sessionId);
        event.putMap("params", data);
        EventBus.getDefault().post(new RNMessageEvent(event));
    }

    @Override
    public void initBundleInfo() {
        // Delegates to BundleManager with the Context stored by init.
        BundleManager.initBundleInfo(context);
    }

    @Override
    public void checkBundleInfo() {
        // Uses the same stored Context as initBundleInfo, so init must be called beforehand.
        BundleManager.checkBundleInfo(context);
    }

    public static void openAddDevice(Context context, boolean isSupportLan) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAddDevice");
        intent.putExtra("entry", "index");
        // The cast selects the Bundle overload of putExtra, since a bare null would match several
        // overloads and not compile; the page therefore receives an explicit null configParam.
        intent.putExtra("configParam", (Bundle) null);
        // LAN support is sent as an int: true becomes 1 and false becomes 0.
        intent.putExtra("isSupportLAN", isSupportLan ? 1 : 0);
        context.startActivity(intent);
    }

    /**
     * 打开无线base接入设置
     *
     * @param context
     * @param deviceSerial
     * @param isWireBase   设备类型
     */
    public static void openWlbConnectMode(Context context, String deviceSerial, String isWireBase) {
        // The isWireBase string is forwarded unchanged as devType; this method and
        // openWlbCheckSimState differ only in the entry value.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAddDevice");
        intent.putExtra("entry", "wlbConnectModePage");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("devType", isWireBase);
        context.startActivity(intent);
    }

    /**
     * 打开无线base检查SIM卡状态的页面
     *
     * @param context
     * @param deviceSerial
     * @param isWireBase   设备类型
     */
    public static void openWlbCheckSimState(Context context, String deviceSerial, String isWireBase) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAddDevice");
        intent.putExtra("entry", "wlbCheckSIMStatePage");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("devType", isWireBase);
        context.startActivity(intent);
    }

    @Override
    public void initReactContextManager() {
        // Passes the application context, cast to Application, so the React context manager is not
        // tied to an Activity, then registers the log, util, notification and UI controller
        // implementations on it.
        EZReactContextManager.init((Application) context.getApplicationContext(),
                new BundlePathInterfaceDef(), new OblatixRNPackage(),
                new ImplPubParams());
        EZReactContextManager.setLogModule(new ImplLogModule());
        EZReactContextManager.setUtilModule(new ImplUtilModule());
        EZReactContextManager.setNotificationModuleInterface(new ImplNotificationModule());
        EZReactContextManager.setUIControllerModule(new ImplUIControllerModule());
    }
    /**
     * Shares every extra with openSocketTimeTask; only the entry differs, Main here against
     * TimeTask there.
     */
    public static void openSocketMain(Context context, String deviceSerial, String deviceName, String devVersion, int onlineState, int capacityEnable) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceSocket");
        intent.putExtra("entry", "Main");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("devName", deviceName);
        intent.putExtra("onlineState", onlineState);
        intent.putExtra("capacityEnable", capacityEnable);
        intent.putExtra("devVersion", devVersion);
        context.startActivity(intent);
    }

    /**
     * socket定时页面
     * @param context
     * @param deviceSerial
     * @param deviceName
     * @param devVersion
     * @param onlineState
     * @param capacityEnable
     */
    public static void openSocketTimeTask(Context context, String deviceSerial, String deviceName, String devVersion, int onlineState, int capacityEnable) {
        // onlineState and capacityEnable pass through unchanged as int extras, as in
        // openSocketMain.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceSocket");
        intent.putExtra("entry", "TimeTask");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("devName", deviceName);
        intent.putExtra("onlineState", onlineState);
        intent.putExtra("capacityEnable", capacityEnable);
        intent.putExtra("devVersion", devVersion);
        context.startActivity(intent);
    }

    /**
     * 语言设置页面
     *
     * @param context
     * @param deviceSerial
     * @param language
     * @param selectedLan
     */
    public static void openLanguageSetting(Context context, String deviceSerial, String language, String selectedLan) {
        // Both language strings are forwarded exactly as given, with no check that selectedLan
        // appears in language.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceA1S");
        intent.putExtra("entry", "languageSetting");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("language", language);
        intent.putExtra("selectedLan", selectedLan);
        context.startActivity(intent);
    }

    /**
     * 设备日志页面
     *
     * @param context
     * @param deviceSerial
     */
    public static void openDeviceLogs(Context context, String deviceSerial) {
        // Needs only the serial; no other extras are added.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceA1S");
        intent.putExtra("entry", "deviceLogs");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    /**
     * 打开设备初始化引导页
     *
     * @param context
     * @param deviceSerial
     * @param deviceInitImageUrl
     * @param deviceInitText
     */
    public static void openDeviceInitAlert(Context context, String deviceSerial, String deviceInitImageUrl, String deviceInitText) {
        // The image URL and text are forwarded as plain strings for the guide page of the
        // DeviceAlertKeyboard module.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceAlertKeyboard");
        intent.putExtra("entry", "deviceInit");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("deviceInitImageUrl", deviceInitImageUrl);
        intent.putExtra("deviceInitText", deviceInitText);
        context.startActivity(intent);
    }

    /**
     * 键盘报警设置
     *
     * @param context
     * @param keyboardSerial
     * @param deviceSerial
     */
    public static void openAlertKeyboard(Context context, String keyboardSerial, String deviceSerial) {
        // The keyboard serial and the hosting device serial are sent separately, as keyboardSerial
        // and subSerial.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceAlertKeyboard");
        intent.putExtra("entry", "index");
        intent.putExtra("keyboardSerial", keyboardSerial);
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    /**
     * 供电方式
     *
     * @param context
     * @param deviceSerial
     * @param deviceChimeType 门铃设备类型
     */
    public static void openDoorbellPowerMode(Context context, String deviceSerial, int deviceChimeType) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAddDevice");
        intent.putExtra("entry", "doorbellPowerModePage");
        intent.putExtra("subSerial", deviceSerial);
        // isFromSetting is always true here, unlike openPirSetting, where it depends on the
        // caller.
        intent.putExtra("isFromSetting", true);
        intent.putExtra("chimeType", deviceChimeType);
        context.startActivity(intent);
    }

    /**
     * 无人提醒设置
     *
     * @param context
     * @param deviceSerial
     * @param noremindInfo
     */
    public static void openNobodyRemindSetting(Context context, String deviceSerial, DeviceNoremindInfo noremindInfo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleSetting");
        intent.putExtra("entry", "nobodyRemindSetting");
        intent.putExtra("subSerial", deviceSerial);
        // Device info is looked up by serial and wrapped in a DeviceInfo with the no-remind
        // settings attached. It is then sent as one JSON string under deviceInfoString rather than
        // as separate extras.
        DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        DeviceInfo deviceInfo = new DeviceInfo(deviceInfoEx);
        deviceInfo.setUnRemindInfos(noremindInfo);
        String deviceInfoString = JsonUtils.toJson(deviceInfo);
        intent.putExtra("deviceInfoString", deviceInfoString);
        context.startActivity(intent);
    }

    /**
     * C3A预添加引导页
     *
     * @param context
     * @param deviceSerial
     * @param devType      设备类型
     */
    public static void openC3APreAddGuide(Context context, String deviceSerial, String devType) {
        // devType is forwarded unchanged, with no check of its value.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAddDevice");
        intent.putExtra("entry", "C3APreAddGuidPage");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("devType", devType);
        context.startActivity(intent);
    }

    /**
     * C3A添加完成引导页
     *
     * @param context
     * @param deviceSerial
     */
    public static void openC3AFinishAddGuide(Context context, String deviceSerial) {
        // Only the serial is sent with the C3AFinishAddGuidePage entry.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAddDevice");
        intent.putExtra("entry", "C3AFinishAddGuidePage");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    /**
     * 完成添加W2D页面
     *
     * @param context
     * @param deviceSerial
     * @param isWireBase   设备类型
     */
    public static void openW2DFinishAddGuide(Context context, String deviceSerial, String isWireBase) {
        // Uses the same extras as openW2DSyncC3AStep1; only the entry value tells the two pages
        // apart.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAddDevice");
        intent.putExtra("entry", "W2DFinishAddGuidePage");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("devType", isWireBase);
        context.startActivity(intent);
    }

    /**
     * W2D同步C3A第一步页面
     *
     * @param context
     * @param deviceSerial
     * @param isWireBase   设备类型
     */
    public static void openW2DSyncC3AStep1(Context context, String deviceSerial, String isWireBase) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAddDevice");
        intent.putExtra("entry", "W2DSynC3AStep1");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("devType", isWireBase);
        context.startActivity(intent);
    }

    /**
     * 跳转 html webview
     *
     * @param context
     * @param uri          资源路径
     * @param title        标题
     * @param errorMessage 错误信息
     */
    public static void openHtmlWebView(Context context, String uri, String title, String errorMessage) {
        // Carries no device serial; the uri, title and errorMessage strings are forwarded
        // unchanged under the ModuleSetting HTMLWebView entry.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleSetting");
        intent.putExtra("entry", "HTMLWebView");
        intent.putExtra("uri", uri);
        intent.putExtra("title", title);
        intent.putExtra("errorMessage", errorMessage);
        context.startActivity(intent);
    }
}
