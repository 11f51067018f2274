/*
 * Connects ChimeNoInstallActivity's fields to views in its layout and sends next-button clicks to
 * the activity's onViewClicked. The constructor looks up each required view by id and fails if a
 * view is missing or has the wrong type. unbind must then be called once: it clears the fields and
 * the click listener, so the binding no longer holds the activity.
 */
package com.videogo.add.device.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

/** Binds the views and clicks of ChimeNoInstallActivity (written by hand in the generated form). */
public class ChimeNoInstallActivity_ViewBinding implements Unbinder {
  private ChimeNoInstallActivity target;

  /**
   * Kept so that unbind can detach the listener after the activity's own btnNext field has been
   * set to null.
   */
  private View viewBtnNext;

  @UiThread
  public ChimeNoInstallActivity_ViewBinding(ChimeNoInstallActivity target) {
    // Without a source view, the lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChimeNoInstallActivity_ViewBinding(final ChimeNoInstallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mImageIntroduce = Utils.findRequiredViewAsType(source, R.id.image_introduce, "field 'mImageIntroduce'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChimeNoInstallActivity target = this.target;
    // A second call throws here; without this check it would fail later on the cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.mTitleBar = null;
    target.mTvTip1 = null;
    target.mImageIntroduce = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
