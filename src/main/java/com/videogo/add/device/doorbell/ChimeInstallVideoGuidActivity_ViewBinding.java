/*
 * Binds ChimeInstallVideoGuidActivity's views and clicks by id. It fills the image, tips, button,
 * title bar and two LinearLayout fields, and routes clicks on the button and the install view to
 * the activity's onViewClicked. unbind clears the fields and the listeners. A missing id or a
 * wrong view type throws, with the description string naming the field or method.
 */
package com.videogo.add.device.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

/** Binds the views and clicks of ChimeInstallVideoGuidActivity (written by hand in the generated form). */
public class ChimeInstallVideoGuidActivity_ViewBinding implements Unbinder {
  private ChimeInstallVideoGuidActivity target;

  private View viewInstallDevice;

  private View viewBtnHasInstalled;

  @UiThread
  public ChimeInstallVideoGuidActivity_ViewBinding(ChimeInstallVideoGuidActivity target) {
    // An activity's views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChimeInstallVideoGuidActivity_ViewBinding(final ChimeInstallVideoGuidActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // The button is both a field and a click source, so it is found as a plain view first and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.btn_has_installed, "field 'btn_has_installed' and method 'onViewClicked'");
    target.btn_has_installed = Utils.castView(view, R.id.btn_has_installed, "field 'btn_has_installed'", TextView.class);
    viewBtnHasInstalled = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler with the clicked view, so the handler tells
        // them apart by it.
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mChimeOtherLly = Utils.findRequiredViewAsType(source, R.id.chime_other_lly, "field 'mChimeOtherLly'", LinearLayout.class);
    target.mChimeMachineLly = Utils.findRequiredViewAsType(source, R.id.chime_machine_lly, "field 'mChimeMachineLly'", LinearLayout.class);
    // The install view only takes a click listener; no field holds it, so the binding keeps it in
    // viewInstallDevice for unbind.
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
    ChimeInstallVideoGuidActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tips = null;
    target.btn_has_installed = null;
    target.mTitleBar = null;
    target.mChimeOtherLly = null;
    target.mChimeMachineLly = null;

    // Removing both listeners drops their references to the activity.
    viewInstallDevice.setOnClickListener(null);
    viewInstallDevice = null;
    viewBtnHasInstalled.setOnClickListener(null);
    viewBtnHasInstalled = null;
  }
}
