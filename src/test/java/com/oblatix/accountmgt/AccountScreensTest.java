/*
 * Drives the account screens in Robolectric against the signed-in CloudServer held in the
 * inherited cloud field. Each test builds an activity, clicks its views and pumps the main looper
 * with TestCloud.waitFor or idle. It then checks both the UI and what the server recorded through
 * accountValue or lastSmsCode. Started screens are not launched by themselves: a test takes the
 * next started intent from the current activity's shadow and builds the next activity from it,
 * walking a flow one screen at a time. Verification codes are read from the server rather than
 * written into the tests.
 */
package com.oblatix.accountmgt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.localmgt.about.AboutActivity;
import com.oblatix.localmgt.about.PromotionActivity;
import com.oblatix.localmgt.about.ServiceTermActivity;
import com.oblatix.localmgt.accountsecurity.AccountSecurityActivity;
import com.oblatix.localmgt.accountsecurity.PermanentlyDeleteAccountActivity;
import com.oblatix.localmgt.accountsecurity.TerminalBindVerifyCodeActivity;
import com.oblatix.localmgt.accountsecurity.UserTerminalActivity;
import com.oblatix.login.LoginActivity;
import com.oblatix.update.UpdateActivity;
import com.videogo.account.AccountCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.AreaItem;
import com.videogo.restful.bean.resp.RemoteVersion;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends SignedInTest {

    /**
     * The request code picks the screen's mode: REGIONNUM_REQUEST hands the chosen AreaItem back
     * as the result, and FORCE_REQUEST saves it to the account.
     */
    private static Intent areaIntent(int requestCode) {
        return new Intent(RuntimeEnvironment.getApplication(), AreaSelectActivity.class)
                .putExtra(AreaSelectActivity.EXTRA_KEY.REQUEST_CODE, requestCode);
    }

    @Test
    public void areaChosenIsReturnedOrInForcedModeSaved() throws Exception {
        Activity regionNumber = Robolectric.buildActivity(AreaSelectActivity.class, areaIntent(AreaSelectActivity.REGIONNUM_REQUEST)).setup().get();
        final ListView list = (ListView) regionNumber.findViewById(R.id.area_list);
        // The list loads asynchronously, so the test waits for the four rows that the positions
        // below index into.
        TestCloud.waitFor(() -> list.getCount() == 4);
        // Sorted by name, without the areas the app leaves out and with Taiwan's name mended.
        assertEquals("Taiwan(China)", ((AreaItem) list.getItemAtPosition(3)).getName());
        // No view is passed; position 2 with id 2 is expected to be the area whose telephone code
        // is 39.
        list.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(regionNumber).getResultCode());
        AreaItem italy = (AreaItem) shadowOf(regionNumber).getResultIntent().getSerializableExtra(AreaSelectActivity.EXTRA_KEY.AREAITEM);
        assertEquals("39", italy.getTelephoneCode());

        // Forced mode takes the current session id as TEMP_TOKEN.
        final Activity forced = Robolectric.buildActivity(AreaSelectActivity.class, areaIntent(AreaSelectActivity.FORCE_REQUEST)
                .putExtra(AreaSelectActivity.EXTRA_KEY.TEMP_TOKEN, VideoGoNetSDK.getInstance().getSessionId())).setup().get();
        final ListView forcedList = (ListView) forced.findViewById(R.id.area_list);
        TestCloud.waitFor(() -> forcedList.getCount() == 4);
        // In forced mode back is ignored and the screen stays open until an area is completed.
        forced.onBackPressed();
        assertFalse(forced.isFinishing());
        forcedList.performItemClick(null, 1, 1);
        forced.findViewById(R.id.area_complete_btn).performClick();
        // The save is asynchronous, so areaId is only read once the screen has finished.
        TestCloud.waitFor(forced::isFinishing);
        assertEquals("111", cloud.accountValue("areaId"));
    }

    /** Types the code into the code screen. */
    private static void type(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.verify_code_et)).setText(code);
    }

    @Test
    public void phoneChangeChecksTheOldPhonesCodeThenTheNewOnes() throws Exception {
        final Activity account = Robolectric.buildActivity(AccountMgtActivity.class).setup().get();
        final TextView phone = (TextView) account.findViewById(R.id.phone_tv);
        // The masked number appears only after the account info has loaded.
        TestCloud.waitFor(() -> phone.getText().toString().contains("+39****01"));
        phone.performClick();
        Activity select = Robolectric.buildActivity(SelectVerifyCodeActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        select.findViewById(R.id.phone_layout).performClick();
        select.findViewById(R.id.next_btn).performClick();

        Intent toOldCode = shadowOf(select).getNextStartedActivity();
        assertEquals("UPDATE_VALIDATE_OLD_PHONE", toOldCode.getStringExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_BIZ_TYPE"));
        final Activity oldCode = Robolectric.buildActivity(VerifyCodeActivity.class, toOldCode).setup().get();
        // The server's smsCode reads as the text null until a code has been sent, so this waits
        // for the send that opening the screen triggers.
        TestCloud.waitFor(() -> !"null".equals(cloud.accountValue("smsCode")));
        Button next = (Button) oldCode.findViewById(R.id.next_btn);
        // Two characters are too few, so Next stays unclickable.
        type(oldCode, "12");
        assertFalse(next.isClickable());
        String right = cloud.lastSmsCode();
        // Picks a code that can never match: 0000, or 1111 when the real code is 0000.
        type(oldCode, right.equals("0000") ? "1111" : "0000");
        next.performClick();
        // The toast is matched by prefix, so text after the error string still counts.
        TestCloud.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(oldCode.getString(R.string.verify_code_error)));
        // A wrong code keeps the screen open for another try.
        assertFalse(oldCode.isFinishing());
        type(oldCode, right);
        next.performClick();
        TestCloud.waitFor(oldCode::isFinishing);

        Activity input = Robolectric.buildActivity(InputPhoneEmailActivity.class, shadowOf(oldCode).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.info_et)).setText("3331234567");
        input.findViewById(R.id.next_btn).performClick();
        // idle runs the work Next posted, so the started intent is there to read; unlike waitFor
        // it does not move the clock on.
        shadowOf(Looper.getMainLooper()).idle();
        final Activity newCode = Robolectric.buildActivity(VerifyCodeActivity.class, shadowOf(input).getNextStartedActivity()).setup().get();
        // The typed 3331234567 is expected to reach the server as 13331234567.
        TestCloud.waitFor(() -> cloud.accountValue("codeSentTo").contains("13331234567"));
        type(newCode, cloud.lastSmsCode());
        newCode.findViewById(R.id.next_btn).performClick();
        TestCloud.waitFor(newCode::isFinishing);
        // accountValue gives JSON text, so a string value keeps its quotes.
        assertEquals("\"13331234567\"", cloud.accountValue("phone"));
        // A verified new number leads back to AccountMgtActivity.
        assertEquals(AccountMgtActivity.class.getName(), shadowOf(newCode).getNextStartedActivity().getComponent().getClassName());

        // The new e-mail is typed into a text field with the e-mail keyboard.
        Activity email = Robolectric.buildActivity(InputPhoneEmailActivity.class, new Intent(RuntimeEnvironment.getApplication(), InputPhoneEmailActivity.class)
                .putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_PURPOSE", 26)).setup().get();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ((EditText) email.findViewById(R.id.info_et)).getInputType());
    }

    @Test
    public void deletionIsRefusedWhileTheAccountHasDevicesThenDoneWithTheCode() throws Exception {
        final Activity delete = Robolectric.buildActivity(PermanentlyDeleteAccountActivity.class).setup().get();
        // Two refusals in turn: first with the devices as seeded, then after C3A000002 is marked
        // cloud-paid. Each refusal expects its own string resource, looked up by name.
        for (String refusal : new String[]{"cannot_delete_20000001", "cannot_delete_20000002"}) {
            if (refusal.endsWith("2")) {
                cloud.markCloudPaid("C3A000002");
            }
            // Clearing toasts stops the wait from matching the previous round's message.
            ShadowToast.reset();
            delete.findViewById(R.id.delete_btn).performClick();
            // getIdentifier resolves the name at run time and returns 0 for an unknown name, which
            // would make getString throw.
            final String expected = delete.getString(delete.getResources().getIdentifier(refusal, "string", delete.getPackageName()));
            TestCloud.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        // With the devices gone the check passes: confirm, then the code sent to the e-mail.
        for (String serial : new String[]{"W2S000001", "C3A000002", "DB0000003", "DH1000004", "WLB000005"}) {
            // Each of the five seeded serials is deleted through the SDK itself, both flags false,
            // so no screen is involved.
            VideoGoNetSDK.getInstance().deleteDevice(serial, false, false);
        }
        delete.findViewById(R.id.delete_btn).performClick();
        final String confirm = delete.getString(R.string.ensure_permanently_delete);
        // The dialog may not exist yet, so its type and shown state are checked before its title.
        TestCloud.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && confirm.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        // Idling first lets the dialog's posted setup run before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive click, idling lets the code screen's start be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toCode = shadowOf(delete).getNextStartedActivity();
        // The code is sent to the account's e-mail, carried in this extra.
        assertEquals("demo@oblatix.test", toCode.getStringExtra("com.homeLifeCamEXTRA_PHONE_OR_EMAIL_INFO"));
        final Activity code = Robolectric.buildActivity(VerifyCodeActivity.class, toCode).setup().get();
        TestCloud.waitFor(() -> !"null".equals(cloud.accountValue("smsCode")));
        type(code, cloud.lastSmsCode());
        code.findViewById(R.id.next_btn).performClick();
        TestCloud.waitFor(code::isFinishing);
        // Once the account is deleted, the seeded credentials must fail to sign in.
        assertThrows(VideoGoNetSDKException.class, () -> AccountCtrl.getInstance().login(CloudServer.SEED_ACCOUNT, CloudServer.SEED_PASSWORD, null));
    }

    @Test
    public void fingerprintLoginTurnsOnOnlyAfterAFingerIsRecognised() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The feature flag, detected hardware and one enrolled fingerprint together make the
        // sensor usable for the switch.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Activity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        String user = LocalInfo.getInstance().getUserName();

        security.findViewById(R.id.fingerprint_login_btn).performClick();
        sensor.authenticationFails();
        sensor.authenticationFails();
        // FINGERPRINTS_ENABLE holds a map keyed by user name; two failed reads must leave this
        // user's entry not TRUE.
        assertFalse(Boolean.TRUE.equals(GlobalVariable.FINGERPRINTS_ENABLE.get(Map.class).get(user)));
        security.findViewById(R.id.fingerprint_login_btn).performClick();
        sensor.authenticationSucceeds();
        // The success callback is handled on the main looper, so it is idled before the map is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, GlobalVariable.FINGERPRINTS_ENABLE.get(Map.class).get(user));
        // With fingerprint login on, a further click turns it off without any reading.
        security.findViewById(R.id.fingerprint_login_btn).performClick();
        assertEquals(Boolean.FALSE, GlobalVariable.FINGERPRINTS_ENABLE.get(Map.class).get(user));

        security.findViewById(R.id.delete_layout).performClick();
        assertEquals(PermanentlyDeleteAccountActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
    }

    /** The terminal list's own row for the position, as the list would draw it. */
    private static android.view.View row(ListView list, int position) {
        // Passing null as convertView asks the adapter for a new row instead of reusing one.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void verifiedPhoneListsItselfFirstAndDeletesTheCheckedTerminals() throws Exception {
        VideoGoNetSDK.getInstance().sendSmsCode();
        // Verifying the hardware signature with the sent code makes this phone a verified
        // terminal, which the list shows first.
        VideoGoNetSDK.getInstance().verifyHardwareSignature(cloud.lastSmsCode());
        Activity terminals = Robolectric.buildActivity(UserTerminalActivity.class).setup().get();
        final ListView list = (ListView) terminals.findViewById(R.id.user_terminal_list);
        TestCloud.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(terminals.getString(R.string.your_phone), ((TextView) row(list, 0).findViewById(R.id.device_bind)).getText().toString());

        TitleBar bar = (TitleBar) terminals.findViewById(R.id.title_bar);
        // The title bar's last child is the button that enters edit mode.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        TextView delete = (TextView) terminals.findViewById(R.id.user_terminal_delete_tv);
        // Delete stays disabled until a row is checked.
        assertFalse(delete.isEnabled());
        // The phone's own row has no checkbox, so it can't be chosen for deletion.
        assertEquals(android.view.View.GONE, row(list, 0).findViewById(R.id.terminal_check).getVisibility());
        // This row is kept from edit mode so it can be passed back as a reused view below; a fresh
        // row 1 is the one clicked.
        android.view.View editRow = row(list, 1);
        row(list, 1).findViewById(R.id.terminal_ly).performClick();
        delete.performClick();
        // After deleting, the adapter drops to two rows.
        TestCloud.waitFor(() -> list.getAdapter().getCount() == 2);
        assertFalse(cloud.accountValue("terminals").contains("Office PC"));
        // Out of edit mode, a row the list reuses checks nothing when tapped.
        list.getAdapter().getView(1, editRow, list).findViewById(R.id.terminal_ly).performClick();
        // The label is still the plain delete string after the reused row is tapped.
        assertEquals(terminals.getString(R.string.delete), delete.getText().toString());
    }

    @Test
    public void signInBeyondTheTerminalLimitUnbindsWithTheCodeThenSignsIn() throws Exception {
        // Signed in, this phone is the account's third terminal of three, verified; with a new sign it
        // is another phone, which starts unverified.
        VideoGoNetSDK.getInstance().sendSmsCode();
        VideoGoNetSDK.getInstance().verifyHardwareSignature(cloud.lastSmsCode());
        // commit writes at once, so the sign is gone before logout and the next login.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit().remove("sign").commit();
        VideoGoNetSDK.getInstance().logout();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_et)).setText(CloudServer.SEED_ACCOUNT);
        ((EditText) login.findViewById(R.id.password_et)).setText(CloudServer.SEED_PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // Login beyond the limit starts the terminal screen instead of finishing normally.
        TestCloud.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        final Activity check = Robolectric.buildActivity(UserTerminalActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ListView list = (ListView) check.findViewById(R.id.user_terminal_list);
        assertEquals(3, list.getAdapter().getCount());
        TextView delete = (TextView) check.findViewById(R.id.user_terminal_delete_tv);
        assertFalse(delete.isEnabled());
        // Here row 0 can be checked, as this phone is not one of the three listed.
        row(list, 0).findViewById(R.id.terminal_ly).performClick();
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestCloud.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);

        // The unbind starts the code screen for a result; the intent is kept so the result can be
        // delivered back.
        ShadowActivity.IntentForResult toCode = shadowOf(check).getNextStartedActivityForResult();
        final Activity code = Robolectric.buildActivity(TerminalBindVerifyCodeActivity.class, toCode.intent).setup().get();
        type(code, cloud.lastSmsCode());
        code.findViewById(R.id.next_btn).performClick();
        TestCloud.waitFor(code::isFinishing);
        assertFalse(cloud.accountValue("terminals").contains("Office PC"));
        // Delivering RESULT_OK to the check screen makes it finish.
        shadowOf(check).receiveResult(toCode.intent, Activity.RESULT_OK, null);
        assertTrue(check.isFinishing());
        // Signing in must now succeed; an exception here fails the test.
        AccountCtrl.getInstance().login(CloudServer.SEED_ACCOUNT, CloudServer.SEED_PASSWORD, null);
    }

    @Test
    public void versionCheckOpensTheNewerVersionTheCloudHas() throws Exception {
        final Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // V2.2.1 is the installed version shown before any check.
        assertEquals("V2.2.1", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        about.findViewById(R.id.version_check_layout).performClick();
        TestCloud.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent toUpdate = shadowOf(about).getNextStartedActivity();
        // The check carries the server's RemoteVersion to UpdateActivity, whose latest version is
        // 2.3.0, and also sends the version-update broadcast.
        assertEquals("2.3.0", ((RemoteVersion) toUpdate.getSerializableExtra("client_version_info")).getLatestVersionName());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> "com.vedeogo.action.VERSION_UPDATE_BROADCAST_ACTION".equals(sent.getAction())));

        Activity update = Robolectric.buildActivity(UpdateActivity.class, toUpdate).setup().get();
        update.findViewById(R.id.update_btn).performClick();
        // The update button opens a link under the server's download path.
        assertTrue(shadowOf(update).getNextStartedActivity().getDataString().startsWith(cloud.getUrl() + "/download/"));
        // Opened again, the page marks the update the check found; its rows open their pages.
        Activity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A fresh AboutActivity still shows the update mark, so the check's result outlives the
        // first screen.
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.update_iv).getVisibility());
        again.findViewById(R.id.promotion_layout).performClick();
        assertEquals(PromotionActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        Activity terms = Robolectric.buildActivity(ServiceTermActivity.class).setup().get();
        terms.findViewById(R.id.close_btn).performClick();
        assertTrue(terms.isFinishing());
    }
}
