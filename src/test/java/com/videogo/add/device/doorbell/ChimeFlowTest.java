/*
 * Walks the doorbell chime screens against the signed-in CloudServer from SignedInTest. The first
 * test goes from the settings entry through type choice, the no-install guide and the ring-time
 * screen, then reads the chime settings the cloud stored. The second goes from the install guide
 * through the wiring video guide to the Wi-Fi set-up steps. It checks that the device config comes
 * through unchanged, with the chosen chime type added. Each screen is built from the intent the
 * previous screen started.
 */
package com.videogo.add.device.doorbell;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.devicelist.AutoWifiNetConfigActivity;
import com.videogo.add.R;
import com.videogo.add.device.step.AutoWifiPrepareStepOneActivity;
import com.videogo.pre.model.device.DeviceConfigInfo;
import com.videogo.pre.model.device.DeviceConfigPrama;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChimeFlowTest extends SignedInTest {

    /** Clicks the view and lets the debounced click listeners take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The click handlers post their work to the main looper, so nothing is started until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenChimeTypeAndRingTimeAreSavedInTheCloud() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChimeTypeSelectActivity.startFromSetting(host, "DB0000003");
        final Activity select = Robolectric.buildActivity(ChimeTypeSelectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The screen first reads the device's chime setting from the cloud; waiting for the
        // machine option to be checked shows that this read has finished before the test picks
        // another type.
        TestCloud.waitFor(((CheckBox) select.findViewById(R.id.chime_machine_ckb))::isChecked);

        click(select, R.id.chime_electronic);
        Intent next = shadowOf(select).getNextStartedActivity();
        // Picking the electronic chime passes a ring time of 3 to the next screen under this
        // extra.
        assertEquals(3, next.getIntExtra("com.homeLifeCamEXTRA_DURING", 0));
        Activity guide = Robolectric.buildActivity(ChimeNoInstallActivity.class, next).setup().get();
        click(guide, R.id.btn_next);
        final Activity ring = Robolectric.buildActivity(ChimeRingTimeSettingActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        // The seek bar is the first child of the view group with that id, not the view with the id
        // itself.
        SeekBar seekBar = (SeekBar) ((ViewGroup) ring.findViewById(R.id.seekbar)).getChildAt(0);
        // Progress 7 is saved as a duration of 8 below, so the stored duration is the progress
        // plus one.
        seekBar.setProgress(7);
        click(ring, R.id.btn_next);
        // The ring screen finishes once the save call has come back from the cloud.
        TestCloud.waitFor(ring::isFinishing);
        // The cloud holds the chime as a device member, so deviceValue gives its JSON: type 2 for
        // the electronic choice and duration 8 from the slider.
        assertEquals("{\"type\":2,\"duration\":8}", cloud.deviceValue("DB0000003", "chime"));
        // Saving also closes the no-install guide, so the flow leaves no screen of it behind.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void installGuideHandsTheDeviceConfigOnIntact() {
        DeviceConfigPrama config = new DeviceConfigPrama("DB0000009", "QWERTY", "DOORBELL", "00:11:22:33:44:55", true);
        config.setDeviceConfigration(new DeviceConfigInfo());
        // Both settings are made before the config is wrapped into the intent, so the checks at
        // the end can tell whether they survive every hop.
        config.setFoceLineConnect(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChimeInstallGuidActivity.class)
                .putExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA", Parcels.wrap(config));
        Activity install = Robolectric.buildActivity(ChimeInstallGuidActivity.class, intent).setup().get();
        click(install, R.id.install_device);
        Activity select = Robolectric.buildActivity(ChimeTypeSelectActivity.class, shadowOf(install).getNextStartedActivity()).setup().get();
        // Choosing the machine option sets chime type 1, which is checked on the config two
        // screens later.
        click(select, R.id.chime_machine);
        Activity wiring = Robolectric.buildActivity(ChimeInstallVideoGuidActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        click(wiring, R.id.install_device);

        Intent step = shadowOf(wiring).getNextStartedActivity();
        assertEquals(AutoWifiPrepareStepOneActivity.class.getName(), step.getComponent().getClassName());
        DeviceConfigPrama handed = Parcels.unwrap(step.getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
        assertEquals("DB0000009", handed.getDeviceId());
        assertEquals("QWERTY", handed.getVerifycode());
        assertEquals("00:11:22:33:44:55", handed.getDeviceMac());
        // The QR-code flag from the constructor and the forced line connection set above must both
        // come through.
        assertTrue(handed.isAddFromQRcode() && handed.isFoceLineConnect());
        assertEquals(1, handed.getChimeType());

        Activity prepare = Robolectric.buildActivity(AutoWifiPrepareStepOneActivity.class, step).setup().get();
        click(prepare, R.id.action);
        Intent wifi = shadowOf(prepare).getNextStartedActivity();
        assertEquals(AutoWifiNetConfigActivity.class.getName(), wifi.getComponent().getClassName());
        // The next step hands the same config on again, so the serial and chime type are checked
        // once more after a second hop.
        DeviceConfigPrama onward = Parcels.unwrap(wifi.getParcelableExtra("com.homeLifeCam.EXTRA_DEVICECONFIGPRAMA"));
        assertEquals("DB0000009", onward.getDeviceId());
        assertEquals(1, onward.getChimeType());
    }
}
