/*
 * Lets the user choose a time display pattern on a wheel picker and returns it to the caller.
 * onCreate preselects the picker item whose pattern value matches the caller's index extra,
 * falling back to the first item. The picker's change listener then keeps selectedPattern current.
 * Confirm sends that pattern back, while cancel closes without setting a result.
 */
package com.videogo.add.device.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.add.R;
import com.oblatix.widget.timepiker.TimeFormatPicker;
import com.oblatix.widget.timepiker.TimePaternData;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

@Route(path = "/adddevice/_ChooseTimeActivity", extras = 5)
public class ChooseTimeActivity extends RootActivity {
    private View cancelButton;
    private View confirmButton;
    private TimeFormatPicker timeFormatPicker;
    /**
     * Shared by the change listener, the preselection in onCreate and the confirm handler. It
     * holds the last wheel choice or, before any change, the preselected pattern.
     */
    protected TimePaternData selectedPattern;
    TimeFormatPicker.OnTimeFormatChangeListener timeFormatChangeListener = new TimeFormatPicker.OnTimeFormatChangeListener() {
        @Override
        public final void onChange(TimePaternData timePaternData) {
            selectedPattern = timePaternData;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_date_activity);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.time_formate);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);
        timeFormatPicker = (TimeFormatPicker) findViewById(R.id.chooseTimeFormatPicker);
        timeFormatPicker.setOnTimeFormatChangeListener(timeFormatChangeListener);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseTimeActivity.this.finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the pattern object itself rather than its int value, under a different
                // key from the incoming index extra.
                intent.putExtra("pattern_data", selectedPattern);
                ChooseTimeActivity.this.setResult(RESULT_CANCELED, intent);
                ChooseTimeActivity.this.finish();
            }
        });
        // Linear search for the caller's value: with EXTRA_INDEX 2, the first item whose
        // getPatternInt() is 2 wins. A missing extra reads as 0.
        for (TimePaternData data : TimeFormatPicker.getItems()) {
            if (data.getPatternInt() == getIntent().getIntExtra("com.homeLifeCam.EXTRA_INDEX", 0)) {
                selectedPattern = data;
                break;
            }
        }
        // No match, such as a value the picker does not offer, leaves the field null here, so the
        // first item becomes the default.
        if (selectedPattern == null) {
            selectedPattern = TimeFormatPicker.getItems()[0];
        }
        // The pattern value doubles as the wheel position, which assumes each value equals its
        // index in formats. Out-of-range pattern values select the first entry.
        timeFormatPicker.setCurrentItem(selectedPattern.getPatternInt());
    }
}
