/*
 * Draws the camera picture stretched over the view with a grid of detection cells on top, and
 * turns touches into cell changes. setAlarmAreaInfo keeps the given info as a baseline and edits a
 * copy, which getAlarmAreaInfo returns, and isContentChanged compares the two by their row
 * strings. Each real change repaints and tells the listener whether the area is now empty.
 */
package com.oblatix.devicemgt.area;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.videogo.restful.bean.resp.AlarmMotionDetectAreaInfo;

/**
 * The camera's picture under the detection grid: dragging over it marks cells as watched, or, in
 * rubber mode, clears them. The listener hears when the marked area turns empty or not.
 */
public class AlarmAreaSelectView extends View {

    public interface onAreaDrawListener {
        /** The marked area changed: true when it is now empty. */
        void onDrawContentChanged(boolean isChange);
    }

    private final Paint cellPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private Bitmap cover;
    private boolean drawable = true;
    private boolean rubberMode;
    /**
     * The info last given, kept unedited to compare against.
     */
    private AlarmMotionDetectAreaInfo original;
    /**
     * The working copy that every touch and clear edits; until setAlarmAreaInfo runs it is a
     * default-built info.
     */
    private AlarmMotionDetectAreaInfo areaInfo = new AlarmMotionDetectAreaInfo();
    private onAreaDrawListener listener;

    public AlarmAreaSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellPaint.setColor(Color.argb(120, 229, 57, 53));
        gridPaint.setColor(Color.argb(90, 255, 255, 255));
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCover(Bitmap cover) {
        this.cover = cover;
        invalidate();
    }

    /** Whether touches draw; off while there is no picture to draw on. */
    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }

    public void setAlarmAreaInfo(AlarmMotionDetectAreaInfo info) {
        if (info != null) {
            original = info;
            // Editing a copy leaves original untouched, so isContentChanged can still detect an
            // edit; a null info is ignored and the current state is kept.
            areaInfo = new AlarmMotionDetectAreaInfo(info);
            invalidate();
        }
    }

    public AlarmMotionDetectAreaInfo getAlarmAreaInfo() {
        return areaInfo;
    }

    public void clearSelectArea() {
        areaInfo.clear();
        changed();
    }

    public void setRubberMode(boolean rubberMode) {
        this.rubberMode = rubberMode;
    }

    /** Whether the marked area differs from the one the view was given. */
    public boolean isContentChanged() {
        // With no original given, this reports false even after edits.
        return original != null && !original.toRowString().equals(areaInfo.toRowString());
    }

    public void setOnAreaDrawListener(onAreaDrawListener listener) {
        this.listener = listener;
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onDrawContentChanged(areaInfo.isNoAreaSelect());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refuses touches while drawing is off or before layout; this also keeps the divisions
        // below from using a zero size.
        if (!drawable || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Maps the touch to a cell by proportion: on a 640-pixel-wide view with 22 columns, x
            // = 300 gives 300 * 22 / 640 = 10.3, which is column 10. Slightly negative points
            // truncate to 0, so the range check only drops points a whole cell or more outside.
            int column = (int) (event.getX() * areaInfo.getColumns() / getWidth());
            int row = (int) (event.getY() * areaInfo.getRows() / getHeight());
            if (row >= 0 && row < areaInfo.getRows() && column >= 0 && column < areaInfo.getColumns()
                    && areaInfo.isSelected(row, column) == rubberMode) {
                areaInfo.setSelected(row, column, !rubberMode);
                changed();
            }
            // Claiming DOWN keeps the MOVE events of the drag coming to this view.
            return true;
        }
        return action == MotionEvent.ACTION_UP;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        float cellWidth = (float) getWidth() / areaInfo.getColumns();
        float cellHeight = (float) getHeight() / areaInfo.getRows();
        for (int row = 0; row < areaInfo.getRows(); row++) {
            for (int column = 0; column < areaInfo.getColumns(); column++) {
                float left = column * cellWidth;
                float top = row * cellHeight;
                // Selected cells are filled first, and then every cell is outlined, so the grid
                // shows over the whole picture.
                if (areaInfo.isSelected(row, column)) {
                    canvas.drawRect(left, top, left + cellWidth, top + cellHeight, cellPaint);
                }
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, gridPaint);
            }
        }
    }
}
