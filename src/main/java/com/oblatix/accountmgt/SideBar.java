/*
 * Draws 26 letters evenly spaced down the view and turns the height of a touch into one of them.
 * The index TextView and the ListView must be given through their setters before any touch, and
 * the list's adapter must be an AreaListAdapter, or the touch handler fails.
 */
package com.oblatix.accountmgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The letters A to Z down the list's side: touching one shows it in the index text and scrolls
 * the list to the first area with that letter.
 */
public class SideBar extends View {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextView;
    private ListView mListView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is in raw pixels, not scaled for the screen.
        mPaint.setTextSize(24);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal band; at height 520 the step is 20, and the letters sit on
        // baselines 20, 40, and so on up to 520 for Z.
        float step = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, step * (i + 1), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At height 520, a touch at y 130 gives 130 / 520 × 26 = 6.5, truncated to 6, which is G.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        // Lifting the finger or dragging above or below the bar hides the letter; returning true
        // keeps the move events coming.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || index < 0 || index >= LETTERS.length()) {
            mTextView.setVisibility(GONE);
            return true;
        }
        String letter = LETTERS.substring(index, index + 1);
        mTextView.setText(letter);
        mTextView.setVisibility(VISIBLE);
        int position = ((AreaListAdapter) mListView.getAdapter()).getPositionForLetter(letter);
        // With no area under that letter, the list stays where it is.
        if (position >= 0) {
            mListView.setSelection(position);
        }
        return true;
    }
}
