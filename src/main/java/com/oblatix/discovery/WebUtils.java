/*
 * Opens the app's shared web view screen, CommonWebActivity, for subscription, terms,
 * questionnaire, support chat and important-notice pages. Each opener builds its page address and
 * hands it to one of the two openWebView overloads, which pack the address and any post data into
 * the Intent extras the screen reads. Addresses come from the server base URL and session id, from
 * the signed-in user's area and name, or from user config. openPolicyWebView first checks off the
 * main thread whether a notice exists, then back on the main thread either replaces the calling
 * activity with the notice page or calls the listener.
 */
package com.oblatix.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.oblatix.R;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.constant.UrlManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.UserConfig;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class WebUtils {

    /**
     * 打开支付信息修改界面
     *
     * @param context
     */
    public static final void openPaymentInformation(Context context) {
        // This page and the paid-subscription pages below are built on the base address returned
        // by LocalInfo.getInstance().getServerUrl(false).
        String url = LocalInfo.getInstance().getServerUrl(false) + "/cloud/subscribe/card/change";
        // The query always begins with "?sessionId=", so it is never empty and is always appended;
        // UrlManager.EXTRA_URL_PARAMS follows the session id unchanged.
        String wholeUrl = "?sessionId=" + VideoGoNetSDK.getInstance().getSessionId() + UrlManager.EXTRA_URL_PARAMS;
        if (!TextUtils.isEmpty(wholeUrl)) {
            url += wholeUrl;
        }
        openWebView(context, url, null);
    }

    /**
     * 搜索账单
     *
     * @param context
     */
    public static final void openSearchHistoryBill(Context context) {
        // Same session query as the payment-information page, on the bill-query path.
        String url = LocalInfo.getInstance().getServerUrl(false) + "/cloud/subscribe/paymentInfo/query";
        String wholeUrl = "?sessionId=" + VideoGoNetSDK.getInstance().getSessionId() + UrlManager.EXTRA_URL_PARAMS;
        if (!TextUtils.isEmpty(wholeUrl)) {
            url += wholeUrl;
        }
        openWebView(context, url, null);
    }

    /**
     * 打开服务条款
     *
     * @param context
     */
    public static final void openSearchService(Context context) {
        String url;
        // Area 114 gets a fixed terms page; every other area, or no signed-in user, gets the path
        // template filled in by UrlManager.
        UserInfo userInfo = AccountMgtCtrl.getInstance().getUserInfo();
        // With no signed-in user, userInfo is null and the else branch is used.
        if (userInfo != null && userInfo.getAreaId() == 114) {
            url = "https://m.portal-east.example/p/legal/cloudplay-paid-subscription-terms";
        } else {
            url = UrlManager.getInstance().formatUrl("https://m.portal.example/%s/legal/cloudplay-paid-subscription-terms");
        }
        openWebView(context, url, null);
    }

    /**
     * 打开个人中心问卷调查
     *
     * @param context 上下文
     */
    public static final void openQuestionWeb(Context context) {
        UserConfig userConfig = AccountMgtCtrl.getInstance().userConfig;
        Map<String, String> map = new HashMap<String, String>();
        UserInfo userInfo = AccountMgtCtrl.getInstance().getUserInfo();
        if (userInfo != null) {
            // The questionnaire value serves both as the enable switch and as the "id" parameter.
            // With no user, or with zero or less, nothing is opened and the method returns
            // silently.
            if (userConfig.getQuestionnaireEnable() > 0) {
                map.put("id", String.valueOf(userConfig.getQuestionnaireEnable()));
                map.put("user_name", userInfo.getUsername());
                map.put("lang_code", Locale.getDefault().getLanguage());

                StringBuilder param = new StringBuilder();
                // The map always holds three entries, so the builder ends with a trailing "&".
                // HashMap order decides the parameter order, for example
                // lang_code=en&id=3&user_name=bob& before trimming.
                for (String key : map.keySet()) {
                    param.append(String.format("%s=%s&", key, Uri.encode(map.get(key))));
                }
                param.deleteCharAt(param.lastIndexOf("&")); // 删除最后的"&"
                // This goes straight to startActivity rather than through openWebView, so no
                // post-data extra is set.
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("com.homeLifeCam.EXTRA_URL", "http://app.portal.example/news/frontend/inquir/index?" + param.toString());
                context.startActivity(intent);
            }
        }
    }

    /**
     * The extra keys must match exactly what CommonWebActivity reads; postData may be null.
     */
    public static final void openWebView(Context context, String url, String postData) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_URL", url);
        intent.putExtra("com.homeLifeCam.EXTRA_POST_DATA", postData);
        context.startActivity(intent);
    }

    /**
     * Unlike the three-argument form, this also sets the title, back-to-main-tab and back-key
     * extras. FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing CommonWebActivity in
     * the task.
     */
    public static final void openWebView(Context context, String url, String postData, boolean isShowTitle, boolean isBackMaintab, boolean isBackKeyToFinish) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_URL", url);
        intent.putExtra("com.homeLifeCam.EXTRA_POST_DATA", postData);
        intent.putExtra("com.homeLifeCamEXTRA_WEBVIEW_IS_SHOW_TITLE", isShowTitle);
        intent.putExtra("is_back_maintab", isBackMaintab);
        intent.putExtra("com.homeLifeCamEXTRA_IS_BACK_KEY_TO_FINISH", isBackKeyToFinish);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开智能客服
     *
     * @param context 上下文
     */
    public static final void openYschatWebView(Context context) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://chat.portal.example/webchat/index_h5.html?appKey=YOUR_APP_KEY");

        UserInfo userInfo = AccountMgtCtrl.getInstance().getUserInfo();
        // Without a named user, the page opens with only the appKey parameter.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUsername())) {
            urlBuilder.append("&user_name=" + userInfo.getUsername());
            urlBuilder.append("&utype=0");
            // The sign is the MD5 of the user name followed by the MD5 of the fixed salt string,
            // so the salt is hashed first and then hashed again together with the name.
            urlBuilder.append("&sign=" + MD5Util.getMD5String(userInfo.getUsername() + MD5Util.getMD5String("YOUR_SIGN_SALT")));
        }
        WebUtils.openWebView(context, urlBuilder.toString(), "");
    }

    public static final void openPolicyWebView(final Activity activity, final OpenPolicyWebViewListen listen) {
        // defer delays the hasImportantNotice network call until subscription, so it runs on the
        // ThreadManager executor and not on the caller's thread.
        Observable.defer((Callable<Observable<Boolean>>) () -> {
            try {
                Boolean isPatch = VideoGoNetSDK.getInstance().hasImportantNotice();
                return Observable.just(isPatch);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                return Observable.just(false);
            }
        }).subscribeOn(Schedulers.from(ThreadManager.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean isPatchBoolean) -> {
                    if (isPatchBoolean) {
                        UserInfo userInfo = AccountMgtCtrl.getInstance().getUserInfo();
                        // The areaId query is added only when a user is signed in; otherwise the
                        // bare notice page is loaded.
                        String url = LocalInfo.getInstance().getServerUrl(false) + "/front_static/front/important_notice.html";
                        if (userInfo != null) {
                            url += "?areaId=" + userInfo.getAreaId();
                        }
                        // Launches the notice with no title, back-to-main-tab and back-key-finish
                        // set, then applies the fade transition and finishes the calling activity.
                        WebUtils.openWebView(activity, url, null, false, true, true);
                        //跳转WebViewActivity后再标记政策页面已打开
                        activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                        activity.finish();
                        GlobalVariable.IS_OPEN_POLICY_WEBVIEW.set(Boolean.TRUE);
                    } else if (listen != null) {
                        listen.onLoginSuccess();
                    }
                });
    }

    public interface OpenPolicyWebViewListen {
        /**
         * 登录成功回调
         */
        void onLoginSuccess();
    }
}
