/*
 * Binds the detection area views of DetectionAlertActivity and attaches three debounced click
 * listeners. The area retry and area layout clicks forward the view to onDefenceAreaRetryClick and
 * onDefenceAreaClick, and the sensitivity retry view forwards it to onSensibilityRetryClick.
 * unbind clears the four bound fields and all three listeners, and throws on a second call.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public class DetectionAlertActivity_ViewBinding implements Unbinder {
  private DetectionAlertActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View detectionAreaRetryClickView;
  private View detectionAreaLayoutClickView;
  private View alertSensibilityRetryClickView;

  @UiThread
  public DetectionAlertActivity_ViewBinding(DetectionAlertActivity target) {
    // The decor view makes the search cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionAlertActivity_ViewBinding(final DetectionAlertActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes the lookup throw, with the field named in the message.
    target.alarmDetectionAreaState = Utils.findRequiredViewAsType(source, R.id.detection_area_state, "field 'alarmDetectionAreaState'", TextView.class);
    target.detectionAreaLoading = Utils.findRequiredViewAsType(source, R.id.detection_area_progress, "field 'detectionAreaLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.detection_area_retry, "field 'detectionAreaRetry' and method 'onDefenceAreaRetryClick'");
    target.detectionAreaRetry = Utils.castView(view, R.id.detection_area_retry, "field 'detectionAreaRetry'", ImageView.class);
    detectionAreaRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefenceAreaRetryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detection_area_layout, "field 'detectionAreaLayout' and method 'onDefenceAreaClick'");
    target.detectionAreaLayout = Utils.castView(view, R.id.detection_area_layout, "field 'detectionAreaLayout'", LinearLayout.class);
    detectionAreaLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefenceAreaClick(p0);
      }
    });
    // This view is bound only to its click method and gets no activity field; the field below is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.alert_sensibility_retry, "method 'onSensibilityRetryClick'");
    alertSensibilityRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSensibilityRetryClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectionAlertActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields assigned in the constructor are cleared.
    target.alarmDetectionAreaState = null;
    target.detectionAreaLoading = null;
    target.detectionAreaRetry = null;
    target.detectionAreaLayout = null;

    // Listeners are detached so clicks after unbinding no longer reach the activity.
    detectionAreaRetryClickView.setOnClickListener(null);
    detectionAreaRetryClickView = null;
    detectionAreaLayoutClickView.setOnClickListener(null);
    detectionAreaLayoutClickView = null;
    alertSensibilityRetryClickView.setOnClickListener(null);
    alertSensibilityRetryClickView = null;
  }
}
