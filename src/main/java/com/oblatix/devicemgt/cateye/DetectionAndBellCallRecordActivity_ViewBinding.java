/*
 * Looks up only the title bar of DetectionAndBellCallRecordActivity into its mTitleBar field and
 * clears it on unbind; unbinding twice throws.
 */
package com.oblatix.devicemgt.cateye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.videogo.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;

/** Binds the title bar of DetectionAndBellCallRecordActivity (written by hand in the generated form). */
public class DetectionAndBellCallRecordActivity_ViewBinding implements Unbinder {
  private DetectionAndBellCallRecordActivity target;

  @UiThread
  public DetectionAndBellCallRecordActivity_ViewBinding(DetectionAndBellCallRecordActivity target) {
    // Searches from the decor view, so the activity's content must be set first or the required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionAndBellCallRecordActivity_ViewBinding(DetectionAndBellCallRecordActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectionAndBellCallRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its field is cleared, so a later unbind finds null and throws.
    this.target = null;

    target.mTitleBar = null;
  }
}
