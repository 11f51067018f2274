/*
 * Opens activities from calls on a navigator interface. create returns a java.lang.reflect.Proxy;
 * its handler reads the called method's @Route path and looks it up in the path-to-class table
 * filled in the constructor. The class, route and arguments then go to open, which builds the
 * intent and copies each @Extra parameter into the extras through put. The intent is started from
 * the top activity, or from the application context when no activity is on the stack. A path
 * without a table entry is logged and the call does nothing.
 */
package com.oblatix.xrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.oblatix.devicelist.AutoWifiNetConfigActivity;
import com.oblatix.devicelist.ChooseTimeZoneActivity;
import com.oblatix.devicelist.ResetIntroduceActivity;
import com.oblatix.devicelist.RouterConfigWifiActivity;
import com.oblatix.devicemgt.wificonfig.LineConnectgIntroduceActivity;
import com.oblatix.devicemgt.C3aAlarmSensitivitySettingActivity;
import com.oblatix.devicemgt.DeviceSettingActivity;
import com.oblatix.devicemgt.NonVideoDeviceInfoActivity;
import com.oblatix.devicemgt.operatorsetting.InputPINActivity;
import com.oblatix.devicemgt.storage.CloudManageActivity;
import com.oblatix.deviceupgrade.UpgradeOneDeviceActivity;
import com.oblatix.discovery.CommonWebActivity;
import com.oblatix.discovery.WlbSimSettingWebActivity;
import com.oblatix.login.LoadingActivity;
import com.oblatix.login.LoginActivity;
import com.oblatix.login.VerifyHardwareSignatresActivity;
import com.oblatix.main.EmptyActivity;
import com.oblatix.main.MainTabActivity;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.common.ActivityStack;
import com.videogo.util.AppConfig;
import com.videogo.util.LogUtil;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens screens by path: create(Navigator.class) gives an implementation of the navigator
 * interface whose methods start the screen their @Route names, with each @Extra parameter in the
 * intent. A path with no screen in the app is logged and ignored.
 */
public class XRouter {

    private static final String TAG = "XRouter";
    /**
     * Built eagerly with the class, so the table is filled once and getRouter needs no locking.
     */
    private static final XRouter ROUTER = new XRouter();
    /**
     * Several paths may map to one class; a path missing from this table is never opened.
     */
    private final Map<String, Class<? extends Activity>> screens = new HashMap<String, Class<? extends Activity>>();

    private XRouter() {
        screens.put("/main/EmptyActivity", EmptyActivity.class);
        screens.put("/main/LoadingActivity", LoadingActivity.class);
        screens.put("/main/MainTabActivity", MainTabActivity.class);
        screens.put("/user/LoginActivity", LoginActivity.class);
        screens.put("/user/VerifyHardwareSignatresActivity", VerifyHardwareSignatresActivity.class);
        screens.put("/main/c3a/sensitivity", C3aAlarmSensitivitySettingActivity.class);
        screens.put("/adddevice/ChooseTimeZoneActivity", ChooseTimeZoneActivity.class);
        screens.put("/adddevice/_ChooseTimeActivity", com.videogo.add.device.setting.ChooseTimeActivity.class);
        screens.put("/adddevice/_ChooseLanguageActivity", com.videogo.add.device.setting.ChooseLanguageActivity.class);
        screens.put("/adddevice/ResetIntroduceActivity", ResetIntroduceActivity.class);
        screens.put("/adddevice/LineConnectgIntroduceActivity", LineConnectgIntroduceActivity.class);
        // A second path to the same screen, so both names open it.
        screens.put("/device/LineConnectgIntroduceActivity", LineConnectgIntroduceActivity.class);
        screens.put("/device/CloudManageActivity", CloudManageActivity.class);
        screens.put("/device/DeviceSettingActivity", DeviceSettingActivity.class);
        screens.put("/web/CommonWebActivity", CommonWebActivity.class);
        screens.put("/web/WlbSimSettingWebActivity", WlbSimSettingWebActivity.class);
        screens.put("/playerPage/MultiRealPlayActivity", MultiRealPlayActivity.class);
        screens.put("/device/InputPINActivity", InputPINActivity.class);
        screens.put("/device/NoVideoDeviceInfoActivity", NonVideoDeviceInfoActivity.class);
        // Another alias: both this path and the device one open NonVideoDeviceInfoActivity.
        screens.put("/main/NonVideoDeviceInfoActivity", NonVideoDeviceInfoActivity.class);
        screens.put("/adddevice/AutoWifiNetConfigActivity", AutoWifiNetConfigActivity.class);
        screens.put("/device/UpgradeOneDeviceActivity", UpgradeOneDeviceActivity.class);
        screens.put("/main/RouterConfigWifiActivity", RouterConfigWifiActivity.class);
    }

    public static XRouter getRouter() {
        return ROUTER;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> navigator) {
        return (T) Proxy.newProxyInstance(navigator.getClassLoader(), new Class<?>[]{navigator},
                (proxy, method, args) -> {
                    // equals, hashCode and toString on the proxy are answered by the router object
                    // itself rather than routed.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    Route route = method.getAnnotation(Route.class);
                    // A method without @Route, or with a path absent from the table, gives null
                    // here.
                    Class<? extends Activity> screen = route == null ? null : screens.get(route.path());
                    if (screen == null) {
                        LogUtil.infoLog(TAG, "no screen for " + (route == null ? method.getName() : route.path()));
                        return null;
                    }
                    open(screen, route, method.getParameterAnnotations(), args);
                    // Every routed call returns null, so navigator methods give their caller
                    // nothing back.
                    return null;
                });
    }

    private static void open(Class<? extends Activity> screen, Route route, Annotation[][] annotations, Object[] args) {
        // Starting from the top activity keeps the new screen in the current task and allows
        // results to come back.
        Activity top = ActivityStack.getInstance().getTopActivity();
        Context context = top != null ? top : AppConfig.getInstance().getContext();
        Intent intent = new Intent(context, screen);
        Bundle extras = new Bundle();
        // args is null for a method with no parameters, which the loop condition covers; the
        // annotations of parameter i line up with args[i].
        for (int i = 0; args != null && i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                // Parameters without @Extra are skipped.
                if (annotation instanceof Extra) {
                    put(extras, ((Extra) annotation).value(), args[i]);
                }
            }
        }
        intent.putExtras(extras);
        // The route's own flags are always added; NEW_TASK is added on top only when no activity
        // is available.
        intent.addFlags(route.flags());
        if (top == null) {
            // Starting an activity from a non-activity context needs a new task. The request code
            // is then unused, since only an activity can receive a result.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (route.requestCode() >= 0) {
            top.startActivityForResult(intent, route.requestCode());
        } else {
            top.startActivity(intent);
        }
    }

    private static void put(Bundle extras, String key, Object value) {
        // Types are tested in this order, so a value that is both Parcelable and Serializable goes
        // in as Parcelable. A null, or any other type such as Long or Float, is silently left out.
        if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        }
    }
}
