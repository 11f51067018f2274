/*
 * Finds AdvancedSettingActivity's title bar and graphic row by id and assigns them to its fields;
 * unbind sets both fields back to null.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

public class AdvancedSettingActivity_ViewBinding implements Unbinder {
    private AdvancedSettingActivity target;

    @UiThread
    public AdvancedSettingActivity_ViewBinding(AdvancedSettingActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvancedSettingActivity_ViewBinding(AdvancedSettingActivity target, View source) {
        this.target = target;

        // Fails if the view is missing or of another type; the string names the field in that
        // message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mGraphicAdvancedLl = Utils.findRequiredViewAsType(source, R.id.graphic_advanced_ll, "field 'mGraphicAdvancedLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvancedSettingActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mGraphicAdvancedLl = null;
    }
}
