/*
 * Looks up the five views that AdvancedGraphicActivity marks with BindView and assigns them to its
 * fields, using the window's decor view when no root is given. findRequiredViewAsType throws if a
 * view ID is missing or has another type, naming the field in the message. unbind clears the
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

public class AdvancedGraphicActivity_ViewBinding implements Unbinder {
  private AdvancedGraphicActivity target;

  @UiThread
  public AdvancedGraphicActivity_ViewBinding(AdvancedGraphicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedGraphicActivity_ViewBinding(AdvancedGraphicActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSimplePreviewView = Utils.findRequiredViewAsType(source, R.id.simple_preview_view, "field 'mSimplePreviewView'", SimplePreviewView.class);
    target.mInverseLayoutView = Utils.findRequiredViewAsType(source, R.id.inverse_layout_view, "field 'mInverseLayoutView'", InverseLayoutView.class);
    target.mDisplayModeLayoutView = Utils.findRequiredViewAsType(source, R.id.display_mode_layout_view, "field 'mDisplayModeLayoutView'", DisplayModeLayoutView.class);
    target.mMarkBlockView = Utils.findRequiredViewAsType(source, R.id.mark_block_view, "field 'mMarkBlockView'", MarkBlockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancedGraphicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding cannot be reused.
    this.target = null;

    target.mTitleBar = null;
    target.mSimplePreviewView = null;
    target.mInverseLayoutView = null;
    target.mDisplayModeLayoutView = null;
    target.mMarkBlockView = null;
  }
}
