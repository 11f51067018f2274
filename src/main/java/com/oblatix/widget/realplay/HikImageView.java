/*
 * An ImageView that paints a left-aligned progress bar in the front colour and centred text lines
 * over its background until progress reaches max, after which only the normal image is drawn.
 * Colours, text, max, progress and text size come from the vdh_layout attributes. Its view size is
 * captured in onSizeChanged and drawn in onDraw. While isGenerate is false, a touch with a start
 * listener set flips it to true and fires the listener once.
 */
package com.oblatix.widget.realplay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.oblatix.R;
import com.oblatix.changeskin.SkinTypedArray;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

public class HikImageView extends ImageView {

    private static final String TAG = "HikImageView";

    /**
     * Set only in onSizeChanged, so both are 0 before the first layout and onDraw then paints an
     * empty bar.
     */
    private int width;
    private int height;

    private Paint mPaint;

    private int mFrontColor;

    private float mTextSize;

    private int mVdhTextColor;

    private int mBackgroundColor;

    private String text;

    private int max;

    private int progress;

    /**
     * Guards the start listener: once true, touches go to normal ImageView handling until
     * setGenerate(false) is called.
     */
    private boolean isGenerate = false;
    private OnStartListener onStartListener;

    public HikImageView(Context context) {
        this(context, null);
    }

    public HikImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HikImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read from vdh_layout. The defaults are max 100, progress 0, colours 0
        // and text size 1.
        SkinTypedArray ta = SkinTypedArray.obtainStyledAttributes(context, attrs, R.styleable.vdh_layout);

        mFrontColor = ta.getColor(R.styleable.vdh_layout_vdh_front_color, 0);
        mBackgroundColor = ta.getColor(R.styleable.vdh_layout_vdh_bg_color, 0);
        text = ta.getString(R.styleable.vdh_layout_vdh_text);
        max = ta.getInt(R.styleable.vdh_layout_vdh_max, 100);
        progress = ta.getInt(R.styleable.vdh_layout_vdh_current, 0);
        mVdhTextColor = ta.getColor(R.styleable.vdh_layout_vdh_text_color, 0);
        mTextSize = ta.getDimension(R.styleable.vdh_layout_vdh_text_size, 1);

        // The typed array must be recycled after all values are read; no attribute is read after
        // this point.
        ta.recycle();

        setBackgroundColor(mBackgroundColor);
        mPaint = new Paint();
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        LogUtil.debugLog(TAG, "onSizeChanged width:" + width + ", height:" + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // At or past max nothing extra is drawn, so a completed view shows just the background and
        // image with no bar or text.
        if (progress >= max) {
            return;
        }

        // Integer scaling of progress onto the width, e.g. progress 30, max 100, width 200 gives
        // right = 60; the bar spans the full view height.
        int right = progress * width / max;

        mPaint.setColor(mFrontColor);

        canvas.drawRect(0, 0, right, getBottom(), mPaint);

        mPaint.setColor(mVdhTextColor);

        Rect textRect = new Rect();
        String[] texts = text == null ? null : text.split("\\n");
        if (texts != null && texts.length > 0) {
            for (int i = 0; i < texts.length; i++) {
                mPaint.getTextBounds(texts[i], 0, texts[i].length(), textRect);
                float startTop = (height - texts.length * (textRect.height())) / 2 + (textRect.height()) + (textRect.height() + Utils.dip2px(getContext(), 5)) * i;
                LogUtil.debugLog(TAG, "onDraw HikImageView:" + texts[i]);
                // Each line is centred on its own width, so lines of different length stay
                // horizontally centred.
                canvas.drawText(texts[i], (width - textRect.width()) / 2, startTop, mPaint);
            }
        }
    }

    public void resetBackgroundColor() {
        setBackgroundColor(mBackgroundColor);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(CharSequence str) {
        // A null argument throws at toString; passing text with newline characters gives several
        // drawn lines.
        text = str.toString();
        invalidate();
    }

    public int getProgress() {
        return progress;
    }


    public int getMax() {
        return max;
    }

    public void setGenerate(boolean generate) {
        isGenerate = generate;
    }

    public boolean isGenerate() {
        return isGenerate;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first touch while not generating, with a listener set, is consumed and starts
        // generation; without a listener the touch is handled normally and isGenerate stays false.
        if (!isGenerate) {
            if (onStartListener != null) {
                isGenerate = true;
                onStartListener.onStartListener();
                return true;
            } else {
                return super.onTouchEvent(event);
            }
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    public interface OnStartListener {
        void onStartListener();
    }

}
