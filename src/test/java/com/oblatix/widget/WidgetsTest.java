/*
 * Builds each custom widget straight from a plain activity and a built attribute set, without
 * inflating a layout. It then checks the one behaviour each widget is there for: the cloud
 * banner's texts and hiding on buy, the speed slider's mapping from a drag to a speed, that the
 * progress image draws with no text, and the share dialog's grid and tip.
 */
package com.oblatix.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.widget.realplay.HikImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The stand-alone widgets build from a layout's attributes, read by index. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit makes a new test object per test, so each test gets its own freshly set-up activity as
     * the widgets' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cloudBannerTakesItsTextsAndHidesOnBuy() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adTitle, "Cloud storage")
                .addAttribute(R.attr.adDesc, "7 days free").build();
        CloudAdView banner = new CloudAdView(activity, attrs);
        assertEquals("Cloud storage", ((TextView) banner.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("7 days free", ((TextView) banner.findViewById(R.id.ad_desc)).getText().toString());
        // TYPE_TRY changes only the buy button's text, to the free-trial string.
        banner.setButtonType(CloudAdView.TYPE_TRY);
        assertEquals(activity.getString(R.string.cloud_storage_free_trial), ((TextView) banner.findViewById(R.id.ad_buy)).getText().toString());
        banner.findViewById(R.id.ad_buy).performClick();
        // Clicking buy hides the whole banner, not just the button.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void movingControlsCursorSetsTheSpeedItsRangeGives() {
        // The range goes from 200 to 800, so the middle speed the cursor starts at is 500.
        AttributeSet range = Robolectric.buildAttributeSet().addAttribute(R.attr.max, "800").addAttribute(R.attr.min, "200").build();
        MoveControlView control = new MoveControlView(activity, range);
        final int[] told = new int[1];
        control.setOnSpeedChangListener(speed -> told[0] = speed);
        // At 220px wide the 200px track leaves 10px on each side, so the cursor's start at 500
        // sits at x = 10 + 100 = 110, where the touch goes down.
        control.layout(0, 0, 220, 40);
        // The cursor starts at the middle speed, 500: 100px from the left of the 200px track.
        long now = android.os.SystemClock.uptimeMillis();
        control.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 110, 20, 0));
        // Dragging 50px to the right over a 200px track that spans 600 speed units is 3 units per
        // pixel, 150 in all; speed falls to the right, so 500 - 150 = 350.
        control.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, 20, 0));
        control.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, 20, 0));
        // The listener and getSpeed must agree, so the value told and the value kept come from the
        // same calculation.
        assertEquals(350, told[0]);
        assertEquals(350, control.getSpeed());
    }

    @Test
    public void progressImageWithoutATextDrawsItsBar() {
        HikImageView image = new HikImageView(activity);
        // Layout first gives the view a non-zero size, so draw runs its real path; the test passes
        // when drawing with no text set throws nothing.
        image.layout(0, 0, 100, 40);
        image.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void shareDialogListsItsTargets() {
        ImageShareDialog dialog = new ImageShareDialog(activity);
        dialog.setShareLogos(Arrays.asList(new ImageShareDialog.ShareInfo(R.string.share, R.drawable.videogo_icon, 1),
                new ImageShareDialog.ShareInfo(R.string.view, R.drawable.banner_bg, 2)));
        // The dialog is shown before its views are looked up, since its content exists only once
        // it has been created.
        dialog.show();
        // Two share entries given means two cells in the grid's adapter.
        assertEquals(2, ((GridView) dialog.findViewById(R.id.gridview)).getAdapter().getCount());
        dialog.findViewById(R.id.showTipTV).performClick();
        // Tapping the tip text makes the tip view visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.shareTipView).getVisibility());
    }
}
