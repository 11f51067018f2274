package com.oblatix.devicelist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.R;

/**
 * Binds the annotated views of RouterConfigWifiActivity and wires both buttons to onViewClicked.
 */
public class RouterConfigWifiActivity$$ViewBinder<T extends RouterConfigWifiActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder paramFinder, final T paramT, Object paramObject)
  {
    // findRequiredView throws if the layout has no view with this id, so every bound id must exist
    // in router_wifi_config_activity.
    paramT.mWifiTip = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.wifi_tip, "field 'mWifiTip'"), R.id.wifi_tip, "field 'mWifiTip'"));
    paramT.mRouterWifiName = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.router_wifi_name, "field 'mRouterWifiName'"), R.id.router_wifi_name, "field 'mRouterWifiName'"));
    paramT.mRouterWifiPwd = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.router_wifi_pwd, "field 'mRouterWifiPwd'"), R.id.router_wifi_pwd, "field 'mRouterWifiPwd'"));
    paramT.mWifiInfoLly = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.wifi_info_lly, "field 'mWifiInfoLly'"), R.id.wifi_info_lly, "field 'mWifiInfoLly'"));
    paramT.mCurrentWifiLly = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.current_wifi_lly, "field 'mCurrentWifiLly'"), R.id.current_wifi_lly, "field 'mCurrentWifiLly'"));
    paramT.mCurrentWifi = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.current_wifi, "field 'mCurrentWifi'"), R.id.current_wifi, "field 'mCurrentWifi'"));
    
    View localView1 = (View)paramFinder.findRequiredView(paramObject, R.id.change_net, "field 'mChangeNet' and method 'onViewClicked'");
    paramT.mChangeNet = ((Button)paramFinder.castView(localView1, R.id.change_net, "field 'mChangeNet'"));
    // DebouncingOnClickListener drops a repeated click that arrives before the first has been
    // handled, which keeps double taps from restarting a task twice.
    localView1.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramT.onViewClicked(paramAnonymousView);
      }
    });
    
    View localView2 = (View)paramFinder.findRequiredView(paramObject, R.id.connect_done, "field 'mConnectDone' and method 'onViewClicked'");
    paramT.mConnectDone = ((Button)paramFinder.castView(localView2, R.id.connect_done, "field 'mConnectDone'"));
    localView2.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramT.onViewClicked(paramAnonymousView);
      }
    });
    paramT.mImageWifi = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.image_wifi, "field 'mImageWifi'"), R.id.image_wifi, "field 'mImageWifi'"));
  }
  
  /**
   * After unbind, the fields are null, and any later use of them from a running task would throw.
   */
  public void unbind(T paramT)
  {
    paramT.mWifiTip = null;
    paramT.mRouterWifiName = null;
    paramT.mRouterWifiPwd = null;
    paramT.mWifiInfoLly = null;
    paramT.mCurrentWifiLly = null;
    paramT.mCurrentWifi = null;
    paramT.mChangeNet = null;
    paramT.mConnectDone = null;
    paramT.mImageWifi = null;
  }
}
