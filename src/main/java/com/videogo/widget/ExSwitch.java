/*
 * Builds one centred, equally weighted TextView per label from the styled attribute, and keeps
 * exactly one of them selected so the ex_switch_item background can show which one is chosen. A
 * tap records the old position, selects the tapped item, and only then calls the listener with
 * both positions. setPosition alone changes the selection without calling anyone. The constructor
 * ends at position 0, even when there are no labels.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.R;

/**
 * A switch of several positions side by side (two for off/on, more for levels), labelled by the
 * array in its "labels" attribute. A tap on a position reports it to the listener; setPosition
 * moves the switch without reporting.
 */
public class ExSwitch extends LinearLayout {

    public interface OnSwitchListener {
        /** A position was tapped: the new one, and the one the switch showed before. */
        void onSwitch(int position, int previousPosition);

        void onDragging();
    }

    /**
     * Public and read at tap time, so it can be set after construction; while it is null, taps
     * only move the selection.
     */
    public OnSwitchListener onSwitchListener;
    private int position;

    public ExSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExSwitch);
        CharSequence[] labels = a.getTextArray(R.styleable.ExSwitch_labels);
        a.recycle();
        // A missing labels attribute gives null, which creates no items.
        for (int i = 0; labels != null && i < labels.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            item.setBackgroundResource(R.drawable.ex_switch_item);
            item.setOnClickListener(v -> {
                // Read before setPosition overwrites the field. With position 1 shown and item 2
                // tapped, the listener hears (2, 1); tapping the item already shown gives (1, 1).
                int previous = position;
                setPosition(index, true);
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(index, previous);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setPosition(0, false);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position, boolean animate) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Only the child at position is selected; a position outside 0 to count minus one
            // leaves none selected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
