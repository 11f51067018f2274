/*
 * Runs the sign-in screens against the local CloudServer that TestCloud starts for each test.
 * openLogin goes through the launcher to the login screen, and signIn fills the two fields and
 * presses the button. Each test then waits for the asynchronous cloud call to settle before
 * checking which screen comes next. One test signs in with the seeded account and reads the device
 * list the cloud returns; the other tries a wrong password and then empty fields.
 */
package com.oblatix.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.TestCloud;
import com.oblatix.main.MainTabActivity;
import com.videogo.device.DeviceInfoEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = TestCloud.start();
    }

    @After
    public void tearDown() {
        // Stopping the server frees its port before the next test starts its own.
        cloud.stop();
    }

    private LoginActivity openLogin() {
        // With no one signed in, the launcher must start the login screen and finish itself;
        // openLogin asserts both before building the login screen from that very intent.
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
        // The login screen is built from the launcher's intent, so any extras the launcher adds
        // reach it as in the app.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static void signIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.user_name_et)).setText(user);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        // Clicking is what triggers the field checks and the cloud call; setting the text alone
        // starts nothing.
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void startPathSignsInAndListsTheDevices() throws Exception {
        final LoginActivity login = openLogin();
        signIn(login, CloudServer.SEED_ACCOUNT, CloudServer.SEED_PASSWORD);
        // Sign-in answers asynchronously; the login screen finishing is the sign that it
        // succeeded.
        TestCloud.waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.device_list);
        // The device list fills only after its own cloud call, so the test waits until the adapter
        // holds the five seeded devices of the account.
        TestCloud.waitFor(() -> list.getAdapter().getCount() == 5);
        // Position 4 is WLB000005; the row built for it must show its name and the offline status
        // string, which checks how the adapter maps a device's status to text.
        DeviceInfoEx offline = (DeviceInfoEx) list.getAdapter().getItem(4);
        assertEquals("WLB000005", offline.getDeviceID());
        android.view.View row = list.getAdapter().getView(4, null, list);
        assertEquals("Cellular camera", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals(main.getString(R.string.offline), ((TextView) row.findViewById(R.id.device_status)).getText().toString());

        // Signed in, the launcher goes straight to the device list.
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The session from the sign-in above is kept, so a fresh launcher skips the login screen
        // and goes straight to the main tabs.
        assertEquals(MainTabActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSignInStaysWithAMessage() throws Exception {
        final LoginActivity login = openLogin();
        signIn(login, CloudServer.SEED_ACCOUNT, "wrong");
        // A refused sign-in leaves the screen open, so waiting for the button to be enabled again
        // is the only sign that the answer has come back.
        TestCloud.waitFor(() -> login.findViewById(R.id.login_btn).isEnabled());
        assertFalse(login.isFinishing());
        // Only the start of the toast is compared with login_fail, since the shown text may carry
        // more after that message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.login_fail)));
        assertNull(shadowOf(login).getNextStartedActivity());

        signIn(login, "", "");
        // Empty fields are refused before any call is made, so the toast is checked at once
        // without waiting.
        assertEquals(login.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
    }
}
