/*
 * AdapterView rejects ordinary click listeners, so setOnClickListener only stores the listener,
 * and performItemClick calls it with the gallery as the view before the usual item handling.
 */
package com.videogo.widget.zoomgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

/**
 * A row of pictures swiped one at a time (the picture zoom itself is not drawn here). Unlike other
 * adapter views it takes a click listener: a tap on a picture goes to it.
 */
@SuppressWarnings("deprecation")
public class ZoomGallery extends Gallery {

    private OnClickListener mClickListener;

    public ZoomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Not passed to super, since AdapterView throws an exception when given a click listener.
        mClickListener = listener;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (mClickListener != null) {
            // Receives the gallery itself, not the tapped item's view.
            mClickListener.onClick(this);
        }
        return super.performItemClick(view, position, id);
    }
}
