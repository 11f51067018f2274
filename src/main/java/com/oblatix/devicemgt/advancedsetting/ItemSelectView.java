/*
 * Image view that keeps its own selected flag and swaps between a selected and an unselected
 * drawable. isSelected returns that flag.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.oblatix.R;

public class ItemSelectView extends AppCompatImageView {
    private boolean mSelected;

    public ItemSelectView(Context context) {
        this(context, null);
    }

    public ItemSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mSelected is still false here, so a new view starts with the unselected icon.
        setSelected(mSelected);
    }

    /**
     * There is no call to super, so only mSelected and the image change.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            mSelected = selected;
            setImageResource(R.drawable.ic_item_select);
        } else {
            mSelected = selected;
            setImageResource(R.drawable.ic_item_unselect);
        }
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }
}
