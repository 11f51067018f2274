package com.oblatix.devicemgt;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblatix.R;

/**
 * Looks up the five DeviceSettingActivity views by resource id. findRequiredView fails when an id
 * is absent from the inflated layout, and castView converts each view to its field's declared
 * type.
 */
public class DeviceSettingActivity$$ViewBinder<T extends com.oblatix.devicemgt.DeviceSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_mode_progress, "field 'videoModeProgress'");
    target.videoModeProgress = finder.castView(view, R.id.video_mode_progress, "field 'videoModeProgress'");
    view = finder.findRequiredView(source, R.id.video_mode_retry, "field 'mVideoModeRetry'");
    target.mVideoModeRetry = finder.castView(view, R.id.video_mode_retry, "field 'mVideoModeRetry'");
    view = finder.findRequiredView(source, R.id.offline_camera_notify_lly, "field 'mOfflineCameraNotifyLly'");
    target.mOfflineCameraNotifyLly = finder.castView(view, R.id.offline_camera_notify_lly, "field 'mOfflineCameraNotifyLly'");
    view = finder.findRequiredView(source, R.id.offline_device_notify_button, "field 'mOfflineDeviceNotifyButton'");
    target.mOfflineDeviceNotifyButton = finder.castView(view, R.id.offline_device_notify_button, "field 'mOfflineDeviceNotifyButton'");
    view = finder.findRequiredView(source, R.id.lan_config_lly, "field 'mLanConfigLly'");
    target.mLanConfigLly = finder.castView(view, R.id.lan_config_lly, "field 'mLanConfigLly'");
  }

  /**
   * Nulls the same five fields so the target no longer keeps the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.videoModeProgress = null;
    target.mVideoModeRetry = null;
    target.mOfflineCameraNotifyLly = null;
    target.mOfflineDeviceNotifyButton = null;
    target.mLanConfigLly = null;
  }
}
