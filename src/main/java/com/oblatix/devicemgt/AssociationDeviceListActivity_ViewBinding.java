/*
 * Wires AssociationDeviceListActivity to its layout: the list, the complete button, the empty-list
 * tip, the title bar and the refresh image become fields. The complete button and refresh image
 * both send clicks to the activity's single onClick, which must tell them apart by view id. unbind
 * clears the fields but leaves the click listeners on the views.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

/** Binds the views and click handlers of AssociationDeviceListActivity (written by hand in the generated form). */
public class AssociationDeviceListActivity_ViewBinding implements Unbinder {
  private AssociationDeviceListActivity target;

  @UiThread
  public AssociationDeviceListActivity_ViewBinding(AssociationDeviceListActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociationDeviceListActivity_ViewBinding(final AssociationDeviceListActivity target, View source) {
    this.target = target;
    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", PinnedSectionListView.class);
    // The view is looked up once and used twice, as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'mCompleteBtn' and method 'onClick'");
    target.mCompleteBtn = Utils.castView(view, R.id.complete_btn, "field 'mCompleteBtn'", Button.class);
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so rapid taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNoAssociatedDeviceTip = Utils.findRequiredViewAsType(source, R.id.no_associated_device_tip, "field 'mNoAssociatedDeviceTip'", View.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.refresh_bar, "field 'mRefreshBar' and method 'onClick'");
    target.mRefreshBar = Utils.castView(view, R.id.refresh_bar, "field 'mRefreshBar'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationDeviceListActivity target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mCompleteBtn = null;
    target.mNoAssociatedDeviceTip = null;
    target.mTitleBar = null;
    target.mRefreshBar = null;
  }
}
