/*
 * A horizontal slider drawn on a Canvas, with a background bar, a highlighted bar and a circular
 * handle. Dragging the handle maps its x offset to an integer speed between min and max. When
 * order is 0 the left edge gives max and the right edge gives min; any other value reverses this.
 * During a drag OnSpeedMoveListener gets every new speed, and after a release that moved more than
 * one pixel OnSpeedChangListener gets the final speed. setSpeed, setFastSpeed and setSlowSpeed
 * place the handle from code, and onSizeChanged repositions it from the current speed.
 */
package com.oblatix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.oblatix.R;
import com.oblatix.changeskin.SkinTypedArray;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

public class MoveControlView extends View {
    private static final String TAG = "MoveControlView";

    private int cycleColor;//控制游标的颜色
    private int lineBackground;//背景条的颜色
    private float cycleRadius;//游标半径
    private float lineHeight;//背景条的高度
    private OnSpeedChangListener onSpeedChangListener;
    private OnSpeedMoveListener onSpeedMoveListener;

    private Paint mPaint;
    private Paint mTextPaint;

    /**
     * The x position of the previous touch event, used to move the handle by deltas.
     */
    private float startX;
    private int max = 1000;
    private int min = 300;
    private int order = 0;// 0倒序 1正序
    /**
     * offX is the left edge of the handle's box; the handle's center is at offX plus cycleRadius,
     * and its valid range is 0 to width minus twice the radius.
     */
    private float offX = 0;//控制游标偏移坐标
    int mTouchSlop;
    private String statusText;//状态文字
    private int statusTextColor;//状态文字颜色
    private float statusTextSize;//状态文字大小


    private RectF lineRectF;
    private RectF lightLineRectF;

    /**
     * Always an integer between min and max after updateSpeed, but setSpeed stores any value
     * unchecked.
     */
    private int speed;

    public MoveControlView(Context context) {
        this(context, null);
    }

    public MoveControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        SkinTypedArray skinTypedArray = SkinTypedArray.obtainStyledAttributes(context, attrs, R.styleable.move_control, defStyleAttr, 0);
        cycleColor = skinTypedArray.getColor(R.styleable.move_control_cycleColor, 0);
        lineBackground = skinTypedArray.getColor(R.styleable.move_control_lineBackground, 0);
        cycleRadius = skinTypedArray.getDimension(R.styleable.move_control_cycleRadius, 10);
        lineHeight = skinTypedArray.getDimension(R.styleable.move_control_lineThickness, 4);
        statusText = skinTypedArray.getString(R.styleable.move_control_statusText);
        statusTextColor = skinTypedArray.getColor(R.styleable.move_control_statusTextColor, 0);
        statusTextSize = skinTypedArray.getDimension(R.styleable.move_control_statusTextSize, 0);
        max = skinTypedArray.getInt(R.styleable.move_control_max, 1000);
        min = skinTypedArray.getInt(R.styleable.move_control_min, 300);
        // Example: max 1000 and min 300 give 350 + 300 = 650, using integer division.
        speed = (max - min) / 2 + min;// 默认为中间值
        order = skinTypedArray.getInt(R.styleable.move_control_order, 0);
        skinTypedArray.recycle();

        mPaint = new Paint();
        mTextPaint = new Paint();

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int height;
    private int width;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Both bars span the full width and are centered vertically with thickness lineHeight.
        lineRectF = new RectF(0, height / 2 - lineHeight / 2, width, height / 2 + lineHeight / 2);
        lightLineRectF = new RectF(0, height / 2 - lineHeight / 2, width, height / 2 + lineHeight / 2);

        // The handle position depends on width, so it can first be computed here and not in the
        // constructor.
        updateOffX();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画快慢背景条

        mPaint.setColor(lineBackground);

        canvas.drawRect(lineRectF, mPaint);
        //亮起来的背景条
        mPaint.setColor(cycleColor);
        // Example: speed 650 with max 1000 gives a ratio of 0.65, so the highlight covers 65% of
        // the width whatever the order; at speed min it still covers min divided by max.
        float ratio = ((float) speed) / max;

        LogUtil.debugLog(TAG, "ratio: " + String.valueOf(ratio));


        lightLineRectF = new RectF(0, height / 2 - lineHeight / 2, ratio * width, height / 2 + lineHeight / 2);

