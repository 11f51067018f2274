/*
 * Binds a door-video item holder's views from a source layout and wires its clickable decrypt,
 * play and retry views to the holder's single onClick. The constructor fills the holder's fields
 * and keeps its own copies of the clickable views. unbind, which may run only once, clears both. A
 * missing or wrongly typed view makes the constructor fail at once.
 */
package com.oblatix.play.doorvideo.item;

import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.loading.RealPlayLoadingTextView;

public final class DoorVideoItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * released.
   */
  private DoorVideoItemViewHolder target;

  /**
   * Kept apart from target.decrypt so that unbind can still detach the listener after the holder's
   * fields are nulled.
   */
  private View decryptView;

  private View playView;

  private View retryView;

  @UiThread
  public DoorVideoItemViewHolder_ViewBinding(final DoorVideoItemViewHolder target,
      View source) {
    this.target = target;

    target.surfaceCover = Utils.findRequiredViewAsType(source, R.id.call_cover, "field 'surfaceCover'", ImageView.class);
    View view;
    // Fetched as a plain View so the same instance is both cast into the typed field and given the
    // listener. The description string names both uses in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.decrypt, "field 'decrypt' and method 'onClick'");
    target.decrypt = Utils.castView(view, R.id.decrypt, "field 'decrypt'", ImageView.class);
    decryptView = view;
    // The debouncing listener filters rapid repeat taps. The anonymous class captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RealPlayLoadingTextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.play_texture, "field 'textureView'", TextureView.class);
    target.fecTextureView = Utils.findRequiredViewAsType(source, R.id.fec_texture, "field 'fecTextureView'", TextureView.class);
    target.failure = Utils.findRequiredViewAsType(source, R.id.failure, "field 'failure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onClick'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public final void unbind() {
    DoorVideoItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceCover = null;
    target.decrypt = null;
    target.play = null;
    target.loading = null;
    target.textureView = null;
    target.fecTextureView = null;
    target.failure = null;
    target.retry = null;

    // Removing listeners drops the captured holder reference from views that may outlive the
    // binding.
    decryptView.setOnClickListener(null);
    decryptView = null;
    playView.setOnClickListener(null);
    playView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
