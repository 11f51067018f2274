/*
 * Robolectric tests that open each picker screen with a starting choice in its intent, pick a
 * different entry, and read the value the screen puts in its result intent. The time zone and
 * language pickers answer as soon as a list row is clicked. The time format picker needs a drag on
 * its wheel and then the confirm button before it returns anything.
 */
package com.oblatix.devicelist;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.oblatix.R;
import com.oblatix.widget.timepiker.TimePaternData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each picker hands its choice back to its caller under the key the caller reads. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /**
     * Builds an explicit intent to the given screen from the test application; callers chain the
     * extras that each picker reads when it starts.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void timeZonePickerReturnsTheTappedZone() {
        ChooseTimeZoneActivity activity = Robolectric.buildActivity(ChooseTimeZoneActivity.class,
                intent(ChooseTimeZoneActivity.class).putExtra("tzcoce", 26)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // The adapter marks the row for the incoming code, here position 26, before anything is
        // tapped.
        assertEquals(26, ((ChooseTimeZoneAdapter) list.getAdapter()).getSelectedPos());
        // Row 14 is clicked with a null view and id 0; the result carries code 14 with its label
        // UTC+01:00 and enableSum true, and the screen finishes itself without a confirm step.
        list.performItemClick(null, 14, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        TimeZoneData zone = (TimeZoneData) shadow.getResultIntent().getSerializableExtra(ChooseTimeZoneActivity.EXTRA_TIME_ZONE);
        assertEquals(14, zone.getTzCode());
        assertEquals("UTC+01:00", zone.getTzValue());
        assertTrue(zone.isEnableSum());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void timeFormatPickerReturnsTheWheelChoice() {
        // The screen starts on format 1, so a one-row drag should leave format 2 in the middle
        // when confirm is clicked.
        ChooseTimeActivity activity = Robolectric.buildActivity(ChooseTimeActivity.class,
                intent(ChooseTimeActivity.class).putExtra(ChooseTimeActivity.EXTRA_SELECTED, 1)).setup().get();
        // The title text is the second child of the title bar.
        assertEquals("Date format", ((android.widget.TextView) ((android.view.ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(1)).getText().toString());
        // Drag the wheel up by one row: the next format, DD-MM-YYYY, comes to the middle.
        com.oblatix.widget.timepiker.TimeFormatPicker picker =
                (com.oblatix.widget.timepiker.TimeFormatPicker) activity.findViewById(R.id.chooseTimeFormatPicker);
        // Its label is 8dp high, 16px at this density.
        assertEquals(16f, ((android.widget.TextView) picker.getChildAt(0)).getTextSize(), 0f);
        // The wheel is the picker's third child, after its label.
        android.view.View wheel = picker.getChildAt(2);
        // The row is one pixel more than an item's height, so the drag crosses the row boundary
        // and the wheel settles on the next item instead of snapping back.
        float row = ((com.oblatix.widget.timepiker.WheelView) wheel).getItemHeight() + 1;
        // Down, move and up share x 10 and are 10 ms apart, which makes one upward drag of exactly
        // one row from y 100.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100 - row, 0));
        // Nothing is put in the result until confirm is clicked.
        activity.findViewById(R.id.confirm).performClick();

        TimePaternData data = (TimePaternData) shadowOf(activity).getResultIntent().getSerializableExtra("pattern_data");
        assertEquals(2, data.getPatternInt());
        assertEquals("DD-MM-YYYY", data.getPatternStr());
    }

    @Test
    public void languagePickerReturnsTheTappedLanguage() {
        // The extra is a comma-separated list, and each name becomes one row, so three names give
        // a count of three; the same key carries the chosen name back.
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class,
                intent(ChooseLanguageActivity.class).putExtra(ChooseLanguageActivity.EXTRA_LANGUAGE, "ENGLISH,ITALIAN,CHINESE")).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        // Tapping position 1 returns the second name exactly as it was given.
        list.performItemClick(null, 1, 0);
        assertEquals("ITALIAN", shadowOf(activity).getResultIntent().getStringExtra(ChooseLanguageActivity.EXTRA_LANGUAGE));
    }
}
