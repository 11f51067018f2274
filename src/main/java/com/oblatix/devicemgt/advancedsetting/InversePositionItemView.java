/*
 * One row in the position list: it inflates a name and a select mark, takes its text from the
 * PositionItem given at construction, and passes setItemSelected through to the mark.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblatix.R;

public class InversePositionItemView extends FrameLayout {
    private final PositionItem item;
    private ItemSelectView mItemSelectView;

    public InversePositionItemView(Context context, PositionItem positionItem) {
        super(context);
        // Assigned before initView, because initView reads item.name.
        item = positionItem;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_inverse_position_item, this, true);
        TextView name = view.findViewById(R.id.name);
        name.setText(item.name);
        mItemSelectView = view.findViewById(R.id.item_select_view);
    }

    public void setItemSelected(boolean selected) {
        mItemSelectView.setSelected(selected);
    }
}
