/*
 * Shows each language string in the name text view of choose_language_item.
 */
package com.oblatix.devicelist;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.oblatix.R;

/** Rows of the language picker, one language name each. */
public class ChooseLanguageAdapter extends ArrayAdapter<String> {

	public ChooseLanguageAdapter(Context context, String[] languages) {
		// The array's order is the row order.
		super(context, R.layout.choose_language_item, R.id.name, languages);
	}
}
