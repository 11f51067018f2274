/*
 * Connects BatterySettingActivity to its layout: the title bar, the three mode check boxes, and
 * the remaining-battery text and image become fields, and the three mode rows send clicks to the
 * activity's one onClick. Clicks are bound to the row ids, not to the check boxes, so the activity
 * must tell the rows apart by view id. unbind clears only the six fields; the row listeners stay
 * on their views.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.videogo.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

/** Binds the views and click handlers of BatterySettingActivity (written by hand in the generated form). */
public class BatterySettingActivity_ViewBinding implements Unbinder {
  private BatterySettingActivity target;

  @UiThread
  public BatterySettingActivity_ViewBinding(BatterySettingActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatterySettingActivity_ViewBinding(final BatterySettingActivity target, View source) {
    this.target = target;
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.batteryModeHighCkb = Utils.findRequiredViewAsType(source, R.id.battery_mode_high_ckb, "field 'batteryModeHighCkb'", CheckBox.class);
    target.batteryModePowerStretchCkb = Utils.findRequiredViewAsType(source, R.id.battery_mode_power_stretch_ckb, "field 'batteryModePowerStretchCkb'", CheckBox.class);
    target.batteryModeBalenceCkb = Utils.findRequiredViewAsType(source, R.id.battery_mode_balence_ckb, "field 'batteryModeBalenceCkb'", CheckBox.class);
    target.batteryRemainTip = Utils.findRequiredViewAsType(source, R.id.battery_remain_tip, "field 'batteryRemainTip'", TextView.class);
    target.imgBatteryRemain = Utils.findRequiredViewAsType(source, R.id.img_battery_remain, "field 'imgBatteryRemain'", ImageView.class);
    // Only a listener is attached here; no field keeps this view, which is why unbind has nothing
    // to clear for the rows.
    view = Utils.findRequiredView(source, R.id.battery_mode_high, "method 'onClick'");
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap does not switch modes twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_mode_balance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_mode_power_stretch, "method 'onClick'");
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
    BatterySettingActivity target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.batteryModeHighCkb = null;
    target.batteryModePowerStretchCkb = null;
    target.batteryModeBalenceCkb = null;
    target.batteryRemainTip = null;
    target.imgBatteryRemain = null;
  }
}
