/*
 * Connects DeviceSettingActivity to the video mode progress bar and retry text, the offline
 * notification row and button, and the LAN configuration row. Unlike the other bindings here, it
 * attaches no click listeners, so any handling of these views is left to the activity itself, and
 * each lookup is a separate find followed by a cast.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;

/**
 * Looks up the five DeviceSettingActivity views by resource id. findRequiredView fails when an id
 * is absent from the inflated layout, and castView converts each view to its field's declared
 * type.
 */
public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target, View source) {
    this.target = target;
    View view;
    // The description string names the field, so a missing or mistyped view is reported by field
    // name.
    view = Utils.findRequiredView(source, R.id.video_mode_progress, "field 'videoModeProgress'");
    target.videoModeProgress = Utils.castView(view, R.id.video_mode_progress, "field 'videoModeProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.video_mode_retry, "field 'mVideoModeRetry'");
    target.mVideoModeRetry = Utils.castView(view, R.id.video_mode_retry, "field 'mVideoModeRetry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offline_camera_notify_lly, "field 'mOfflineCameraNotifyLly'");
    target.mOfflineCameraNotifyLly = Utils.castView(view, R.id.offline_camera_notify_lly, "field 'mOfflineCameraNotifyLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.offline_device_notify_button, "field 'mOfflineDeviceNotifyButton'");
    target.mOfflineDeviceNotifyButton = Utils.castView(view, R.id.offline_device_notify_button, "field 'mOfflineDeviceNotifyButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.lan_config_lly, "field 'mLanConfigLly'");
    target.mLanConfigLly = Utils.castView(view, R.id.lan_config_lly, "field 'mLanConfigLly'", LinearLayout.class);
  }

  /**
   * Nulls the same five fields so the target no longer keeps the views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding stops holding
    // the activity.
    this.target = null;

    target.videoModeProgress = null;
    target.mVideoModeRetry = null;
    target.mOfflineCameraNotifyLly = null;
    target.mOfflineDeviceNotifyButton = null;
    target.mLanConfigLly = null;
  }
}
