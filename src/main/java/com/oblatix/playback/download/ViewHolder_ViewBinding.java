/*
 * Binds a view holder's download row to its fields and sends clicks on the download layout to the
 * holder's onClick. unbind later reverses every binding. It may run only once.
 */
package com.oblatix.playback.download;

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

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  /**
   * Kept apart from target.mDownloadLayout so unbind can remove the click listener after it has
   * dropped its reference to the target.
   */
  private View downloadLayoutView;

  @UiThread
  public ViewHolder_ViewBinding(final ViewHolder target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same reference can be stored, cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.download_layout, "field 'mDownloadLayout' and method 'onClick'");
    target.mDownloadLayout = Utils.castView(view, R.id.download_layout, "field 'mDownloadLayout'", ViewGroup.class);
    downloadLayoutView = view;
    // The debouncing listener suppresses rapid repeated taps instead of passing each one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDownloadIconView = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'mDownloadIconView'", ImageView.class);
    target.mDownloadCountView = Utils.findRequiredViewAsType(source, R.id.download_count, "field 'mDownloadCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly rather than acting on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadLayout = null;
    target.mDownloadIconView = null;
    target.mDownloadCountView = null;

    // Removing the listener stops a later click from calling onClick on a holder whose fields are
    // now null.
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
  }
}
