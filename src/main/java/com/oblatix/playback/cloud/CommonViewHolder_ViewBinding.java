/*
 * Binds the cloud playback controls shared by the holder variants: the recording list, the history
 * time bar, its container, an indicator, a zoom seek bar and four image buttons for forward, zoom,
 * capture and record. All four buttons share one handler, onCommonClick. Each button view is also
 * kept in its own field, so unbind can detach its listener. LandscapeViewHolder_ViewBinding
 * extends this class, running this constructor first and this unbind last, so these fields are
 * bound before the subclass's fields and cleared after them.
 */
package com.oblatix.playback.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.oblatix.playback.widget.HistoryTimeBar;

public class CommonViewHolder_ViewBinding implements Unbinder {
  private CommonViewHolder target;

  private View forwardButtonView;

  private View zoomButtonView;

  private View captureButtonView;

  private View recordButtonView;

  /**
   * Each lookup throws if the id is missing under source or, where a type is given, if the view is
   * not of that type, so a layout lacking any of these nine views cannot be bound.
   */
  @UiThread
  public CommonViewHolder_ViewBinding(CommonViewHolder target, View source) {
    this.target = target;

    View view;
    target.mCloudListView = Utils.findRequiredViewAsType(source, R.id.cloud_list, "field 'mCloudListView'", RecyclerView.class);
    target.mHistoryTimeBar = Utils.findRequiredViewAsType(source, R.id.cloud_time_bar, "field 'mHistoryTimeBar'", HistoryTimeBar.class);
    target.mCloudBarLayout = Utils.findRequiredViewAsType(source, R.id.cloud_bar_layout, "field 'mCloudBarLayout'", ViewGroup.class);
    // The indicator is kept as a plain View, so no type check applies to it.
    target.mIndicatorView = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicatorView'");
    view = Utils.findRequiredView(source, R.id.forward_button, "field 'mForwardButton' and method 'onCommonClick'");
    target.mForwardButton = Utils.castView(view, R.id.forward_button, "field 'mForwardButton'", ImageButton.class);
    forwardButtonView = view;
    // A second click delivered before the main thread re-enables clicking is ignored; the enabled
    // flag is shared by all debouncing listeners, so a click on another bound view in that window
    // is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_button, "field 'mZoomButton' and method 'onCommonClick'");
    target.mZoomButton = Utils.castView(view, R.id.zoom_button, "field 'mZoomButton'", ImageButton.class);
    zoomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonClick(v);
      }
    });
    target.mZoomBar = Utils.findRequiredViewAsType(source, R.id.zoom_bar, "field 'mZoomBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.capture_button, "field 'mCaptureButton' and method 'onCommonClick'");
    target.mCaptureButton = Utils.castView(view, R.id.capture_button, "field 'mCaptureButton'", ImageButton.class);
    captureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_button, "field 'mRecordButton' and method 'onCommonClick'");
    target.mRecordButton = Utils.castView(view, R.id.record_button, "field 'mRecordButton'", ImageButton.class);
    recordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudListView = null;
    target.mHistoryTimeBar = null;
    target.mCloudBarLayout = null;
    target.mIndicatorView = null;
    target.mForwardButton = null;
    target.mZoomButton = null;
    target.mZoomBar = null;
    target.mCaptureButton = null;
    target.mRecordButton = null;

    // Listeners are removed through the saved views rather than through the target's fields, which
    // were nulled just above.
    forwardButtonView.setOnClickListener(null);
    forwardButtonView = null;
    zoomButtonView.setOnClickListener(null);
    zoomButtonView = null;
    captureButtonView.setOnClickListener(null);
    captureButtonView = null;
    recordButtonView.setOnClickListener(null);
    recordButtonView = null;
  }
}
