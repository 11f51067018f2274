/*
 * Connects the views of a FecPlayPopupWindow's layout to the target's fields and sends clicks on
 * six button groups (180 and 360 panorama, fisheye, 4-way PTZ, ceiling, well) to the target's
 * single onClick. The constructor finds every view in the source hierarchy, casts it to its
 * declared type and stores it on the target, keeping the clickable views itself. unbind reverses
 * this: it clears the target's fields, removes the click listeners and allows only one call per
 * binding.
 */
package com.oblatix.widget.realplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public class FecPlayPopupWindow_ViewBinding implements Unbinder {
  /**
   * The bound window; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FecPlayPopupWindow target;

  /**
   * This and the next five fields keep the clickable views so unbind can remove their listeners
   * after the target's own fields have been cleared.
   */
  private View panorama180BtnView;

  private View panorama360BtnView;

  private View fisheyeBtnView;

  private View ptz4BtnView;

  private View ceilingBtnView;

  private View wellBtnView;

  /**
   * Must run on the UI thread before the target uses any of these fields; a layout missing an id
   * or holding a view of another type fails here instead of later.
   */
  @UiThread
  public FecPlayPopupWindow_ViewBinding(FecPlayPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from source, so a
    // layout change surfaces as a clear error.
    view = Utils.findRequiredView(source, R.id.panorama_180_btn, "field 'mPanorama180Btn' and method 'onClick'");
    target.mPanorama180Btn = Utils.castView(view, R.id.panorama_180_btn, "field 'mPanorama180Btn'", ViewGroup.class);
    panorama180BtnView = view;
    // The debouncing listener drops rapid repeat clicks before doClick, so the target's onClick is
    // not invoked twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panorama_360_btn, "field 'mPanorama360Btn' and method 'onClick'");
    target.mPanorama360Btn = Utils.castView(view, R.id.panorama_360_btn, "field 'mPanorama360Btn'", ViewGroup.class);
    panorama360BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fisheye_btn, "field 'mFisheyeBtn' and method 'onClick'");
    target.mFisheyeBtn = Utils.castView(view, R.id.fisheye_btn, "field 'mFisheyeBtn'", ViewGroup.class);
    fisheyeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_4_btn, "field 'mPtz4Btn' and method 'onClick'");
    target.mPtz4Btn = Utils.castView(view, R.id.ptz_4_btn, "field 'mPtz4Btn'", ViewGroup.class);
    ptz4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ceiling_btn, "field 'mCeilingBtn' and method 'onClick'");
    target.mCeilingBtn = Utils.castView(view, R.id.ceiling_btn, "field 'mCeilingBtn'", ViewGroup.class);
    ceilingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ceiling icon and label are bound as plain fields with no listener; clicks on them reach
    // the target only through the enclosing ceiling button group.
    target.mCeilingImageView = Utils.findRequiredViewAsType(source, R.id.ceiling_btn_iv, "field 'mCeilingImageView'", ImageView.class);
    target.mCeilingTextView = Utils.findRequiredViewAsType(source, R.id.ceiling_btn_tv, "field 'mCeilingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.well_btn, "field 'mWellBtn' and method 'onClick'");
    target.mWellBtn = Utils.castView(view, R.id.well_btn, "field 'mWellBtn'", ViewGroup.class);
    wellBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWellImageView = Utils.findRequiredViewAsType(source, R.id.well_btn_iv, "field 'mWellImageView'", ImageView.class);
    target.mWellTextView = Utils.findRequiredViewAsType(source, R.id.well_btn_tv, "field 'mWellTextView'", TextView.class);
    target.mFecPlayPopupLayout = Utils.findRequiredViewAsType(source, R.id.fec_play_popup_layout, "field 'mFecPlayPopupLayout'", ViewGroup.class);
    target.mFecPlaceLayout = Utils.findRequiredViewAsType(source, R.id.fec_place_layout, "field 'mFecPlaceLayout'", ViewGroup.class);
  }

  /**
   * Clears the target first so reentry throws "Bindings already cleared", then nulls the twelve
   * fields and detaches the six listeners; subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    FecPlayPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanorama180Btn = null;
    target.mPanorama360Btn = null;
    target.mFisheyeBtn = null;
    target.mPtz4Btn = null;
    target.mCeilingBtn = null;
    target.mCeilingImageView = null;
    target.mCeilingTextView = null;
    target.mWellBtn = null;
    target.mWellImageView = null;
    target.mWellTextView = null;
    target.mFecPlayPopupLayout = null;
    target.mFecPlaceLayout = null;

    panorama180BtnView.setOnClickListener(null);
    panorama180BtnView = null;
    panorama360BtnView.setOnClickListener(null);
    panorama360BtnView = null;
    fisheyeBtnView.setOnClickListener(null);
    fisheyeBtnView = null;
    ptz4BtnView.setOnClickListener(null);
    ptz4BtnView = null;
    ceilingBtnView.setOnClickListener(null);
    ceilingBtnView = null;
    wellBtnView.setOnClickListener(null);
    wellBtnView = null;
  }
}
