/*
 * Stand-in for the open-platform sign-in SDK: a sign-in service is not
 * rebuilt. It reads the link another app opened this one with: "...?openPage=deviceList" or
 * "...?openPage=alarmList" asks for that page, "...?error=<JSON>" reports the SDK's error, and
 * any link without those is not the SDK's.
 */
package com.oblatix.opensdk.oauth;

import android.app.Activity;
import android.net.Uri;

public class EZOpenSDKOAuthManager {

    public enum EZAuthSDKMessageType {
        OpenPage
    }

    public enum EZAuthSDKOpenPage {
        OpenPage_DeviceList, OpenPage_AlarmList
    }

    public interface EZOpenSDKCallBack {
        void onMessage(EZAuthSDKMessageType msgType, EZAuthSDKOpenPage openPage);

        void onEZAuthSDKError(String msg);
    }

    private static String sessionId;
    private static String userId;

    /** Whether the link is the SDK's; if so the callback hears what it asks for. */
    public static boolean handleOpenUrl(Uri uri, EZOpenSDKCallBack callBack) {
        if (uri == null || uri.isOpaque()) {
            return false;
        }
        String error = uri.getQueryParameter("error");
        String page = uri.getQueryParameter("openPage");
        if (error != null) {
            callBack.onEZAuthSDKError(error);
        } else if ("deviceList".equals(page)) {
            callBack.onMessage(EZAuthSDKMessageType.OpenPage, EZAuthSDKOpenPage.OpenPage_DeviceList);
        } else if ("alarmList".equals(page)) {
            callBack.onMessage(EZAuthSDKMessageType.OpenPage, EZAuthSDKOpenPage.OpenPage_AlarmList);
        } else {
            return false;
        }
        return true;
    }

    /** Hands the signed-in session to the SDK. */
    public static void setSessionId(Activity activity, String session, String user) {
        sessionId = session;
        userId = user;
    }
}
