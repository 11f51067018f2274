/*
 * Builds a row holding a label, a weighted spacer and a non-cyclic three-row wheel that offers
 * three fixed date patterns, then draws divider lines at the row's edges and around the wheel's
 * center item. When the wheel changes, the optional listener receives the pattern object found at
 * the new index of the shared static array. The static helpers map a stored pattern number back to
 * its string without needing a view.
 */
package com.oblatix.widget.timepiker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.R;

/** 时间格式选择器 */
public class TimeFormatPicker extends LinearLayout {

	private WheelView chooseTimeFormat;

	/**
	 * Each entry's array index equals its patternInt, which setCurrentItem, the change callback
	 * and the adapter order rely on.
	 */
	private static final TimePaternData[] items = new TimePaternData[] { new TimePaternData(0, "YYYY-MM-DD"), new TimePaternData(1, "MM-DD-YYYY"), new TimePaternData(2, "DD-MM-YYYY") };

	private OnTimeFormatChangeListener onTimeFormatChangeListener;

	public interface OnTimeFormatChangeListener {
		public void onChange(TimePaternData pattern);
	}

	/** 获取时间格式枚举数组 */
	public static TimePaternData[] getItems() {
		return items;
	}

	/**
	 * 设置选中项，超出范围时默认为0 <br>
	 * 0、1、2对应时间格式；<br>
	 * <li>0、YYYY-MM-DD；</li><br>
	 * <li>1、MM-DD-YYYY；</li><br>
	 * <li>2、DD-MM-YYYY</li>
	 */
	public void setCurrentItem(int item) {
		// Only the upper bound is checked: 3 or more selects 0 (YYYY-MM-DD), and a negative value
		// reaches the wheel unchanged.
		chooseTimeFormat.setCurrentItem(item >= items.length ? 0 : item);
	}

	/** 获取时间格式 */
	public static String getTimePattern(int patternInt) {
		String patternStr = null;
		// Linear scan by number, not by index; a number with no entry, such as 7, leaves the
		// result null.
		for (TimePaternData pattern : getItems()) {
			if (pattern.getPatternInt() == patternInt) {
				patternStr = pattern.getPatternStr();
				break;
			}
		}
		return patternStr;
	}

	public TimeFormatPicker(Context context) {
		super(context);
		// ViewGroups skip onDraw by default, so clearing this flag is what lets drawCenterRect
		// run.
		this.setWillNotDraw(false);
		init(context);
	}

	public TimeFormatPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWillNotDraw(false);
		// Only the XML-inflated constructor centers children vertically.
		this.setGravity(Gravity.CENTER_VERTICAL);
		init(context);
	}

	private void init(Context context) {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView tView = new TextView(context);
		tView.setLayoutParams(layoutParams);
		tView.setPadding(dip2px(15), 0, 0, 0);
		tView.setTextColor(0xFF333333);
		// The size is in raw pixels converted from dips, so it follows screen density but not the
		// user's font scale.
		tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(8));
		tView.setText(getContext().getString(R.string.time_formate));
		addView(tView);

		// 占位
		View view = new View(context);
		LayoutParams spaceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 1);
		// Weight 1 gives the spacer all spare width, which pushes the wheel to the far end of the
		// row.
		spaceParams.weight = 1f;
		view.setLayoutParams(spaceParams);
		addView(view);

		chooseTimeFormat = new WheelView(context);
		LayoutParams wheelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// This margin is raw pixels, unlike the dip-converted padding on the label.
		wheelParams.setMargins(10, 0, 0, 0);
		chooseTimeFormat.setLayoutParams(wheelParams);
		TimeFomatAdapter adapter = new TimeFomatAdapter(getItems());
		chooseTimeFormat.setAdapter(adapter);
		chooseTimeFormat.setVisibleItems(3);
		chooseTimeFormat.setCyclic(false);
		chooseTimeFormat.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (onTimeFormatChangeListener != null) {
					// newValue indexes the static array directly, which matches because the
					// adapter was built from the same array in the same order.
					onTimeFormatChangeListener.onChange(getItems()[newValue]);
				}
			}
		});
		addView(chooseTimeFormat);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawCenterRect(canvas);
	}

	private void drawCenterRect(Canvas canvas) {
		int centerY = getHeight() / 2;
		// Half the item height: with a view height of 100 and an item height of 40, the lines fall
		// at y 30 and 70, bracketing the selected row.
		int itemHeight = chooseTimeFormat.getItemHeight() / 2;
		Paint paint = new Paint();
		paint.setARGB(255, 222, 223, 228);
		paint.setStrokeWidth(dip2px(1));

		canvas.drawLine(0, 0, getWidth(), 0, paint);
		// The bottom border is raised one dip so that the stroke stays inside the view.
		canvas.drawLine(0, getHeight() - dip2px(1), getWidth(), getHeight() - dip2px(1), paint);

		canvas.drawLine(0, centerY - itemHeight, getWidth(), centerY - itemHeight, paint);
		canvas.drawLine(0, centerY + itemHeight, getWidth(), centerY + itemHeight, paint);
	}

	private int dip2px(int dip) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 15 dip at density 1.5 gives 22.5 + 0.5, which
		// truncates to 23.
		return (int) (dip * scale + 0.5F);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public OnTimeFormatChangeListener getOnTimeFormatChangeListener() {
		return onTimeFormatChangeListener;
	}

	public void setOnTimeFormatChangeListener(OnTimeFormatChangeListener onTimeFormatChangeListener) {
		this.onTimeFormatChangeListener = onTimeFormatChangeListener;
	}
}
