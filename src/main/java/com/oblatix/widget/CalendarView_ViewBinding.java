/*
 * Binds three child views of a CalendarView. It looks each one up by id, stores two ImageViews and
 * a TextView into the target's fields, and sends clicks on the two image views and on the separate
 * time_text view to target.onClick through debouncing listeners. The binding keeps its own
 * references to the three clicked views so that unbind can detach their listeners later. unbind
 * clears everything it set and works only once.
 */
package com.oblatix.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public class CalendarView_ViewBinding implements Unbinder {
  private CalendarView target;

  private View playbackTimeLeftView;

  private View playbackTimeRightView;

  private View timeTextClickView;

  @UiThread
  public CalendarView_ViewBinding(CalendarView target) {
    // With no separate root given, the target view itself is the root that the ids are searched
    // under.
    this(target, target);
  }

  @UiThread
  public CalendarView_ViewBinding(final CalendarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent; the description string names
    // the field and method in that message.
    view = Utils.findRequiredView(source, R.id.playback_time_left_iv, "field 'mPlayBackTimeLeftIv' and method 'onClick'");
    target.mPlayBackTimeLeftIv = Utils.castView(view, R.id.playback_time_left_iv, "field 'mPlayBackTimeLeftIv'", ImageView.class);
    playbackTimeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_time_right_iv, "field 'mPlayBackTimeRightIv' and method 'onClick'");
    target.mPlayBackTimeRightIv = Utils.castView(view, R.id.playback_time_right_iv, "field 'mPlayBackTimeRightIv'", ImageView.class);
    playbackTimeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time_text_tv view is bound only as a field and gets no listener; the click listener goes
    // on the different time_text view below.
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_tv, "field 'mTimeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_text, "method 'onClick'");
    timeTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarView target = this.target;
    // A second call to unbind finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field first is what marks the binding as used for the check above.
    this.target = null;

    target.mPlayBackTimeLeftIv = null;
    target.mPlayBackTimeRightIv = null;
    target.mTimeTextView = null;

    // Removing the listeners stops these views from calling back into a target whose fields are
    // now null.
    playbackTimeLeftView.setOnClickListener(null);
    playbackTimeLeftView = null;
    playbackTimeRightView.setOnClickListener(null);
    playbackTimeRightView = null;
    timeTextClickView.setOnClickListener(null);
    timeTextClickView = null;
  }
}
