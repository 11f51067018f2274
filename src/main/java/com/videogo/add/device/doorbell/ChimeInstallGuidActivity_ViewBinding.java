/*
 * Binds ChimeInstallGuidActivity's views and clicks by id. Two views send clicks to the activity's
 * onViewClicked, the button and the title bar fill its fields, and unbind undoes all of it. A
 * missing id or a wrong view type throws, with the description string naming the field or method.
 */
package com.videogo.add.device.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

/** Binds the views and clicks of ChimeInstallGuidActivity (written by hand in the generated form). */
public class ChimeInstallGuidActivity_ViewBinding implements Unbinder {
  private ChimeInstallGuidActivity target;

  private View viewInstallDevice;

  private View viewBtnHasInstalled;

  @UiThread
  public ChimeInstallGuidActivity_ViewBinding(ChimeInstallGuidActivity target) {
    // An activity's views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChimeInstallGuidActivity_ViewBinding(final ChimeInstallGuidActivity target, View source) {
    this.target = target;

    View view;
    // The button is both a field and a click source, so it is found as a plain view first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_has_installed, "field 'btn_has_installed' and method 'onViewClicked'");
    target.btn_has_installed = Utils.castView(view, R.id.btn_has_installed, "field 'btn_has_installed'", TextView.class);
    viewBtnHasInstalled = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same handler with the clicked view, which is how it tells them
        // apart.
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.install_device, "method 'onViewClicked'");
    viewInstallDevice = view;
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
    ChimeInstallGuidActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_has_installed = null;
    target.mTitleBar = null;

    // Removing the listeners drops their references to the activity.
    viewInstallDevice.setOnClickListener(null);
    viewInstallDevice = null;
    viewBtnHasInstalled.setOnClickListener(null);
    viewBtnHasInstalled = null;
  }
}
