/*
 * Binds the playback-history controls to a view holder: a time bar, an indicator, a zoom bar and
 * four image buttons. Each button is found as a required view, cast into its field, kept in a
 * private field here and given a debouncing listener. All four listeners call the holder's single
 * onCommonClick, so that method must tell the buttons apart by the clicked view. unbind nulls the
 * holder's fields and then removes each button listener, and a second call throws.
 */
package com.oblatix.playback.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.oblatix.playback.widget.HistoryTimeBar;

public class CommonViewHolder_ViewBinding implements Unbinder {
  private CommonViewHolder target;

  /**
   * These four button references let unbind remove the listeners even though the holder's own
   * button fields have already been set to null.
   */
  private View zoomButtonView;

  private View captureButtonView;

  private View recordButtonView;

  private View forwardButtonView;

  @UiThread
  public CommonViewHolder_ViewBinding(final CommonViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTimeBar = Utils.findRequiredViewAsType(source, R.id.time_bar, "field 'mTimeBar'", HistoryTimeBar.class);
    // Only the indicator is bound without a type check, so any View with this id is accepted.
    target.mIndicatorView = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicatorView'");
    // The error text names both the field and the method, so a missing zoom_button is reported
    // against both bindings.
    view = Utils.findRequiredView(source, R.id.zoom_button, "field 'mZoomButton' and method 'onCommonClick'");
    target.mZoomButton = Utils.castView(view, R.id.zoom_button, "field 'mZoomButton'", ImageButton.class);
    zoomButtonView = view;
    // This and the three listeners below forward to the same onCommonClick, passing the view that
    // was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommonClick(clickedView);
      }
    });
    // The zoom bar gets no listener here, so its changes are handled elsewhere, if at all.
    target.mZoomBar = Utils.findRequiredViewAsType(source, R.id.zoom_bar, "field 'mZoomBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.capture_button, "field 'mCaptureButton' and method 'onCommonClick'");
    target.mCaptureButton = Utils.castView(view, R.id.capture_button, "field 'mCaptureButton'", ImageButton.class);
    captureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_button, "field 'mRecordButton' and method 'onCommonClick'");
    target.mRecordButton = Utils.castView(view, R.id.record_button, "field 'mRecordButton'", ImageButton.class);
    recordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_button, "field 'mForwardButton' and method 'onCommonClick'");
    target.mForwardButton = Utils.castView(view, R.id.forward_button, "field 'mForwardButton'", ImageButton.class);
    forwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonViewHolder target = this.target;
    // Checking for a null target makes a repeated unbind throw rather than dereference the already
    // cleared button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are reset, so the binding counts as released even if
    // a later step fails.
    this.target = null;

    target.mTimeBar = null;
    target.mIndicatorView = null;
    target.mZoomButton = null;
    target.mZoomBar = null;
    target.mCaptureButton = null;
    target.mRecordButton = null;
    target.mForwardButton = null;

    // Each listener is removed before its reference is dropped, so a late tap cannot reach a
    // holder whose fields are null.
    zoomButtonView.setOnClickListener(null);
    zoomButtonView = null;
    captureButtonView.setOnClickListener(null);
    captureButtonView = null;
    recordButtonView.setOnClickListener(null);
    recordButtonView = null;
    forwardButtonView.setOnClickListener(null);
    forwardButtonView = null;
  }
}
