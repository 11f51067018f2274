/*
 * Binds the landscape history-playback layout to a LandscapeViewHolder. The constructor finds each
 * required view in source by id and stores it in the holder's field. It routes clicks on six
 * controls through debouncing listeners to the holder's single onClick. The parent binding runs
 * first, and unbind undoes this class's work before handing over to the parent, once only.
 */
package com.oblatix.playback.history;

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
   * Holder being filled in; unbind sets it to null, which is how a second unbind is detected.
   */
  private LandscapeViewHolder target;

  /**
   * Each of these View fields keeps the control whose listener was set, so unbind can still detach
   * it after the holder's fields are cleared.
   */
  private View playButtonView;

  private View soundButtonView;

  private View panoramaButtonView;

  private View downloadButtonView;

  private View speedTextView;

  private View backButtonView;

  @UiThread
  public LandscapeViewHolder_ViewBinding(final LandscapeViewHolder target, View source) {
    // Runs before any lookup here, so the parent's fields are bound first; unbind mirrors this by
    // calling the parent last.
    super(target, source);

    this.target = target;

    // Bound for reading only; unlike the controls below it gets no click listener.
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeTextView'", TextView.class);
    View view;
    // findRequiredView throws, naming the field and method, if the id is absent from source, and
    // castView throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
    playButtonView = view;
    // All six click-bound controls share target.onClick, which must tell them apart by the view it
    // receives.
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
    view = Utils.findRequiredView(source, R.id.speed_text, "field 'mSpeedTextView' and method 'onClick'");
    target.mSpeedTextView = Utils.castView(view, R.id.speed_text, "field 'mSpeedTextView'", TextView.class);
    speedTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClick'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three layout groups are typed as ViewGroup but get no listeners.
    target.mPlayBackCloudLandLeftLayout = Utils.findRequiredViewAsType(source, R.id.playback_cloud_land_left_layout, "field 'mPlayBackCloudLandLeftLayout'", ViewGroup.class);
    target.mPlayBackCloudLandRightLayout = Utils.findRequiredViewAsType(source, R.id.playback_cloud_land_right_layout, "field 'mPlayBackCloudLandRightLayout'", ViewGroup.class);
    target.mHistoryTimebarLayout = Utils.findRequiredViewAsType(source, R.id.history_timebar_layout, "field 'mHistoryTimebarLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // The local copy is needed because the field is nulled on the next lines, before the holder's
    // fields are reset.
    LandscapeViewHolder target = this.target;
    // A second call fails here instead of reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTextView = null;
    target.mPlayButton = null;
    target.mSoundButton = null;
    target.mPanoramaButton = null;
    target.mDownloadButton = null;
    target.mSpeedTextView = null;
    target.mBackButton = null;
    target.mPlayBackCloudLandLeftLayout = null;
    target.mPlayBackCloudLandRightLayout = null;
    target.mHistoryTimebarLayout = null;

    // Detaching drops each view's link to an anonymous listener that refers to the target.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    soundButtonView.setOnClickListener(null);
    soundButtonView = null;
    panoramaButtonView.setOnClickListener(null);
    panoramaButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    speedTextView.setOnClickListener(null);
    speedTextView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // Parent is unbound last, after this class's own state is cleared.
    super.unbind();
  }
}
