/*
 * Connects a PlayViewHolder to views inside a layout root using Butterknife: the constructor looks
 * up each required view by resource id, stores it in the holder's fields, and attaches debounced
 * click listeners that forward to the holder's onClick. Ten of the views are clickable and three
 * others are only stored. The binder keeps its own references to the clickable views so that
 * unbind can detach their listeners later. The constructor runs on the UI thread and must finish
 * before the holder uses these fields; unbind may be called at most once, and afterwards the
 * holder's fields are null.
 */
package com.oblatix.playback.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public class PlayViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared and makes a second
   * unbind throw.
   */
  private PlayViewHolder target;

  /**
   * Each view* field holds one clickable view found in the constructor, kept only so unbind can
   * remove its listener; the holder's own field for that view is nulled separately.
   */
  private View viewCloudExpireLayout;

  private View viewCloseButton;

  private View viewSoundButton;

  private View viewDeleteButton;

  private View viewPanoramaButton;

  private View viewDownloadButton;

  private View viewShareButton;

  private View viewCollectButton;

  private View viewFullscreenButton;

  private View viewPortraitMoreButton;

  /**
   * source is the root searched for every id; all lookups are required, so a layout lacking one of
   * these ids, or holding a different widget type there, makes Butterknife throw with the quoted
   * field description in its message.
   */
  @UiThread
  public PlayViewHolder_ViewBinding(final PlayViewHolder target, View source) {
    this.target = target;

    View view;
    // An untyped lookup followed by castView is used instead of one typed lookup because the
    // untyped view is also needed for the listener and for the viewCloudExpireLayout field.
    view = Utils.findRequiredView(source, R.id.cloud_expire_layout, "field 'mCloudExpireLayout' and method 'onClick'");
    target.mCloudExpireLayout = Utils.castView(view, R.id.cloud_expire_layout, "field 'mCloudExpireLayout'", ViewGroup.class);
    viewCloudExpireLayout = view;
    // The debouncing listener drops rapid repeat clicks; the anonymous class captures target, so
    // the view keeps the holder reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same onClick, which receives the clicked view as its
        // only way to tell them apart.
        target.onClick(v);
      }
    });
    // The prompt gets no listener, so the binder keeps no reference of its own to it.
    target.mCloudExpirePrompt = Utils.findRequiredViewAsType(source, R.id.cloud_expire_prompt, "field 'mCloudExpirePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "field 'mCloseButton' and method 'onClick'");
    target.mCloseButton = Utils.castView(view, R.id.close_button, "field 'mCloseButton'", ImageButton.class);
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_button, "field 'mSoundButton' and method 'onClick'");
    target.mSoundButton = Utils.castView(view, R.id.sound_button, "field 'mSoundButton'", ImageButton.class);
    viewSoundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onClick'");
    // Delete, download and collect are cast to TextView while the other buttons are ImageButton;
    // the widget types in the layout must match or castView throws.
    target.mDeleteButton = Utils.castView(view, R.id.delete_button, "field 'mDeleteButton'", TextView.class);
    viewDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panorama_button, "field 'mPanoramaButton' and method 'onClick'");
    target.mPanoramaButton = Utils.castView(view, R.id.panorama_button, "field 'mPanoramaButton'", ImageButton.class);
    viewPanoramaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_button, "field 'mDownloadButton' and method 'onClick'");
    target.mDownloadButton = Utils.castView(view, R.id.download_button, "field 'mDownloadButton'", TextView.class);
    viewDownloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onClick'");
    target.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", ImageButton.class);
    viewShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onClick'");
    target.mCollectButton = Utils.castView(view, R.id.collect_button, "field 'mCollectButton'", TextView.class);
    viewCollectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen_button, "field 'mFullscreenButton' and method 'onClick'");
    target.mFullscreenButton = Utils.castView(view, R.id.fullscreen_button, "field 'mFullscreenButton'", ImageButton.class);
    viewFullscreenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The more layout, like the prompt and the faction layout below, is only looked up and stored.
    target.mPortraitMoreLayout = Utils.findRequiredViewAsType(source, R.id.portrait_more_layout, "field 'mPortraitMoreLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.portrait_more_button, "field 'mPortaitMoreButton' and method 'onClick'");
    target.mPortaitMoreButton = Utils.castView(view, R.id.portrait_more_button, "field 'mPortaitMoreButton'", ImageButton.class);
    viewPortraitMoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFactionLayout = Utils.findRequiredViewAsType(source, R.id.faction_layout, "field 'mFactionLayout'", ViewGroup.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the holder's fields still be cleared
    // below; the null check turns a second unbind into an IllegalStateException.
    PlayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the views so they can be released with
    // the layout.
    target.mCloudExpireLayout = null;
    target.mCloudExpirePrompt = null;
    target.mCloseButton = null;
    target.mSoundButton = null;
    target.mDeleteButton = null;
    target.mPanoramaButton = null;
    target.mDownloadButton = null;
    target.mShareButton = null;
    target.mCollectButton = null;
    target.mFullscreenButton = null;
    target.mPortraitMoreLayout = null;
    target.mPortaitMoreButton = null;
    target.mFactionLayout = null;

    // Removing each listener breaks the link from the view to the captured target, and nulling
    // each view field leaves the binder holding no views.
    viewCloudExpireLayout.setOnClickListener(null);
    viewCloudExpireLayout = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
    viewSoundButton.setOnClickListener(null);
    viewSoundButton = null;
    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
    viewPanoramaButton.setOnClickListener(null);
    viewPanoramaButton = null;
    viewDownloadButton.setOnClickListener(null);
    viewDownloadButton = null;
    viewShareButton.setOnClickListener(null);
    viewShareButton = null;
    viewCollectButton.setOnClickListener(null);
    viewCollectButton = null;
    viewFullscreenButton.setOnClickListener(null);
    viewFullscreenButton = null;
    viewPortraitMoreButton.setOnClickListener(null);
    viewPortraitMoreButton = null;
  }
}
