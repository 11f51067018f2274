/*
 * Binds views in CameraSettingActivity's layout to the activity's fields and attaches debounced
 * click listeners. Four views forward the click to onViewClicked, and the picture flip row calls
 * onPictureFlip. Each clickable view is also kept in a field here, so that unbind can remove its
 * listener after the activity fields have been cleared. unbind nulls every field set by the
 * constructor and throws if it is called a second time.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public class CameraSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private CameraSettingActivity target;

  /**
   * Held apart from the activity fields so listeners can still be removed once those fields are
   * nulled.
   */
  private View batteryRemainLlyClickView;
  private View singnalStrenthRetryClickView;
  private View cameraHideButtonClickView;
  private View associatedLayoutClickView;
  private View pictureFlipLlClickView;

  @UiThread
  public CameraSettingActivity_ViewBinding(CameraSettingActivity target) {
    // The window's decor view is used as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes the lookup throw; the description string names the
    // field in that error.
    target.mBatteryRemain = Utils.findRequiredViewAsType(source, R.id.battery_remain, "field 'mBatteryRemain'", TextView.class);
    // Looked up as a plain View first because the same view needs both the cast field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.battery_remain_lly, "field 'batteryRemainLly' and method 'onViewClicked'");
    target.batteryRemainLly = Utils.castView(view, R.id.battery_remain_lly, "field 'batteryRemainLly'", ViewGroup.class);
    batteryRemainLlyClickView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeated clicks, so the handler does
    // not fire twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because one onViewClicked method serves four different
        // views.
        target.onViewClicked(p0);
      }
    });
    target.mSingnalStrenthProgress = Utils.findRequiredViewAsType(source, R.id.singnal_strenth_progress, "field 'mSingnalStrenthProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.singnal_strenth_retry, "field 'mSingnalStrenthRetry' and method 'onViewClicked'");
    target.mSingnalStrenthRetry = Utils.castView(view, R.id.singnal_strenth_retry, "field 'mSingnalStrenthRetry'", TextView.class);
    singnalStrenthRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSingnalStrenth = Utils.findRequiredViewAsType(source, R.id.singnal_strenth, "field 'mSingnalStrenth'", TextView.class);
    target.mSingnalStrenthLly = Utils.findRequiredViewAsType(source, R.id.singnal_strenth_lly, "field 'mSingnalStrenthLly'", LinearLayout.class);
    // The hide button is one of the four views routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.camera_hide_button, "field 'mCameraHideBtn' and method 'onViewClicked'");
    target.mCameraHideBtn = Utils.castView(view, R.id.camera_hide_button, "field 'mCameraHideBtn'", Button.class);
    cameraHideButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.associated_layout, "field 'mAssociatedLayout' and method 'onViewClicked'");
    target.mAssociatedLayout = Utils.castView(view, R.id.associated_layout, "field 'mAssociatedLayout'", LinearLayout.class);
    associatedLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAssociatedState = Utils.findRequiredViewAsType(source, R.id.associated_state, "field 'mAssociatedState'", TextView.class);
    target.mAssociatedProgress = Utils.findRequiredViewAsType(source, R.id.associated_progress, "field 'mAssociatedProgress'", ProgressBar.class);
    target.mAssociatedRetry = Utils.findRequiredViewAsType(source, R.id.associated_retry, "field 'mAssociatedRetry'", TextView.class);
    target.mAssociatedIv = Utils.findRequiredViewAsType(source, R.id.associated_iv, "field 'mAssociatedIv'", ImageView.class);
    target.mPictureFilpGroupLl = Utils.findRequiredViewAsType(source, R.id.picture_filp_group, "field 'mPictureFilpGroupLl'", LinearLayout.class);
    // This row calls onPictureFlip with no argument, unlike the onViewClicked views.
    view = Utils.findRequiredView(source, R.id.picture_filp_ll, "field 'mPictureFlipLl' and method 'onPictureFlip'");
    target.mPictureFlipLl = Utils.castView(view, R.id.picture_filp_ll, "field 'mPictureFlipLl'", LinearLayout.class);
    pictureFlipLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureFlip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSettingActivity target = this.target;
    // A second unbind fails fast rather than clearing fields that may belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partial run leaves this binder marked as unbound.
    this.target = null;

    // Nulling releases the activity's references to views of the discarded layout.
    target.mBatteryRemain = null;
    target.batteryRemainLly = null;
    target.mSingnalStrenthProgress = null;
    target.mSingnalStrenthRetry = null;
    target.mSingnalStrenth = null;
    target.mSingnalStrenthLly = null;
    target.mCameraHideBtn = null;
    target.mAssociatedLayout = null;
    target.mAssociatedState = null;
    target.mAssociatedProgress = null;
    target.mAssociatedRetry = null;
    target.mAssociatedIv = null;
    target.mPictureFilpGroupLl = null;
    target.mPictureFlipLl = null;

    // Removing the listeners stops late clicks from calling into an unbound activity.
    batteryRemainLlyClickView.setOnClickListener(null);
    batteryRemainLlyClickView = null;
    singnalStrenthRetryClickView.setOnClickListener(null);
    singnalStrenthRetryClickView = null;
    cameraHideButtonClickView.setOnClickListener(null);
    cameraHideButtonClickView = null;
    associatedLayoutClickView.setOnClickListener(null);
    associatedLayoutClickView = null;
    pictureFlipLlClickView.setOnClickListener(null);
    pictureFlipLlClickView = null;
  }
}
