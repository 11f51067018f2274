/*
 * Walks the device network-setup screens in Robolectric. setUp reports an active Wi-Fi connection,
 * and OneStepWifiConfigurationManager.placeDeviceInRange sets which serial, SSID and password a
 * device in range accepts; tearDown clears it so no test inherits it. Tests move from screen to
 * screen through started intents, wait for asynchronous results with TestCloud.waitFor or longer
 * hand-written loops, and check the CloudServer's device values. The router test also runs a
 * RouterServer, whose URL is set in LocalInfo and which is stopped in finally. The QR test decodes
 * the drawn code with ZXing.
 */
package com.oblatix.devicelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.oblatix.R;
import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.devicemgt.wificonfig.GatherWifiInfoActivity;
import com.oblatix.devicemgt.wificonfig.GenQRCode;
import com.oblatix.widget.timepiker.TimePaternData;
import com.oblatix.xrouter.XRouter;
import com.videogo.add.device.step.AutoWifiPrepareStepOneActivity;
import com.videogo.pre.model.device.DeviceConfigPrama;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.AddDeviceNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

import stub.RouterServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkSetupTest extends SignedInTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments: detailed state connected, type Wi-Fi, subtype 0, available true and state
        // connected.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        OneStepWifiConfigurationManager.placeDeviceInRange(null, null, null);
    }

    private Intent setupIntent(Class<?> screen) {
        // Extras shared by the setup screens for WLB000005: serial, verify code, network-support
        // flag and device type.
        return new Intent(context, screen).putExtra("SerialNo", "WLB000005").putExtra("very_code", "ABCDEF")
                .putExtra("support_net_work", true).putExtra("device_type", "WLB");
    }

    /** Types the Wi-Fi on the Wi-Fi screen, a step at a time, and gives back the last step's intent. */
    private Intent typeWifi(AutoWifiNetConfigActivity config, String password) {
        assertEquals(View.VISIBLE, config.findViewById(R.id.ssid_lly).getVisibility());
        assertEquals(View.GONE, config.findViewById(R.id.password_lly).getVisibility());
        // The first step shows only the SSID section; Next hides it and shows the password step.
        config.findViewById(R.id.btnNext).performClick();
        assertEquals(View.GONE, config.findViewById(R.id.ssid_lly).getVisibility());
        ((TextView) config.findViewById(R.id.wifi_ssid2)).setText("Home");
        ((EditText) config.findViewById(R.id.password_edt)).setText(password);
        config.findViewById(R.id.btnNext).performClick();
        // Next on the password step starts the setup screen, and its intent is returned so that
        // activity can be built from it.
        return shadowOf(config).getNextStartedActivity();
    }

    @Test
    public void typedWifiReachesTheDoorbellWhichComesOnLineWithItsChime() throws Exception {
        // A doorbell just powered on next to the phone: off line, its chime still the old one.
        cloud.setDeviceOnline("DB0000003", false);
        // The doorbell accepts only Home with secret99, which the typed values below match.
        OneStepWifiConfigurationManager.placeDeviceInRange("DB0000003", "Home", "secret99");
        DeviceConfigPrama device = new DeviceConfigPrama("DB0000003", "ABCDEF", "DOORBELL", null, false);
        // Chime type 2 is what the server must hold for the device once setup completes.
        device.setChimeType(2);
        Intent start = new Intent(context, AutoWifiPrepareStepOneActivity.class).putExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA", Parcels.wrap(device));
        Activity prepare = Robolectric.buildActivity(AutoWifiPrepareStepOneActivity.class, start).setup().get();
        prepare.findViewById(R.id.action).performClick();
        AutoWifiNetConfigActivity config = Robolectric.buildActivity(AutoWifiNetConfigActivity.class,
                shadowOf(prepare).getNextStartedActivity()).setup().get();
        Intent next = typeWifi(config, "secret99");
        assertEquals(AutoWifiDeviceSetupMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DB0000003", next.getStringExtra("SerialNo"));
        assertEquals("ABCDEF", next.getStringExtra("very_code"));

        final AutoWifiDeviceSetupMainActivity setup = Robolectric.buildActivity(AutoWifiDeviceSetupMainActivity.class, next).setup().get();
        // The finish button appears only when setup has completed.
        TestCloud.waitFor(() -> setup.findViewById(R.id.btnFinish).getVisibility() == View.VISIBLE);
        // Status goes to 1 from the off-line state set at the start of the test.
        assertEquals("1", cloud.deviceValue("DB0000003", "status"));
        assertTrue(cloud.deviceValue("DB0000003", "wifiInfo").contains("\"ssid\":\"Home\""));
        assertEquals("{\"type\":2,\"duration\":3}", cloud.deviceValue("DB0000003", "chime"));
    }

    @Test
    public void aWrongWifiPasswordEndsInTheSetupsFailure() throws Exception {
        OneStepWifiConfigurationManager.placeDeviceInRange("WLB000005", "Home", "secret99");
        AutoWifiNetConfigActivity config = Robolectric.buildActivity(AutoWifiNetConfigActivity.class,
                setupIntent(AutoWifiNetConfigActivity.class)).setup().get();
        final AutoWifiDeviceSetupMainActivity setup = Robolectric.buildActivity(AutoWifiDeviceSetupMainActivity.class,
                typeWifi(config, "secret98")).setup().get();
        // A 30-second wall-clock loop, longer than waitFor's ten seconds, moves the looper on a
        // second per turn so the setup's own delays can elapse. If Retry never shows, the status
        // assertion below fails.
        long end = System.currentTimeMillis() + 30000;
        while (setup.findViewById(R.id.btnRetry).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(setup.getString(R.string.auto_wifi_register_failed), ((TextView) setup.findViewById(R.id.setup_status)).getText().toString());
        assertEquals("2", cloud.deviceValue("WLB000005", "status"));
    }

    @Test
    public void oneStepSetupReachesSuccessWithTheDeviceInRange() throws Exception {
        OneStepWifiConfigurationManager.placeDeviceInRange("WLB000005", "Home", "secret99");
        Intent start = setupIntent(AutoWifiOfflineDeviceActivity.class).putExtra("wifi_ssid", "Home").putExtra("wifi_password", "secret99");
        final AutoWifiOfflineDeviceActivity offline = Robolectric.buildActivity(AutoWifiOfflineDeviceActivity.class, start).setup().get();
        // Back while it runs asks first.
        offline.onBackPressed();
        // Back while connecting shows a confirm dialog with the connecting message instead of
        // leaving the screen.
        assertEquals(offline.getString(R.string.auto_wifi_dialog_connecting_msg),
                String.valueOf(shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage()));
        // The tip appears on success, along with the success status text.
        TestCloud.waitFor(() -> offline.findViewById(R.id.tvDeviceWifiConfigTip).getVisibility() == View.VISIBLE);
        assertEquals(offline.getString(R.string.device_wifi_connecting_success), ((TextView) offline.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void oneStepSetupFailsOnTimeoutWithoutADevice() throws Exception {
        Intent start = setupIntent(AutoWifiOfflineDeviceActivity.class).putExtra("wifi_ssid", "Home").putExtra("wifi_password", "secret99");
        final AutoWifiOfflineDeviceActivity offline = Robolectric.buildActivity(AutoWifiOfflineDeviceActivity.class, start).setup().get();
        // With no device in range, success never comes. idle does not move the looper clock, so
        // only the real 500 ms sleeps pass time here, for up to 70 seconds.
        long end = System.currentTimeMillis() + 70000;
        while (offline.findViewById(R.id.btnRetry).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(offline.getString(R.string.connect_failed_please_retry_or_use_wired_connection),
                ((TextView) offline.findViewById(R.id.tvStatus)).getText().toString());
        // On failure a wired-connection option is offered.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.btnLineConnet).getVisibility());
    }

    @Test
    public void routerFlowReachesTheCloudThroughTheBaseStation() throws Exception {
        final RouterServer router = new RouterServer("V1.2.0");
        // The app reaches the router through this URL, so it must be set before the wifi screen is
        // built.
        LocalInfo.getInstance().setRouterUrl(router.getUrl());
        try {
            Intent start = new Intent(context, RouterConfigWifiActivity.class).putExtra("SerialNo", "W2S000001")
                    .putExtra("very_code", "ABCDEF").putExtra("device_type", "W2S");
            org.robolectric.android.controller.ActivityController<RouterConfigWifiActivity> controller =
                    Robolectric.buildActivity(RouterConfigWifiActivity.class, start).setup();
            final RouterConfigWifiActivity wifi = controller.get();
            // The wifi screen starts the web page for a result once it has reached the router.
            TestCloud.waitFor(() -> shadowOf(wifi).peekNextStartedActivityForResult() != null);
            Intent web = shadowOf(wifi).getNextStartedActivityForResult().intent;
            // The plain started-intent queue is drained as well, so the later peek sees only
            // intents started after the result.
            shadowOf(wifi).getNextStartedActivity();
            assertEquals(router.getUrl(), web.getStringExtra("com.videogo.EXTRA_URL"));

            final RouteConfigWebviewAcitivity page = Robolectric.buildActivity(RouteConfigWebviewAcitivity.class, web).setup().get();
            // A status query shows the page is polling the router.
            TestCloud.waitFor(() -> router.getStatusQueries() > 0);
            assertTrue(!page.isFinishing());
            // The user submits the base station's network page: it connects.
            HttpURLConnection post = (HttpURLConnection) new URL(router.getUrl() + "/mobile/setting-network").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.getOutputStream().write("ssid=&pwd=secret99".getBytes("UTF-8"));
            // An empty ssid is rejected with 400.
            assertEquals(400, post.getResponseCode());
            post = (HttpURLConnection) new URL(router.getUrl() + "/mobile/setting-network").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.getOutputStream().write("ssid=Home&pwd=secret99".getBytes("UTF-8"));
            // With ssid Home the router accepts the setting, and its status JSON then reports that
            // network.
            assertEquals(200, post.getResponseCode());
            try (java.util.Scanner status = new java.util.Scanner(new URL(router.getUrl() + "/get_device_status.json").openStream(), "UTF-8")) {
                // The \A delimiter makes the whole stream a single token.
                assertTrue(status.useDelimiter("\\A").next().contains("\"ssid\":\"Home\""));
            }
            TestCloud.waitFor(page::isFinishing);
            // The page finishes with RESULT_OK once the router reports the network.
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

            // Pausing before receiveResult and resuming after it follows the order a device uses
            // when returning from another screen.
            controller.pause();
            shadowOf(wifi).receiveResult(web, Activity.RESULT_OK, null);
            controller.resume();
            TestCloud.waitFor(() -> shadowOf(wifi).peekNextStartedActivity() != null);
            Intent done = shadowOf(wifi).getNextStartedActivity();
            assertEquals(AutoWifiDeviceSetupMainActivity.class.getName(), done.getComponent().getClassName());
            // The result leads to AutoWifiDeviceSetupMainActivity for the same serial.
            assertEquals("W2S000001", done.getStringExtra("SerialNo"));
        } finally {
            router.stop();
        }
    }

    @Test
    public void wifiQrCodeDecodesToTheTypedNetwork() throws Exception {
        GatherWifiInfoActivity gather = Robolectric.buildActivity(GatherWifiInfoActivity.class).setup().get();
        ((EditText) gather.findViewById(R.id.wifi_ssid)).setText(" Home ");
        ((EditText) gather.findViewById(R.id.wifi_pwd)).setText("secret99");
        gather.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(gather).getNextStartedActivityForResult().intent;
        GenQRCode qr = Robolectric.buildActivity(GenQRCode.class, next).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The bitmap's ARGB pixels feed RGBLuminanceSource; HybridBinarizer turns them into black
        // and white, and QRCodeReader decodes the result.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // SSID and password are separated by a CR LF pair. A prefix match allows more text after
        // them, and the decoded text is the failure message.
        assertTrue(text, text.startsWith("Home\r\nsecret99"));
        qr.findViewById(R.id.next_btn).performClick();
        // The QR screen finishes with COMPLETE_REQUEST as its result code.
        assertEquals(GatherWifiInfoActivity.COMPLETE_REQUEST, shadowOf(qr).getResultCode());
    }

    @Test
    public void routedAddVersionTimePickerReturnsThePattern() {
        Activity host = Robolectric.buildActivity(com.oblatix.main.EmptyActivity.class).setup().get();
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // Of the three activities built, the router's start is expected on MainTabActivity, the
        // last one, whose shadow records it.
        com.oblatix.main.MainTabActivity tab = Robolectric.buildActivity(com.oblatix.main.MainTabActivity.class).setup().get();
        XRouter.getRouter().create(AddDeviceNavigator.class).toChooseTimeActivity(2);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(tab).getNextStartedActivityForResult();
        // The picker is started for a result with REQUEST_CODE_TIME.
        assertEquals(AddDeviceNavigator.REQUEST_CODE_TIME, started.requestCode);
        com.videogo.add.device.setting.ChooseTimeActivity picker = Robolectric.buildActivity(
                com.videogo.add.device.setting.ChooseTimeActivity.class, started.intent).setup().get();
        picker.findViewById(R.id.confirm).performClick();
        TimePaternData data = (TimePaternData) shadowOf(picker).getResultIntent().getSerializableExtra("pattern_data");
        // Confirming without a change returns the DD-MM-YYYY pattern.
        assertEquals("DD-MM-YYYY", data.getPatternStr());
        // tab is finished before the test ends.
        tab.finish();
    }
}
