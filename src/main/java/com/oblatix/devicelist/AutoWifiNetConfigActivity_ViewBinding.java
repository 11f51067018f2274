/*
 * Binds the one weak-Wi-Fi tip view of AutoWifiNetConfigActivity into its field and clears it
 * again on unbind, which may run only once.
 */
package com.oblatix.devicelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;

public class AutoWifiNetConfigActivity_ViewBinding implements Unbinder {
  private AutoWifiNetConfigActivity target;

  @UiThread
  public AutoWifiNetConfigActivity_ViewBinding(AutoWifiNetConfigActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoWifiNetConfigActivity_ViewBinding(AutoWifiNetConfigActivity activity, View source) {
    this.target = activity;
    // Throws if the layout lacks wifi_weak_tip or if that view is not a TextView.
    activity.mWifiWeakTip = Utils.findRequiredViewAsType(source, R.id.wifi_weak_tip, "field 'mWifiWeakTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoWifiNetConfigActivity activity = this.target;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    activity.mWifiWeakTip = null;
  }
}
