/*
 * Maps a SeekBar's progress range 0 to 9 onto values 1 to 10 by adding MIN. Beside it sits a
 * TextView whose text only the caller sets, since the bar never writes it. The bar's listener
 * updates currentValue on every change, whether made in code or by the user, but forwards only
 * user moves to the move listener. The change listener fires on release with the last value.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar from 1 to 10 with its value's text beside it. While the thumb moves the move listener
 * hears each value, and when it is let go the change listener hears the final one; currentValue
 * always holds the value shown.
 */
public class SimpleSeekBarView extends LinearLayout {

    public interface OnSpeedChangListener {
        void onSpeedChanged(int speed);
    }

    public interface OnSpeedMoveListener {
        void onSpeedMove(int speed);
    }

    private static final int MIN = 1;
    private static final int MAX = 10;

    public OnSpeedChangListener speedChangeListener;
    public OnSpeedMoveListener speedMoveListener;
    public int currentValue = MIN;
    private final SeekBar mSeekBar;
    private final TextView mValueText;

    public SimpleSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSeekBar = new SeekBar(context);
        // A max of 9 gives ten steps, progress 0 through 9.
        mSeekBar.setMax(MAX - MIN);
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mValueText = new TextView(context);
        addView(mValueText);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 4 gives value 5. This also runs for setProgress calls, which is how
                // setValue's progress arrives here.
                currentValue = progress + MIN;
                if (fromUser && speedMoveListener != null) {
                    speedMoveListener.onSpeedMove(currentValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (speedChangeListener != null) {
                    speedChangeListener.onSpeedChanged(currentValue);
                }
            }
        });
    }

    public void setValue(int value) {
        // Clamps first, so 0 becomes 1 and 15 becomes 10; progress is then value minus 1. No
        // listener hears this change, because fromUser is false.
        currentValue = Math.max(MIN, Math.min(MAX, value));
        mSeekBar.setProgress(currentValue - MIN);
    }

    public void setValueText(String text) {
        mValueText.setText(text);
    }
}
