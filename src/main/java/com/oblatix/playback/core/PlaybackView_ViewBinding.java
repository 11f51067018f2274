/*
 * Binds a PlaybackView's child views to its fields: a texture surface, a cover image, several
 * status text views and a play icon whose debounced clicks go to the view's onClick. Only the play
 * icon gets a listener, so it is the only view the binder keeps for unbind to detach.
 */
package com.oblatix.playback.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.loading.RealPlayLoadingTextView;

public class PlaybackView_ViewBinding implements Unbinder {
  private PlaybackView target;

  private View viewPlayIcon;

  @UiThread
  public PlaybackView_ViewBinding(PlaybackView target) {
    // Passing the view as both target and source makes it search its own children.
    this(target, target);
  }

  @UiThread
  public PlaybackView_ViewBinding(final PlaybackView target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing id or wrong widget type makes Butterknife throw, naming
    // the quoted field.
    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'mPlayView'", TextureView.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverImageView'", ImageView.class);
    target.mScaleTextView = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'mScaleTextView'", TextView.class);
    // The loading text is cast to a widget class from the videogo library, so the layout must
    // declare that class at this id.
    target.mLoadingTextView = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingTextView'", RealPlayLoadingTextView.class);
    target.mFailureTextView = Utils.findRequiredViewAsType(source, R.id.failure_text, "field 'mFailureTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_icon, "field 'mPlayIcon' and method 'onClick'");
    target.mPlayIcon = Utils.castView(view, R.id.play_icon, "field 'mPlayIcon'", ImageButton.class);
    viewPlayIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDebugInfoView = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'mDebugInfoView'", TextView.class);
  }

  /**
   * unbind may run once; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlaybackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayView = null;
    target.mCoverImageView = null;
    target.mScaleTextView = null;
    target.mLoadingTextView = null;
    target.mFailureTextView = null;
    target.mPlayIcon = null;
    target.mDebugInfoView = null;

    // The listener's anonymous class captured target, so removing it lets the view stop
    // referencing the PlaybackView.
    viewPlayIcon.setOnClickListener(null);
    viewPlayIcon = null;
  }
}
