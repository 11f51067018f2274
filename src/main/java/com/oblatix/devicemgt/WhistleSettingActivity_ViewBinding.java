/*
 * Connects WhistleSettingActivity's annotated view fields to views under a source view, and routes
 * clicks on the camera row, the duration row and the switch button to their handler methods. Each
 * view that both fills a field and takes a click is looked up once, cast to the field's type, and
 * kept so unbind can detach its listener. unbind nulls all the view fields and listeners, and
 * throws if it is called a second time.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

public class WhistleSettingActivity_ViewBinding implements Unbinder {
  private WhistleSettingActivity target;

  private View cameraLayoutView;

  private View durationLayoutView;

  private View setButtonView;

  @UiThread
  public WhistleSettingActivity_ViewBinding(WhistleSettingActivity target) {
    // The decor view is the window's root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhistleSettingActivity_ViewBinding(final WhistleSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The description names both the field and the method, so the error raised for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.whistle_camera_layout, "field 'mWhistleCameraLayout' and method 'OnClickWhistleCamera'");
    // castView fails if the found view is not a LinearLayout.
    target.mWhistleCameraLayout = Utils.castView(view, R.id.whistle_camera_layout, "field 'mWhistleCameraLayout'", LinearLayout.class);
    cameraLayoutView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap cannot start two child
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickWhistleCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.whistle_duration_layout, "field 'mWhistleDurationLayout' and method 'OnClickWhistleDuration'");
    target.mWhistleDurationLayout = Utils.castView(view, R.id.whistle_duration_layout, "field 'mWhistleDurationLayout'", LinearLayout.class);
    durationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickWhistleDuration();
      }
    });
    target.mWhistleDurationTV = Utils.findRequiredViewAsType(source, R.id.whistle_duration_state, "field 'mWhistleDurationTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.whistle_set_button, "field 'mWhistleSetBtn' and method 'onOnClickWhistleOffOn'");
    target.mWhistleSetBtn = Utils.castView(view, R.id.whistle_set_button, "field 'mWhistleSetBtn'", Button.class);
    setButtonView = view;
    // Taps on the switch go to onOnClickWhistleOffOn, which may first show a confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOnClickWhistleOffOn();
      }
    });
    target.mWhistleChannelCountTV = Utils.findRequiredViewAsType(source, R.id.whistle_camera_count, "field 'mWhistleChannelCountTV'", TextView.class);
    target.mWhistleTipsTV = Utils.findRequiredViewAsType(source, R.id.whistle_switch_tip_tv, "field 'mWhistleTipsTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhistleSettingActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWhistleCameraLayout = null;
    target.mWhistleDurationLayout = null;
    target.mWhistleDurationTV = null;
    target.mWhistleSetBtn = null;
    target.mWhistleChannelCountTV = null;
    target.mWhistleTipsTV = null;

    // The listeners capture the activity, so they are removed before the views are released.
    cameraLayoutView.setOnClickListener(null);
    cameraLayoutView = null;
    durationLayoutView.setOnClickListener(null);
    durationLayoutView = null;
    setButtonView.setOnClickListener(null);
    setButtonView = null;
  }
}
