/*
 * Binds the activity's title bar and device image to their layout views and clears them again on
 * unbind; target holds the activity between the two calls.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

public class C3aAlarmSensitivitySettingActivity_ViewBinding implements Unbinder {
  private C3aAlarmSensitivitySettingActivity target;

  @UiThread
  public C3aAlarmSensitivitySettingActivity_ViewBinding(C3aAlarmSensitivitySettingActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C3aAlarmSensitivitySettingActivity_ViewBinding(C3aAlarmSensitivitySettingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the view is missing or of
    // another type.
    target.mTielbar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTielbar'", TitleBar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C3aAlarmSensitivitySettingActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTielbar = null;
    target.mImageView = null;
  }
}
