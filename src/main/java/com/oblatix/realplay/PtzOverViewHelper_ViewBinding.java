/*
 * Binds image, tip, loading and failure views and two reload buttons of a PtzOverViewHelper to its
 * fields, looked up in a given source view. Both buttons call the helper's onClick through
 * debouncing listeners, and the button views are also kept here so unbind can detach them. unbind,
 * called once after construction, nulls the fields and removes both listeners; a second call
 * throws.
 */
package com.oblatix.realplay;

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
import com.oblatix.widget.realplay.HikImageView;
import com.oblatix.widget.realplay.VDHLayout;

public class PtzOverViewHelper_ViewBinding implements Unbinder {
  private PtzOverViewHelper target;

  private View reloadBtnView;

  private View reloadGenerateBtnView;

  @UiThread
  public PtzOverViewHelper_ViewBinding(final PtzOverViewHelper target, View source) {
    this.target = target;

    // The cast checks against HikImageView, so a plain ImageView with this id would fail here.
    target.mProcessImage = Utils.findRequiredViewAsType(source, R.id.process_image, "field 'mProcessImage'", HikImageView.class);
    target.mVdhlImage = Utils.findRequiredViewAsType(source, R.id.vdhl_image, "field 'mVdhlImage'", ImageView.class);
    // Plain View lookups accept any widget class for these ids; only presence is checked.
    target.mDetectorVdhLayout = Utils.findRequiredView(source, R.id.detector_vdhl_layout, "field 'mDetectorVdhLayout'");
    target.mVdhLayout = Utils.findRequiredViewAsType(source, R.id.vdhl_layout, "field 'mVdhLayout'", VDHLayout.class);
    target.mDetectorTipView1 = Utils.findRequiredView(source, R.id.detector_tip_1, "field 'mDetectorTipView1'");
    target.mDetectorTipView = Utils.findRequiredView(source, R.id.detector_tip_2, "field 'mDetectorTipView'");
    target.noDetectorTip = Utils.findRequiredViewAsType(source, R.id.no_detector_tip, "field 'noDetectorTip'", TextView.class);
    target.mPtzLoadingLy = Utils.findRequiredView(source, R.id.ptz_loading_ly, "field 'mPtzLoadingLy'");
    target.mLoadFailureLy = Utils.findRequiredView(source, R.id.loading_failure_ly, "field 'mLoadFailureLy'");
    target.mLoadingTv = Utils.findRequiredView(source, R.id.loading_tv, "field 'mLoadingTv'");
    View view;
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", Button.class);
    reloadBtnView = view;
    // Forwards to the same onClick as the other reload button, so onClick must tell them apart by
    // the clicked view's id. The debouncing base class drops clicks that arrive while one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_generate_btn, "field 'reloadGenerateBtn' and method 'onClick'");
    target.reloadGenerateBtn = Utils.castView(view, R.id.reload_generate_btn, "field 'reloadGenerateBtn'", Button.class);
    reloadGenerateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detectorLinkageTip = Utils.findRequiredViewAsType(source, R.id.detector_linkage_tip, "field 'detectorLinkageTip'", TextView.class);
    target.detectorTipImage = Utils.findRequiredViewAsType(source, R.id.detector_tip_image, "field 'detectorTipImage'", ImageView.class);
    target.detectorLinkTip = Utils.findRequiredViewAsType(source, R.id.detector_link_tip, "field 'detectorLinkTip'", TextView.class);
    target.panoriamicTip = Utils.findRequiredViewAsType(source, R.id.panoriamic_tip, "field 'panoriamicTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and then clears it, so a second unbind finds null and throws instead of
    // clearing the fields again.
    PtzOverViewHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessImage = null;
    target.mVdhlImage = null;
    target.mDetectorVdhLayout = null;
    target.mVdhLayout = null;
    target.mDetectorTipView1 = null;
    target.mDetectorTipView = null;
    target.noDetectorTip = null;
    target.mPtzLoadingLy = null;
    target.mLoadFailureLy = null;
    target.mLoadingTv = null;
    target.reloadBtn = null;
    target.reloadGenerateBtn = null;
    target.detectorLinkageTip = null;
    target.detectorTipImage = null;
    target.detectorLinkTip = null;
    target.panoriamicTip = null;

    // The anonymous listeners hold the helper; detaching them stops the buttons from keeping it
    // reachable once the fields are cleared.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    reloadGenerateBtnView.setOnClickListener(null);
    reloadGenerateBtnView = null;
  }
}
