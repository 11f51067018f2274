/*
 * Binds InputPhoneEmailActivity's annotated view fields and click handlers to views looked up by
 * id, and undoes this in unbind. The constructor fills each field, and for the next button and the
 * area code text it also installs a debouncing click listener that calls the activity's handler.
 * Those two views are kept so unbind can remove their listeners. After unbind the binding holds no
 * target, and a second unbind throws.
 */
package com.oblatix.accountmgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

public class InputPhoneEmailActivity_ViewBinding implements Unbinder {
    private InputPhoneEmailActivity target;

    private View view2131232172;
    private View view2131230874;

    @UiThread
    public InputPhoneEmailActivity_ViewBinding(InputPhoneEmailActivity target) {
        // With only the activity given, views are searched for under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputPhoneEmailActivity_ViewBinding(final InputPhoneEmailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitlebar'", TitleBar.class);
        target.mInfoTipTV = Utils.findRequiredViewAsType(source, R.id.info_tip_tv, "field 'mInfoTipTV'", TextView.class);
        target.mInfoEt = Utils.findRequiredViewAsType(source, R.id.info_et, "field 'mInfoEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onNextBtnClick'");
        target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
        view2131232172 = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // onNextBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.area_code_text, "field 'mAreaCodeTv' and method 'onAreaCodeTvClick'");
        target.mAreaCodeTv = Utils.castView(view, R.id.area_code_text, "field 'mAreaCodeTv'", TextView.class);
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAreaCodeTvClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPhoneEmailActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlebar = null;
        target.mInfoTipTV = null;
        target.mInfoEt = null;
        target.mNextBtn = null;
        target.mAreaCodeTv = null;

        // Removing the listeners drops their references to the target activity.
        view2131232172.setOnClickListener(null);
        view2131232172 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
    }
}
