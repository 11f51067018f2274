/*
 * Static navigation helpers that move the app between login, main tab, hardware verification,
 * scanning, image picking and cropping screens. The logout-style paths finish every activity in
 * ActivityStack and then the main tab activity held by CustomApplication before starting
 * LoginActivity with CLEAR_TOP. handleLG feeds the static handleLgUri to EZOpenSDKOAuthManager,
 * whose callbacks hop to the UI thread, clear the URI on a page result and route to a main tab or
 * the login screen. Camera-based helpers only continue once PermissionHelper reports the camera
 * permission granted.
 */
package com.oblatix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.oblatix.R;
import com.oblatix.discovery.WebUtils;
import com.oblatix.login.LoginActivity;
import com.oblatix.login.VerifyHardwareSignatresActivity;
import com.oblatix.main.CustomApplication;
import com.oblatix.main.EmptyActivity;
import com.oblatix.main.MainTabActivity;
import com.oblatix.opensdk.oauth.EZOpenSDKOAuthManager;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.constant.UrlManager;
import com.videogo.login.LoginCtrl;
import com.videogo.main.RootActivity;
import com.videogo.permission.PermissionHelper;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.AddPramasManage;
import com.videogo.util.FileProvider7;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceNavigator;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUtils {

    /**
     * Incoming URI for handleLG; set by callers and cleared only after the manager reports an
     * open-page message, so an error result leaves it in place.
     */
    public static Uri handleLgUri;

    public static void handleSessionException(final Activity activity) {
        // With no login account there is nothing to expire, so no screens are closed and the
        // caller stays open.
        if (TextUtils.isEmpty(LocalInfo.getInstance().getLoginAccount())) {
            //没有登录，不需要提示
            return;
        }
        CustomApplication app = (CustomApplication) activity.getApplication();
        ActivityStack.getInstance().finishAllActivities();
        if (app.getMainTabActivity() != null) {
            app.getMainTabActivity().finish();
        }
        // Unlike goToLogin, this also finishes the caller itself and passes no flag extra.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Clears the same screens as handleSessionException but regardless of login state, and passes
     * flag to LoginActivity; the caller is not finished here.
     */
    public static void goToLogin(final Activity activity, int flag) {
        CustomApplication app = (CustomApplication) activity.getApplication();
        ActivityStack.getInstance().finishAllActivities();
        if (app.getMainTabActivity() != null) {
            app.getMainTabActivity().finish();
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_FLAG", flag);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void goToLogin(final Activity activity) {
        goToLogin(activity, 0);
    }

    /**
     * Finishes the stacked activities and the main tab without opening any new screen.
     */
    public static void deleteAllActivity(final Activity activity) {
        CustomApplication app = (CustomApplication) activity.getApplication();
        ActivityStack.getInstance().finishAllActivities();
        if (app.getMainTabActivity() != null) {
            app.getMainTabActivity().finish();
        }
    }

    /**
     * context must be an Activity, because it is cast for the fade transition after the start; a
     * non-Activity context throws ClassCastException once the screen has already been started.
     */
    public static void handleHardwareError(final Context context, final Bundle bundle) {
        Intent intent = new Intent(context, VerifyHardwareSignatresActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    public static void goToMainTab(Activity activity) {
        goToMainTab(activity, null);
    }

    /**
     * 跳到MainTab,如果当前已经有MainTab,就把主页泡到最前面
     *
     * @param tab      跳转到指定的界面,myvstone/message
     */
    public static void goToMainTab(Activity activity, String tab) {
        // A null activity is ignored. When a main tab already exists and no tab is requested,
        // EmptyActivity is started instead of a new MainTabActivity; otherwise MainTabActivity is
        // started with CLEAR_TOP and the tab name, such as myvstone or message as handleLG passes.
        if (activity == null) {
            return;
        }
        if (((CustomApplication) activity.getApplication()).getMainTabActivity() != null &&
                TextUtils.isEmpty(tab)) {
            activity.startActivity(new Intent(activity, EmptyActivity.class));
            return;
        }
        Intent intent = new Intent(activity, MainTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.homeLifeCamEXTRA_MAIN_TAB", tab);
        activity.startActivity(intent);
    }

    public static boolean handleLG(final Activity activity, boolean withSession) {
        // handleOpenUrl returns at once whether the URI was accepted; the callback methods may
        // fire later, and each first checks that activity is still usable before posting its work
        // to the UI thread.
        boolean isLG = EZOpenSDKOAuthManager.handleOpenUrl(handleLgUri,
                new EZOpenSDKOAuthManager.EZOpenSDKCallBack() {
                    @Override
                    public void onMessage(final EZOpenSDKOAuthManager.EZAuthSDKMessageType
                                                  msgType, final EZOpenSDKOAuthManager.EZAuthSDKOpenPage openPage) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the pending URI, then dismisses the wait dialog; activity
                                // must be a RootActivity for this cast. Only the device-list and
                                // alarm-list pages navigate and finish, any other page leaves the
                                // caller open.
                                handleLgUri = null;
                                ((RootActivity) activity).dismissWaitDialog();
                                if (msgType == EZOpenSDKOAuthManager.EZAuthSDKMessageType
                                        .OpenPage) {
                                    if (openPage == EZOpenSDKOAuthManager.EZAuthSDKOpenPage
                                            .OpenPage_DeviceList) {
                                        LogUtil.debugLog("MainActivity", "openPage  = " +
                                                "OpenPage_DeviceList");
                                        goToMainTab(activity, "myvstone");
                                        activity.finish();
                                    } else if (openPage == EZOpenSDKOAuthManager.EZAuthSDKOpenPage
                                            .OpenPage_AlarmList) {
                                        LogUtil.debugLog("MainActivity", "openPage  = " +
                                                "OpenPage_AlarmList");
                                        goToMainTab(activity, "message");
                                        activity.finish();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onEZAuthSDKError(final String msg) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((RootActivity) activity).dismissWaitDialog();
                                // msg is parsed as JSON with a numeric code and an optional
                                // data.userName; text that is not JSON finishes the activity
                                // through the catch. For example, code 102 shows the network-retry
                                // toast and finishes, while code 103 shows a dialog and keeps the
                                // activity open until a button is pressed.
                                try {
                                    JSONObject json = new JSONObject(msg);
                                    int code = json.optInt("code");
                                    JSONObject data = json.optJSONObject("data");
                                    // userName stays null when data is absent, and optString
                                    // yields an empty string when data lacks the key. The final
                                    // copy lets the dialog's listener use it.
                                    String userName = null;
                                    if (data != null) {
                                        userName = data.optString("userName");
                                    }
                                    final String finalUserName = userName;

                                    switch (code) {
                                        case 101:
                                            //参数错误
                                            Utils.showToast(activity, activity.getString(R.string.parameter_error));
                                            activity.finish();
                                            break;
                                        case 102:
                                            //网络异常，请重试
                                            Utils.showToast(activity, activity.getString(R.string.cloud_storage_network_retry));
                                            activity.finish();
                                            break;
                                        case 103:
                                            //账号不一致，请使用%1$s登录
                                            new AlertDialog.Builder(activity)
                                                    .setMessage(activity.getString(R
                                                            .string.account_is_not_consistent,
                                                            userName == null ? "" : userName))
                                                    .setPositiveButton(R.string.confirm,
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface
                                                                                            dialog, int which) {
                                                                    // Confirm logs out, stores the expected user name in
                                                                    // LocalInfo and opens the login screen; the dialog
                                                                    // is not cancelable, so one of the two buttons must
                                                                    // be chosen.
                                                                    LoginCtrl.getInstance().logout(activity, true);
                                                                    LocalInfo.getInstance().setUserName(finalUserName);
                                                                    goToLogin(activity);
                                                                    Utils.showToastById(activity, R.string
                                                                            .need_to_login);
                                                                }
                                                            })
                                                    .setNegativeButton(R.string.cancel,
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface
                                                                                            dialog, int which) {
                                                                    dialog.dismiss();
                                                                    activity.finish();
                                                                }
                                                            })
                                                    .setCancelable(false)
                                                    .create().show();
                                            break;

                                        // Any other code, including 0 from a missing code field,
                                        // just finishes the activity.
                                        default:
                                            activity.finish();
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    activity.finish();
                                }
                            }
                        });
                    }
                });
        // The session is handed to the SDK only when the URI was handled and both the session id
        // and user id are non-empty.
        if (withSession && isLG) {
            String session = VideoGoNetSDK.getInstance().getSessionId();
            if (!TextUtils.isEmpty(session) && !TextUtils.isEmpty(LocalInfo.getInstance().getUserId())) {
                EZOpenSDKOAuthManager.setSessionId(activity, session, LocalInfo.getInstance().getUserId());
            }
        }
        return isLG;
    }

    public static boolean handleLG(final Activity activity) {
        return handleLG(activity, true);
    }

    /**
     * The positive button opens the device upgrade page under the current server URL in a web
     * view; the negative button just closes the dialog.
     */
    public static void promptDeviceUpgrade(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.please_upgrade_device_prompt)
                .setPositiveButton(R.string.look_upgrade_method,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WebUtils.openWebView(context, LocalInfo.getInstance().getServerUrl(false) + UrlManager.DEVICE_UPGRADE_URL, null);
                            }
                        }).setNegativeButton(R.string.confirm, null).show();
    }

    /**
     * Only deviceId is used; navigation goes through the router's DeviceNavigator.
     */
    public static void goToAccoutCheckEncryptViaSmsActivity(Activity activity, String deviceId) {
        XRouter.getRouter().create(DeviceNavigator.class).toDeviceSmsDecryptActivity(deviceId);
    }


    /**
     * 去二维码扫描的界面
     */
    public static void goToCaptureActivity(final Activity activity) {
        goToCaptureActivity(activity, AddPramasManage.DEFAULT_ENTRY);
    }

    /**
     * entry reaches the capture screen only on a granted permission; the rationale, denial,
     * settings and cancel callbacks do nothing.
     */
    public static void goToCaptureActivity(final Activity activity, final int entry) {
        PermissionHelper.requestCameraPermission(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionRationale(int requestCode) {

            }

            @Override
            public void permissionGranted(int requestCode) {
                XRouter.getRouter().create(AddDeviceNavigator.class).toCaptureActivity(entry);
            }

            @Override
            public void permissionDenied(int requestCode) {
            }

            @Override
            public void permissionSetting(int requestCode) {
            }

            @Override
            public void permissionCancel(int requestCode) {
            }
        });
    }

    /**
     * Nothing happens without an available SD card; a failure to start the picker, such as no app
     * handling the intent, is caught and only printed. code comes back as the request code in
     * onActivityResult.
     */
    public static void gotoPhoneFile(Activity act, int code) {
        if (SDCardUtil.isSDCardAvailable()) {
            try {
                act.startActivityForResult(ImageUtil.getPickImageIntent(), code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * name is a file inside ImageUtil.IMAGE_DIR, turned into a URI by FileProvider7 before
     * cropping to the requested output size and aspect ratio.
     */
    public static void startphotoZoom(Activity act, int code, String name, int outputX, int outputY, int aspectX, int aspectY) {
        startphotoZoom(act, code, FileProvider7.getUriForFile(new File(ImageUtil.IMAGE_DIR, name)), outputX, outputY, aspectX, aspectY);
    }

    public static void startphotoZoom(Activity act, int code, Uri targetUri, int outputX, int outputY, int aspectX, int aspectY) {
        try {
            act.startActivityForResult(ImageUtil.getCropIntent(targetUri, outputX, outputY, aspectX, aspectY), code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires an available SD card before asking for the camera permission.
     */
    public static void gotoPhotograph(Activity act, int code, String outputFile) {
        if (SDCardUtil.isSDCardAvailable()) {
            pictureFromCamera(act, code, outputFile);
        }
    }

    public static void pictureFromCamera(final Activity activity, final int resultCode,
                                         final String targetFileName) {
        PermissionHelper.requestCameraPermission(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionRationale(int requestCode) {
            }

            @Override
            public void permissionGranted(int requestCode) {
                // Prepares the image directory before building the capture intent for
                // targetFileName; resultCode serves as the request code for onActivityResult, and
                // a failure to start is only printed.
                ImageUtil.prepareImageDir();
                Intent intent = ImageUtil.getCaptureIntent(ImageUtil.getImageFile(targetFileName));
                try {
                    activity.startActivityForResult(intent, resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void permissionDenied(int requestCode) {
            }

            @Override
            public void permissionSetting(int requestCode) {
            }

            @Override
            public void permissionCancel(int requestCode) {
            }
        });
    }

}
