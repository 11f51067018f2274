/*
 * Extends the common cloud playback binding with the landscape layout's own views: a time label,
 * four container layouts, and ten clickable controls (play, sound, delete, panorama, download,
 * collect, speed text, share, more and back), all sent to the holder's onClick. The inherited
 * constructor runs first, so the shared controls and their onCommonClick routing exist before
 * these views are bound. Each clickable view is kept in a private field so unbind can remove its
 * listener. unbind finishes by calling the parent's unbind, so the shared views are released too.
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

public class LandscapeViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {
  /**
   * This field is separate from the parent's private target, so this class can reach the landscape
   * holder's fields; both hold the same object, and each is cleared by its own unbind.
   */
  private LandscapeViewHolder target;

  private View playButtonView;

  private View soundButtonView;

  private View deleteButtonView;

  private View panoramaButtonView;

  private View downloadButtonView;

  private View collectButtonView;

  private View speedTextView;

  private View shareButtonView;

  private View landScapeMoreButtonView;

  private View backButtonView;

  @UiThread
  public LandscapeViewHolder_ViewBinding(LandscapeViewHolder target, View source) {
    // Java requires super to come first, and it binds the common views from the same source; if
    // any of them is missing, the constructor throws before any landscape view is looked up.
    super(target, source);

    this.target = target;

    View view;
    // The time label only fills a field and gets no listener, so it needs no saved view.
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeTextView'", TextView.class);
    // Each clickable control goes through the same three steps: find the view, cast it into the
    // holder's field, and save it here for unbind. These clicks go to onClick, while the parent's
    // buttons go to onCommonClick.
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_button, "field 'mSoundButton' and method 'onClick'");
    target.mSoundButton = Utils.castView(view, R.id.sound_button, "field 'mSoundButton'", ImageButton.class);
    soundButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onClick'");
    target.mDeleteButton = Utils.castView(view, R.id.delete_button, "field 'mDeleteButton'", ImageButton.class);
    deleteButtonView = view;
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
    view = Utils.findRequiredView(source, R.id.download_button, "field 'mDownloadButton' and method 'onClick'");
    target.mDownloadButton = Utils.castView(view, R.id.download_button, "field 'mDownloadButton'", ImageButton.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onClick'");
    target.mCollectButton = Utils.castView(view, R.id.collect_button, "field 'mCollectButton'", ImageButton.class);
    collectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The speed control is cast to TextView, not ImageButton, yet it is clickable like the others;
    // a layout that declares it as a widget not derived from TextView fails here.
    view = Utils.findRequiredView(source, R.id.speed_text, "field 'mSpeedTextView' and method 'onClick'");
    target.mSpeedTextView = Utils.castView(view, R.id.speed_text, "field 'mSpeedTextView'", TextView.class);
    speedTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButtom' and method 'onClick'");
    target.mShareButtom = Utils.castView(view, R.id.share_button, "field 'mShareButtom'", ImageButton.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_more_button, "field 'mLandScapeMoreBtn' and method 'onClick'");
    target.mLandScapeMoreBtn = Utils.castView(view, R.id.landscape_more_button, "field 'mLandScapeMoreBtn'", ImageButton.class);
    landScapeMoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four containers only fill fields and receive no listeners, so unbind just nulls them.
    target.mLandScapeMoreLayout = Utils.findRequiredViewAsType(source, R.id.landscape_more_layout, "field 'mLandScapeMoreLayout'", ViewGroup.class);
    target.mLandScapeMoreAnimatorLayout = Utils.findRequiredViewAsType(source, R.id.landscape_more_animator_layout, "field 'mLandScapeMoreAnimatorLayout'", ViewGroup.class);
    target.mPlayBackCloudLandLeftLayout = Utils.findRequiredViewAsType(source, R.id.playback_cloud_land_left_layout, "field 'mPlayBackCloudLandLeftLayout'", ViewGroup.class);
    target.mPlayBackCloudLandRightLayout = Utils.findRequiredViewAsType(source, R.id.playback_cloud_land_right_layout, "field 'mPlayBackCloudLandRightLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClick'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LandscapeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTextView = null;
    target.mPlayButton = null;
    target.mSoundButton = null;
    target.mDeleteButton = null;
    target.mPanoramaButton = null;
    target.mDownloadButton = null;
    target.mCollectButton = null;
    target.mSpeedTextView = null;
    target.mShareButtom = null;
    target.mLandScapeMoreBtn = null;
    target.mLandScapeMoreLayout = null;
    target.mLandScapeMoreAnimatorLayout = null;
    target.mPlayBackCloudLandLeftLayout = null;
    target.mPlayBackCloudLandRightLayout = null;
    target.mBackButton = null;

    // Detaching the listeners drops each anonymous listener's reference to the holder, so the
    // views no longer lead to it.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    soundButtonView.setOnClickListener(null);
    soundButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    panoramaButtonView.setOnClickListener(null);
    panoramaButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    collectButtonView.setOnClickListener(null);
    collectButtonView = null;
    speedTextView.setOnClickListener(null);
    speedTextView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    landScapeMoreButtonView.setOnClickListener(null);
    landScapeMoreButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // Calling the parent last clears the shared views and their onCommonClick listeners after the
    // landscape ones, reversing the order of construction.
    super.unbind();
  }
}
