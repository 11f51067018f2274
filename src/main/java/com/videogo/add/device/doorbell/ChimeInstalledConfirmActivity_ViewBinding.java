/*
 * Binds ChimeInstalledConfirmActivity's device icon and title bar into its fields, and routes
 * clicks on the install view to its onViewClicked; unbind clears both. A missing id or a wrong
 * view type throws, with the description naming the field or method.
 */
package com.videogo.add.device.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

/** Binds the views and clicks of ChimeInstalledConfirmActivity (written by hand in the generated form). */
public class ChimeInstalledConfirmActivity_ViewBinding implements Unbinder {
  private ChimeInstalledConfirmActivity target;

  private View viewInstallDevice;

  @UiThread
  public ChimeInstalledConfirmActivity_ViewBinding(ChimeInstalledConfirmActivity target) {
    // An activity's views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChimeInstalledConfirmActivity_ViewBinding(final ChimeInstalledConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mDeviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'mDeviceIcon'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // This view has no field, so the binding keeps it itself so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.install_device, "method 'onViewClicked'");
    viewInstallDevice = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChimeInstalledConfirmActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceIcon = null;
    target.mTitleBar = null;

    // Removing the listener drops its reference to the activity.
    viewInstallDevice.setOnClickListener(null);
    viewInstallDevice = null;
  }
}
