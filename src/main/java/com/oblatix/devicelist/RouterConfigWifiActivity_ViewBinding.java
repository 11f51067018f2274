/*
 * Fills nine view fields of RouterConfigWifiActivity from its layout and sends clicks on the
 * change_net and connect_done buttons to its onViewClicked, together with the clicked view.
 * Everything happens in the constructor; unbind clears the fields once, and a second call throws.
 */
package com.oblatix.devicelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

/**
 * Binds the annotated views of RouterConfigWifiActivity and wires both buttons to onViewClicked.
 */
public class RouterConfigWifiActivity_ViewBinding implements Unbinder {
  private RouterConfigWifiActivity target;

  @UiThread
  public RouterConfigWifiActivity_ViewBinding(RouterConfigWifiActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouterConfigWifiActivity_ViewBinding(final RouterConfigWifiActivity target, View source) {
    this.target = target;
    // findRequiredView throws if the layout has no view with this id, so every bound id must exist
    // in router_wifi_config_activity.
    target.mWifiTip = Utils.findRequiredViewAsType(source, R.id.wifi_tip, "field 'mWifiTip'", TextView.class);
    target.mRouterWifiName = Utils.findRequiredViewAsType(source, R.id.router_wifi_name, "field 'mRouterWifiName'", TextView.class);
    target.mRouterWifiPwd = Utils.findRequiredViewAsType(source, R.id.router_wifi_pwd, "field 'mRouterWifiPwd'", TextView.class);
    target.mWifiInfoLly = Utils.findRequiredViewAsType(source, R.id.wifi_info_lly, "field 'mWifiInfoLly'", LinearLayout.class);
    target.mCurrentWifiLly = Utils.findRequiredViewAsType(source, R.id.current_wifi_lly, "field 'mCurrentWifiLly'", LinearLayout.class);
    target.mCurrentWifi = Utils.findRequiredViewAsType(source, R.id.current_wifi, "field 'mCurrentWifi'", TextView.class);

    // The view is fetched untyped first because it is needed twice: cast to Button for the field,
    // and given the click listener.
    View view = Utils.findRequiredView(source, R.id.change_net, "field 'mChangeNet' and method 'onViewClicked'");
    // castView throws if the view is not a Button; the quoted text names the field in that error.
    target.mChangeNet = Utils.castView(view, R.id.change_net, "field 'mChangeNet'", Button.class);
    // DebouncingOnClickListener drops a repeated click that arrives before the first has been
    // handled, which keeps double taps from restarting a task twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call this same method, passing the view that was clicked.
        target.onViewClicked(v);
      }
    });

    // The same local is reused for the second button.
    view = Utils.findRequiredView(source, R.id.connect_done, "field 'mConnectDone' and method 'onViewClicked'");
    target.mConnectDone = Utils.castView(view, R.id.connect_done, "field 'mConnectDone'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound after the buttons; the order is free, since each lookup stands alone.
    target.mImageWifi = Utils.findRequiredViewAsType(source, R.id.image_wifi, "field 'mImageWifi'", ImageView.class);
  }

  /**
   * After unbind, the fields are null, and any later use of them from a running task would throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    RouterConfigWifiActivity target = this.target;
    // The target is cleared before the fields, so the check above stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiTip = null;
    target.mRouterWifiName = null;
    target.mRouterWifiPwd = null;
    target.mWifiInfoLly = null;
    target.mCurrentWifiLly = null;
    target.mCurrentWifi = null;
    target.mChangeNet = null;
    target.mConnectDone = null;
    target.mImageWifi = null;
  }
}
