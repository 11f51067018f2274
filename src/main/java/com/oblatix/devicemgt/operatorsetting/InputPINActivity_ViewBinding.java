/*
 * Wires InputPINActivity's fields to the views in its layout, and connects the check image and
 * complete button to onCheckClicked and onCompleteClick through debouncing click listeners.
 * Binding happens once in the constructor, which searches the window's decor view when no source
 * view is given. unbind reverses it by nulling the target's fields and removing the two listeners;
 * a second unbind throws.
 */
package com.oblatix.devicemgt.operatorsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;

public class InputPINActivity_ViewBinding implements Unbinder {
    private InputPINActivity target;
    /**
     * The two clickable views are kept so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View checkImgView;
    private View completeBtnView;

    @UiThread
    public InputPINActivity_ViewBinding(InputPINActivity target) {
        // Searches from the activity's decor view, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputPINActivity_ViewBinding(final InputPINActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with the quoted field description when the id is absent or the
        // view has the wrong type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPinTip = Utils.findRequiredViewAsType(source, R.id.input_pin_tip1, "field 'mPinTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.no_need_uplock_sim_card_img, "field 'mCheckImg' and method 'onCheckClicked'");
        target.mCheckImg = Utils.castView(view, R.id.no_need_uplock_sim_card_img, "field 'mCheckImg'", ImageView.class);
        checkImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.complete_btn, "field 'mCompleteBtn' and method 'onCompleteClick'");
        target.mCompleteBtn = Utils.castView(view, R.id.complete_btn, "field 'mCompleteBtn'", Button.class);
        completeBtnView = view;
        // Debouncing drops rapid repeat taps, so a quick double tap on the complete button does
        // not send the PIN twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompleteClick();
            }
        });
        target.mPinEditText = Utils.findRequiredViewAsType(source, R.id.pin_text, "field 'mPinEditText'", SingleEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPINActivity target = this.target;
        // target doubles as the bound marker: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPinTip = null;
        target.mCheckImg = null;
        target.mCompleteBtn = null;
        target.mPinEditText = null;

        // The listeners capture the activity, so they are removed to drop the views' references to
        // it.
        checkImgView.setOnClickListener(null);
        checkImgView = null;
        completeBtnView.setOnClickListener(null);
        completeBtnView = null;
    }
}
