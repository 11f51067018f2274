/*
 * Draws an adapter's labels as a vertical wheel and moves its current item as the user drags.
 * onTouchEvent adds finger movement to dragOffset and turns each whole row height into one
 * setCurrentItem step; that method wraps or bounds the index and notifies listeners. onDraw paints
 * the rows around the current item, shifted by the leftover offset. Releasing the finger drops the
 * offset, snapping the wheel back to its current row. The row height from getItemHeight is shared
 * by measuring, drawing and dragging.
 */
package com.oblatix.widget.timepiker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of labels: the current item sits in the middle row, dragging up or down moves
 * it by one item per row height, and each change is reported to the changing listeners.
 */
public class WheelView extends View {

	/**
	 * Extra space per row in dp, added to the text height.
	 */
	private static final int ITEM_PADDING_DIP = 10;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private boolean cyclic;
	private int currentItem;
	/**
	 * The y of the last touch event, so each move adds only its own change.
	 */
	private float lastTouchY;
	/**
	 * Pixels dragged but not yet turned into item steps; a positive value means the wheel was
	 * dragged down.
	 */
	private float dragOffset;

	public WheelView(Context context) {
		super(context);
		textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setColor(0xFF333333);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		// The width depends on the longest label, so the view must be measured again.
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		// The height is visibleItems rows, so the view is measured again.
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Moves to the item (wrapping round on a cyclic wheel) and tells the listeners. */
	public void setCurrentItem(int index) {
		// With no adapter or no items there is nothing to select, so the call is ignored.
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			// Maps any index into range; the extra + count handles Java's negative remainder. With
			// 12 items, -1 gives 11 and 25 gives 1.
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			// A non-cyclic wheel ignores an out-of-range index rather than clamping it.
			return;
		}
		// The same index does nothing, so listeners only hear real changes. setAdapter does not
		// reset currentItem, so the index carries over to a new adapter.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	/** The height of one row. */
	public int getItemHeight() {
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		// For example, density 2 gives 20 px of padding on top of the text height.
		float padding = ITEM_PADDING_DIP * getResources().getDisplayMetrics().density;
		return (int) (metrics.descent - metrics.ascent + padding);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
		// The width of "0" times the longest label length, at least one character: 4 characters at
		// 10 px each give 40 px, plus padding.
		int width = (int) (textPaint.measureText("0") * Math.max(maxLength, 1)) + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		// resolveSize honours an exact or at-most size set by the parent.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		int itemHeight = getItemHeight();
		// The middle row follows the finger by the current offset.
		float centerY = getHeight() / 2f + dragOffset;
		// Shifts the baseline so the text is centred vertically on the row's y.
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
		// One row more than half the visible count is drawn on each side, so rows sliding in
		// during a drag appear; 5 visible rows give rows -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				int count = adapter.getItemsCount();
				index = ((index % count) + count) % count;
			}
			String label = adapter.getItem(index);
			// Labels past the ends of a non-cyclic wheel are null and leave blank rows.
			if (label != null) {
				// Only the middle row is fully opaque.
				textPaint.setAlpha(i == 0 ? 255 : 120);
				canvas.drawText(label, getWidth() / 2f, centerY + i * itemHeight + baseline, textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			// Stops a scrolling parent from taking over the vertical drag; returning true keeps
			// the following move events coming to this view.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastTouchY;
			lastTouchY = event.getY();
			int itemHeight = getItemHeight();
			// A drag of a whole row moves the wheel by one item: down shows the earlier ones.
			while (dragOffset >= itemHeight && (cyclic || currentItem > 0)) {
				dragOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			// Dragging up moves to later items, stopping at the last item when the wheel is not
			// cyclic.
			while (dragOffset <= -itemHeight && (cyclic || currentItem < adapter.getItemsCount() - 1)) {
				dragOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Dropping the leftover offset snaps the wheel to its current row; there is no fling
			// or settle animation.
			dragOffset = 0;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
