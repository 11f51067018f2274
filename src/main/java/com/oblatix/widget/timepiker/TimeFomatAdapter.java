/*
 * Shows each time pattern's string in a wheel, returning null for indexes outside the array, and
 * sizes the wheel from the longest string.
 */
package com.oblatix.widget.timepiker;

public class TimeFomatAdapter extends ArrayWheelAdapter<TimePaternData> {
	
	public TimeFomatAdapter(TimePaternData[] arr) {
		super(arr);
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index].getPatternStr();
		}else
		return null;
	}

	@Override
	public int getMaximumLength() {
		int maxLen = 0;
		for (TimePaternData pattern : items) {
			if (maxLen < pattern.getPatternStr().length()) {
				maxLen = pattern.getPatternStr().length();
			}
		}
		// Two characters of slack are added, so "YYYY-MM-DD" (10 characters) gives 12.
		return maxLen + 2;
	}

}
