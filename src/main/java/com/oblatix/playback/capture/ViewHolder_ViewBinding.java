/*
 * Binds a capture item's image view to the holder's field and forwards its clicks to the holder's
 * onClick; unbind detaches the listener and clears the field, throwing if the bindings were
 * already cleared.
 */
package com.oblatix.playback.capture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  private View captureView;

  /**
   * There is no one-argument form here: the caller supplies the item's root view, and the id is
   * searched for only under it.
   */
  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.capture, "field 'mCaptureImageView' and method 'onClick'");
    target.mCaptureImageView = Utils.castView(view, R.id.capture, "field 'mCaptureImageView'", ImageView.class);
    captureView = view;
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
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptureImageView = null;

    captureView.setOnClickListener(null);
    captureView = null;
  }
}
