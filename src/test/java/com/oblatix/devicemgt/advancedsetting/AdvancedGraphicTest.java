/*
 * Checks the image settings screen: the inverse mode with its stored mounting position, the
 * display mode, and the live preview. It also checks the multi-camera live view. Each test opens
 * the screen for a serial, clicks rows or switches, and waits until the value stored in the cloud
 * or the row's selection changes. Opening the screen a second time shows that the saved value is
 * read back. The helpers find a mounting-position row by child index, read a row's selection from
 * its item_select_view, and return the panel that shows the play state.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.realplay.MultiRealPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvancedGraphicTest extends SignedInTest {

    /**
     * Unlike the settings test, this returns the activity itself rather than its controller.
     */
    private static AdvancedGraphicActivity open(String serial) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvancedGraphicActivity.class)
                .putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", serial);
        return Robolectric.buildActivity(AdvancedGraphicActivity.class, intent).setup().get();
    }

    private static View positionRow(AdvancedGraphicActivity activity, int index) {
        return ((android.view.ViewGroup) activity.findViewById(R.id.inverse_mode_position_layout)).getChildAt(index);
    }

    private static boolean selected(View row) {
        return row.findViewById(R.id.item_select_view).isSelected();
    }

    private static View statePanel(Activity activity) {
        // The panel is shown when a play fails or the camera is locked, and it is hidden while the
        // preview plays.
        return activity.findViewById(R.id.layout_type_2);
    }

    @Test
    public void advancedSettingRowOpensTheImageSettings() {
        // A bare Activity serves as host, so the intent that launch starts is recorded by its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdvancedSettingActivity.launch(host, "C3A000002");
        AdvancedSettingActivity settings = Robolectric.buildActivity(AdvancedSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.graphic_advanced_ll).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AdvancedGraphicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C3A000002", next.getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID"));
    }

    @Test
    public void inverseModeRoundTripsToTheCloudAndBack() throws Exception {
        final AdvancedGraphicActivity activity = open("C3A000002");
        final SwitchButton inverseSwitch = (SwitchButton) activity.findViewById(R.id.inverse_mode_switch);
        // Inflated from its layout, the switch shows off as its state says.
        View inflated = LayoutInflater.from(activity).inflate(R.layout.layout_inverse_view, null).findViewById(R.id.inverse_mode_switch);
        // The freshly inflated switch uses the autologin_off drawable as its background.
        assertEquals(R.drawable.autologin_off, shadowOf(inflated.getBackground()).getCreatedFromResId());
        inverseSwitch.performClick();
        // No position stored yet: the switch turns on locally and asks for a mounting position.
        assertTrue(inverseSwitch.isStatusOn());
        // With the switch on but no position chosen, Back shows a dialog instead of leaving.
        activity.onBackPressed();
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());

        // Row index 2 is stored as position 3, together with mode 1 and enable 1.
        positionRow(activity, 2).performClick();
        TestCloud.waitFor(() -> activity.getString(R.string.graphic_done).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"mode\":1,\"enable\":1,\"position\":3}", cloud.deviceValue("C3A000002", "inverse_mode"));

        final AdvancedGraphicActivity again = open("C3A000002");
        // A fresh screen reads the stored position back, selects row 2 and shows the switch on.
        TestCloud.waitFor(() -> selected(positionRow(again, 2)));
        assertTrue(((SwitchButton) again.findViewById(R.id.inverse_mode_switch)).isStatusOn());
        // The position is kept: switching off and on again sends it without asking.
        again.findViewById(R.id.inverse_mode_switch).performClick();
        TestCloud.waitFor(() -> cloud.deviceValue("C3A000002", "inverse_mode").contains("\"enable\":0")
                && !((SwitchButton) again.findViewById(R.id.inverse_mode_switch)).isStatusOn());
        // Clears the earlier toasts so that nothing left over from before this click remains.
        ShadowToast.reset();
        again.findViewById(R.id.inverse_mode_switch).performClick();
        // Switching on again sends the remembered position 3 without the dialog.
        TestCloud.waitFor(() -> cloud.deviceValue("C3A000002", "inverse_mode").contains("\"enable\":1,\"position\":3"));
    }

    @Test
    public void displayModeRoundTripsAndARefusedSetShowsTheFailure() throws Exception {
        final AdvancedGraphicActivity activity = open("C3A000002");
        final android.view.ViewGroup modes = (android.view.ViewGroup) activity.findViewById(R.id.display_mode_layout_view);
        modes.getChildAt(1).performClick();
        TestCloud.waitFor(() -> selected(modes.getChildAt(1)));
        // Display-mode child 1 is stored as mode 2.
        assertEquals("{\"mode\":2}", cloud.deviceValue("C3A000002", "display_mode"));
        final AdvancedGraphicActivity again = open("C3A000002");
        final android.view.ViewGroup reloaded = (android.view.ViewGroup) again.findViewById(R.id.display_mode_layout_view);
        TestCloud.waitFor(() -> selected(reloaded.getChildAt(1)));

        // The base station has no display mode: the stand-in refuses the key.
        final AdvancedGraphicActivity base = open("W2S000001");
        ShadowToast.reset();
        ((android.view.ViewGroup) base.findViewById(R.id.display_mode_layout_view)).getChildAt(2).performClick();
        TestCloud.waitFor(() -> base.getString(R.string.choose_fail_try_again).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the selection stays on child 0 rather than moving to the chosen row.
        assertTrue(selected(((android.view.ViewGroup) base.findViewById(R.id.display_mode_layout_view)).getChildAt(0)));
    }

    @Test
    public void previewPlaysAnOnlineCameraAndAsksTheEncryptedOneForItsPassword() throws Exception {
        final AdvancedGraphicActivity activity = open("C3A000002");
        final MarkBlockView block = (MarkBlockView) activity.findViewById(R.id.mark_block_view);
        // Once the preview plays, the block view has two children and the second is hidden.
        TestCloud.waitFor(() -> block.getChildCount() == 2 && block.getChildAt(1).getVisibility() == View.GONE);
        assertEquals(View.GONE, statePanel(activity).getVisibility());
        // A failed play shows its code on the panel, whose tap plays again.
        ((SimplePreviewView) activity.findViewById(R.id.simple_preview_view)).showPlayFail(400012);
        // The failure text is the realplay_play_fail string followed directly by the code's
        // digits.
        assertEquals(activity.getString(R.string.realplay_play_fail) + 400012, ((TextView) activity.findViewById(R.id.state)).getText().toString());
        // Tapping the panel plays again, and the panel hides once playing starts.
        statePanel(activity).performClick();
        TestCloud.waitFor(() -> statePanel(activity).getVisibility() == View.GONE);

        final AdvancedGraphicActivity doorbell = open("DB0000003");
        // DB0000003 is encrypted, so its panel shows the password-lock text instead of playing.
        TestCloud.waitFor(() -> statePanel(doorbell).getVisibility() == View.VISIBLE);
        assertEquals(doorbell.getString(R.string.realplay_password_lock),
                ((TextView) doorbell.findViewById(R.id.state)).getText().toString());
        statePanel(doorbell).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((com.videogo.widget.common.SingleEditText) dialog.findViewById(R.id.new_password)).editText.setText("ABCDEF");
        // As on the password dialogs elsewhere, the negative button submits the password entered.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestCloud.waitFor(() -> statePanel(doorbell).getVisibility() == View.GONE
                && doorbell.findViewById(R.id.layout_type_1).getVisibility() == View.GONE);
    }

    @Test
    public void liveViewPlaysTheCameraItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiRealPlayActivity.class)
                .putExtra("deviceSerial", "W2S000001").putExtra("channelNo", 2);
        final MultiRealPlayActivity live = Robolectric.buildActivity(MultiRealPlayActivity.class, intent).setup().get();
        // The title bar's second child shows the name of channel 2 of W2S000001.
        assertEquals("Garage", ((android.widget.TextView) ((android.view.ViewGroup) live.findViewById(R.id.title_bar)).getChildAt(1)).getText().toString());
        TestCloud.waitFor(() -> live.findViewById(R.id.layout_type_1).getVisibility() == View.GONE
                && statePanel(live).getVisibility() == View.GONE);
    }
}
