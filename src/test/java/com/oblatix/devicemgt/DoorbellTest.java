/*
 * Drives the doorbell's call-record list and its detail screen, and then the playback help screen.
 * The list is paged with real touch gestures from drag: a pull up at the end loads the next page,
 * and a pull down at the top reloads the first page. Opening a record passes its position to the
 * detail screen, whose time label follows the gallery selection. The help test runs once for each
 * value of the cloud-playback extra.
 */
package com.oblatix.devicemgt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.SignedInTest;
import com.oblatix.TestCloud;
import com.oblatix.devicemgt.cateye.BellCallDetailActivity;
import com.oblatix.devicemgt.cateye.DetectionAndBellCallRecordActivity;
import com.oblatix.playback.TimeRollerHelpActivity;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.videogo.widget.zoomgallery.ZoomGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoorbellTest extends SignedInTest {

    /** Drags the list from one height to another, as a finger does. */
    private static void drag(View view, float fromY, float toY) {
        // All three events share one down time. Each later event is stamped 50 ms after the one
        // before, at x 50, and the UP repeats toY so the gesture ends where the move left it.
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {fromY, toY, toY};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 50, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            // Each event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }

    @Test
    public void callRecordsPageFromTheCloudAndOpenTheirDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectionAndBellCallRecordActivity.class)
                .putExtra("com.homeLifeCam.EXTRA_DETECTOR_ID", "DB0000003");
        Activity records = Robolectric.buildActivity(DetectionAndBellCallRecordActivity.class, intent).setup().get();
        // The pull-to-refresh list becomes the first child of the content view only after loading
        // ends, so it is looked up again after the wait.
        TestCloud.waitFor(() -> ((ViewGroup) records.findViewById(R.id.content_view)).getChildAt(0) instanceof PullToRefreshRecyclerView);
        final PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) ((ViewGroup) records.findViewById(R.id.content_view)).getChildAt(0);
        final RecyclerView list = pull.mRefreshableView;
        // The first page holds 30 records.
        TestCloud.waitFor(() -> list.getAdapter().getItemCount() == 30);
        // Waits until no stored call has status 0 any more.
        TestCloud.waitFor(() -> !cloud.deviceValue("DB0000003", "bellCalls").contains("\"status\":0"));

        list.scrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolled to the last row, a drag from 300 to 100 pulls up and loads the next page.
        // Reaching 35 means that page held 5 records.
        drag(pull, 300, 100);
        TestCloud.waitFor(() -> list.getAdapter().getItemCount() == 35);
        // The last page was short: a further pull up asks for nothing.
        list.scrollToPosition(34);
        shadowOf(Looper.getMainLooper()).idle();
        drag(pull, 300, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // At the top, a drag from 100 to 300 pulls down and reloads, so the list shrinks back to
        // the first 30 records.
        drag(pull, 100, 300);
        TestCloud.waitFor(() -> list.getAdapter().getItemCount() == 30);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        // The detail intent carries the clicked position, 1, under this key.
        assertEquals(1, detail.getIntExtra("com.homeLifeCamEXTRA_BELLCALL_POS", -1));
        Activity call = Robolectric.buildActivity(BellCallDetailActivity.class, detail).setup().get();
        TextView time = (TextView) call.findViewById(R.id.message_time);
        assertEquals("2026-12-01 23:00:00", time.getText().toString());
        ((ZoomGallery) call.findViewById(R.id.gallery)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving the gallery to index 2 changes the time label to that record's time.
        assertEquals("2026-12-01 22:30:00", time.getText().toString());
    }

    @Test
    public void playbackHelpShowsTheMessageItsExtraSelects() {
        // Both values are tried so that each message is shown in one pass and hidden in the other.
        for (boolean cloudPlayback : new boolean[]{true, false}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeRollerHelpActivity.class)
                    .putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", "C3A000002").putExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", 1)
                    .putExtra("com.homeLifeCamEXTRA_CLOUD_PLAYBACK", cloudPlayback);
            Activity help = Robolectric.buildActivity(TimeRollerHelpActivity.class, intent).setup().get();
            assertEquals(cloudPlayback ? View.VISIBLE : View.GONE, help.findViewById(R.id.cloud_help_message).getVisibility());
            assertEquals(cloudPlayback ? View.GONE : View.VISIBLE, help.findViewById(R.id.sd_card_message).getVisibility());
            help.findViewById(R.id.close_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The close icon finishes the screen.
            assertTrue(help.isFinishing());
        }
    }
}