        canvas.drawRect(lightLineRectF, mPaint);
        // Keeps the handle inside the view; this also pulls setFastSpeed's offX of width back to
        // the right end.
        if (offX < 0) {
            offX = 0;
        } else if (offX + (cycleRadius * 2) > width) {
            offX = width - (cycleRadius * 2);
        }
        //画游标
        canvas.drawCircle(offX + cycleRadius, height / 2, cycleRadius, mPaint);
        // The status text appears only when speed is 100 or below. It is placed 8dp above the
        // handle and shifted left by half the text size plus 4dp, or plus 14dp when speed is
        // exactly 100.
        if (!TextUtils.isEmpty(statusText) && speed < 100) {
            mTextPaint.setColor(statusTextColor);
            mTextPaint.setTextSize(statusTextSize);
            //x矫正 -(statusTextSize/2)
            canvas.drawText(statusText, offX + cycleRadius - statusTextSize / 2 - Utils.dip2px(getContext(), 4), height / 2 - cycleRadius - Utils.dip2px(getContext(), 8), mTextPaint);
        } else if (!TextUtils.isEmpty(statusText) && speed == 100) {
            mTextPaint.setColor(statusTextColor);
            mTextPaint.setTextSize(statusTextSize);
            //x矫正 -(statusTextSize/2)
            canvas.drawText(statusText, offX + cycleRadius - statusTextSize / 2 - Utils.dip2px(getContext(), 14), height / 2 - cycleRadius - Utils.dip2px(getContext(), 8), mTextPaint);
        }

    }


    /**
     * Clamps offX to the track and maps it linearly to speed. Example: width 220 and radius 10
     * give a 200 track; with min 300, max 1000, order 0 and offX 50, speed = 700 × 150 / 200 + 300
     * = 825; with order 1 it is 700 × 50 / 200 + 300 = 475.
     */
    private void updateSpeed() {
        if (offX < 0) {
            offX = 0;
            speed = order == 0 ? max : min;
        } else if (offX + (cycleRadius * 2) > width) {
            offX = width - (cycleRadius * 2);
            speed = order == 0 ? min : max;
        } else {
            speed = (int) ((max - min) * (order == 0 ? width - (cycleRadius * 2) - offX : offX) / (width - (cycleRadius * 2))) + min;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A press farther from the handle's center than its radius returns false, so this view
            // does not receive the rest of that gesture.
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                downX = startX;
                float downY = event.getY();
                // height / 2 uses integer division, the same as the y center used when drawing.
                double distance = Math.sqrt(Math.pow(downX - cycleRadius - offX, 2) + Math.pow(downY - height / 2, 2));
                if (distance > cycleRadius) {
                    return false;
                }
                break;


            case MotionEvent.ACTION_MOVE:
                // The handle moves by the change since the last event, and updateSpeed clamps the
                // total.
                offX += event.getX() - startX;
                startX = event.getX();
                updateSpeed();
                if (onSpeedMoveListener != null) {
                    onSpeedMoveListener.onSpeedMoveListener(speed);
                    LogUtil.debugLog(TAG, "speed move: " + speed);
                }
                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                // Comparing the release point with the press point keeps taps from firing the
                // change listener.
                judgeX = event.getX();
                float judge = Math.abs(judgeX - downX);
                offX += event.getX() - startX;
                startX = event.getX();
                // Only a net move of more than one pixel recomputes the speed, notifies the
                // listener and redraws.
                if (judge > 1) {
                    updateSpeed();
                    if (onSpeedChangListener != null) {
                        onSpeedChangListener.onSpeedChangListener(speed);
                        LogUtil.debugLog(TAG, "speed change: " + speed);
                    }
                    invalidate();
                }

                break;
            default:
                break;
        }
        return true;
    }

    float downX;
    float judgeX;

    /**
     * Only redraws: speed and the handle position keep their values until the next setSpeed, drag
     * or size change.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * offX is set beyond the track and clamped when drawn; speed is set directly to the right-end
     * value for the current order.
     */
    public void setFastSpeed() {
        offX = width;
        speed = order == 0 ? min : max;
        if (onSpeedChangListener != null)
            onSpeedChangListener.onSpeedChangListener(speed);
        invalidate();
    }

    public void setSlowSpeed() {
        offX = 0;
        speed = order == 0 ? max : min;
        if (onSpeedChangListener != null)
            onSpeedChangListener.onSpeedChangListener(speed);

        invalidate();
    }

    /**
     * The inverse of updateSpeed. Example: order 0, speed 825, min 300, max 1000 and a 200 track
     * give 200 − 525 × 200 / 700 = 50.
     */
    private void updateOffX() {
        if (order == 0) {
            offX = width - (cycleRadius * 2) - ((speed - min) * (width - (cycleRadius * 2)) / (max - min));
        } else {
            offX = ((speed - min) * (width - (cycleRadius * 2)) / (max - min));
        }
    }


    /**
     * Moves the handle without calling either listener.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
        updateOffX();


        invalidate();
    }


    public int getSpeed() {
        return speed;
    }

    public void setOnSpeedChangListener(OnSpeedChangListener onSpeedChangListener) {
        this.onSpeedChangListener = onSpeedChangListener;
    }

    public void setOnSpeedMoveListener(OnSpeedMoveListener onSpeedMoveListener) {
        this.onSpeedMoveListener = onSpeedMoveListener;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
        invalidate();
    }

    /**
     * Called once per release that moved the handle, with the final speed.
     */
    public interface OnSpeedChangListener {
        void onSpeedChangListener(int speed);
    }

    public interface OnSpeedMoveListener {
        void onSpeedMoveListener(int speed);
    }

}
