/*
 * Binds VideoModeSettingActivity's two checkboxes and title bar to views found under a source
 * view, and sends clicks on the PAL and NTSC rows to the activity's onClick. Construction must
 * happen once the layout exists, because each lookup is required and fails if its view is absent.
 * unbind clears every binding and listener, and may run only once.
 */
package com.oblatix.devicemgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

public class VideoModeSettingActivity_ViewBinding implements Unbinder {
  private VideoModeSettingActivity target;

  private View modePalView;

  private View modeNtscView;

  @UiThread
  public VideoModeSettingActivity_ViewBinding(VideoModeSettingActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoModeSettingActivity_ViewBinding(final VideoModeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.modePalOnoff = Utils.findRequiredViewAsType(source, R.id.mode_pal_onoff, "field 'modePalOnoff'", CheckBox.class);
    target.modeNtscOnoff = Utils.findRequiredViewAsType(source, R.id.mode_ntsc_onoff, "field 'modeNtscOnoff'", CheckBox.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Both rows call the same target.onClick and pass it the clicked view, so any difference
    // between PAL and NTSC handling depends on that view argument.
    view = Utils.findRequiredView(source, R.id.mode_pal, "method 'onClick'");
    // The view is kept so unbind can remove its listener later.
    modePalView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so onClick is not called
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_ntsc, "method 'onClick'");
    modeNtscView = view;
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
    VideoModeSettingActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modePalOnoff = null;
    target.modeNtscOnoff = null;
    target.mTitleBar = null;

    // The anonymous listeners hold the activity, so they are removed before the view references
    // are dropped.
    modePalView.setOnClickListener(null);
    modePalView = null;
    modeNtscView.setOnClickListener(null);
    modeNtscView = null;
  }
}
