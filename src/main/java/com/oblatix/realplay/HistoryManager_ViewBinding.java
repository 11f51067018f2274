/*
 * Binds the views of a playback-history screen into fields of a HistoryManager and routes clicks
 * from its tabs, buttons and layouts to one onClick method. The constructor finds each view in the
 * given source, casts it to the field's type and, for clickable ones, installs a debouncing
 * listener and also keeps that view in a private field here. unbind is meant to be called once,
 * after construction, and reverses the work: it clears the target's fields, then detaches every
 * stored listener. A second unbind throws.
 */
package com.oblatix.realplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.oblatix.widget.HistoryView;
import com.oblatix.widget.TimeShaftView;
import com.videogo.remoteplayback.RemoteFileTimeBar;
import com.videogo.widget.TimeBarHorizontalScrollView;

public class HistoryManager_ViewBinding implements Unbinder {
  /**
   * The object whose fields receive the views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private HistoryManager target;

  /**
   * Holds a clickable view apart from the target's own field, so unbind can still reach it to
   * remove the listener after the target's fields have been cleared; the other private View fields
   * below serve the same purpose.
   */
  private View historyListTabView;

  private View historyTimeTabView;

  private View previewDeviceTextView;

  private View deviceSettingsView;

  private View remotePlaybackPauseBtnView;

  private View fullRemotePlaybackPauseBtnView;

  private View remotePlaybackDeleteBtnView;

  private View fullRemotePlaybackDeleteBtnView;

  private View remotePlaybackSoundBtnView;

  private View fullRemotePlaybackSoundBtnView;

  private View remotePlaybackFecBtnView;

  private View fullRemotePlaybackFecBtnView;

  private View fullRemotePlaybackRecordingBtnView;

  private View verticalRemotePlaybackDownloadBtnView;

  private View fullRemotePlaybackDownloadBtnView;

  private View historyDownLayoutView;

  private View fullRemotePlaybackCaptureBtnView;

