/*
 * Wraps an array as a WheelView's item source: the item count, the label at an index, and the
 * longest label for sizing.
 */
package com.oblatix.widget.timepiker;

/** The items a WheelView shows, from an array; each item's label is its toString(). */
public class ArrayWheelAdapter<T> {

	protected T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * An out-of-range index gives null, which WheelView draws as an empty row.
	 */
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	/** The length of the longest label, which sizes the wheel. */
	public int getMaximumLength() {
		// For example, items 1, 12 and 9 give 2; an empty array gives 0.
		int maxLen = 0;
		for (T item : items) {
			maxLen = Math.max(maxLen, item.toString().length());
		}
		return maxLen;
	}
}
