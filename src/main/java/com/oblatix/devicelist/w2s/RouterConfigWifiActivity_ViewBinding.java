/*
 * Binds view fields of a RouterConfigWifiActivity to views looked up by id under a root view, and
 * routes clicks on three of those views to the activity's onViewClicked. All lookups and listeners
 * are set up in the constructor. unbind reverses that work by nulling the activity's view fields
 * and detaching the listeners. It may run only once per binding, because it clears the stored
 * target and a second call throws.
 */
package com.oblatix.devicelist.w2s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public class RouterConfigWifiActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a cleared binding is
   * detected.
   */
  private RouterConfigWifiActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the next two fields.
   */
  private View changeNetView;

  private View connectDoneView;

  private View copyPwdView;

  @UiThread
  public RouterConfigWifiActivity_ViewBinding(RouterConfigWifiActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouterConfigWifiActivity_ViewBinding(final RouterConfigWifiActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not the given type; the quoted text names the
    // field in that error.
    target.mRouterWifiName = Utils.findRequiredViewAsType(source, R.id.router_wifi_name, "field 'mRouterWifiName'", TextView.class);
    target.mRouterWifiPwd = Utils.findRequiredViewAsType(source, R.id.router_wifi_pwd, "field 'mRouterWifiPwd'", TextView.class);
    target.mCurrentWifiLly = Utils.findRequiredViewAsType(source, R.id.current_wifi_lly, "field 'mCurrentWifiLly'", LinearLayout.class);
    target.mCurrentWifi = Utils.findRequiredViewAsType(source, R.id.current_wifi, "field 'mCurrentWifi'", TextView.class);
    // Found and cast in two steps because this view both fills a field and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.change_net, "field 'mChangeNet' and method 'onViewClicked'");
    target.mChangeNet = Utils.castView(view, R.id.change_net, "field 'mChangeNet'", Button.class);
    changeNetView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, then forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyWifiConfigMac = Utils.findRequiredViewAsType(source, R.id.lly_wifi_config_mac, "field 'llyWifiConfigMac'", LinearLayout.class);
    target.tipWifiConfigMac = Utils.findRequiredViewAsType(source, R.id.tip_wifi_config_mac, "field 'tipWifiConfigMac'", TextView.class);
    target.llyWifiConfigNoMac = Utils.findRequiredViewAsType(source, R.id.lly_wifi_config_no_mac, "field 'llyWifiConfigNoMac'", LinearLayout.class);
    target.tipWifiConfigNoMac = Utils.findRequiredViewAsType(source, R.id.tip_wifi_config_no_mac, "field 'tipWifiConfigNoMac'", TextView.class);
    target.llyRegisterServer = Utils.findRequiredViewAsType(source, R.id.lly_register_server, "field 'llyRegisterServer'", LinearLayout.class);
    target.tipRegisterServer = Utils.findRequiredViewAsType(source, R.id.tip_register_server, "field 'tipRegisterServer'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // This view fills no field; only its click is routed, so onViewClicked must tell the three
    // views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.connect_done, "method 'onViewClicked'");
    connectDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_pwd, "method 'onViewClicked'");
    copyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouterConfigWifiActivity target = this.target;
    // After the first unbind the target is null, so any later call fails here.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRouterWifiName = null;
    target.mRouterWifiPwd = null;
    target.mCurrentWifiLly = null;
    target.mCurrentWifi = null;
    target.mChangeNet = null;
    target.llyWifiConfigMac = null;
    target.tipWifiConfigMac = null;
    target.llyWifiConfigNoMac = null;
    target.tipWifiConfigNoMac = null;
    target.llyRegisterServer = null;
    target.tipRegisterServer = null;
    target.mProgressBar = null;

    // Detaching listeners stops these views from holding anonymous listeners that reference the
    // activity.
    changeNetView.setOnClickListener(null);
    changeNetView = null;
    connectDoneView.setOnClickListener(null);
    connectDoneView = null;
    copyPwdView.setOnClickListener(null);
    copyPwdView = null;
  }
}
