/*
 * Binds ChimeTypeSelectActivity's three check boxes, top tip, tip row and title bar, and routes
 * their clicks to the activity. Each chime row and its check box both call onViewClicked with the
 * clicked view, so the activity tells the choice apart by that view. The introduction row calls
 * onIntroductionClicked instead. Every lookup is required and fails on a missing or mistyped view.
 * unbind clears the fields and detaches all seven listeners, and only one call is allowed.
 */
package com.videogo.add.device.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

/** Binds the views and clicks of ChimeTypeSelectActivity (written by hand in the generated form). */
public class ChimeTypeSelectActivity_ViewBinding implements Unbinder {
  private ChimeTypeSelectActivity target;

  /**
   * All seven click targets are kept, because the three row containers have no field on the
   * activity and unbind still needs them to remove listeners.
   */
  private View viewChimeMachine;

  private View viewChimeMachineCkb;

  private View viewChimeElectronic;

  private View viewChimeElectronicCkb;

  private View viewChimeNoinstall;

  private View viewChimeNoinstallCkb;

  private View viewChimeIntroduction;

  @UiThread
  public ChimeTypeSelectActivity_ViewBinding(ChimeTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChimeTypeSelectActivity_ViewBinding(final ChimeTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    // A tap on the box toggles its checked state before the listener runs, as CompoundButton does,
    // and then reaches onViewClicked with the box itself as the argument.
    view = Utils.findRequiredView(source, R.id.chime_machine_ckb, "field 'mChimeMachineCkb' and method 'onViewClicked'");
    target.mChimeMachineCkb = Utils.castView(view, R.id.chime_machine_ckb, "field 'mChimeMachineCkb'", CheckBox.class);
    viewChimeMachineCkb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the only thing that tells the shared onViewClicked which of the six views was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chime_electronic_ckb, "field 'mChimeElectronicCkb' and method 'onViewClicked'");
    target.mChimeElectronicCkb = Utils.castView(view, R.id.chime_electronic_ckb, "field 'mChimeElectronicCkb'", CheckBox.class);
    viewChimeElectronicCkb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chime_noinstall_ckb, "field 'chimeNoinstallCkb' and method 'onViewClicked'");
    target.chimeNoinstallCkb = Utils.castView(view, R.id.chime_noinstall_ckb, "field 'chimeNoinstallCkb'", CheckBox.class);
    viewChimeNoinstallCkb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only get fields; no clicks are bound to them.
    target.mTopTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'mTopTip'", TextView.class);
    target.mTopTipLly = Utils.findRequiredViewAsType(source, R.id.top_tip_lly, "field 'mTopTipLly'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The row containers are bound for clicks only, so the references held here are the only ones.
    view = Utils.findRequiredView(source, R.id.chime_machine, "method 'onViewClicked'");
    viewChimeMachine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chime_electronic, "method 'onViewClicked'");
    viewChimeElectronic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chime_noinstall, "method 'onViewClicked'");
    viewChimeNoinstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The introduction row is the only view bound to onIntroductionClicked, so that method does
    // not receive the view.
    view = Utils.findRequiredView(source, R.id.chime_introduction, "method 'onIntroductionClicked'");
    viewChimeIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroductionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChimeTypeSelectActivity target = this.target;
    // A second unbind throws here; without this check it would fail later on the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChimeMachineCkb = null;
    target.mChimeElectronicCkb = null;
    target.chimeNoinstallCkb = null;
    target.mTopTip = null;
    target.mTopTipLly = null;
    target.mTitleBar = null;

    // Each listener's doClick refers to the target, so removing all seven listeners releases the
    // activity, including those on rows that have no field.
    viewChimeMachine.setOnClickListener(null);
    viewChimeMachine = null;
    viewChimeMachineCkb.setOnClickListener(null);
    viewChimeMachineCkb = null;
    viewChimeElectronic.setOnClickListener(null);
    viewChimeElectronic = null;
    viewChimeElectronicCkb.setOnClickListener(null);
    viewChimeElectronicCkb = null;
    viewChimeNoinstall.setOnClickListener(null);
    viewChimeNoinstall = null;
    viewChimeNoinstallCkb.setOnClickListener(null);
    viewChimeNoinstallCkb = null;
    viewChimeIntroduction.setOnClickListener(null);
    viewChimeIntroduction = null;
  }
}
