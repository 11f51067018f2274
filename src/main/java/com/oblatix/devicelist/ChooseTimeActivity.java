/*
 * Lets the user scroll a TimeFormatPicker to a time-format pattern and returns the chosen
 * TimePaternData under the key "pattern_data". onCreate selects the item whose pattern int equals
 * the EXTRA_SELECTED extra, falling back to the first item. After that, the change listener keeps
 * mTimeformat equal to the picker's current item. Confirm returns that item. Cancel finishes
 * without data, which the caller reads as "no choice".
 */
package com.oblatix.devicelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblatix.R;
import com.oblatix.widget.timepiker.TimeFormatPicker;
import com.oblatix.widget.timepiker.TimePaternData;
import com.videogo.widget.TitleBar;

public class ChooseTimeActivity extends Activity {

	public static final String EXTRA_SELECTED = "current_select_index";
	public static final String EXTRA_TIME = "time";

	/**
	 * Always non-null once onCreate ends: it holds either the matching item, the first item, or
	 * the item last reported by the picker.
	 */
	protected TimePaternData mTimeformat;
	private View cancel, confirm;
	private TimeFormatPicker chooseTimeFormatPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_date_activity);
		((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.time_formate);
		cancel = findViewById(R.id.cancel);
		confirm = findViewById(R.id.confirm);
		chooseTimeFormatPicker = (TimeFormatPicker) findViewById(R.id.chooseTimeFormatPicker);
		chooseTimeFormatPicker
				.setOnTimeFormatChangeListener(timeFormatChangeListener);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// DeviceTimeSetActivity reads this same literal key back with getSerializableExtra
				// and casts it to TimePaternData.
				intent.putExtra("pattern_data", mTimeformat);
				ChooseTimeActivity.this.setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
		// The extra defaults to 0 when absent. The first item whose pattern int matches wins.
		for (TimePaternData data : TimeFormatPicker.getItems()) {
			if (data.getPatternInt() == getIntent().getIntExtra(
					EXTRA_SELECTED, 0)) {
				mTimeformat = data;
				break;
			}
		}
		// No pattern int matched, so the first picker item becomes both the displayed and the
		// returned value.
		if (mTimeformat == null)
			mTimeformat = TimeFormatPicker.getItems()[0];
		chooseTimeFormatPicker.setCurrentItem(mTimeformat.getPatternInt());

	}

	/**
	 * As a field initializer this runs during construction, before onCreate, so the listener
	 * already exists when it is registered on the picker.
	 */
	TimeFormatPicker.OnTimeFormatChangeListener timeFormatChangeListener = new TimeFormatPicker.OnTimeFormatChangeListener() {

		@Override
		public void onChange(TimePaternData data) {
			mTimeformat = data;
		}

	};
}
