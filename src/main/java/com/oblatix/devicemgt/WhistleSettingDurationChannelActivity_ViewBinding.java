/*
 * Looks up the title bar, list and tip layout of WhistleSettingDurationChannelActivity by id and
 * stores them in its fields, then clears them again on unbind. Each binding can be unbound only
 * once, because a second call throws.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.videogo.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;

/** Binds the views of WhistleSettingDurationChannelActivity (written by hand in the generated form). */
public class WhistleSettingDurationChannelActivity_ViewBinding implements Unbinder {
  private WhistleSettingDurationChannelActivity target;

  @UiThread
  public WhistleSettingDurationChannelActivity_ViewBinding(WhistleSettingDurationChannelActivity target) {
    // Searches from the activity's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhistleSettingDurationChannelActivity_ViewBinding(final WhistleSettingDurationChannelActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'mTipLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhistleSettingDurationChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity let go of its views once it is unbound.
    target.mTitleBar = null;
    target.mList = null;
    target.mTipLayout = null;
  }
}
