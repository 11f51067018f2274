/*
 * Binds three image buttons of a PlayViewHolder (sound, fullscreen and panorama), finding each by
 * id, storing it in the holder and sending its debounced clicks to the holder's onClick. It
 * extends no other binding, and unbind clears the fields and listeners once, throwing if called
 * again.
 */
package com.oblatix.playback.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public class PlayViewHolder_ViewBinding implements Unbinder {
  private PlayViewHolder target;

  private View soundButtonView;

  private View fullscreenButtonView;

  private View panoramaButtonView;

  @UiThread
  public PlayViewHolder_ViewBinding(final PlayViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an ImageButton makes the lookup throw, with the field
    // named in the message.
    view = Utils.findRequiredView(source, R.id.sound_button, "field 'mSoundButton' and method 'onClick'");
    target.mSoundButton = Utils.castView(view, R.id.sound_button, "field 'mSoundButton'", ImageButton.class);
    soundButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen_button, "field 'mFullscreenButton' and method 'onClick'");
    target.mFullscreenButton = Utils.castView(view, R.id.fullscreen_button, "field 'mFullscreenButton'", ImageButton.class);
    fullscreenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panorama_button, "field 'mPanoramaButton' and method 'onClick'");
    target.mPanoramaButton = Utils.castView(view, R.id.panorama_button, "field 'mPanoramaButton'", ImageButton.class);
    panoramaButtonView = view;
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
    PlayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before touching the holder makes any later unbind fail at the check above.
    this.target = null;

    target.mSoundButton = null;
    target.mFullscreenButton = null;
    target.mPanoramaButton = null;

    // Removing each listener drops the view's reference back to the target through the anonymous
    // class.
    soundButtonView.setOnClickListener(null);
    soundButtonView = null;
    fullscreenButtonView.setOnClickListener(null);
    fullscreenButtonView = null;
    panoramaButtonView.setOnClickListener(null);
    panoramaButtonView = null;
  }
}
