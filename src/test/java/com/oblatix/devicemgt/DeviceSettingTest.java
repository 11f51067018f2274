/*
 * Checks the device settings screen and the screens it opens: the switches, the video password,
 * upgrades, wifi, time zone, deletion, the first-time time setup and the offline layout. Each test
 * builds an activity from an intent with Robolectric and clicks its views. It then reads the next
 * started intent from the activity's shadow, or uses TestCloud.waitFor to wait until the views or
 * the values in the inherited cloud change. That waiting is needed because the screens make their
 * cloud calls in the background. Devices are named by serial throughout, and a test sees the
 * changes it makes to the cloud through cloud.deviceValue.
 */
package com.oblatix.devicemgt;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.devicelist.ChooseTimeZoneActivity;
import com.oblatix.devicelist.DeviceTimeSetActivity;
import com.oblatix.devicelist.TimeZoneManage;
import com.oblatix.devicemgt.wificonfig.DeviceWifiListActivity;
import com.oblatix.deviceupgrade.UpgradeOneDeviceActivity;
import com.oblatix.main.MainTabActivity;
import com.videogo.device.DeviceManager;
import com.videogo.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingTest extends SignedInTest {

    /**
     * Puts the serial under the device-id extra key and runs setup(), which takes the activity
     * through create, start and resume so its views exist. The controller is returned, so callers
     * add get().
     */
    private static ActivityController<DeviceSettingActivity> open(String serial) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class)
                .putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", serial);
        return Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup();
    }

    /**
     * The cast assumes the id names a TextView; any other view throws ClassCastException here.
     */
    private static String text(DeviceSettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mainTabOpensTheHubWhichShowsTheDeviceAndRoundTripsASwitch() throws Exception {
        // The main tab is built first so that the settings intent comes from a real list click,
        // with whatever extras the list really sends.
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.device_list);
        // The list fills in the background; waiting for five rows makes sure position 1 exists
        // before it is clicked.
        TestCloud.waitFor(() -> list.getAdapter().getCount() == 5);
        list.performItemClick(null, 1, 0);
        Intent hub = shadowOf(main).getNextStartedActivity();
        assertEquals("C3A000002", hub.getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID"));

        // Built from the intent the list captured, so this checks that the key the list writes is
        // the key the settings screen reads.
        final DeviceSettingActivity setting = Robolectric.buildActivity(DeviceSettingActivity.class, hub).setup().get();
        assertEquals("Battery camera", text(setting, R.id.device_name));
        assertEquals("C3A000002", text(setting, R.id.device_type_sn));
        assertEquals("V5.2.0", text(setting, R.id.version));
        assertEquals("UTC+01:00", text(setting, R.id.timeZone));
        // An online device keeps the offline prompt hidden; offlineDeviceHidesTheRowsOfAnOnlineOne
        // checks the reverse.
        assertEquals(View.GONE, setting.findViewById(R.id.offline_prompt).getVisibility());

        // The screen refreshes the device and then its switches in the background; a switch set
        // before that ends would be overwritten by the older answer.
        final View refreshing = ((TitleBar) setting.findViewById(R.id.title_bar)).getProgressView();
        TestCloud.waitFor(() -> refreshing.getVisibility() == View.GONE
                && setting.findViewById(R.id.defence_plan_progress).getVisibility() == View.GONE);
        // Switch "3" starts at 1 (the offline test finds it still at 1), so one click must store 0
        // under that key.
        setting.findViewById(R.id.status_lamp_button).performClick();
        TestCloud.waitFor(() -> cloud.deviceValue("C3A000002", "switches").contains("\"3\":0"));
        main.finish();
    }

    @Test
    public void videoPasswordSwitchAsksFirstAndThenSetsThePassword() {
        final DeviceSettingActivity setting = open("C3A000002").get();
        setting.findViewById(R.id.encrypt_button).performClick();
        // The dialog is posted to the main looper; idling shows it before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.detail_safe_btn_tip), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // On this dialog the negative button is the one that goes on to the password page.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(DeviceEncryptPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The password page reads the serial under "deviceID", not under the key the settings
        // screen uses.
        assertEquals("C3A000002", next.getStringExtra("deviceID"));
    }

    @Test
    public void aDeviceGoneOffLineRefusesASettingWithTheScreensToast() throws Exception {
        final DeviceSettingActivity setting = open("C3A000002").get();
        final View refreshing = ((TitleBar) setting.findViewById(R.id.title_bar)).getProgressView();
        TestCloud.waitFor(() -> refreshing.getVisibility() == View.GONE
                && setting.findViewById(R.id.defence_plan_progress).getVisibility() == View.GONE);
        // The device goes off line only after both refreshes end, so the screen still believes it
        // is online and the refusal comes from the set call itself.
        cloud.setDeviceOnline("C3A000002", false);
        setting.findViewById(R.id.status_lamp_button).performClick();
        TestCloud.waitFor(() -> setting.getString(R.string.disable_fause_exception).equals(ShadowToast.getTextOfLatestToast()));
        // The refused set leaves the stored switch at 1.
        assertTrue(cloud.deviceValue("C3A000002", "switches").contains("\"3\":1"));
    }

    @Test
    public void failedChannelUpgradesReachTheUpgradePage() throws Exception {
        final DeviceSettingActivity setting = open("W2S000001").get();
        // The failure marker on W2S000001 appears only after the background load, so the click
        // waits for it.
        TestCloud.waitFor(() -> setting.findViewById(R.id.version_update_failed).getVisibility() == View.VISIBLE);
        setting.findViewById(R.id.version_layout).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        UpgradeOneDeviceActivity upgrade = Robolectric.buildActivity(UpgradeOneDeviceActivity.class, intent).setup().get();
        ListView failed = (ListView) upgrade.findViewById(R.id.list);
        assertEquals(1, failed.getAdapter().getCount());
        assertEquals("Camera 2: the upgrade failed (error 7)", failed.getAdapter().getItem(0));
        // Exactly one failed channel is listed, with its error text, and the input field stays
        // hidden.
        assertEquals(View.GONE, upgrade.findViewById(R.id.input).getVisibility());
    }

    @Test
    public void movingToAnotherWifiKeepsTheSignalTheDeviceReported() throws Exception {
        // This screen reads the serial under "deviceId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceWifiListActivity.class).putExtra("deviceId", "C3A000002");
        final DeviceWifiListActivity wifi = Robolectric.buildActivity(DeviceWifiListActivity.class, intent).setup().get();
        ((TextView) wifi.findViewById(R.id.input)).setText("Office");
        ((TextView) wifi.findViewById(R.id.input2)).setText("secret99");
        wifi.findViewById(R.id.action).performClick();
        TestCloud.waitFor(wifi::isFinishing);
        assertEquals("{\"ssid\":\"Office\",\"signal\":95,\"netType\":\"wireless\"}", cloud.deviceValue("C3A000002", "wifiInfo"));
        // The local DeviceManager record is updated too and also keeps the signal of 95.
        assertEquals(95, DeviceManager.getInstance().getDeviceInfoExById("C3A000002").getWifiInfo().getSignal());
    }

    @Test
    public void timeZoneChosenInThePickerReachesTheCloud() throws Exception {
        final DeviceSettingActivity setting = open("C3A000002").get();
        setting.findViewById(R.id.timeZoneLly).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(ChooseTimeZoneActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is started for a result and is passed the current zone code 14 under
        // "tzcoce".
        assertEquals(14, picker.intent.getIntExtra("tzcoce", 0));
        Intent result = new Intent().putExtra(ChooseTimeZoneActivity.EXTRA_TIME_ZONE, TimeZoneManage.getInstance().getTimezone(26));
        // Delivering the result by hand stands in for the picker closing with zone 26.
        shadowOf(setting).receiveResult(picker.intent, 0, result);
        // The label changes to UTC+08:00 and the cloud stores the code as "26".
        TestCloud.waitFor(() -> "UTC+08:00".equals(text(setting, R.id.timeZone)));
        assertEquals("26", cloud.deviceValue("C3A000002", "timeZoneCode"));
    }

    @Test
    public void deleteRemovesTheDeviceAndReturnsToTheList() throws Exception {
        final DeviceSettingActivity setting = open("C3A000002").get();
        android.view.ViewGroup bar = (android.view.ViewGroup) setting.findViewById(R.id.title_bar);
        // The title bar's third child opens a menu; its item 0 leads to a confirmation dialog.
        bar.getChildAt(2).performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choices).clickOnItem(0);
        // The confirmation dialog is posted, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestCloud.waitFor(setting::isFinishing);
        assertEquals(MainTabActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Deletion clears both the local record and the cloud entry.
        assertNull(DeviceManager.getInstance().getDeviceInfoExById("C3A000002"));
        // Reading a deleted device must throw CallError. Reaching the throw fails the test, and
        // the empty catch is the passing path.
        try {
            cloud.deviceValue("C3A000002", "name");
            throw new AssertionError("the cloud still has the device");
        } catch (CloudServer.CallError expected) {
            // gone
        }
    }

    @Test
    public void timeSetupSubmitsItsChoicesTogether() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceTimeSetActivity.class).putExtra("device_id", "C3A000002");
        final DeviceTimeSetActivity setup = Robolectric.buildActivity(DeviceTimeSetActivity.class, intent).setup().get();
        // Toggling the microphone before Finish sends that switch in the same submission as the
        // language and the other choices.
        setup.findViewById(R.id.microphoneBtn).performClick();
        setup.findViewById(R.id.finishBtn).performClick();
        TestCloud.waitFor(setup::isFinishing);
        assertEquals(MainTabActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cloud.deviceValue("C3A000002", "switches").contains("\"22\":0"));
        // The language is stored as a JSON string, so the expected value includes its quotes.
        assertEquals("\"ENGLISH\"", cloud.deviceValue("C3A000002", "language"));

        // Gone off line, the device refuses each choice: time zone, language, microphone and cloud
        // storage each report their failure.
        final DeviceTimeSetActivity offline = Robolectric.buildActivity(DeviceTimeSetActivity.class, intent).setup().get();
        // The cloud-storage row becomes visible once loading ends; going off line earlier would
        // make the load fail instead of the submission.
        TestCloud.waitFor(() -> offline.findViewById(R.id.cloud_server_layout).getVisibility() == View.VISIBLE);
        cloud.setDeviceOnline("C3A000002", false);
        // Resetting the toasts makes the count below cover only this submission, one toast for
        // each refused choice.
        ShadowToast.reset();
        offline.findViewById(R.id.finishBtn).performClick();
        TestCloud.waitFor(offline::isFinishing);
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void offlineDeviceHidesTheRowsOfAnOnlineOne() {
        // WLB000005 is off line: the prompt shows and every row in the array below is hidden.
        DeviceSettingActivity setting = open("WLB000005").get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.offline_prompt).getVisibility());
        for (int id : new int[]{R.id.timeZoneMainLly, R.id.storage_layout, R.id.encrypt_parent_layout, R.id.status_lamp_layout,
                R.id.micro_set_layout, R.id.video_mode_lly, R.id.version_layout, R.id.online_parent_layout}) {
            // The resource entry name is the assertion message, so a failure names the row that
            // stayed visible.
            assertEquals(setting.getResources().getResourceEntryName(id), View.GONE, setting.findViewById(id).getVisibility());
        }
    }
}
