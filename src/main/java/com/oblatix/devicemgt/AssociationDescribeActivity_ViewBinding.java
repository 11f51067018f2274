/*
 * Fills the five view fields of an AssociationDescribeActivity from the inflated layout and clears
 * them again on unbind. Each lookup fails with an exception naming the field when its id is
 * missing or the view has the wrong type, so layout and field types must change together.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import com.oblatix.widget.DashedLineViewRelativeLayout;
import com.videogo.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;

/** Binds the views of AssociationDescribeActivity (written by hand in the generated form). */
public class AssociationDescribeActivity_ViewBinding implements Unbinder {
  private AssociationDescribeActivity target;

  @UiThread
  public AssociationDescribeActivity_ViewBinding(AssociationDescribeActivity target) {
    // Binds against the window's decor view, so this must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociationDescribeActivity_ViewBinding(final AssociationDescribeActivity target, View source) {
    this.target = target;
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", DashedLineViewRelativeLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", DashedLineViewRelativeLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", DashedLineViewRelativeLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mOKBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'mOKBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationDescribeActivity target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the activity once unbound.
    this.target = null;

    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mTitleBar = null;
    target.mOKBtn = null;
  }
}
