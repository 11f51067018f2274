/*
 * Wires ChimeRingTimeSettingActivity's ring tip, seek bar, next button and title bar to their
 * layout views. Next-button clicks go to the activity's onViewClicked. Every lookup is required,
 * so a missing id or a view of another type fails at binding time. unbind undoes all of this once:
 * it sets the activity's fields to null and detaches the listener, and a second call throws.
 */
package com.videogo.add.device.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.SimpleSeekBarView;
import com.videogo.widget.TitleBar;

/** Binds the views and clicks of ChimeRingTimeSettingActivity (written by hand in the generated form). */
public class ChimeRingTimeSettingActivity_ViewBinding implements Unbinder {
  private ChimeRingTimeSettingActivity target;

  /**
   * Held only so that unbind can remove the click listener after the target's fields have been
   * cleared.
   */
  private View viewBtnNext;

  @UiThread
  public ChimeRingTimeSettingActivity_ViewBinding(ChimeRingTimeSettingActivity target) {
    // Lookups start from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChimeRingTimeSettingActivity_ViewBinding(final ChimeRingTimeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRingTip = Utils.findRequiredViewAsType(source, R.id.ring_tip, "field 'mRingTip'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SimpleSeekBarView.class);
    // One lookup serves both the field and the listener, so the button that is shown and the
    // button that is clicked are always the same view.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChimeRingTimeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRingTip = null;
    target.mSeekbar = null;
    target.btnNext = null;
    target.mTitleBar = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
