/*
 * Vertical list of three display modes. Each row is inflated with a title, a description and a
 * select mark. A tap reports the row's mode key to the Listener, and setDisplayMode marks the
 * matching row. Rows are added in list order, so child i always belongs to item i.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.R;

import java.util.ArrayList;

public class DisplayModeLayoutView extends LinearLayout {
    private ArrayList<DisplayModeItem> mDisplayModeItems;
    private Listener mListener;

    public DisplayModeLayoutView(Context context) {
        this(context, null);
    }

    public DisplayModeLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisplayModeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // initData must run before initView, because the rows are built from the item list.
        initData();
        initView();
    }

    private void initData() {
        mDisplayModeItems = new ArrayList<>();
        // modeKey values are the values sent as the display mode.
        mDisplayModeItems.add(new DisplayModeItem(R.string.standard, R.string.graphic_standard_desc, AdvancedGraphicConstants.DISPLAY_MODE_NORMAL));
        mDisplayModeItems.add(new DisplayModeItem(R.string.graphic_realism, R.string.graphic_realism_desc, AdvancedGraphicConstants.DISPLAY_MODE_REALISM));
        mDisplayModeItems.add(new DisplayModeItem(R.string.graphic_colorful, R.string.graphic_colorful_desc, AdvancedGraphicConstants.DISPLAY_MODE_COLORFUL));
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (DisplayModeItem displayModeItem : mDisplayModeItems) {
            // Inflated without attaching and then added, so children line up one-to-one with
            // mDisplayModeItems.
            View view = inflater.inflate(R.layout.layout_display_mode_item, this, false);
            TextView modeView = view.findViewById(R.id.display_mode);
            TextView descView = view.findViewById(R.id.display_mode_desc);
            modeView.setText(displayModeItem.mode);
            descView.setText(displayModeItem.desc);
            // A tap only notifies mListener, so setListener must be called first. The mark moves
            // only when setDisplayMode is called, after the presenter confirms the change.
            view.setOnClickListener(v -> {
                mListener.onDisplayModeClick(displayModeItem.modeKey);
            });

            addView(view);
        }

        // The normal mode is shown until the loaded mode is set.
        setDisplayMode(AdvancedGraphicConstants.DISPLAY_MODE_NORMAL);
    }

    /**
     * Matches by index against the item list. Example: DISPLAY_MODE_REALISM marks the second row
     * and unmarks the others; a value matching no item leaves every row unmarked.
     */
    public void setDisplayMode(int mode) {
        for (int i = 0; i < mDisplayModeItems.size(); i++) {
            View modeItemView = getChildAt(i);
            ItemSelectView itemSelectView = modeItemView.findViewById(R.id.item_select_view);
            if (mDisplayModeItems.get(i).modeKey == mode) {
                itemSelectView.setSelected(true);
            } else {
                itemSelectView.setSelected(false);
            }
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Holds string resources for a row's title and description, and the mode key that the row
     * reports.
     */
    static class DisplayModeItem {
        @IdRes
        public int mode;
        @IdRes
        public int desc;
        public int modeKey;

        public DisplayModeItem(@IdRes int mode, @IdRes int desc, int modeKey) {
            this.mode = mode;
            this.desc = desc;
            this.modeKey = modeKey;
        }
    }

    /**
     * Receives the mode key of the tapped row.
     */
    public interface Listener {
        void onDisplayModeClick(int mode);
    }
}
