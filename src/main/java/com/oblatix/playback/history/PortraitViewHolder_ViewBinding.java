/*
 * Binds the portrait history-playback layout to a PortraitViewHolder, after the parent binding has
 * run. It finds playback controls, loading and error panels, a disk-number tip and the timebar
 * container by id. Most of these go into holder fields, and nine clickable views send their
 * debounced clicks to the holder's single onClick. Forward and error close get a listener but no
 * holder field, and unbind clears everything once before unbinding the parent.
 */
package com.oblatix.playback.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.oblatix.widget.CalendarView;

public class PortraitViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {
  private PortraitViewHolder target;

  /**
   * These fields hold the views whose listeners were set, so unbind can remove them. For forward
   * and error close they are the only reference kept.
   */
  private View helpButtonView;

  private View timeTextView;

  private View playButtonView;

  private View speedTextView;

  private View openCloudTextView;

  private View diskNumTipLayoutView;

  private View closeDiskNumBadTipView;

  private View forwardButtonView;

  private View errorCloseButtonView;

  @UiThread
  public PortraitViewHolder_ViewBinding(final PortraitViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help_button, "field 'mHelpButton' and method 'onClick'");
    // Stored as a plain View with no cast, so a view of any type with this id is accepted.
    target.mHelpButton = view;
    helpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_text, "field 'mTimeTextView' and method 'onClick'");
    // Here time_text must be a CalendarView and is clickable, whereas the landscape binding
    // expects a TextView with no listener.
    target.mTimeTextView = Utils.castView(view, R.id.time_text, "field 'mTimeTextView'", CalendarView.class);
    timeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_text, "field 'mSpeedTextView' and method 'onClick'");
    target.mSpeedTextView = Utils.castView(view, R.id.speed_text, "field 'mSpeedTextView'", TextView.class);
    speedTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The loading panel, indicator and retry text get no listeners; mLoading, like mHelpButton, is
    // left as an untyped View.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", ViewGroup.class);
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mRetry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'mRetry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_cloud_text, "field 'mOpenCloudText' and method 'onClick'");
    target.mOpenCloudText = Utils.castView(view, R.id.open_cloud_text, "field 'mOpenCloudText'", TextView.class);
    openCloudTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ViewGroup.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'mErrorView'", TextView.class);
    // Both the tip layout and its close icon below are clickable and reach the same onClick, which
    // must distinguish them by the view passed in.
    view = Utils.findRequiredView(source, R.id.disknum_tip_layout, "field 'mDiskNumTipLayout' and method 'onClick'");
    target.mDiskNumTipLayout = Utils.castView(view, R.id.disknum_tip_layout, "field 'mDiskNumTipLayout'", ViewGroup.class);
    diskNumTipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_disknum_bad_tip, "field 'mCloseDiskNumBadTip' and method 'onClick'");
    target.mCloseDiskNumBadTip = Utils.castView(view, R.id.close_disknum_bad_tip, "field 'mCloseDiskNumBadTip'", ImageView.class);
    closeDiskNumBadTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHistoryTimebarLayout = Utils.findRequiredViewAsType(source, R.id.history_timebar_layout, "field 'mHistoryTimebarLayout'", ViewGroup.class);
    // Only a listener is attached and the holder gets no field, yet the view is still required to
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.forward_button, "method 'onClick'");
    forwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_close_button, "method 'onClick'");
    errorCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copy before nulling the field, which makes a repeated unbind throw on the next line.
    PortraitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views bound without a listener have no saved reference here, so clearing their holder field
    // is all they need.
    target.mHelpButton = null;
    target.mTimeTextView = null;
    target.mPlayButton = null;
    target.mSpeedTextView = null;
    target.mLoadLayout = null;
    target.mLoading = null;
    target.mRetry = null;
    target.mOpenCloudText = null;
    target.mErrorLayout = null;
    target.mErrorView = null;
    target.mDiskNumTipLayout = null;
    target.mCloseDiskNumBadTip = null;
    target.mHistoryTimebarLayout = null;

    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    timeTextView.setOnClickListener(null);
    timeTextView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    speedTextView.setOnClickListener(null);
    speedTextView = null;
    openCloudTextView.setOnClickListener(null);
    openCloudTextView = null;
    diskNumTipLayoutView.setOnClickListener(null);
    diskNumTipLayoutView = null;
    closeDiskNumBadTipView.setOnClickListener(null);
    closeDiskNumBadTipView = null;
    // Forward and error close can be reached only through these saved fields, which is why they
    // were kept.
    forwardButtonView.setOnClickListener(null);
    forwardButtonView = null;
    errorCloseButtonView.setOnClickListener(null);
    errorCloseButtonView = null;

    // Parent unbind runs last, after this binding has released its own views.
    super.unbind();
  }
}
