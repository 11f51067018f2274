/*
 * Checks the screens that show web pages, the cloud-storage helpers and the React Native
 * launchers. Pages get their URLs through the EXTRA_URL extra or through WebUtils,
 * CloudStateHelperUtls and RNActivityUtils. The tests read the URL each WebView last loaded and
 * call its WebViewClient callbacks directly. html() and resultLink() fetch a page from the server
 * that LocalInfo points to, so that a result link can be fed back into the client. Cloud-change
 * and online events posted on EventBus are collected into events while each test runs.
 */
package com.oblatix.discovery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.devicemgt.W3WebActivity;
import com.oblatix.devicemgt.storage.CloudManageActivity;
import com.oblatix.devicemgt.storage.CloudStateHelperUtls;
import com.oblatix.scan.FollowActivity;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.eventbus.DeviceCloudInfoChangedEvent;
import com.videogo.eventbus.add.AddLineConnectModeEvent;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.reactnative.EZReactBizActivity;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.LocalInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends SignedInTest {

    /**
     * Events are kept in the order they are posted. JUnit creates a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<Object> events = new ArrayList<Object>();

    @Before
    public void register() {
        // Registering before each test and unregistering after it keeps a finished test's instance
        // from receiving later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCloudChanged(DeviceCloudInfoChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onDeviceOnline(AddLineConnectModeEvent event) {
        events.add(event);
    }

    private static String server() {
        // This is the base URL of every page the tests expect and fetch.
        return LocalInfo.getInstance().getServerUrl(false);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String lastUrl(WebActivity activity) {
        // This is the URL the shadow WebView last recorded as loaded; the page itself is not
        // fetched.
        return shadowOf(activity.getWebView()).getLastLoadedUrl();
    }

    /** The page as the stand-in serves it. */
    private static String html(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The "\A" delimiter matches only at the start of the input, so next() returns the
            // whole body. An empty body throws NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The href of the page's result link. */
    private static String resultLink(String url) throws Exception {
        String html = html(url);
        // Only the first href in the page is used.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        // The page is the assertion message, so a page without a link is printed in the failure.
        assertTrue(html, m.find());
        return m.group(1);
    }

    @Test
    public void w3PageLoadsItsUrlAndALoadErrorClosesIt() {
        // The extra query checks that the URL is loaded exactly as it was given.
        String url = server() + "/h5/sim/setting?x=1";
        W3WebActivity activity = Robolectric.buildActivity(W3WebActivity.class,
                intent(W3WebActivity.class).putExtra("com.homeLifeCam.EXTRA_URL", url)).setup().get();
        assertEquals(url, lastUrl(activity));

        WebView view = activity.getWebView();
        TextView title = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(1);
        // The client's callbacks are called directly. onPageStarted sets the title to the loading
        // text, and onPageFinished sets it to the WebView's title.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        assertEquals(activity.getString(R.string.loading), title.getText().toString());
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertEquals(view.getTitle(), title.getText().toString());
        // A load error shows a dialog, and its positive button closes the screen.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "no network", url);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cloudPageShowsTheStandInsStateAndTakesItsResult() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CloudStateHelperUtls.openCloudPage(host, "C3A000002");
        // The cloud page is started for a result.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        CloudManageActivity page = Robolectric.buildActivity(CloudManageActivity.class, started).setup().get();
        String url = lastUrl(page);
        // startsWith is used because further parameters may follow the serial.
        assertTrue(url, url.startsWith(server() + "/cloud/mallAuth?sessionId="
                + VideoGoNetSDK.getInstance().getSessionId() + "&subSerial=C3A000002"));

        WebView view = page.getWebView();
        DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById("C3A000002");
        // Unpaid: the result keeps the device out of service.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, resultLink(url)));
        assertEquals(0, device.getCloudServiceStatus());

        cloud.markCloudPaid("C3A000002");
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, resultLink(url));
        assertEquals(1, device.getCloudServiceStatus());
        // Two events have been posted by the time both result links are handled.
        assertEquals(2, events.size());
    }

    @Test
    public void serverConfigOfTheSignInSendsTheCloudPageToReactNative() throws Exception {
        cloud.setServerConfig("cloudStorageDisplayByRN", true);
        // Signing in again makes the session pick up the changed config; after that, openCloudPage
        // starts the React Native screen with biz "ServiceCloud".
        TestCloud.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CloudStateHelperUtls.openCloudPage(host, "C3A000002");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(EZReactBizActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ServiceCloud", started.getStringExtra("biz"));
    }

    @Test
    public void cloudPageOfADeviceWithoutCloudOnlyToasts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // For DH1000004 this overload returns false, shows the need-update toast and starts
        // nothing.
        assertFalse(CloudStateHelperUtls.openCloudPage(
                DeviceManager.getInstance().getDeviceInfoExById("DH1000004"), null, host));
        assertEquals(host.getString(R.string.need_update_to_open_cloud), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void simPageClosesOnceTheDeviceAnswers() throws Exception {
        final WlbSimSettingWebActivity page = Robolectric.buildActivity(WlbSimSettingWebActivity.class,
                intent(WlbSimSettingWebActivity.class).putExtra("com.homeLifeCam.EXTRA_URL", server() + "/h5/sim/setting")
                        .putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", "C3A000002")).setup().get();
        assertEquals(server() + "/h5/sim/setting", lastUrl(page));
        // The page loads its URL unchanged and finishes once the device answers; the first event
        // posted is then the online one.
        TestCloud.waitFor(() -> page.isFinishing());
        assertTrue(events.get(0) instanceof AddLineConnectModeEvent);
    }

    @Test
    public void followPageGetsTheSessionOnlyOnTheServerAndEndsWithItsResult() throws Exception {
        String serverPage = server() + "/h5/qrcode/intro?id=7";
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class,
                intent(FollowActivity.class).putExtra("com.homeLifeCam.EXTRA_URL", serverPage)).create().get();
        // On the server's own page, the session id and app=1 are added after the existing query.
        assertEquals(serverPage + "&sessionId=" + VideoGoNetSDK.getInstance().getSessionId() + "&app=1", lastUrl(follow));

        FollowActivity other = Robolectric.buildActivity(FollowActivity.class,
                intent(FollowActivity.class).putExtra("com.homeLifeCam.EXTRA_URL", "http://localhost:1/p?id=7")).create().get();
        // A page on another host gets only app=1, so the session id stays on the server.
        assertEquals("http://localhost:1/p?id=7&app=1", lastUrl(other));

        WebView view = follow.getWebView();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, resultLink(serverPage)));
        // The result link ends the page and sets FOLLOW_SUCCESS to true in its result.
        assertTrue(follow.isFinishing());
        assertTrue(shadowOf(follow).getResultIntent().getBooleanExtra(FollowActivity.FOLLOW_SUCCESS, false));
    }

    @Test
    public void webUtilsOpensTheCommonPageWithItsKeys() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebUtils.openWebView(host, server() + "/views/device/upgrade.html", null, false, true, true);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
        // The started intent's flags are exactly FLAG_ACTIVITY_CLEAR_TOP, and the page it opens
        // keeps its title bar hidden.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, started).setup().get();
        assertEquals(server() + "/views/device/upgrade.html", lastUrl(page));
        assertFalse(page.findViewById(R.id.title_bar).isShown());

        // Paying for C3A000002 makes the payment and bill pages list that device.
        cloud.markCloudPaid("C3A000002");
        WebUtils.openPaymentInformation(host);
        String payment = shadowOf(host).getNextStartedActivity().getStringExtra("com.homeLifeCam.EXTRA_URL");
        assertEquals(server() + "/cloud/subscribe/card/change?sessionId=" + VideoGoNetSDK.getInstance().getSessionId()
                + com.videogo.constant.UrlManager.EXTRA_URL_PARAMS, payment);
        assertTrue(html(payment).contains("pays for the cloud storage of: Battery camera (C3A000002)</body>"));
        WebUtils.openSearchHistoryBill(host);
        assertTrue(html(shadowOf(host).getNextStartedActivity().getStringExtra("com.homeLifeCam.EXTRA_URL")).contains("bills: Battery camera (C3A000002)</body>"));
        assertTrue(html(server() + "/front_static/front/important_notice.html?areaId=110").contains("users in Italy"));

        // With no user signed in, the terms page is the one for every area but 114.
        UserInfo user = AccountMgtCtrl.getUserInfo();
        // The user is restored in finally, so later tests keep the signed-in user even if the call
        // throws.
        AccountMgtCtrl.getInstance().setUserInfo(null);
        try {
            WebUtils.openSearchService(host);
        } finally {
            AccountMgtCtrl.getInstance().setUserInfo(user);
        }
        // The expected URL is the same template passed through UrlManager.formatUrl.
        assertEquals(com.videogo.constant.UrlManager.formatUrl("https://m.portal.example/%s/legal/cloudplay-paid-subscription-terms"),
                shadowOf(host).getNextStartedActivity().getStringExtra("com.homeLifeCam.EXTRA_URL"));
    }

    @Test
    public void pirSettingOpensTheReactNativeStandInWithItsModule() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The serial, "7" and true are passed in, and they come out in the extras asserted below.
        RNActivityUtils.openPirSetting(host, "C3A000002", "7", true);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("ModulePIRSetting", started.getStringExtra("biz"));
        assertTrue(started.getBooleanExtra("isBatterry", false));
        assertFalse(started.getBooleanExtra("isFromSetting", true));
        EZReactBizActivity page = Robolectric.buildActivity(EZReactBizActivity.class, started).setup().get();
        // The page lists its launch properties, including the subSerial it was given.
        assertTrue(((TextView) page.findViewById(R.id.properties)).getText().toString().contains("subSerial = C3A000002"));
    }
}
