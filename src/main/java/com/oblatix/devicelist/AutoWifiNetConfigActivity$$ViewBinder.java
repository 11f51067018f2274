package com.oblatix.devicelist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblatix.R;

public class AutoWifiNetConfigActivity$$ViewBinder<T extends com.oblatix.devicelist.AutoWifiNetConfigActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void unbind(Object source)
  {
    unbind((T)source);
  }

  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // findRequiredView fails if the layout has no wifi_weak_tip. The field must not be private so
    // it can be set from here.
    activity.mWifiWeakTip = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.wifi_weak_tip, "field 'mWifiWeakTip'"), R.id.wifi_weak_tip, "field 'mWifiWeakTip'"));
  }

  public void unbind(T activity)
  {
    // Clears the view reference so the activity no longer points to it after unbinding.
    activity.mWifiWeakTip = null;
  }
}
