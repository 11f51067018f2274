/*
 * Inverse mode panel with an on/off switch, a list of positions and a description. Taps on the
 * switch or a position only call the Listener. The panel changes its display only when
 * setInverseMode, setPosition, enableMode or disableMode is called. Positions are added to
 * mPositionLayout in list order, so child i belongs to mPositionItems entry i, and setPosition
 * relies on that.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.pre.model.device.InverseMode;

import java.util.ArrayList;

public class InverseLayoutView extends FrameLayout {
    private SwitchButton mSwitchButton;
    private LinearLayout mPositionLayout;
    private View mDescribeLayout;
    private TextView mDescribe;
    private ArrayList<PositionItem> mPositionItems;
    private Listener mListener;

    public InverseLayoutView(Context context) {
        this(context, null);
    }

    public InverseLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InverseLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attached to this view, so the findViewById calls below can find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_inverse_view, this, true);

        mSwitchButton = findViewById(R.id.inverse_mode_switch);
        mPositionLayout = findViewById(R.id.inverse_mode_position_layout);
        mDescribeLayout = findViewById(R.id.inverse_mode_desc_layout);
        mDescribe = findViewById(R.id.inverse_mode_desc);

        mPositionItems = new ArrayList<>();
        // POSITION_NOT_SELECT means none chosen, which is how the presenter uses it.
        mPositionItems.add(new PositionItem(R.string.graphic_position_up, AdvancedGraphicConstants.POSITION_UP));
        mPositionItems.add(new PositionItem(R.string.graphic_position_down, AdvancedGraphicConstants.POSITION_DOWN));
        mPositionItems.add(new PositionItem(R.string.graphic_position_left, AdvancedGraphicConstants.POSITION_LEFT));
        mPositionItems.add(new PositionItem(R.string.graphic_position_right, AdvancedGraphicConstants.POSITION_RIGHT));
        mPositionItems.add(new PositionItem(R.string.graphic_position_center, AdvancedGraphicConstants.POSITION_CENTER));

        // Adding the rows in list order keeps child indexes matched to item indexes for
        // setPosition.
        for (PositionItem positionItem : mPositionItems) {
            InversePositionItemView positionItemView = new InversePositionItemView(getContext(), positionItem);
            mPositionLayout.addView(positionItemView);
            // Reports the row's position constant; the mark itself is not changed here.
            positionItemView.setOnClickListener(v -> mListener.onPositionClick(positionItem.position));
        }

        // Starts switched off with no position marked until data arrives.
        disableMode();
        setPosition(AdvancedGraphicConstants.POSITION_NOT_SELECT);
        mSwitchButton.setOnClickListener(v -> {
            // The listener call depends on what the switch shows when it is tapped: on asks to
            // disable, off asks to enable.
            if (mSwitchButton.isStatusOn()) {
                mListener.onModeDisable();
            } else {
                mListener.onModeEnable();
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Changes only the switch and visibility; the description text and position marks are left as
     * they are.
     */
    public void disableMode() {
        mSwitchButton.switchOff();
        mPositionLayout.setVisibility(GONE);
        mDescribeLayout.setVisibility(VISIBLE);
    }

    public void enableMode() {
        mSwitchButton.switchOn();
        mPositionLayout.setVisibility(VISIBLE);
        mDescribeLayout.setVisibility(GONE);
    }

    /**
     * When off, the description shows manual text for the manual mode and auto text otherwise. When
     * on, the positions show only in the manual mode.
     */
    public void setInverseMode(InverseMode inverseMode) {
        if (inverseMode.enable == AdvancedGraphicConstants.INVERSE_MODE_DISABLE) {
            mSwitchButton.switchOff();
            mPositionLayout.setVisibility(GONE);
            mDescribeLayout.setVisibility(VISIBLE);
            if (inverseMode.mode == AdvancedGraphicConstants.INVERSE_MODE_MANUAL) {
                mDescribe.setText(R.string.graphic_inverse_mode_manual_describe);
            } else {
                mDescribe.setText(R.string.graphic_inverse_mode_auto_describe);
            }
        } else {
            mSwitchButton.switchOn();
            if (inverseMode.mode == AdvancedGraphicConstants.INVERSE_MODE_MANUAL) {
                mPositionLayout.setVisibility(VISIBLE);
                // Marks are refreshed only in manual mode; in auto mode the old marks stay,
                // hidden.
                setPosition(inverseMode.position);
            } else {
                mPositionLayout.setVisibility(GONE);
            }
            mDescribeLayout.setVisibility(GONE);
        }
    }

    /**
     * Child i of mPositionLayout belongs to item i. POSITION_NOT_SELECT or an unknown value clears
     * every mark.
     */
    public void setPosition(int position) {
        for (int i = 0; i < mPositionItems.size(); i++) {
            InversePositionItemView itemView = (InversePositionItemView) mPositionLayout.getChildAt(i);
            if (mPositionItems.get(i).position == position) {
                itemView.setItemSelected(true);
            } else {
                itemView.setItemSelected(false);
            }
        }
    }

    /**
     * Callbacks for a position tap and for turning the mode off or on.
     */
    public interface Listener {
        void onPositionClick(int position);

        void onModeDisable();

        void onModeEnable();
    }
}
