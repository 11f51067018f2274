/*
 * Exercises the app-wide helpers in ActivityUtils and NotificationUtils and the XRouter navigators
 * inside Robolectric, with a signed-in state from SignedInTest. Each test builds the screens it
 * needs, calls a helper, and reads what the helper started through the shadow of the activity that
 * started it. The helpers act on whichever screens are open. The tests that leave a main tab open
 * therefore finish it at the end.
 */
package com.oblatix.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.SignedInTest;
import com.oblatix.devicelist.AutoWifiNetConfigActivity;
import com.oblatix.devicelist.RouterConfigWifiActivity;
import com.oblatix.deviceupgrade.UpgradeOneDeviceActivity;
import com.oblatix.login.LoginActivity;
import com.oblatix.main.EmptyActivity;
import com.oblatix.main.MainTabActivity;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.xrouter.XRouter;
import com.videogo.pre.model.device.DeviceConfigPrama;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.PlayerPageNavigator;
import com.videogo.xrouter.navigator.SquareNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest extends SignedInTest {

    @Test
    public void sessionExpiryClosesEveryScreenAndOpensLogin() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        MultiRealPlayActivity other = Robolectric.buildActivity(MultiRealPlayActivity.class).setup().get();
        // Only the second screen is passed in, yet both must finish: the session helper closes
        // every open screen, not just its argument.
        ActivityUtils.handleSessionException(other);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        // The login intent is started from the screen the helper was given, which is why the next
        // started activity is read from that screen's shadow.
        Intent next = shadowOf(other).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP; any other flag added to the intent would fail this
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    @Test
    public void goToMainTabOnlyBringsAnOpenMainTabForward() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With a main tab open and no tab named, the helper starts EmptyActivity instead of the
        // main tab itself.
        ActivityUtils.goToMainTab(host);
        assertEquals(EmptyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        ActivityUtils.goToMainTab(host, "message");
        Intent tab = shadowOf(host).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), tab.getComponent().getClassName());
        // Naming a tab starts the main tab with that name in EXTRA_MAIN_TAB, which the main tab
        // reads to pick the tab to show.
        assertEquals("message", tab.getStringExtra(MainTabActivity.EXTRA_MAIN_TAB));
        // Finishing the main tab keeps it from being seen as open by later helpers in the same
        // run.
        main.finish();
    }

    @Test
    public void notificationCheckSendsTheUserToTheSettingsWhenTheyAreOff() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric reports notifications as enabled by default, so the first check passes and
        // opens no dialog.
        assertTrue(NotificationUtils.checkNotificationEnable(host));
        shadowOf(manager).setNotificationsEnabled(false);
        // Once notifications are off, the check returns false and shows a dialog; the line below
        // presses its positive button.
        assertFalse(NotificationUtils.checkNotificationEnable(host));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start of the settings screen happens through the main looper, so it is idled before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The literal is the action of Android's application details settings screen.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraOpensOnceTheUserGrantsItsPermission() {
        // The loop runs a denied and then a granted answer, each on a fresh main tab that is
        // finished at the end, so the two runs do not share a pending request.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            // The camera is not opened at once; the first intent started for a result is the
            // permission request.
            ActivityUtils.pictureFromCamera(host, 5, "face.jpg");
            // The system asks the user; the camera waits for the answer.
            ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
            // The answer is fed back with the request code the helper used, as the system would
            // deliver it.
            host.onRequestPermissionsResult(asked.requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{answer});
            ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
            // Granted must start the image capture intent; denied must start nothing at all, so a
            // null result is compared with a null expected action.
            assertEquals(answer == PackageManager.PERMISSION_GRANTED ? MediaStore.ACTION_IMAGE_CAPTURE : null,
                    camera == null ? null : camera.intent.getAction());
            host.finish();
        }
    }

    @Test
    public void routerStartsTheRegisteredScreenWithItsExtras() {
        MainTabActivity top = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The router starts the screen from the topmost open activity, so the started intent is
        // read from the main tab's shadow.
        XRouter.getRouter().create(PlayerPageNavigator.class).toMultiRealPlayActivity("W2S000001", 2);
        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(MultiRealPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("W2S000001", started.getStringExtra("deviceSerial"));
        // The extras are read under the names deviceSerial and channelNo, and the target screen
        // reads them under the same names.
        assertEquals(2, started.getIntExtra("channelNo", 0));

        // The set-up and upgrade screens read what their navigators send.
        DeviceConfigPrama config = new DeviceConfigPrama("W2S000001", "ABCDEF", "W2S", null, false);
        XRouter.getRouter().create(AddDeviceNavigator.class).toAutoWifiNetConfigActivity(Parcels.wrap(config));
        // Only create() is run on the target screens, which is enough to bind the views checked;
        // each is built from the intent its navigator started, so this checks that the navigator's
        // extras and the screen's reading of them match.
        Activity wifi = Robolectric.buildActivity(AutoWifiNetConfigActivity.class, shadowOf(top).getNextStartedActivity()).create().get();
        assertTrue(((TextView) wifi.findViewById(R.id.device_ser_no)).getText().toString().contains("W2S000001"));
        XRouter.getRouter().create(MainNavigator.class).toRouterConfigWifiActivity(Parcels.wrap(config));
        Activity router = Robolectric.buildActivity(RouterConfigWifiActivity.class, shadowOf(top).getNextStartedActivity()).create().get();
        // The router setup screen shows the serial from the wrapped config inside its tip text, so
        // only containment is checked.
        assertTrue(((TextView) router.findViewById(R.id.wifi_tip)).getText().toString().contains("W2S000001"));
        XRouter.getRouter().create(DeviceNavigator.class).toDeviceUpgradeActivity("C3A000002", true, false);
        Activity upgrade = Robolectric.buildActivity(UpgradeOneDeviceActivity.class, shadowOf(top).getNextStartedActivity()).create().get();
        // The upgrade screen for C3A000002 must show V5.2.0 in its info view.
        assertEquals("V5.2.0", ((TextView) upgrade.findViewById(R.id.info)).getText().toString());

        // A path with no screen in the app is ignored.
        XRouter.getRouter().create(SquareNavigator.class).toSquareActivity();
        // The square navigator has no screen registered, so the call starts nothing and throws
        // nothing.
        assertNull(shadowOf(top).getNextStartedActivity());
        top.finish();
    }
}
