/*
 * Robolectric tests for the detection settings screens of signed-in devices, run against the fake
 * cloud that SignedInTest provides as cloud. Each test opens a screen for a test serial and acts
 * on it by clicking or dispatching touch events. It then checks the value the cloud holds, either
 * through the VideoGoNetSDK getters or through cloud.deviceValue, and also checks what the screen
 * shows afterwards. Results arrive after a click returns, so the checks are repeated through
 * TestCloud.waitFor rather than asserted once. Screens that open another screen are checked
 * through the started intent, and that intent is sometimes built into the next activity.
 */
package com.oblatix.devicemgt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.devicemgt.area.AlarmAreaSelectView;
import com.oblatix.devicemgt.area.AlarmDetectAreaSettingActivity;
import com.oblatix.devicemgt.body.DetectionPeopleSettingActivity;
import com.oblatix.devicemgt.sensitivity.DetectionSensitivityActivity;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.videogo.cameralist.CameraListCtrl;
import com.videogo.device.DeviceManager;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.ExSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetectionScreensTest extends SignedInTest {

    /**
     * Most screens read the serial under the com.homeLifeCam key; DetectionAlertActivity is
     * started with its own com.videogo key instead.
     */
    private static Intent intent(Class<?> screen, String serial) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", serial);
    }

    /**
     * Reads the device's algorithm settings from the SDK and returns the value of the first entry
     * whose channel and type both match.
     */
    private String algorithm(String serial, int channel, String type) throws Exception {
        for (com.videogo.restful.bean.resp.AlgorithmInfo info : VideoGoNetSDK.getInstance().getAlgorithmConfig(serial)) {
            if (info.channel == channel && type.equals(info.type)) {
                return info.value;
            }
        }
        // No match gives null, which the callers compare with "x".equals(...), so a missing entry
        // simply keeps the wait going.
        return null;
    }

    @Test
    public void sensitivityScreensRoundTripTheirValue() throws Exception {
        // Device C3A000002 starts at switch position 1 on channel 1; clicking the first segment
        // moves it to off, which shows the off tip and stores "0" for type "0".
        final Activity onOff = Robolectric.buildActivity(AlertSensibilityActivity.class, intent(AlertSensibilityActivity.class, "C3A000002")).setup().get();
        final ExSwitch onOffSwitch = (ExSwitch) onOff.findViewById(R.id.sensitivity_switch);
        // The click at the next step is made only once the switch has a listener, so it reaches
        // the screen's handler.
        TestCloud.waitFor(() -> onOffSwitch.onSwitchListener != null);
        assertEquals(1, onOffSwitch.getPosition());
        ((ViewGroup) onOffSwitch).getChildAt(0).performClick();
        final TextView tip = (TextView) onOff.findViewById(R.id.tip);
        TestCloud.waitFor(() -> onOff.getString(R.string.device_setting_sensitivity_off).equals(tip.getText().toString()));
        assertEquals("0", algorithm("C3A000002", 1, "0"));

        // The camera screen for W2S000001 is told which channel to edit through the channel extra,
        // here 2.
        Intent second = intent(CameraAlertSensibilityActivity.class, "W2S000001").putExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", 2);
        final Activity levels = Robolectric.buildActivity(CameraAlertSensibilityActivity.class, second).setup().get();
        final ExSwitch levelSwitch = (ExSwitch) levels.findViewById(R.id.sensitivity_switch);
        TestCloud.waitFor(() -> levelSwitch.onSwitchListener != null);
        // Channel 2 starts at position 4, and clicking the second segment stores "2" for channel
        // 2.
        assertEquals(4, levelSwitch.getPosition());
        ((ViewGroup) levelSwitch).getChildAt(1).performClick();
        TestCloud.waitFor(() -> "2".equals(algorithm("W2S000001", 2, "0")));
        // Only the camera's own channel changes.
        assertEquals("2", algorithm("W2S000001", 1, "0"));

        // This screen writes type "1" on channel 1 rather than type "0".
        final Activity human = Robolectric.buildActivity(DetectionSensitivityActivity.class, intent(DetectionSensitivityActivity.class, "C3A000002")).setup().get();
        final ExSwitch highLow = (ExSwitch) human.findViewById(R.id.sensitivity_switch);
        TestCloud.waitFor(() -> highLow.onSwitchListener != null);
        ((ViewGroup) highLow).getChildAt(1).performClick();
        TestCloud.waitFor(() -> "1".equals(algorithm("C3A000002", 1, "1")));
        // Besides the algorithm value, the device kept by DeviceManager must also hold the new
        // hole sensitivity of 1 before the list is reloaded.
        TestCloud.waitFor(() -> DeviceManager.getInstance().getDeviceInfoExById("C3A000002").getDeviceExtStatus().getHoleSensitivity() == 1);
        // The reloaded device list carries the value too.
        CameraListCtrl.getInstance().refreshCameraList();
        // A screen built after the reload labels the stored value 1 as high.
        Activity people = Robolectric.buildActivity(DetectionPeopleSettingActivity.class, intent(DetectionPeopleSettingActivity.class, "C3A000002")).setup().get();
        assertEquals(people.getString(R.string.high), ((TextView) people.findViewById(R.id.detection_sensitivity_state)).getText().toString());
    }

    @Test
    public void c3aSensitivitySoundTestAndNextStep() throws Exception {
        Intent start = intent(C3aAlarmSensitivitySettingActivity.class, "C3A000002");
        final C3aAlarmSensitivitySettingActivity c3a = Robolectric.buildActivity(C3aAlarmSensitivitySettingActivity.class, start).setup().get();
        final SeekBar seekBar = (SeekBar) c3a.findViewById(R.id.seek_bar);
        // The seek bar starts at 50 once the screen has read the device.
        TestCloud.waitFor(() -> seekBar.getProgress() == 50);
        seekBar.setProgress(80);
        // setProgress does not end a touch, so the listener's stop-tracking callback is called by
        // hand; the new value is sent only from there, and the cloud then holds "3":80.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        TestCloud.waitFor(() -> cloud.deviceValue("C3A000002", "sensitivity").contains("\"3\":80"));

        // Starting the sound test sets switch 38 to 1 and shows the debugging animation; the wait
        // needs both.
        c3a.findViewById(R.id.alarm_voice_switch_btn).performClick();
        TestCloud.waitFor(() -> cloud.deviceValue("C3A000002", "switches").contains("\"38\":1")
                && c3a.findViewById(R.id.debugging_anim_vg).getVisibility() == View.VISIBLE);

        // "Next" (add flow) stops the sound test first, then opens the area screen with the area.
        c3a.onClickNext();
        // peek is used inside the wait so that the started intent is not consumed;
        // getNextStartedActivity then takes it.
        TestCloud.waitFor(() -> cloud.deviceValue("C3A000002", "switches").contains("\"38\":0")
                && shadowOf(c3a).peekNextStartedActivity() != null);
        Intent area = shadowOf(c3a).getNextStartedActivity();
        assertEquals(AlarmDetectAreaSettingActivity.class.getName(), area.getComponent().getClassName());
        // The area screen is given the alarm info extra, which it takes as the area to edit.
        assertTrue(area.hasExtra("com.homeLifeCam.EXTRA_ALARM_INFO"));
    }

    @Test
    public void c3aSensitivityRefusedByTheCloudShowsTheFailureAndRollsBack() throws Exception {
        Intent start = intent(C3aAlarmSensitivitySettingActivity.class, "C3A000002");
        final C3aAlarmSensitivitySettingActivity c3a = Robolectric.buildActivity(C3aAlarmSensitivitySettingActivity.class, start).setup().get();
        final SeekBar seekBar = (SeekBar) c3a.findViewById(R.id.seek_bar);
        TestCloud.waitFor(() -> seekBar.getProgress() == 50);
        // With the device offline the save is refused, so the screen must show setup_failed and
        // put the bar back to 50.
        cloud.setDeviceOnline("C3A000002", false);
        seekBar.setProgress(80);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        TestCloud.waitFor(() -> c3a.getString(R.string.setup_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, seekBar.getProgress());
        // The cloud still holds the old value 50.
        assertTrue(cloud.deviceValue("C3A000002", "sensitivity").contains("\"3\":50"));
    }

    @Test
    public void areaDrawnAndSavedIsTheOneTheCloudHolds() throws Exception {
        // The area currently stored for channel 1 is passed in, and FROM_SETTING true marks the
        // screen as opened from settings.
        Intent start = intent(AlarmDetectAreaSettingActivity.class, "C3A000002")
                .putExtra("com.homeLifeCam.EXTRA_ALARM_INFO", VideoGoNetSDK.getInstance().getAlarmDetectArea("C3A000002", 1))
                .putExtra("com.homeLifeCam.FROM_SETTING", true);
        ActivityController<AlarmDetectAreaSettingActivity> controller = Robolectric.buildActivity(AlarmDetectAreaSettingActivity.class, start).setup();
        final AlarmDetectAreaSettingActivity area = controller.get();
        // No picture of the camera yet: playing it gives one.
        assertEquals(View.VISIBLE, area.findViewById(R.id.load_cover_fail).getVisibility());
        // With the cover-failed view showing, start_play opens live view; the started intent is
        // built into the live screen so the wait sees the same flow as the app.
        area.findViewById(R.id.start_play).performClick();
        Intent play = shadowOf(area).getNextStartedActivity();
        final MultiRealPlayActivity live = Robolectric.buildActivity(MultiRealPlayActivity.class, play).setup().get();
        // layout_type_1 going away marks live view as playing.
        TestCloud.waitFor(() -> live.findViewById(R.id.layout_type_1).getVisibility() == View.GONE);
        // Pausing and resuming the area screen makes it look again for the picture, which hides
        // the cover-failed view.
        controller.pause().resume();
        assertEquals(View.GONE, area.findViewById(R.id.load_cover_fail).getVisibility());

        AlarmAreaSelectView select = (AlarmAreaSelectView) area.findViewById(R.id.alarm_area_select);
        // The stored area is cleared first so the only cells left selected are the ones drawn
        // next.
        select.clearSelectArea();
        // The view gets a fixed 220 by 180 size; with 22 cells to a row that makes cells 10px
        // wide, so x 5 and x 15 fall in the first two cells of the top row.
        select.layout(0, 0, 220, 180);
        long now = SystemClock.uptimeMillis();
        select.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        select.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 15, 5, 0));
        select.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 15, 5, 0));
        // The drag marks the view as changed; the save button is the last child of the title bar.
        assertTrue(select.isContentChanged());
        findSaveButton(area).performClick();
        // The screen finishes once the cloud has taken the area.
        TestCloud.waitFor(area::isFinishing);
        String saved = VideoGoNetSDK.getInstance().getAlarmDetectArea("C3A000002", 1).toRowString();
        // The top row comes back as 11 followed by zeros, and the second row is all zeros.
        assertTrue(saved, saved.startsWith("1100000000000000000000,0000000000000000000000"));
        // Index 23 skips the 22 characters of the first row and its comma, so no later cell may be
        // set.
        assertFalse(saved.substring(23).contains("1"));
    }

    /**
     * The save action is the rightmost view of the title bar.
     */
    private static View findSaveButton(Activity activity) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.title_bar);
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    @Test
    public void unknownDeviceClosesTheAreaScreen() {
        // A serial the device list doesn't know makes the screen finish during setup.
        AlarmDetectAreaSettingActivity area = Robolectric.buildActivity(AlarmDetectAreaSettingActivity.class,
                intent(AlarmDetectAreaSettingActivity.class, "NOPE")).setup().get();
        assertTrue(area.isFinishing());
    }

    @Test
    public void humanDetectionSwitchRoundTrips() throws Exception {
        Intent start = intent(DetectionPeopleSettingActivity.class, "C3A000002");
        final DetectionPeopleSettingActivity people = Robolectric.buildActivity(DetectionPeopleSettingActivity.class, start).setup().get();
        // Turning detection on needs no confirmation; the cloud's switch 200 goes to 1, and the
        // sensitivity row appears only once DeviceManager reports it on.
        people.findViewById(R.id.detection_people_button).performClick();
        TestCloud.waitFor(() -> DeviceManager.getInstance().getDeviceInfoExById("C3A000002").getHumanIntelligentDetection() == 1
                && people.findViewById(R.id.detection_sensitivity_layout).getVisibility() == View.VISIBLE);
        assertTrue(cloud.deviceValue("C3A000002", "switches").contains("\"200\":1"));

        // Turning it off asks first.
        people.findViewById(R.id.detection_people_button).performClick();
        // The confirmation dialog is shown through the main looper, so the looper is idled before
        // the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button is the one that goes on with turning detection off, setting switch
        // 200 to 0.
        TestCloud.waitFor(() -> cloud.deviceValue("C3A000002", "switches").contains("\"200\":0"));
    }

    @Test
    public void detectionAlertShowsTheAreaStateAndOpensTheAreaScreen() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DetectionAlertActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", "C3A000002");
        final DetectionAlertActivity alert = Robolectric.buildActivity(DetectionAlertActivity.class, start).setup().get();
        final TextView state = (TextView) alert.findViewById(R.id.detection_area_state);
        TestCloud.waitFor(() -> state.getText().length() > 0);
        // For C3A000002, whose area is stored, the state reads detection_area_set once loaded.
        assertEquals(alert.getString(R.string.detection_area_set), state.getText().toString());
        alert.findViewById(R.id.detection_area_layout).performClick();
        // ButterKnife's debounced clicks are enabled again from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(alert).getNextStartedActivity();
        assertEquals(AlarmDetectAreaSettingActivity.class.getName(), next.getComponent().getClassName());
        // The area screen is opened with FROM_SETTING true.
        assertTrue(next.getBooleanExtra("com.homeLifeCam.FROM_SETTING", false));
    }
}
