/*
 * Looks up the ten views of SelectVerifyCodeActivity in its layout and stores them straight into
 * the activity's fields, which therefore must be reachable from this package. The constructor does
 * all the binding at once; unbind sets the fields back to null and can run only once.
 */
package com.oblatix.accountmgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

/** Binds the views of SelectVerifyCodeActivity (written by hand in the generated form). */
public class SelectVerifyCodeActivity_ViewBinding implements Unbinder {
  private SelectVerifyCodeActivity target;

  @UiThread
  public SelectVerifyCodeActivity_ViewBinding(SelectVerifyCodeActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVerifyCodeActivity_ViewBinding(SelectVerifyCodeActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTip2TV = Utils.findRequiredViewAsType(source, R.id.tip2_tv, "field 'mTip2TV'", TextView.class);
    target.mTipTV = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTV'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTV'", TextView.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", ViewGroup.class);
    target.mPhoneSelectImg = Utils.findRequiredViewAsType(source, R.id.phone_select_img, "field 'mPhoneSelectImg'", ImageView.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", ViewGroup.class);
    target.mEmailSelectImg = Utils.findRequiredViewAsType(source, R.id.email_select_img, "field 'mEmailSelectImg'", ImageView.class);
    target.mEmailTV = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'mEmailTV'", TextView.class);
    target.mTiTleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTiTleBar'", TitleBar.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code that reads them
    // afterwards gets null.
    target.mTip2TV = null;
    target.mTipTV = null;
    target.mPhoneTV = null;
    target.mPhoneLayout = null;
    target.mPhoneSelectImg = null;
    target.mEmailLayout = null;
    target.mEmailSelectImg = null;
    target.mEmailTV = null;
    target.mTiTleBar = null;
    target.mNextBtn = null;
  }
}
