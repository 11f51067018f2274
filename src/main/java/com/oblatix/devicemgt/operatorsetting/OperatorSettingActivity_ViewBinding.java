/*
 * Wires the views of an operator-settings screen into an OperatorSettingActivity's fields and
 * sends clicks on eight of them to handler methods on that activity. The constructor looks up each
 * required view by resource id under a root view, casts it to the field's type and assigns it.
 * Each clickable view also gets a debouncing listener that calls exactly one handler. Those eight
 * views are also kept in this object's own fields so unbind can later detach their listeners.
 * unbind clears everything once and throws if called again.
 */
package com.oblatix.devicemgt.operatorsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.GroupLayout;
import com.videogo.widget.TitleBar;

public class OperatorSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private OperatorSettingActivity target;

  /**
   * This field and the seven like it below are held only so unbind can remove the click listeners.
   * They are not exposed to the activity.
   */
  private View mobileCellularNetworkBtnView;

  private View dataRoamingBtnView;

  private View simPinLockBtnView;

  private View apnSettingLayoutView;

  private View flowRemindSwitchView;

  private View flowMonthLimitLayoutView;

  private View monthStartDateLayoutView;

  private View alarmReceiveSettingView;

  @UiThread
  public OperatorSettingActivity_ViewBinding(OperatorSettingActivity target) {
    // Searching from the window's decor view covers the whole window. The activity's content view
    // must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorSettingActivity_ViewBinding(final OperatorSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only to build the failure message; it has no effect when the
    // view is found.
    view = Utils.findRequiredView(source, R.id.mobile_cellular_network_btn, "field 'mMobileCellularNetWorkBtn' and method 'onMobileCellularNetworkClicked'");
    // castView checks the view really is a Button. If the layout declares another widget type
    // under this id, binding fails here with a message naming the field rather than later at use.
    target.mMobileCellularNetWorkBtn = Utils.castView(view, R.id.mobile_cellular_network_btn, "field 'mMobileCellularNetWorkBtn'", Button.class);
    mobileCellularNetworkBtnView = view;
    // The anonymous listener captures the final target, so the activity stays reachable from this
    // view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMobileCellularNetworkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_roaming_btn, "field 'mDataRoamingBtn' and method 'onDataRoamingClicked'");
    target.mDataRoamingBtn = Utils.castView(view, R.id.data_roaming_btn, "field 'mDataRoamingBtn'", Button.class);
    dataRoamingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDataRoamingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sim_pin_lock_btn, "field 'mSIMPINLockBtn' and method 'onSimPinLockClicked'");
    target.mSIMPINLockBtn = Utils.castView(view, R.id.sim_pin_lock_btn, "field 'mSIMPINLockBtn'", Button.class);
    simPinLockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimPinLockClicked();
      }
    });
    // Views with no click handler are found and cast in one step and need no reference kept here,
    // since unbind only nulls the activity's field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mDataRoamingLayout = Utils.findRequiredViewAsType(source, R.id.data_roaming_layout, "field 'mDataRoamingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.apn_setting_layout, "field 'mApnSettingLayout' and method 'onApnSettingClicked'");
    target.mApnSettingLayout = Utils.castView(view, R.id.apn_setting_layout, "field 'mApnSettingLayout'", LinearLayout.class);
    apnSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApnSettingClicked();
      }
    });
    // The cast requires the layout to declare a LinearLayout, or a subclass of it, at this id,
    // whatever the id's name suggests.
    target.mErrorSettingTipLayout = Utils.findRequiredViewAsType(source, R.id.error_setting_mobile_cellular_network_tip_tv, "field 'mErrorSettingTipLayout'", LinearLayout.class);
    target.flowRemindGroup = Utils.findRequiredViewAsType(source, R.id.flow_remind_group, "field 'flowRemindGroup'", GroupLayout.class);
    target.flowRemindSwitchLl = Utils.findRequiredViewAsType(source, R.id.flow_remind_switch_layout, "field 'flowRemindSwitchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.flow_remind_switch, "field 'mFlowRemindSwitch' and method 'onFlowRemindSwitchClicked'");
    target.mFlowRemindSwitch = Utils.castView(view, R.id.flow_remind_switch, "field 'mFlowRemindSwitch'", Button.class);
    flowRemindSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlowRemindSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_limit_every_month_layout, "field 'mFlowMonthLimitLl' and method 'onFlowLimitedClicked'");
    target.mFlowMonthLimitLl = Utils.castView(view, R.id.flow_limit_every_month_layout, "field 'mFlowMonthLimitLl'", LinearLayout.class);
    flowMonthLimitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlowLimitedClicked();
      }
    });
    // Despite the id, this is bound as a TextView, so the layout's element at this id must be a
    // TextView or a subclass.
    target.mFlowMonthLimitNum = Utils.findRequiredViewAsType(source, R.id.flow_limit_every_month_arrow, "field 'mFlowMonthLimitNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_date_evert_month_layout, "field 'mMonthStartDateLl' and method 'onFlowStartDateClicked'");
    target.mMonthStartDateLl = Utils.castView(view, R.id.start_date_evert_month_layout, "field 'mMonthStartDateLl'", LinearLayout.class);
    monthStartDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlowStartDateClicked();
      }
    });
    // Same requirement as above: the start-date element must be a TextView.
    target.mMonthStartDateTv = Utils.findRequiredViewAsType(source, R.id.start_date_evert_month_arrow, "field 'mMonthStartDateTv'", TextView.class);
    target.flowRemindTips = Utils.findRequiredViewAsType(source, R.id.flow_remind_tips, "field 'flowRemindTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_receive_setting_layout, "field 'mAlarmReceiveSetting' and method 'onAlarmReceiveSettingClicked'");
    // The whole GroupLayout is the click target, so a tap anywhere inside it can reach
    // onAlarmReceiveSettingClicked unless a child view handles the click first.
    target.mAlarmReceiveSetting = Utils.castView(view, R.id.alarm_receive_setting_layout, "field 'mAlarmReceiveSetting'", GroupLayout.class);
    alarmReceiveSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlarmReceiveSettingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared first while the activity's fields are still
    // reachable for nulling below.
    OperatorSettingActivity target = this.target;
    // A second unbind reaches this line with target already null and throws, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the view tree be collected even if the activity
    // object is kept alive longer.
    target.mMobileCellularNetWorkBtn = null;
    target.mDataRoamingBtn = null;
    target.mSIMPINLockBtn = null;
    target.mTitleBar = null;
    target.mDataRoamingLayout = null;
    target.mApnSettingLayout = null;
    target.mErrorSettingTipLayout = null;
    target.flowRemindGroup = null;
    target.flowRemindSwitchLl = null;
    target.mFlowRemindSwitch = null;
    target.mFlowMonthLimitLl = null;
    target.mFlowMonthLimitNum = null;
    target.mMonthStartDateLl = null;
    target.mMonthStartDateTv = null;
    target.flowRemindTips = null;
    target.mAlarmReceiveSetting = null;

    // Removing each listener breaks the listener-to-activity reference and stops later clicks from
    // calling handlers on an activity whose fields are now null.
    mobileCellularNetworkBtnView.setOnClickListener(null);
    mobileCellularNetworkBtnView = null;
    dataRoamingBtnView.setOnClickListener(null);
    dataRoamingBtnView = null;
    simPinLockBtnView.setOnClickListener(null);
    simPinLockBtnView = null;
    apnSettingLayoutView.setOnClickListener(null);
    apnSettingLayoutView = null;
    flowRemindSwitchView.setOnClickListener(null);
    flowRemindSwitchView = null;
    flowMonthLimitLayoutView.setOnClickListener(null);
    flowMonthLimitLayoutView = null;
    monthStartDateLayoutView.setOnClickListener(null);
    monthStartDateLayoutView = null;
    alarmReceiveSettingView.setOnClickListener(null);
    alarmReceiveSettingView = null;
  }
}
