/*
 * Looks up each view the device settings screen uses, by resource id, stores it in a field of the
 * target activity, and sends taps on twenty-one of those views to the activity's no-argument
 * handler methods through ButterKnife's debouncing click listener. All binding happens once, in
 * the two-argument constructor. That constructor must run on the main thread and throws if any id
 * is missing from the source hierarchy or if a typed view has the wrong class. The binding keeps
 * its own references to the activity and to each clickable view. unbind uses them to null the
 * activity's fields and detach every listener, and after that the object cannot be used again.
 */
package com.oblatix.devicemgt.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.GroupLayout;

/**
 * Implementing Unbinder lets whoever holds this object release every view reference and listener
 * with one unbind call, without knowing the activity's field names.
 */
public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as proof that it has
   * already run.
   */
  private DeviceSettingActivity target;

  /**
   * Each ...ClickView field keeps the exact View that received a click listener. unbind nulls the
   * activity's fields first, so it needs these separate references to remove the listeners
   * afterwards.
   */
  private View detectionLayoutClickView;

  private View bellCallButtonClickView;

  private View doorbellChimeLlyClickView;

  private View socketLogLayoutClickView;

  private View socketLightLayoutClickView;

  private View timeSchedulePlanLayoutClickView;

  private View socketRecoverButtonClickView;

  private View batteryLlyClickView;

  private View autoSleepButtonClickView;

  private View whistleLayoutClickView;

  private View graphicAdvancedSettingLlClickView;

  private View aboutDeviceLlClickView;

  private View deleteDeviceButtonClickView;

  private View pictureFlipLlClickView;

  private View facemarkButtonClickView;

  private View noBodyRemindLayoutClickView;

  private View carrierNetworkLayoutClickView;

  private View doorbellPowerModeLlyClickView;

  private View doorbellPowerModeRetryClickView;

  private View deviceLogLayoutClickView;

  /**
   * Like the other twenty click-view fields, this one is non-null from the end of construction
   * until unbind clears it.
   */
  private View instructionBookLyClickView;

  /**
   * Convenience entry point for binding an activity to its own window.
   */
  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // The window's decor view is the search root, so lookups cover the whole window, content view
    // included. The activity's layout must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs each lookup in field order and stops at the first missing or mistyped view, so a failure
   * here leaves the activity partly bound.
   */
  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    // Stored so that unbind can reach the activity later. The anonymous listeners below capture
    // the final parameter, not this field, so they keep calling the same activity until they are
    // removed.
    this.target = target;

    // One scratch variable is reused for every clickable view, and each value is copied into a
    // dedicated click-view field before the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent and uses the quoted
    // description to name the field and method in the message. castView then checks that the view
    // is a ViewGroup and throws if it is not.
    view = Utils.findRequiredView(source, R.id.detection_layout, "field 'mHumanDetectionLayout' and method 'OnClickDetection'");
    target.mHumanDetectionLayout = Utils.castView(view, R.id.detection_layout, "field 'mHumanDetectionLayout'", ViewGroup.class);
    detectionLayoutClickView = view;
    // DebouncingOnClickListener forwards a click and then ignores further clicks until a re-enable
    // task posted to the main thread runs, so a quick double tap results in a single
    // OnClickDetection call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDetection();
      }
    });
    // Views with no handler are fetched and type-checked in one call, and their only cleanup is
    // having the activity field nulled in unbind.
    target.mDetectionTv = Utils.findRequiredViewAsType(source, R.id.detection_text, "field 'mDetectionTv'", TextView.class);
    target.mReciveDoorBellLayout = Utils.findRequiredViewAsType(source, R.id.bell_call_layout, "field 'mReciveDoorBellLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.bell_call_button, "field 'mBellCallBtn' and method 'OnClickBellCall'");
    target.mBellCallBtn = Utils.castView(view, R.id.bell_call_button, "field 'mBellCallBtn'", Button.class);
    bellCallButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickBellCall();
      }
    });
    // The video mode progress bar and retry text are bound without listeners, so nothing here
    // reacts to taps on them.
    target.videoModeProgress = Utils.findRequiredViewAsType(source, R.id.video_mode_progress, "field 'videoModeProgress'", ProgressBar.class);
    target.mVideoModeRetry = Utils.findRequiredViewAsType(source, R.id.video_mode_retry, "field 'mVideoModeRetry'", TextView.class);
    target.mOfflineCameraNotifyLly = Utils.findRequiredViewAsType(source, R.id.offline_camera_notify_lly, "field 'mOfflineCameraNotifyLly'", LinearLayout.class);
    // This button is only looked up and type-checked; no click listener is attached to it in this
    // binding.
    target.mOfflineDeviceNotifyButton = Utils.findRequiredViewAsType(source, R.id.offline_device_notify_button, "field 'mOfflineDeviceNotifyButton'", Button.class);
    target.mLanConfigLly = Utils.findRequiredViewAsType(source, R.id.lan_config_lly, "field 'mLanConfigLly'", LinearLayout.class);
    target.mBindCameraLayout = Utils.findRequiredViewAsType(source, R.id.bindcamera_layout, "field 'mBindCameraLayout'", ViewGroup.class);
    target.mBindCameraName = Utils.findRequiredViewAsType(source, R.id.bindcamera_name, "field 'mBindCameraName'", TextView.class);
    // The id is spelled with a capital L and must match the layout resource exactly, or the
    // required lookup fails.
    view = Utils.findRequiredView(source, R.id.doorbell_chime_Lly, "field 'mDoorbellChimeLly' and method 'OnClickDoorBellChime'");
    target.mDoorbellChimeLly = Utils.castView(view, R.id.doorbell_chime_Lly, "field 'mDoorbellChimeLly'", LinearLayout.class);
    doorbellChimeLlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDoorBellChime();
      }
    });
    target.mDoorbellChimeState = Utils.findRequiredViewAsType(source, R.id.doorbell_chime_state, "field 'mDoorbellChimeState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.socket_log_layout, "field 'mSocketLogLayout' and method 'OnClickSocketLog'");
    // Assigned with no cast, so the activity field is a plain View and any view class at this id
    // is accepted.
    target.mSocketLogLayout = view;
    socketLogLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickSocketLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.socket_light_layout, "field 'mSocketLightLayout' and method 'OnClickSocketLight'");
    target.mSocketLightLayout = view;
    socketLightLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickSocketLight();
      }
    });
    // Like the socket rows before it, this layout is stored untyped, and taps call
    // onClickTimeSchedulePlan through the debouncer.
    view = Utils.findRequiredView(source, R.id.time_schedule_plan_layout, "field 'mTImeSchedulePlanLayout' and method 'onClickTimeSchedulePlan'");
    target.mTImeSchedulePlanLayout = view;
    timeSchedulePlanLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTimeSchedulePlan();
      }
    });
    target.mSocketLightState = Utils.findRequiredViewAsType(source, R.id.socket_light_state, "field 'mSocketLightState'", TextView.class);
    // Bound as an untyped View, so unlike the typed lookups around it, no class check applies.
    target.mSocketRecoverLayout = Utils.findRequiredView(source, R.id.socket_recover_layout, "field 'mSocketRecoverLayout'");
    // The lookup and cast can fail for different reasons: findRequiredView reports a missing id,
    // and castView reports a view that is not a Button.
    view = Utils.findRequiredView(source, R.id.socket_recover_btn, "field 'mSocketRecoverBtn' and method 'onSocketRecoverBtnClicked'");
    target.mSocketRecoverBtn = Utils.castView(view, R.id.socket_recover_btn, "field 'mSocketRecoverBtn'", Button.class);
    socketRecoverButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocketRecoverBtnClicked();
      }
    });
    target.mRouteStatusLightLayout = Utils.findRequiredViewAsType(source, R.id.route_status_light_layout, "field 'mRouteStatusLightLayout'", ViewGroup.class);
    target.mRouteStatusLightButton = Utils.findRequiredViewAsType(source, R.id.route_status_light_button, "field 'mRouteStatusLightButton'", Button.class);
    // Taps on the battery row call onViewClicked with no argument, so that method cannot tell
    // which view fired. In this binding, only this row is wired to it.
    view = Utils.findRequiredView(source, R.id.battery_lly, "field 'mBatteryLly' and method 'onViewClicked'");
    target.mBatteryLly = Utils.castView(view, R.id.battery_lly, "field 'mBatteryLly'", LinearLayout.class);
    batteryLlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mBatteryState = Utils.findRequiredViewAsType(source, R.id.battery_state, "field 'mBatteryState'", TextView.class);
    target.mAutoSleepLly = Utils.findRequiredViewAsType(source, R.id.auto_sleep_lly, "field 'mAutoSleepLly'", LinearLayout.class);
    // The auto sleep container is bound without a listener, and only the button inside it reacts
    // to taps.
    view = Utils.findRequiredView(source, R.id.auto_sleep_btn, "field 'mAutoSleepBtn' and method 'onAutoSleepBtnClicked'");
    target.mAutoSleepBtn = Utils.castView(view, R.id.auto_sleep_btn, "field 'mAutoSleepBtn'", Button.class);
    autoSleepButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoSleepBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.whistle_layout, "field 'mWhistleLayout' and method 'onWhistleClicked'");
    target.mWhistleLayout = Utils.castView(view, R.id.whistle_layout, "field 'mWhistleLayout'", LinearLayout.class);
    whistleLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhistleClicked();
      }
    });
    // The whistle progress bar and the retry image and text bound further down have no listeners
    // here, so taps on the whistle row go only to onWhistleClicked.
    target.mWhistleProgressBar = Utils.findRequiredViewAsType(source, R.id.whistle_progress, "field 'mWhistleProgressBar'", ProgressBar.class);
    // Stored untyped like the other View-only fields, so any class at this id is accepted.
    target.mGraphicAdvancedSettingGroup = Utils.findRequiredView(source, R.id.graphic_advanced_setting_group, "field 'mGraphicAdvancedSettingGroup'");
    view = Utils.findRequiredView(source, R.id.graphic_advanced_setting_ll, "field 'mGraphicAdvancedSettingLL' and method 'onClickAdvancedSetting'");
    target.mGraphicAdvancedSettingLL = Utils.castView(view, R.id.graphic_advanced_setting_ll, "field 'mGraphicAdvancedSettingLL'", LinearLayout.class);
    graphicAdvancedSettingLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdvancedSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_device_ll, "field 'mAboutDeviceLl' and method 'onClickAboutDevice'");
    target.mAboutDeviceLl = Utils.castView(view, R.id.about_device_ll, "field 'mAboutDeviceLl'", LinearLayout.class);
    aboutDeviceLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAboutDevice();
      }
    });
    // Taps on the delete button reach onDeleteDevice only through the debouncer, which collapses
    // rapid repeated taps into a single call.
    view = Utils.findRequiredView(source, R.id.delete_device_bt, "field 'mDeleteDevice' and method 'onDeleteDevice'");
    target.mDeleteDevice = Utils.castView(view, R.id.delete_device_bt, "field 'mDeleteDevice'", Button.class);
    deleteDeviceButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteDevice();
      }
    });
    // The picture flip group is bound only as a container, and the inner row below receives the
    // tap handler.
    target.mPictureFilpGroupLl = Utils.findRequiredViewAsType(source, R.id.picture_filp_group, "field 'mPictureFilpGroupLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.picture_filp_ll, "field 'mPictureFlipLl' and method 'onPictureFlip'");
    target.mPictureFlipLl = Utils.castView(view, R.id.picture_filp_ll, "field 'mPictureFlipLl'", LinearLayout.class);
    pictureFlipLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPictureFlip();
      }
    });
    target.facemarkParentLayout = Utils.findRequiredViewAsType(source, R.id.facemark_parent_layout, "field 'facemarkParentLayout'", LinearLayout.class);
    // The button is bound both to a field and to onFacemarkEnable, so the activity can change its
    // state while taps still reach the handler.
    view = Utils.findRequiredView(source, R.id.facemark_button, "field 'facemarkBt' and method 'onFacemarkEnable'");
    target.facemarkBt = Utils.castView(view, R.id.facemark_button, "field 'facemarkBt'", Button.class);
    facemarkButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacemarkEnable();
      }
    });
    target.mFaceMarkTv = Utils.findRequiredViewAsType(source, R.id.detail_face_mark_text, "field 'mFaceMarkTv'", TextView.class);
    // castView accepts the view only if it is the imported GroupLayout class or a subclass, so a
    // plain layout at this id makes binding throw.
    target.broadbandSharingGroup = Utils.findRequiredViewAsType(source, R.id.broadband_sharing_group, "field 'broadbandSharingGroup'", GroupLayout.class);
    target.broadbandSharingLayout = Utils.findRequiredViewAsType(source, R.id.broadband_sharing, "field 'broadbandSharingLayout'", LinearLayout.class);
    target.broadbandSharingDetailLayout = Utils.findRequiredViewAsType(source, R.id.broadband_sharing_detail, "field 'broadbandSharingDetailLayout'", LinearLayout.class);
    target.broadbandSharingIntroduction = Utils.findRequiredViewAsType(source, R.id.broadband_sharing_introduction, "field 'broadbandSharingIntroduction'", TextView.class);
    // Bound as a Button with no listener here, so tap handling for this switch is not set up by
    // this binding.
    target.broadbandSharingSwitch = Utils.findRequiredViewAsType(source, R.id.broadband_sharing_switch, "field 'broadbandSharingSwitch'", Button.class);
    view = Utils.findRequiredView(source, R.id.no_body_remind_layout, "field 'mNoBodyRemindLayout' and method 'onNoBodyRemindClick'");
    target.mNoBodyRemindLayout = Utils.castView(view, R.id.no_body_remind_layout, "field 'mNoBodyRemindLayout'", LinearLayout.class);
    noBodyRemindLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoBodyRemindClick();
      }
    });
    target.mNoBodyRemindStateTv = Utils.findRequiredViewAsType(source, R.id.no_body_remind_state, "field 'mNoBodyRemindStateTv'", TextView.class);
    target.mWhistleRetryImg = Utils.findRequiredViewAsType(source, R.id.whistle_retry, "field 'mWhistleRetryImg'", ImageView.class);
    target.mWhistleTV = Utils.findRequiredViewAsType(source, R.id.whistle_text, "field 'mWhistleTV'", TextView.class);
    target.mCurrentNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.current_network_layout, "field 'mCurrentNetWorkLayout'", LinearLayout.class);
    // Only the carrier network row gets a handler. The current network row, its state text and its
    // signal image are bound for display only.
    view = Utils.findRequiredView(source, R.id.carrier_network_layout, "field 'mCarrierNetWorkLayout' and method 'onCarrierNetWordClicked'");
    target.mCarrierNetWorkLayout = Utils.castView(view, R.id.carrier_network_layout, "field 'mCarrierNetWorkLayout'", LinearLayout.class);
    carrierNetworkLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarrierNetWordClicked();
      }
    });
    target.mCurrentNetWorkStateTv = Utils.findRequiredViewAsType(source, R.id.current_network_state, "field 'mCurrentNetWorkStateTv'", TextView.class);
    target.mCarrierNetWorkStateTv = Utils.findRequiredViewAsType(source, R.id.carrier_network_state, "field 'mCarrierNetWorkStateTv'", TextView.class);
    target.mCurrentNetWorkImg = Utils.findRequiredViewAsType(source, R.id.current_network_state_singnal, "field 'mCurrentNetWorkImg'", ImageView.class);
    // Taps on the power mode row call OnClickDoorbellPowerMode. The retry control below has its
    // own listener, so the two actions stay separate.
    view = Utils.findRequiredView(source, R.id.doorbell_power_mode_Lly, "field 'mDoorbellPowerModeLly' and method 'OnClickDoorbellPowerMode'");
    target.mDoorbellPowerModeLly = Utils.castView(view, R.id.doorbell_power_mode_Lly, "field 'mDoorbellPowerModeLly'", LinearLayout.class);
    doorbellPowerModeLlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDoorbellPowerMode();
      }
    });
    target.doorbellPowerModeState = Utils.findRequiredViewAsType(source, R.id.doorbell_power_mode_state, "field 'doorbellPowerModeState'", TextView.class);
    // The progress view and the arrow below are stored untyped, so any view class at these ids
    // binds without a check.
    target.doorbellProgress = Utils.findRequiredView(source, R.id.doorbell_power_mode_progress, "field 'doorbellProgress'");
    view = Utils.findRequiredView(source, R.id.doorbell_power_mode_retry, "field 'doorbellPowerModeRetry' and method 'onClickPowerModeChimeRetry'");
    // Stored as a plain View, like the row layouts above, and also kept in its own click-view
    // field for listener removal.
    target.doorbellPowerModeRetry = view;
    doorbellPowerModeRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPowerModeChimeRetry();
      }
    });
    target.doorbellPowerModeArrow = Utils.findRequiredView(source, R.id.doorbell_power_mode_arrow, "field 'doorbellPowerModeArrow'");
    // The device log layout is cast to ViewGroup, so this id must refer to a container view.
    view = Utils.findRequiredView(source, R.id.device_log_layout, "field 'mDeviceLogLayout' and method 'OnClickDeviceLogLayout'");
    target.mDeviceLogLayout = Utils.castView(view, R.id.device_log_layout, "field 'mDeviceLogLayout'", ViewGroup.class);
    deviceLogLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDeviceLogLayout();
      }
    });
    // The language arrow image is bound without a listener.
    target.mDeviceLanguageNext = Utils.findRequiredViewAsType(source, R.id.deviceLanguage_next, "field 'mDeviceLanguageNext'", ImageView.class);
    // The last clickable view bound. If construction gets this far, every one of the twenty-one
    // click-view fields is set.
    view = Utils.findRequiredView(source, R.id.instruction_book_ly, "field 'mInstructionBookLy' and method 'OnClickInstructionBookLayout'");
    target.mInstructionBookLy = Utils.castView(view, R.id.instruction_book_ly, "field 'mInstructionBookLy'", LinearLayout.class);
    instructionBookLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickInstructionBookLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is cleared next and the local still has to reach
    // the activity's fields.
    DeviceSettingActivity target = this.target;
    // A second call finds target null and throws, so calling unbind twice on the same binding is
    // an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so any later call to unbind hits the guard above instead of
    // repeating the cleanup.
    this.target = null;

    // Drops the activity's references to its views so that the activity no longer keeps the view
    // hierarchy reachable. Any activity code that reads these fields afterwards gets null.
    target.mHumanDetectionLayout = null;
    target.mDetectionTv = null;
    target.mReciveDoorBellLayout = null;
    target.mBellCallBtn = null;
    target.videoModeProgress = null;
    target.mVideoModeRetry = null;
    target.mOfflineCameraNotifyLly = null;
    target.mOfflineDeviceNotifyButton = null;
    target.mLanConfigLly = null;
    target.mBindCameraLayout = null;
    target.mBindCameraName = null;
    target.mDoorbellChimeLly = null;
    target.mDoorbellChimeState = null;
    // Untyped View fields are cleared the same way as the typed ones, since assigning null needs
    // no class.
    target.mSocketLogLayout = null;
    target.mSocketLightLayout = null;
    target.mTImeSchedulePlanLayout = null;
    target.mSocketLightState = null;
    target.mSocketRecoverLayout = null;
    target.mSocketRecoverBtn = null;
    target.mRouteStatusLightLayout = null;
    target.mRouteStatusLightButton = null;
    target.mBatteryLly = null;
    target.mBatteryState = null;
    target.mAutoSleepLly = null;
    target.mAutoSleepBtn = null;
    target.mWhistleLayout = null;
    target.mWhistleProgressBar = null;
    target.mGraphicAdvancedSettingGroup = null;
    target.mGraphicAdvancedSettingLL = null;
    target.mAboutDeviceLl = null;
    target.mDeleteDevice = null;
    target.mPictureFilpGroupLl = null;
    target.mPictureFlipLl = null;
    target.facemarkParentLayout = null;
    target.facemarkBt = null;
    target.mFaceMarkTv = null;
    target.broadbandSharingGroup = null;
    target.broadbandSharingLayout = null;
    target.broadbandSharingDetailLayout = null;
    target.broadbandSharingIntroduction = null;
    target.broadbandSharingSwitch = null;
    target.mNoBodyRemindLayout = null;
    target.mNoBodyRemindStateTv = null;
    target.mWhistleRetryImg = null;
    target.mWhistleTV = null;
    target.mCurrentNetWorkLayout = null;
    target.mCarrierNetWorkLayout = null;
    target.mCurrentNetWorkStateTv = null;
    target.mCarrierNetWorkStateTv = null;
    target.mCurrentNetWorkImg = null;
    target.mDoorbellPowerModeLly = null;
    target.doorbellPowerModeState = null;
    // The doorbell fields are nulled here, but their listeners are removed only in the second
    // phase below.
    target.doorbellProgress = null;
    target.doorbellPowerModeRetry = null;
    target.doorbellPowerModeArrow = null;
    target.mDeviceLogLayout = null;
    target.mDeviceLanguageNext = null;
    // After this assignment none of the fifty-eight view fields bound by the constructor refers to
    // a view any more.
    target.mInstructionBookLy = null;

    // Setting a null listener removes the anonymous listener that captures the activity, so a view
    // that outlives the binding no longer keeps the activity reachable. Each call expects the
    // click-view field to be non-null, which holds because only this method clears them and the
    // guard stops a second run.
    detectionLayoutClickView.setOnClickListener(null);
    detectionLayoutClickView = null;
    bellCallButtonClickView.setOnClickListener(null);
    bellCallButtonClickView = null;
    doorbellChimeLlyClickView.setOnClickListener(null);
    doorbellChimeLlyClickView = null;
    socketLogLayoutClickView.setOnClickListener(null);
    socketLogLayoutClickView = null;
    socketLightLayoutClickView.setOnClickListener(null);
    socketLightLayoutClickView = null;
    timeSchedulePlanLayoutClickView.setOnClickListener(null);
    timeSchedulePlanLayoutClickView = null;
    socketRecoverButtonClickView.setOnClickListener(null);
    socketRecoverButtonClickView = null;
    batteryLlyClickView.setOnClickListener(null);
    batteryLlyClickView = null;
    autoSleepButtonClickView.setOnClickListener(null);
    autoSleepButtonClickView = null;
    whistleLayoutClickView.setOnClickListener(null);
    whistleLayoutClickView = null;
    graphicAdvancedSettingLlClickView.setOnClickListener(null);
    graphicAdvancedSettingLlClickView = null;
    // The same pattern repeats for every clickable view: detach the listener, then drop the
    // reference so the binding keeps no view alive.
    aboutDeviceLlClickView.setOnClickListener(null);
    aboutDeviceLlClickView = null;
    deleteDeviceButtonClickView.setOnClickListener(null);
    deleteDeviceButtonClickView = null;
    pictureFlipLlClickView.setOnClickListener(null);
    pictureFlipLlClickView = null;
    facemarkButtonClickView.setOnClickListener(null);
    facemarkButtonClickView = null;
    noBodyRemindLayoutClickView.setOnClickListener(null);
    noBodyRemindLayoutClickView = null;
    carrierNetworkLayoutClickView.setOnClickListener(null);
    carrierNetworkLayoutClickView = null;
    doorbellPowerModeLlyClickView.setOnClickListener(null);
    doorbellPowerModeLlyClickView = null;
    // The power mode retry control is handled separately from the power mode row, because it
    // received its own listener.
    doorbellPowerModeRetryClickView.setOnClickListener(null);
    doorbellPowerModeRetryClickView = null;
    deviceLogLayoutClickView.setOnClickListener(null);
    deviceLogLayoutClickView = null;
    instructionBookLyClickView.setOnClickListener(null);
    // Once the last listener is removed, the binding holds no references to the activity or its
    // views. Reattaching requires constructing a new binding.
    instructionBookLyClickView = null;
  }
}
