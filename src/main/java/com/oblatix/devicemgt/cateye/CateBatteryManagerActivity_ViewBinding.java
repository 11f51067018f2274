/*
 * Looks up CateBatteryManagerActivity's title bar, battery image and three battery texts by id and
 * stores them in its fields, then nulls them on unbind. Every lookup is required, so a missing id
 * or a view of another type makes the constructor throw.
 */
package com.oblatix.devicemgt.cateye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.videogo.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;

/** Binds the views of CateBatteryManagerActivity (written by hand in the generated form). */
public class CateBatteryManagerActivity_ViewBinding implements Unbinder {
  private CateBatteryManagerActivity target;

  @UiThread
  public CateBatteryManagerActivity_ViewBinding(CateBatteryManagerActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateBatteryManagerActivity_ViewBinding(final CateBatteryManagerActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mBatteryImg = Utils.findRequiredViewAsType(source, R.id.battery_img, "field 'mBatteryImg'", ImageView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.battery_tv, "field 'mBatteryTv'", TextView.class);
    target.mBatteryTvTip1 = Utils.findRequiredViewAsType(source, R.id.battery_tv_tip1, "field 'mBatteryTvTip1'", TextView.class);
    target.mBatteryTvTitle = Utils.findRequiredViewAsType(source, R.id.battery_tv_title, "field 'mBatteryTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateBatteryManagerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity let go of its views after unbind.
    target.mTitleBar = null;
    target.mBatteryImg = null;
    target.mBatteryTv = null;
    target.mBatteryTvTip1 = null;
    target.mBatteryTvTitle = null;
  }
}
