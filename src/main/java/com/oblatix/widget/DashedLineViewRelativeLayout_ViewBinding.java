/*
 * Looks up the child views of a DashedLineViewRelativeLayout by id and stores them in its fields;
 * unbind clears them again. Each lookup throws with the description naming the field when the view
 * is missing or of another type, so the layout must contain all five ids.
 */
package com.oblatix.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;

/** Binds the views of DashedLineViewRelativeLayout (written by hand in the generated form). */
public class DashedLineViewRelativeLayout_ViewBinding implements Unbinder {
  private DashedLineViewRelativeLayout target;

  @UiThread
  public DashedLineViewRelativeLayout_ViewBinding(DashedLineViewRelativeLayout target) {
    // The layout is itself a view, so it also serves as the root searched for its children.
    this(target, target);
  }

  @UiThread
  public DashedLineViewRelativeLayout_ViewBinding(final DashedLineViewRelativeLayout target, View source) {
    this.target = target;
    target.mTipTV = Utils.findRequiredViewAsType(source, R.id.tipTV, "field 'mTipTV'", TextView.class);
    target.mDashedLineView = Utils.findRequiredViewAsType(source, R.id.dashedLineView, "field 'mDashedLineView'", View.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mDescriptionImg = Utils.findRequiredViewAsType(source, R.id.descriptionImg, "field 'mDescriptionImg'", ImageView.class);
    target.mDescriptionTV = Utils.findRequiredViewAsType(source, R.id.descriptionTV, "field 'mDescriptionTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashedLineViewRelativeLayout target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the layout's references to its child views.
    target.mTipTV = null;
    target.mDashedLineView = null;
    target.mRelativeLayout = null;
    target.mDescriptionImg = null;
    target.mDescriptionTV = null;
  }
}
