/*
 * Robolectric tests for device option screens on the fake cloud that SignedInTest provides as
 * cloud: battery modes and battery tips, whistle, association, detector values, the about screen
 * and SIM PIN entry. Each test starts a screen with a test serial or a prepared parcel in its
 * intent and acts through clicks. Where one screen opens another, the test takes the started
 * intent and builds the next screen from it. Where a screen expects a result, the editor's result
 * is fed back through receiveResult. The checks compare both what the cloud holds and what the
 * screens show, and they wait through TestCloud.waitFor where the screen answers after the click.
 */
package com.oblatix.devicemgt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.devicemgt.aboutdevice.AboutDeviceInfo;
import com.oblatix.devicemgt.aboutdevice.AboutDeviceInfoActivity;
import com.oblatix.devicemgt.baseitemsetting.DetectorSubSettingsActivity;
import com.oblatix.devicemgt.cateye.CateBatteryManagerActivity;
import com.oblatix.devicemgt.operatorsetting.InputPINActivity;
import com.videogo.device.DeviceManager;
import com.videogo.pre.http.bean.device.DetectorSettingInfo;
import com.videogo.pre.model.device.ChannelWhistle;
import com.videogo.pre.model.device.DeviceWhistle;
import com.videogo.widget.common.SingleEditText;
import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.DeviceNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceOptionsTest extends SignedInTest {

    /**
     * Builds an intent with the serial under the com.homeLifeCam key that these screens read.
     */
    private static Intent intent(Class<?> screen, String serial) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", serial);
    }

    /**
     * The title bar's rightmost child is the screen's save or confirm action.
     */
    private static View rightButton(Activity activity) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.title_bar);
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    @Test
    public void batteryModeRoundTripsToTheCloud() throws Exception {
        // Channel 1 is passed so that the saved mode is stored under key "1".
        Activity battery = Robolectric.buildActivity(BatterySettingActivity.class,
                intent(BatterySettingActivity.class, "C3A000002").putExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", 1)).setup().get();
        final CheckBox balance = (CheckBox) battery.findViewById(R.id.battery_mode_balence_ckb);
        // The balanced mode is checked only after the current mode has been read, so the screen is
        // ready before the click.
        TestCloud.waitFor(balance::isChecked);
        assertEquals("Battery left: 80%", ((TextView) battery.findViewById(R.id.battery_remain_tip)).getText().toString());
        // Choosing the other mode unchecks balanced once the cloud has taken it.
        battery.findViewById(R.id.battery_mode_power_stretch).performClick();
        final CheckBox stretch = (CheckBox) battery.findViewById(R.id.battery_mode_power_stretch_ckb);
        TestCloud.waitFor(stretch::isChecked);
        assertFalse(balance.isChecked());
        // The cloud keeps one mode per channel as JSON, here only channel 1.
        assertEquals("{\"1\":" + BatterySettingActivity.MODE_POWER_STRECH + "}", cloud.deviceValue("C3A000002", "batteryModes"));
    }

    @Test
    public void catEyeBatteryShowsEachPowerStatesTip() throws Exception {
        // The two arrays are indexed by power status 0 to 4: statuses 0 to 2 share charging_tip1,
        // while 3 and 4 get the two change-battery tips.
        String[] states = {"Battery left: 60%", "Charging: 60%", "Fully charged", "No battery", "Battery fault"};
        int[] tips = {R.string.charging_tip1, R.string.charging_tip1, R.string.charging_tip1, R.string.change_battery_tip1, R.string.change_battery_tip2};
        for (int status = 0; status <= 4; status++) {
            cloud.setPowerStatus("DH1000004", status);
            // A new screen is built for each status because the status is set on the cloud before
            // the screen reads it.
            final Activity catEye = Robolectric.buildActivity(CateBatteryManagerActivity.class, intent(CateBatteryManagerActivity.class, "DH1000004")).setup().get();
            final TextView level = (TextView) catEye.findViewById(R.id.battery_tv);
            final String expected = states[status];
            TestCloud.waitFor(() -> expected.equals(level.getText().toString()));
            assertEquals(catEye.getString(tips[status]), ((TextView) catEye.findViewById(R.id.battery_tv_tip1)).getText().toString());
        }
    }

    @Test
    public void batteryDoorbellShowsItsFourChargingSteps() {
        // Setting the model before the screen is built is what makes it show the battery
        // doorbell's charging steps.
        DeviceManager.getInstance().getDeviceInfoExById("DB0000003").setValue("model", "DOORBELL_BATTERY");
        Activity doorbell = Robolectric.buildActivity(CateBatteryManagerActivity.class, intent(CateBatteryManagerActivity.class, "DB0000003")).setup().get();
        int[] steps = {R.string.string_doolbell_battrey_charging_step_1, R.string.string_doolbell_battrey_charging_step_2,
                R.string.string_doolbell_battrey_charging_step_3, R.string.string_doolbell_battrey_charging_step_4};
        int[] views = {R.id.battrey_tip_text_1, R.id.battrey_tip_text_2, R.id.battrey_tip_text_3, R.id.battrey_tip_text_4};
        for (int i = 0; i < 4; i++) {
            TextView step = (TextView) doorbell.findViewById(views[i]);
            // The steps are present right after setup, so no wait is needed.
            assertTrue(step.isShown());
            assertEquals(doorbell.getString(steps[i]), step.getText().toString());
        }
    }

    @Test
    public void whistleSavesDurationAndChannelsAndReturnsResult8() throws Exception {
        DeviceWhistle whistle = new DeviceWhistle();
        whistle.setDeviceSerial("W2S000001");
        whistle.setStatus(1);
        whistle.setDuration(60);
        // Channel 1 starts with its whistle on and channel 2 with it off.
        ArrayList<ChannelWhistle> channels = new ArrayList<ChannelWhistle>(Arrays.asList(
                new ChannelWhistle("W2S000001", 1, 1), new ChannelWhistle("W2S000001", 2, 0)));
        WhistleSettingActivity setting = Robolectric.buildActivity(WhistleSettingActivity.class, intent(WhistleSettingActivity.class, "W2S000001")
                .putExtra("com.homeLifeCamEXTRA_DEVICE_WHISTLE", whistle)
                .putParcelableArrayListExtra("com.homeLifeCamEXTRA_CAMERA_WHISTLE", channels)).setup().get();

        // Each row holds the layout to click and the list position to choose; position 1 makes the
        // duration 180 in the first editor and turns channel 2 on in the second.
        int[][] edits = {{R.id.whistle_duration_layout, 1, WhistleSettingActivity.REQUEST_CODE_WHISTLE_DEVICE},
                {R.id.whistle_camera_layout, 1, WhistleSettingActivity.REQUEST_CODE_WHISTLE_CHANNEL}};
        for (int[] edit : edits) {
            setting.findViewById(edit[0]).performClick();
            // The editor is started for a result, and its intent is built into the editor screen
            // itself.
            Intent next = shadowOf(setting).getNextStartedActivityForResult().intent;
            final Activity editor = Robolectric.buildActivity(WhistleSettingDurationChannelActivity.class, next).setup().get();
            ListView list = (ListView) editor.findViewById(R.id.list);
            // Position and id are both 1.
            list.performItemClick(null, edit[1], edit[1]);
            rightButton(editor).performClick();
            TestCloud.waitFor(editor::isFinishing);
            // The editor's code and intent are handed back to the setting screen as if the editor
            // had returned.
            shadowOf(setting).receiveResult(next, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            // Idling the main looper lets the setting screen handle the result before the next
            // edit.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The regex keeps only the number after "duration", which goes from 60 to 180.
        assertEquals("180", cloud.deviceValue("W2S000001", "whistle").replaceAll(".*\"duration\":(\\d+).*", "$1"));
        assertEquals("{\"1\":1,\"2\":1}", cloud.deviceValue("W2S000001", "channelWhistles"));
        // 180 seconds is shown as 3 minutes, and two channels are now on.
        assertEquals("3 " + setting.getString(R.string.time_minute), ((TextView) setting.findViewById(R.id.whistle_duration_state)).getText().toString());
        assertEquals("2 " + setting.getString(R.string.channel_count), ((TextView) setting.findViewById(R.id.whistle_camera_count)).getText().toString());

        // Back returns result code 8 with the whistle as edited.
        setting.onBackPressed();
        assertEquals(8, shadowOf(setting).getResultCode());
        DeviceWhistle returned = shadowOf(setting).getResultIntent().getParcelableExtra("com.homeLifeCamEXTRA_DEVICE_WHISTLE");
        assertEquals(180, returned.getDuration());
    }

    @Test
    public void associationListShowsTheCloudsCamerasAndCompletes() throws Exception {
        // The translucent background means the dashed line leaves what is behind it visible.
        Activity describe = Robolectric.buildActivity(AssociationDescribeActivity.class, intent(AssociationDescribeActivity.class, "W2S000001")).setup().get();
        // The connector between the steps is a line that lets the pictures show through.
        assertEquals(android.graphics.PixelFormat.TRANSLUCENT, describe.findViewById(R.id.dashedLineView).getBackground().getOpacity());
        describe.findViewById(R.id.ok_btn).performClick();
        Intent next = shadowOf(describe).getNextStartedActivity();
        // The list screen is built from the intent that ok_btn started.
        Activity list = Robolectric.buildActivity(AssociationDeviceListActivity.class, next).setup().get();
        final ListView devices = (ListView) list.findViewById(R.id.list);
        // The cloud holds two cameras for W2S000001, so the empty tip stays gone.
        TestCloud.waitFor(() -> devices.getAdapter().getCount() == 2);
        assertEquals("Battery camera", ((com.videogo.device.DeviceInfoEx) devices.getAdapter().getItem(0)).getName());
        assertEquals(View.GONE, list.findViewById(R.id.no_associated_device_tip).getVisibility());

        // Completing opens the non-video device info screen for the same serial.
        list.findViewById(R.id.complete_btn).performClick();
        Intent done = shadowOf(list).getNextStartedActivity();
        assertEquals(NonVideoDeviceInfoActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("W2S000001", done.getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID"));
    }

    @Test
    public void detectorValueIsSavedAndReturned() throws Exception {
        // The detector T1 on W2S000001 offers values 0 and 1, labelled Off and On, and starts at
        // 0.
        DetectorSettingInfo info = new DetectorSettingInfo("W2S000001", "T1", "sirea",
                new ArrayList<Integer>(Arrays.asList(0, 1)), new ArrayList<String>(Arrays.asList("Off", "On")), 0);
        Activity screen = Robolectric.buildActivity(DetectorSubSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetectorSubSettingsActivity.class).putExtra("com.homeLifeCam.EXTRA_DETECTOR_SETTING_INFO", info)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list);
        // Clicking row 1 saves the value 1 under T1's key sirea.
        list.performItemClick(null, 1, 1);
        TestCloud.waitFor(() -> "{\"T1\":{\"sirea\":1}}".equals(cloud.deviceValue("W2S000001", "detectors")));
        // The screen takes the value once the cloud's answer is back; Back returns what it holds.
        TestCloud.waitFor(() -> {
            // Back is pressed inside the wait on each try, so the result is built again each time
            // until it carries both value 1 and index 1.
            screen.onBackPressed();
            DetectorSettingInfo returned = shadowOf(screen).getResultIntent().getParcelableExtra("com.homeLifeCam.EXTRA_DETECTOR_SETTING_INFO");
            return returned.getValue() == 1 && returned.mCurrentIndex == 1;
        });
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aboutDeviceShowsModelVersionAndCapacity() throws Exception {
        // The model and version come from the wrapped parcel and are shown right after setup; the
        // capacity line is loaded afterwards.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutDeviceInfoActivity.class)
                .putExtra("com.homeLifeCamEXTRA_ABOUT_DEVICE_INFO", Parcels.wrap(new AboutDeviceInfo("DH1", "V5.2.0")));
        Activity about = Robolectric.buildActivity(AboutDeviceInfoActivity.class, intent).setup().get();
        assertEquals("DH1", ((TextView) about.findViewById(R.id.device_model)).getText().toString());
        assertEquals("V5.2.0", ((TextView) about.findViewById(R.id.device_version)).getText().toString());
        final TextView capacity = (TextView) about.findViewById(R.id.device_capacity);
        TestCloud.waitFor(() -> "Video call, motion detection, battery".equals(capacity.getText().toString()));
    }

    @Test
    public void wrongPinShowsTriesLeftAndRightPinCloses() throws Exception {
        // The host screen is built first so the router's start shows up as its next started
        // activity.
        Activity host = Robolectric.buildActivity(DeviceSettingActivity.class, intent(DeviceSettingActivity.class, "WLB000005")).setup().get();
        XRouter.getRouter().create(DeviceNavigator.class).toInputPINActivity("WLB000005", false);
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity pin = Robolectric.buildActivity(InputPINActivity.class, started).setup().get();
        SingleEditText text = (SingleEditText) pin.findViewById(R.id.pin_text);
        // A wrong PIN shows the tries left both as a toast and in the tip; 2 tries remain here.
        text.editText.setText("9999");
        pin.findViewById(R.id.complete_btn).performClick();
        TestCloud.waitFor(() -> "Wrong PIN: 2 tries left".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Enter the SIM card's PIN(2 tries left)", ((TextView) pin.findViewById(R.id.input_pin_tip1)).getText().toString());

        text.editText.setText("1234");
        // The looper is idled after the new text so the screen has it before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        pin.findViewById(R.id.complete_btn).performClick();
        // The right PIN, 1234, closes the screen with the success toast.
        TestCloud.waitFor(pin::isFinishing);
        assertEquals(pin.getString(R.string.check_pin_success), ShadowToast.getTextOfLatestToast());
    }
}
