/*
 * Binds a PortraitViewHolder's own views on top of the bindings made by
 * CommonViewHolder_ViewBinding. The constructor first hands the same target and source to the
 * parent, then looks up four clickable views whose debounced listeners call the holder's onClick
 * and four views that are only stored. unbind reverses this: it clears this class's holder fields
 * and listeners and then calls the parent's unbind.
 */
package com.oblatix.playback.cloud;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.oblatix.widget.CalendarView;

public class PortraitViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {
  /**
   * This subclass keeps its own typed target, separate from the parent's state, and uses its null
   * value for its own double-unbind check.
   */
  private PortraitViewHolder target;

  private View viewTimeText;

  private View viewPlayButton;

  private View viewSpeedText;

  private View viewHelpButton;

  @UiThread
  public PortraitViewHolder_ViewBinding(final PortraitViewHolder target, View source) {
    // Java requires the super call first; it passes the same source root, so the parent's lookups
    // search the same layout.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.time_text, "field 'mTimeTextView' and method 'onClick'");
    // The time text is cast to the app's CalendarView, so the layout must use that widget at this
    // id.
    target.mTimeTextView = Utils.castView(view, R.id.time_text, "field 'mTimeTextView'", CalendarView.class);
    viewTimeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
    viewPlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_text, "field 'mSpeedTextView' and method 'onClick'");
    target.mSpeedTextView = Utils.castView(view, R.id.speed_text, "field 'mSpeedTextView'", TextView.class);
    viewSpeedText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ViewGroup.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", ViewGroup.class);
    // mLoading is stored as a plain View, so any widget type is accepted at this id.
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mRetry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'mRetry'", TextView.class);
    // Help is the fourth clickable view and, like the others, forwards to the holder's single
    // onClick.
    view = Utils.findRequiredView(source, R.id.help_button, "field 'mHelpButton' and method 'onClick'");
    target.mHelpButton = Utils.castView(view, R.id.help_button, "field 'mHelpButton'", TextView.class);
    viewHelpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PortraitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTextView = null;
    target.mPlayButton = null;
    target.mSpeedTextView = null;
    target.mContentLayout = null;
    target.mLoadLayout = null;
    target.mLoading = null;
    target.mRetry = null;
    target.mHelpButton = null;

    viewTimeText.setOnClickListener(null);
    viewTimeText = null;
    viewPlayButton.setOnClickListener(null);
    viewPlayButton = null;
    viewSpeedText.setOnClickListener(null);
    viewSpeedText = null;
    viewHelpButton.setOnClickListener(null);
    viewHelpButton = null;

    // The parent's unbind runs last, after this class has released its own views, so a second
    // unbind fails on this class's check before reaching the parent.
    super.unbind();
  }
}