  /**
   * Touches views, so it must run on the main thread. Each findRequiredView or
   * findRequiredViewAsType throws an IllegalStateException if the id is absent from source, and
   * castView throws when the view has another class. The source layout must therefore hold every
   * id here except the two time shaft views.
   */
  @UiThread
  public HistoryManager_ViewBinding(final HistoryManager target, View source) {
    // Stored before any lookup, so unbind can reach the target later.
    this.target = target;

    // The quoted text only feeds the failure message; it names the field and, where a listener is
    // installed, the click method.
    target.historyIncludeView = Utils.findRequiredViewAsType(source, R.id.history_include, "field 'historyIncludeView'", HistoryView.class);
    // Reused for each clickable view: it carries the view from lookup through cast, storage in a
    // private field and listener install.
    View view;
    view = Utils.findRequiredView(source, R.id.history_list_tab, "field 'historyListTab' and method 'onClick'");
    target.historyListTab = Utils.castView(view, R.id.history_list_tab, "field 'historyListTab'", LinearLayout.class);
    historyListTabView = view;
    // The debouncing base class drops clicks that arrive while an earlier one is being handled, so
    // a quick double tap reaches onClick once. The anonymous class captures target, which is why
    // unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards to the same target.onClick, so that method has to
        // tell the views apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_time_tab, "field 'historyTimeTab' and method 'onClick'");
    target.historyTimeTab = Utils.castView(view, R.id.history_time_tab, "field 'historyTimeTab'", LinearLayout.class);
    historyTimeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.expandedIv = Utils.findRequiredViewAsType(source, R.id.expanded_iv, "field 'expandedIv'", ImageView.class);
    // Kept as a plain View with no cast, so any widget class with this id is accepted; no click
    // listener is attached to it.
    target.shareButton = Utils.findRequiredView(source, R.id.device_share, "field 'shareButton'");
    target.expandedLayout = Utils.findRequiredViewAsType(source, R.id.expanded_layout, "field 'expandedLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.preview_device_text, "field 'previewDeviceView' and method 'onClick'");
    target.previewDeviceView = Utils.castView(view, R.id.preview_device_text, "field 'previewDeviceView'", TextView.class);
    previewDeviceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTv'", TextView.class);
    target.historyTitleTv = Utils.findRequiredViewAsType(source, R.id.history_title_text, "field 'historyTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_settings, "field 'settingBtn' and method 'onClick'");
    target.settingBtn = Utils.castView(view, R.id.device_settings, "field 'settingBtn'", Button.class);
    deviceSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both layouts are plain View lookups with only a presence check, no type check.
    target.historyTabLayout = Utils.findRequiredView(source, R.id.history_tab_layout, "field 'historyTabLayout'");
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // Inline and full-screen controls are bound separately under their own ids, and both halves of
    // each pair call the same onClick; pause, delete, sound, fec and download all follow this
    // pattern.
    view = Utils.findRequiredView(source, R.id.remote_playback_pause_btn, "field 'pauseBtn' and method 'onClick'");
    target.pauseBtn = Utils.castView(view, R.id.remote_playback_pause_btn, "field 'pauseBtn'", ImageButton.class);
    remotePlaybackPauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_remote_playback_pause_btn, "field 'fullPauseBtn' and method 'onClick'");
    target.fullPauseBtn = Utils.castView(view, R.id.full_remote_playback_pause_btn, "field 'fullPauseBtn'", ImageButton.class);
    fullRemotePlaybackPauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_playback_delete_btn, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.remote_playback_delete_btn, "field 'deleteBtn'", ImageButton.class);
    remotePlaybackDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_remote_playback_delete_btn, "field 'mFullDeleteBtn' and method 'onClick'");
    target.mFullDeleteBtn = Utils.castView(view, R.id.full_remote_playback_delete_btn, "field 'mFullDeleteBtn'", ImageButton.class);
    fullRemotePlaybackDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_playback_sound_btn, "field 'soundBtn' and method 'onClick'");
    target.soundBtn = Utils.castView(view, R.id.remote_playback_sound_btn, "field 'soundBtn'", ImageButton.class);
    remotePlaybackSoundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_remote_playback_sound_btn, "field 'fullSoundBtn' and method 'onClick'");
    target.fullSoundBtn = Utils.castView(view, R.id.full_remote_playback_sound_btn, "field 'fullSoundBtn'", ImageButton.class);
    fullRemotePlaybackSoundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The stub is bound but not inflated here; once it is inflated the stub removes itself from
    // the hierarchy, so this field still points at the stub, not at the inflated content.
    target.timePhotoStub = Utils.findRequiredViewAsType(source, R.id.time_photo_stub, "field 'timePhotoStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.remote_playback_fec_btn, "field 'remoteFecBtn' and method 'onClick'");
    target.remoteFecBtn = Utils.castView(view, R.id.remote_playback_fec_btn, "field 'remoteFecBtn'", ImageButton.class);
    remotePlaybackFecBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_remote_playback_fec_btn, "field 'fullRemoteFecBtn' and method 'onClick'");
    target.fullRemoteFecBtn = Utils.castView(view, R.id.full_remote_playback_fec_btn, "field 'fullRemoteFecBtn'", ImageButton.class);
    fullRemotePlaybackFecBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fileSizeTv = Utils.findRequiredViewAsType(source, R.id.file_size_text, "field 'fileSizeTv'", TextView.class);
    target.fullFileSizeTv = Utils.findRequiredViewAsType(source, R.id.full_file_size_text, "field 'fullFileSizeTv'", TextView.class);
    // Only the full-screen recording button is bound here; there is no inline counterpart in this
    // class.
    view = Utils.findRequiredView(source, R.id.full_remote_playback_video_recording_btn, "field 'recordBtn' and method 'onClick'");
    target.recordBtn = Utils.castView(view, R.id.full_remote_playback_video_recording_btn, "field 'recordBtn'", ImageButton.class);
    fullRemotePlaybackRecordingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vertical_remote_playback_download_btn, "field 'downloadBtn' and method 'onClick'");
    // Stored without castView, so the target field is typed as View and any view class is
    // accepted, unlike the button fields that must be ImageButton.
    target.downloadBtn = view;
    verticalRemotePlaybackDownloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_remote_playback_download_btn, "field 'fullDownloadBtn' and method 'onClick'");
    target.fullDownloadBtn = view;
    fullRemotePlaybackDownloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole download layout is clickable as well as the two download buttons, and all three
    // route to onClick.
    view = Utils.findRequiredView(source, R.id.history_down_layout, "field 'downLayout' and method 'onClick'");
    target.downLayout = Utils.castView(view, R.id.history_down_layout, "field 'downLayout'", RelativeLayout.class);
    historyDownLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Found without a type check, like the other plain View fields.
    target.controlArea = Utils.findRequiredView(source, R.id.multi_play_control_layout, "field 'controlArea'");
    target.remoteListPage = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'remoteListPage'", RelativeLayout.class);
    target.downloadingNumber = Utils.findRequiredViewAsType(source, R.id.downloading_number, "field 'downloadingNumber'", TextView.class);
    target.downloading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'downloading'", ImageView.class);
    // Optional lookups: when the layout lacks these ids the fields become null instead of
    // throwing, so code that uses mTimeShaftView or mFullTimeShaftView must check for null.
    target.mTimeShaftView = Utils.findOptionalViewAsType(source, R.id.time_shaft_view, "field 'mTimeShaftView'", TimeShaftView.class);
    target.mFullTimeShaftView = Utils.findOptionalViewAsType(source, R.id.full_time_shaft_view, "field 'mFullTimeShaftView'", TimeShaftView.class);
    // Unlike the time shaft views, the full-screen time bar and its file bar are required and cast
    // to their library classes, so a layout without them fails here.
    target.fullTimeBarHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.full_remoteplayback_timebar, "field 'fullTimeBarHorizontalScrollView'", TimeBarHorizontalScrollView.class);
    target.fullRemoteFileTimeBar = Utils.findRequiredViewAsType(source, R.id.full_remoteplayback_file_time_bar, "field 'fullRemoteFileTimeBar'", RemoteFileTimeBar.class);
    // These two image buttons get no listener, so their clicks are not routed to onClick by this
    // class.
    target.captureBtn = Utils.findRequiredViewAsType(source, R.id.simplify_time_screenshot_iv, "field 'captureBtn'", ImageButton.class);
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.simplify_time_video_iv, "field 'videoBtn'", ImageButton.class);
    target.timeExceptionLayout = Utils.findRequiredView(source, R.id.time_exception_layout, "field 'timeExceptionLayout'");
    target.exceptionImage = Utils.findRequiredViewAsType(source, R.id.exception_btn, "field 'exceptionImage'", ImageView.class);
    target.failReasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'failReasonTv'", TextView.class);
    target.mHistorySpeedBtn = Utils.findRequiredViewAsType(source, R.id.history_speed_btn, "field 'mHistorySpeedBtn'", TextView.class);
    target.mFullHistorySpeedBtn = Utils.findRequiredViewAsType(source, R.id.full_remote_playback_speed_btn, "field 'mFullHistorySpeedBtn'", TextView.class);
    // This button gets a listener but no field on the target. The private field here is its only
    // stored reference, which unbind needs in order to detach it.
    view = Utils.findRequiredView(source, R.id.full_remote_playback_capture_btn, "method 'onClick'");
    fullRemotePlaybackCaptureBtnView = view;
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
    // Copies the target into a local before clearing this.target so the fields below stay
    // reachable. A second call finds null and throws the IllegalStateException shown.
    HistoryManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to the views, including the two optional time shaft fields,
    // which may already be null.
    target.historyIncludeView = null;
    target.historyListTab = null;
    target.historyTimeTab = null;
    target.expandedIv = null;
    target.shareButton = null;
    target.expandedLayout = null;
    target.previewDeviceView = null;
    target.titleTv = null;
    target.historyTitleTv = null;
    target.settingBtn = null;
    target.historyTabLayout = null;
    target.titleLayout = null;
    target.pauseBtn = null;
    target.fullPauseBtn = null;
    target.deleteBtn = null;
    target.mFullDeleteBtn = null;
    target.soundBtn = null;
    target.fullSoundBtn = null;
    target.timePhotoStub = null;
    target.remoteFecBtn = null;
    target.fullRemoteFecBtn = null;
    target.fileSizeTv = null;
    target.fullFileSizeTv = null;
    target.recordBtn = null;
    target.downloadBtn = null;
    target.fullDownloadBtn = null;
    target.downLayout = null;
    target.controlArea = null;
    target.remoteListPage = null;
    target.downloadingNumber = null;
    target.downloading = null;
    target.mTimeShaftView = null;
    target.mFullTimeShaftView = null;
    target.fullTimeBarHorizontalScrollView = null;
    target.fullRemoteFileTimeBar = null;
    target.captureBtn = null;
    target.videoBtn = null;
    target.timeExceptionLayout = null;
    target.exceptionImage = null;
    target.failReasonTv = null;
    target.mHistorySpeedBtn = null;
    target.mFullHistorySpeedBtn = null;

    // Each anonymous listener holds the target, so leaving them attached would keep the
    // HistoryManager reachable from its views. The stored views are dereferenced without null
    // checks, which relies on the constructor having set every one.
    historyListTabView.setOnClickListener(null);
    historyListTabView = null;
    historyTimeTabView.setOnClickListener(null);
    historyTimeTabView = null;
    previewDeviceTextView.setOnClickListener(null);
    previewDeviceTextView = null;
    deviceSettingsView.setOnClickListener(null);
    deviceSettingsView = null;
    remotePlaybackPauseBtnView.setOnClickListener(null);
    remotePlaybackPauseBtnView = null;
    fullRemotePlaybackPauseBtnView.setOnClickListener(null);
    fullRemotePlaybackPauseBtnView = null;
    remotePlaybackDeleteBtnView.setOnClickListener(null);
    remotePlaybackDeleteBtnView = null;
    fullRemotePlaybackDeleteBtnView.setOnClickListener(null);
    fullRemotePlaybackDeleteBtnView = null;
    remotePlaybackSoundBtnView.setOnClickListener(null);
    remotePlaybackSoundBtnView = null;
    fullRemotePlaybackSoundBtnView.setOnClickListener(null);
    fullRemotePlaybackSoundBtnView = null;
    remotePlaybackFecBtnView.setOnClickListener(null);
    remotePlaybackFecBtnView = null;
    fullRemotePlaybackFecBtnView.setOnClickListener(null);
    fullRemotePlaybackFecBtnView = null;
    fullRemotePlaybackRecordingBtnView.setOnClickListener(null);
    fullRemotePlaybackRecordingBtnView = null;
    verticalRemotePlaybackDownloadBtnView.setOnClickListener(null);
    verticalRemotePlaybackDownloadBtnView = null;
    fullRemotePlaybackDownloadBtnView.setOnClickListener(null);
    fullRemotePlaybackDownloadBtnView = null;
    historyDownLayoutView.setOnClickListener(null);
    historyDownLayoutView = null;
    // The capture button has no target field, so this is the only place its listener is released.
    fullRemotePlaybackCaptureBtnView.setOnClickListener(null);
    fullRemotePlaybackCaptureBtnView = null;
  }
}
