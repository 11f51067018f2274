/*
 * Shows and edits the settings of one device named by a launch extra: it looks the record up
 * locally, then shows or hides each row from the record's support flags, online state and switch
 * values. initViews starts a server refresh that chains a switch-status query, and both onResume
 * and that query redraw every row from mDevice through setupDeviceInfo. Each user change runs as a
 * background task or Rx subscription that calls the server. Success writes the new value into
 * mDevice and redraws the control; failure maps the error code to a toast or a shared handler.
 * finish hands the current record back to the caller.
 */
package com.oblatix.devicemgt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.oblatix.devicelist.ChooseLanguageActivity;
import com.oblatix.devicelist.ChooseTimeActivity;
import com.oblatix.devicelist.ChooseTimeZoneActivity;
import com.oblatix.devicelist.ResetIntroduceActivity;
import com.oblatix.devicelist.RouterConfigWifiActivity;
import com.oblatix.devicelist.TimeZoneData;
import com.oblatix.devicelist.TimeZoneManage;
import com.oblatix.devicemgt.safemode.CheckOldSafeModeActivity;
import com.oblatix.devicemgt.safemode.DeviceSafeModePlanActivity;
import com.oblatix.devicemgt.storage.StorageStateActivity;
import com.oblatix.devicemgt.wificonfig.DeviceWifiListActivity;
import com.oblatix.devicemgt.wificonfig.LineConnectgIntroduceActivity;
import com.oblatix.deviceupgrade.UpgradeOneDeviceActivity;
import com.oblatix.main.MainTabActivity;
import com.oblatix.util.ActivityUtils;
import com.oblatix.widget.timepiker.TimeFormatPicker;
import com.oblatix.widget.timepiker.TimePaternData;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceCategory;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.device.DeviceModel;
import com.videogo.device.DeviceWifiInfo;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicemgt.OnlinePlanCalculator;
import com.videogo.devicemgt.GetDeviceOpSmsCodeTask;
import com.videogo.exception.BaseException;
import com.videogo.exception.ExtraException;
import com.videogo.exception.HCNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.pre.biz.BizFactory;
import com.videogo.pre.biz.device.IDeviceBiz;
import com.videogo.pre.http.api.DeviceApi;
import com.videogo.pre.http.bean.device.DeviceChanelUpdateInfoResp;
import com.videogo.pre.http.core.RetrofitFactory;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.NotifySwitch;
import com.videogo.restful.bean.resp.ChanelUpdateInfo;
import com.videogo.restful.bean.resp.DeviceSwitchStatus;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.AppConfig;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.videogo.widget.ListDialog;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备设置界面
 */
public class DeviceSettingActivity extends RootActivity implements View.OnClickListener {

    /**
     * Request codes for the child pickers. onActivityResult tells their results apart only by
     * these values, so they must stay distinct; a return without a data Intent is ignored whatever
     * its code.
     */
    private static final int REQUEST_CODE_TIMEZONE = 1001;
    private static final int REQUEST_CODE_TIME = 1002;
    private static final int REQUEST_CODE_LANGUAGE = 1003;
    private static final int REQUEST_CODE_VIDEO_MODE = 1004;

    /**
     * Ids passed to showDialog. onCreateDialog builds a dialog only for the safe-mode,
     * close-safe-mode and offline-notify ids and returns null for any other id.
     */
    private static final int SHOW_DIALOG_SAFE_MODE = 0; // 密码状态切换提示
    private static final int SHOW_DIALOG_CLOSE_SAFE_MODE = 1; // 关闭密码确认修改界面
    private static final int SHOW_DIALOG_DEL_DEVICE = 3;
    private static final int SHOW_DIALOG_OFFLINE_NOTIFY = 4; // 弹出离线消息确认提示
    private static final int SHOW_DIALOG_SHARE_NOTIFY = 5;

    // 设备信息
    private ViewGroup mDeviceInfoLayout;
    private ImageView mDeviceImageView;
    private TextView mDeviceNameView;
    private TextView mDeviceTypeSnView;

    // 防区管理
    private ViewGroup mDefenceLayout;
    private TextView mDefenceView;
    private TextView mDefenceStateView;

    // 告警方案
    private ViewGroup mDefencePlanParentLayout;
    private ViewGroup mSetDefencePlanLayout;
    private TextView mDefencePlanStateView;
    private ProgressBar mDefencePlanProgressBar;
    private TextView mDefencePlanRetryView;
    private View mDefencePlanArrowView;
    private ImageView mDefencePlanNewView;

    // 告警音
    private ViewGroup mAlertModeParentLayout;
    private ViewGroup mAlertModeLayout;
    private TextView mAlertModeStateView;

    // WiFi设置
    private ViewGroup mWifiLayout;
    private TextView mWifiStateView;
    private ImageView mWifiStateSingnal;
    private ImageView mWifiConfigArrow;


    // 视频回看布局
    private ViewGroup mPlaybackLayout;

    // 云存储
    private ViewGroup mStorageLayout;
    private View mStorageNoticeView;

    // 版本更新
    private ViewGroup mVersionLayout;
    private TextView mVersionView;
    private View mVersionNewestView;
    private View mVersionNoticeView;
    private View mVersionArrowView;
    private View mVersionProgress;
    private View mVersionTxtLly;
    private View mVersionUpdateFailed;

    /**
     * Set when the last per-channel update query reported at least one failed entry, which makes
     * updateVersionUi show the failed label. Cleared when the version row is tapped, just before
     * the upgrade screen opens.
     */
    private boolean isUpdateFailed = false;

    /**
     * 加载相机升级信息状态
     */
    private boolean isLoadingUpdateInfo = false;

    // 加密设置
    private ViewGroup mEncryptParentLayout;
    private ViewGroup mEncryptLayout;
    private Button mEncryptButton;

    // 修改密码
    private ViewGroup mModifyPasswordLayout;

    // 在线时长布局
    private ViewGroup mOnlineTimeLayout;
    private ViewGroup mOnlineParentLayout;
    private TextView mOnlineTimeStateView;
    private TextView mOnlineTimeTipView;

    // 离线消息推送
    private ViewGroup mOfflineNotifyLayout;
    private Button mOfflineNotifyButton;

    // 红外
    private ViewGroup mInfraredLayout;
    private Button mInfraredButton;
    private TextView mInfraredTip;

    // 设备离线提示
    private TextView mOfflinePromptView;

    // 抓拍告警通知
    @BindView(R.id.offline_device_notify_button)
    Button mOfflineDeviceNotifyButton;

    /**
     * Zone record looked up from the device's zone code on every setupDeviceInfo call and replaced
     * after a successful zone change; the zone picker and the time-format task both read it.
     */
    private TimeZoneData mTimeZoneData;
    /**
     * Stays null until the time-format picker returns a pattern; until then both zone tasks send
     * the device's stored time format instead.
     */
    private TimePaternData mPatternData; // 当前时间格式

    private TitleBar mTitleBar;
    private ImageView mProgressView;

    private View.OnClickListener mOnClickListener;

    /**
     * The record being edited. GetDeviceInfoTask can swap in a fresh instance from DeviceManager,
     * so code should read through this field rather than keep an older reference; finish returns
     * whichever instance is current.
     */
    private DeviceInfoEx mDevice;
    /**
     * Looked up only for camera models. When it is null, every switch request sends channel 1.
     */
    private CameraInfoEx mCamera;
    private DeviceModel mDeviceModel;
    private AppConfig mAppConfig;

    private DeviceManager mDeviceManager;
    private VideoGoNetSDK mVideoGoNetSDK;
    private DeviceInfoCtrl mDeviceInfoCtrl;
    private OnlinePlanCalculator mCalculateOnlinePlan;

    private View mDaylightSavingBtn;
    private View mTimeZoneLly;
    private View mDaylightSavingLly;
    private View mDeviceTimePatternLly;
    private View mDeviceLanguageLly;
    private View mTimeZoneMainLly;
    private View mDeviceSleepLayout;// 设备休眠
    private View mMicroSetLayout;// 设置麦克风
    private View mVideoModeLly;
    @BindView(R.id.video_mode_retry)
    TextView mVideoModeRetry;

    private TextView mTimeZone;
    private TextView mDeviceTime;
    private TextView mDeviceLanguage;
    private View mDeviceSleepBtn;// 设备休眠开关btn
    private View mMicroSetBtn;// 设置麦克风开关btn

    private Button mStatusLampButton;// 常亮,关闭状态灯
    private ViewGroup mStatusLampLayout;

    private TextView mVideoMode;
    /**
     * Last video standard read from or set on the device, handed to the video mode screen as its
     * starting value; 0, the default, and any value other than 1 or 2 show blank text.
     */
    private int mVideoModeValue = 0;// 视频制式

    @BindView(R.id.video_mode_progress)
    ProgressBar videoModeProgress;

    @BindView(R.id.offline_camera_notify_lly)
    LinearLayout mOfflineCameraNotifyLly;

    //局域网多目配置
    @BindView(R.id.lan_config_lly)
    LinearLayout mLanConfigLly;

    /**
     * findViews must run before initData, because initData may call finish for an unknown device
     * while onCreate keeps going through initTitleBar and initViews; initViews then returns early
     * on the null device.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_setting_page);
        // ButterKnife fills the BindView fields here, before findViews and initViews touch them.
        ButterKnife.bind(this);

        findViews();
        initData();
        initTitleBar();
        initViews();
        
        // Only W2S models fetch per-channel upgrade status. The null check is needed because
        // onCreate keeps running after initData calls finish.
        if(mDevice != null && mDevice.getEnumModel() == DeviceModel.W2S) {
            getDevicechannelUpdateInfos();
        }
    }

    /**
     * Looks up every row and control by id. Only the playback row and the time-zone, daylight,
     * time-format and language rows get listeners here, all going to this activity's onClick; the
     * other rows are wired in initViews and setupDeviceInfo once a device is known.
     */
    private void findViews() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mDeviceInfoLayout = (ViewGroup) findViewById(R.id.device_info_layout);
        mDeviceImageView = (ImageView) findViewById(R.id.device_image);
        mDeviceNameView = (TextView) findViewById(R.id.device_name);
        mDeviceTypeSnView = (TextView) findViewById(R.id.device_type_sn);
        mDefenceLayout = (ViewGroup) findViewById(R.id.defence_layout);
        mDefenceView = (TextView) findViewById(R.id.defence);
        mDefenceStateView = (TextView) findViewById(R.id.defence_state);

        mDefencePlanParentLayout = (ViewGroup) findViewById(R.id.defence_plan_parent_layout);
        mSetDefencePlanLayout = (ViewGroup) findViewById(R.id.defence_plan_set_layout);
        mDefencePlanStateView = (TextView) findViewById(R.id.defence_plan_state);
        mDefencePlanProgressBar = (ProgressBar) findViewById(R.id.defence_plan_progress);
        mDefencePlanRetryView = (TextView) findViewById(R.id.defence_plan_retry);
        mDefencePlanArrowView = findViewById(R.id.defence_plan_arrow);
        mDefencePlanNewView = (ImageView) findViewById(R.id.defence_plan_new);

        mAlertModeParentLayout = (ViewGroup) findViewById(R.id.alert_mode_parent_layout);
        mAlertModeLayout = (ViewGroup) findViewById(R.id.alert_mode_layout);
        mAlertModeStateView = (TextView) findViewById(R.id.alert_mode_state);

        mWifiLayout = (ViewGroup) findViewById(R.id.wifi_layout);
        mWifiStateView = (TextView) findViewById(R.id.wifi_state);
        mWifiStateSingnal = (ImageView) findViewById(R.id.wifi_state_singnal);
        mWifiConfigArrow = (ImageView) findViewById(R.id.wifi_config_arrow);


        mPlaybackLayout = (ViewGroup) findViewById(R.id.playback_layout);
        mPlaybackLayout.setOnClickListener(this);

        mStorageLayout = (ViewGroup) findViewById(R.id.storage_layout);
        mStorageNoticeView = findViewById(R.id.storage_notice);

        mVersionLayout = (ViewGroup) findViewById(R.id.version_layout);
        mVersionView = (TextView) findViewById(R.id.version);
        mVersionNewestView = findViewById(R.id.version_newest);
        mVersionNoticeView = findViewById(R.id.version_notice);
        mVersionArrowView = findViewById(R.id.version_arrow);
        mVersionProgress = findViewById(R.id.version_progress);
        mVersionTxtLly = findViewById(R.id.version_txt_lly);
        mVersionUpdateFailed = findViewById(R.id.version_update_failed);

        mEncryptParentLayout = (ViewGroup) findViewById(R.id.encrypt_parent_layout);
        mEncryptLayout = (ViewGroup) findViewById(R.id.encrypt_layout);
        mEncryptButton = (Button) findViewById(R.id.encrypt_button);
        mModifyPasswordLayout = (ViewGroup) findViewById(R.id.modify_password_layout);

        mOnlineParentLayout = (ViewGroup) findViewById(R.id.online_parent_layout);
        mOnlineTimeLayout = (ViewGroup) findViewById(R.id.online_time_layout);
        mOnlineTimeStateView = (TextView) findViewById(R.id.online_time_state);
        mOfflineNotifyLayout = (ViewGroup) findViewById(R.id.offline_notify_layout);
        mOfflineNotifyButton = (Button) findViewById(R.id.offline_notify_button);
        mOnlineTimeTipView = (TextView) findViewById(R.id.online_time_tip);

        mInfraredLayout = (ViewGroup) findViewById(R.id.infrared_layout);
        mInfraredButton = (Button) findViewById(R.id.infrared_button);
        mInfraredTip = (TextView) findViewById(R.id.infrared_tip);
        mOfflinePromptView = (TextView) findViewById(R.id.offline_prompt);

        // 时区
        mTimeZoneMainLly = findViewById(R.id.timeZoneMainLly);
        mTimeZoneLly = findViewById(R.id.timeZoneLly);
        mTimeZone = (TextView) findViewById(R.id.timeZone);
        mDaylightSavingLly = findViewById(R.id.daylightSavingLly);
        mDaylightSavingBtn = findViewById(R.id.daylightSavingBtn);
        mDeviceTimePatternLly = findViewById(R.id.deviceTimePatternLly);
        mDeviceTime = (TextView) findViewById(R.id.deviceTimePattern);
        mDeviceLanguageLly = findViewById(R.id.deviceLanguageLly);
        mDeviceLanguage = (TextView) findViewById(R.id.deviceLanguage);

        mTimeZoneLly.setOnClickListener(this);
        mDaylightSavingBtn.setOnClickListener(this);
        mDeviceTimePatternLly.setOnClickListener(this);
        mDeviceLanguageLly.setOnClickListener(this);
        mInfraredButton.setOnClickListener(this);

        // 打开/关闭红外
        mInfraredButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any status other than 1 counts as off, so the request turns the feature on.
                // QuerySwitchStatusTask reads the same switch type back into the infrared status.
                // Channel 1 is sent when there is no camera record.
                Integer param = mDevice.getInfraredStatus() == 1 ? 0 : 1;
                new SwitchStatus(mDevice.getDeviceID(), param, DeviceInfoEx.SWITCH_INFRARED, mCamera == null ? 1 : mCamera.getChannelNo()).execute();
            }
        });

        // 设备休眠
        mDeviceSleepLayout = findViewById(R.id.device_sleep_layout);
        mDeviceSleepBtn = findViewById(R.id.device_sleep_button);

        // setting micro
        mMicroSetLayout = findViewById(R.id.micro_set_layout);
        mMicroSetBtn = findViewById(R.id.micro_set_button);

        mStatusLampLayout = (ViewGroup) findViewById(R.id.status_lamp_layout);
        mStatusLampButton = (Button) findViewById(R.id.status_lamp_button);

        // 制式
        mVideoModeLly = findViewById(R.id.video_mode_lly);
        mVideoMode = (TextView) findViewById(R.id.video_mode);
    }

    /**
     * Resolves the device from the serial in the launch intent through the shared DeviceManager.
     * An unknown serial shows a toast and finishes, leaving mDeviceModel, mCamera and the plan
     * calculator null.
     */
    private void initData() {
        mDeviceManager = DeviceManager.getInstance();
        mVideoGoNetSDK = VideoGoNetSDK.getInstance();
        mDeviceInfoCtrl = DeviceInfoCtrl.getInstance();
        mAppConfig = AppConfig.getInstance();
        String deviceSerial = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        mDevice = mDeviceManager.getDeviceInfoExById(deviceSerial);
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
        } else {
            mDeviceModel = mDevice.getEnumModel();
            if (mDeviceModel.isCamera()) {
                mCamera = CameraManager.getInstance().getCamera(mDevice.getDeviceID());
            }

            mCalculateOnlinePlan = new OnlinePlanCalculator(this);
        }
    }

    /**
     * Adds a back button and a text button on the right. Tapping the text opens a one-item list
     * whose only entry starts device deletion.
     */
    private void initTitleBar() {
        mTitleBar.setTitle(R.string.setting);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView btn = new TextView(this);
        btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        btn.setTextColor(getResources().getColorStateList(R.color.next_step_selector));
        String tab_more = getString(R.string.tab_more);
        // Only the single localized label compared here is swapped for a fixed text; every other
        // locale keeps the resource string.
        if (tab_more.equals("Altro") ) {
            tab_more = "Elimina";
        }
        btn.setText(tab_more);
        btn.setPadding(0, 0, Utils.dip2px(this, 15), 0);
        mTitleBar.addRightView(btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListDialog.show(DeviceSettingActivity.this, new String[]{getString(R.string.device_info_del)}, new ListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int index) {
                        if (index == 0) {
                            // Devices without cloud support, or any device while the cloud option
                            // is hidden, are deleted at once with no confirmation and both flags
                            // false. Otherwise a dialog offers to cancel the subscription and
                            // remove cloud records as well.
                            if (mDevice.getSupportCloud() == 0 || AppConfig.getInstance().isHideCloudOption()) {
                                new DeleteDeviceTask().execute();
                                return;
                            }
                            final View view = LayoutInflater.from(DeviceSettingActivity.this).inflate(R.layout.delete_device_dialog, null);
                            final CheckBox deleteSubscription = (CheckBox) view.findViewById(R.id.cancel_subscription);
                            // The subscription box starts checked only when the cloud service
                            // status is 1; the user can still change it before confirming.
                            deleteSubscription.setChecked(mDevice.getCloudServiceStatus() == 1);
                            final AlertDialog deleteDialog = new AlertDialog.Builder(DeviceSettingActivity.this).setView(view).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HikStat.onEvent(DeviceSettingActivity.this, HikAction.DD_delete);
                                    // The record checkbox is read when the confirm button is
                                    // pressed, so its state at that moment decides the flag. The
                                    // two values go in the order DeleteDeviceTask reads them:
                                    // subscription first, then records.
                                    final CheckBox deleteRecord = (CheckBox) view.findViewById(R.id.delete_record);
                                    Boolean delSubFlag = deleteSubscription.isChecked();
                                    Boolean delCloudFlag = deleteRecord.isChecked();
                                    new DeleteDeviceTask().execute(delSubFlag, delCloudFlag);
                                }
                            }).create();
                            deleteDialog.show();
                        }
                    }
                });
            }
        });

        // The title bar spinner starts hidden and is shown only while GetDeviceInfoTask runs.
        mProgressView = mTitleBar.getProgressView();
        mProgressView.setVisibility(View.GONE);
    }

    /**
     * Builds the shared click listener most rows use, then starts the server refresh, draws the
     * alarm plan row and, for online devices with video mode support, reads the current standard.
     * setupDeviceInfo, run by onResume after this, attaches the listener to the rows.
     */
    private void initViews() {
        if (mDevice == null) {
            return;
        }
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.device_info_layout: {
                        HikStat.onEvent(DeviceSettingActivity.this, HikAction.DD_modifyName);
                        Intent intent = new Intent(DeviceSettingActivity.this, ModifyDeviceNameActivity.class);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", mDevice.getDeviceID());
                        startActivityForResult(intent, 0);
                        break;
                    }
                    case R.id.device_sleep_button: {
                        setDeviceSleep();
                        break;
                    }
                    case R.id.micro_set_button: {
                        setMicro();
                        break;
                    }
                    case R.id.status_lamp_button: {
                        HikStat.onEvent(DeviceSettingActivity.this, HikAction.ACTION_device_light_status);
                        // Lamp toggle: status 1 sends 0 and any other value sends 1. The button is
                        // redrawn from the new value only after SwitchStatus succeeds.
                        Integer param = mDevice.getStatusLamp() == 1 ? 0 : 1;
                        new SwitchStatus(mDevice.getDeviceID(), param, DeviceInfoEx.SWITCH_STATUS_LAMP, mCamera == null ? 1 : mCamera.getChannelNo()).execute();
                        break;
                    }
                    case R.id.defence_layout: {
                        Intent intent = new Intent(DeviceSettingActivity.this, DetectionAlertActivity.class);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", mDevice.getDeviceID());
                        startActivity(intent);
                        break;
                    }
                    case R.id.defence_plan_set_layout: {
                        // The plan screen opens only while the arrow is visible; either way the
                        // tap clears the new-feature badge.
                        if (mDefencePlanArrowView.getVisibility() == View.VISIBLE) {
                            Intent intent = new Intent(DeviceSettingActivity.this, DeviceSafeModePlanActivity.class);
                            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", mDevice.getDeviceID());
                            startActivity(intent);
                        }
                        setDefencePlanNew(false);
                        break;
                    }
                    case R.id.defence_plan_retry: {
                        // Retry reruns the full switch query, which redraws every row on success.
                        new QuerySwitchStatusTask().execute();
                        setDefencePlanNew(false);
                        break;
                    }
                    case R.id.wifi_layout: {
                        HikStat.onEvent(DeviceSettingActivity.this, HikAction.DD_wifiConfig);
                        // Support value 3 opens the reset guide with the serial; any other value
                        // opens the wired-connection guide. Rows whose value is 0 are hidden, so
                        // taps never arrive with it.
                        if (mDevice.getSupportWifi() == 3) {
                            Intent intent = new Intent(DeviceSettingActivity.this, ResetIntroduceActivity.class);
                            intent.putExtra(ResetIntroduceActivity.IS_FROM_DEVICE_SETTING, true);
                            intent.putExtra("SerialNo", mDevice.getDeviceID());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(DeviceSettingActivity.this, LineConnectgIntroduceActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.alert_mode_layout: {
                        // 警告音
                        Intent intent = new Intent(DeviceSettingActivity.this, DeviceDefenceWarningToneActivity.class);
                        intent.putExtra("serialno", mDevice.getDeviceID());
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                        break;
                    }
                    case R.id.version_layout: {
                        // The failed flag is cleared before leaving, so on return onResume draws
                        // the normal version row rather than the failed label.
                        isUpdateFailed = false;
                        HikStat.onEvent(DeviceSettingActivity.this, HikAction.DD_deviceUpdate);
                        Intent intent = new Intent(DeviceSettingActivity.this, UpgradeOneDeviceActivity.class);
                        intent.putExtra("deviceID", mDevice.getDeviceID());
                        intent.putExtra("deviceInfo", true);
                        // The failed-channel list goes along only when non-empty and is dropped
                        // afterwards, so a later tap without a new query passes none.
                        if (mUpdataErrorStatusInfos != null && mUpdataErrorStatusInfos.size() > 0) {
                            intent.putParcelableArrayListExtra("com.videogo.EXTRA_UPDATE_ERROR_INFOS", (ArrayList<? extends Parcelable>) mUpdataErrorStatusInfos);
                        }
                        DeviceSettingActivity.this.startActivity(intent);
                        mUpdataErrorStatusInfos = null;
                        break;
                    }
                    case R.id.storage_layout: {
                        Intent intent = new Intent(DeviceSettingActivity.this, StorageStateActivity.class);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", mDevice.getDeviceID());
                        startActivity(intent);
                        break;
                    }
                    case R.id.encrypt_button: {
                        gotoSetSafeMode();
                        break;
                    }
                    case R.id.modify_password_layout: {
                        gotoModifyPassword();
                        break;
                    }
                    case R.id.video_mode_lly: {
                        // Started for a result so the chosen standard comes back through
                        // onActivityResult and refreshMode.
                        Intent intent = new Intent(DeviceSettingActivity.this, VideoModeSettingActivity.class);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", mDevice.getDeviceID());
                        intent.putExtra("com.videogo.EXTRA_VIDEO_MODE", mVideoModeValue);
                        DeviceSettingActivity.this.startActivityForResult(intent, REQUEST_CODE_VIDEO_MODE);
                        break;
                    }
                    case R.id.video_mode_retry: {
                        getVideoMode();
                        break;
                    }
                    case R.id.offline_notify_button: {
                        gotoOfflineNotify();
                        break;
                    }
                    case R.id.offline_device_notify_button: {
                        setDeviceOffLineNotify();
                        break;
                    }
                    case R.id.lan_config_lly: {
                        Intent intent = new Intent(DeviceSettingActivity.this, RouterConfigWifiActivity.class);
                        intent.putExtra("SerialNo", mDevice.getDeviceID());
                        intent.putExtra(RouterConfigWifiActivity.TAGET_PAGE, RouterConfigWifiActivity.TAGET_PAGE_LAN_SUPER_CONFIG);
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // Refreshes the record from the server; on success it chains a switch-status query that
        // redraws the page.
        new GetDeviceInfoTask().execute();

        // With true this starts its own switch query whenever the plan row is shown, separate from
        // the one chained after the refresh.
        setupSafeModePlan(true);

        // The standard is read only for online devices that support it; mVideoModeLly gets its
        // click listener only once a value arrives.
        if (mDevice.isOnline() && mDevice.isSupportVideoMode()) {
            getVideoMode();
        }

        // The LAN config row is bound by ButterKnife, so its listener is set once here rather than
        // on every resume.
        mLanConfigLly.setOnClickListener(mOnClickListener);
    }

    /**
     * 设置休眠
     */
    private void setDeviceSleep() {
        // Any sleep status other than 1 counts as off and sends 1. On success SwitchStatus also
        // finishes this screen.
        Integer param = mDevice.getSleepStatus() == 1 ? 0 : 1;
        new SwitchStatus(mDevice.getDeviceID(), param, DeviceInfoEx.SWITCH_SLEEP, mCamera == null ? 1 : mCamera.getChannelNo()).execute();
    }

    /**
     * 设置麦克风
     */
    private void setMicro() {
        // Same toggle rule for the microphone: status 1 sends 0, anything else sends 1.
        Integer param = mDevice.getMicrophoneStatus() == 1 ? 0 : 1;
        new SwitchStatus(mDevice.getDeviceID(), param, DeviceInfoEx.SWITCH_MICROPHONE, mCamera == null ? 1 : mCamera.getChannelNo()).execute();
    }

    /**
     * Redraws every row from mDevice on each return, so changes made in child screens show up.
     * setupParentLayout must follow setupDeviceInfo, because it reads the visibilities that call
     * sets.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupDeviceInfo();
        setupParentLayout();
    }

    /**
     * Redraws the whole page from mDevice alone, with no network calls, and returns at once when
     * there is no device. Most rows appear only when the device is online and supports the
     * feature, and their listeners are reattached on each redraw.
     */
    private void setupDeviceInfo() {
        if (mDevice == null) {
            return;
        }
        mTimeZoneData = TimeZoneManage.getInstance().getTimezone(mDevice.getTimeZoneCode());

        mDeviceImageView.setImageResource(mDeviceModel.getDrawable1ResId());
        mDeviceNameView.setText(mDevice.getName());
        // When the device still carries its serial as its name, the serial line is hidden so the
        // same text is not shown twice.
        if (mDevice.getDeviceID().equals(mDevice.getName())) {
            mDeviceTypeSnView.setVisibility(View.GONE);
        } else {
            mDeviceTypeSnView.setText(mDevice.getDeviceID());
            mDeviceTypeSnView.setVisibility(View.VISIBLE);
        }
        mDeviceInfoLayout.setOnClickListener(mOnClickListener);

        if (mDevice.getDefencePlanEnable() == 1) {
            mDefencePlanStateView.setText(R.string.on);
        } else {
            mDefencePlanStateView.setText(R.string.off);
        }

        // The detection row needs defence support, online state and permission. A1, A1C, R1 and R2
        // show a scene label; other models show on or off.
        if (mDevice.getSupportDefence() != 0 && mDevice.isOnline() && mDevice.hasPermission()) {
            boolean isDefenceSceneShowAsClose = (mDeviceModel == DeviceModel.A1) || (mDeviceModel == DeviceModel.A1C)
                    || (mDeviceModel == DeviceModel.R1) || (mDeviceModel == DeviceModel.R2);
            if (isDefenceSceneShowAsClose) {
                mDefenceView.setText(R.string.detail_defend_a1);
                mDefenceStateView.setTextColor(getResources().getColor(R.color.common_sub_text));
                if (mDevice.getDefenceMode() == 8) {// 在家模式
                    mDefenceStateView.setText(R.string.defend_mode_inhome);
                } else if (mDevice.getDefenceMode() == 16) {// 离家模式
                    mDefenceStateView.setText(R.string.defend_mode_outhome);
                } else {// 全关模式
                    mDefenceStateView.setText(R.string.defend_mode_close);
                }
            } else {
                mDefenceView.setText(R.string.detail_defend_c1_c2_f1);
                mDefenceStateView.setTextColor(getResources().getColorStateList(R.color.on_off_text_selector));
                // The enabled state feeds the colour state list set just above, so on and off can
                // render in different colours.
                mDefenceStateView.setText(mDevice.isDefenceOn() ? R.string.on : R.string.off);
                mDefenceStateView.setEnabled(mDevice.isDefenceOn());
            }

            mDefenceLayout.setVisibility(View.VISIBLE);
            // The tag records which labelling was used, stored as a Boolean.
            mDefenceLayout.setTag(isDefenceSceneShowAsClose);
            mDefenceLayout.setOnClickListener(mOnClickListener);
        } else {
            mDefenceLayout.setVisibility(View.GONE);
        }

        // 告警音
        if (mDevice.getSupportAlarmVoice() == 1 && mDevice.isOnline() && (mDeviceModel == DeviceModel.A1 || mDeviceModel == DeviceModel.A1C
                || mDeviceModel == DeviceModel.R1 || mDeviceModel == DeviceModel.R2)) {
            // Sound mode 0 shows short, 1 long, and every other value shows as silent.
            if (mDevice.getAlarmSoundMode() == 0) {
                mAlertModeStateView.setText(R.string.short_warningtone);
            } else if (mDevice.getAlarmSoundMode() == 1) {
                mAlertModeStateView.setText(R.string.long_warningtone);
            } else {
                mAlertModeStateView.setText(R.string.silent_warningtone);
            }
            mAlertModeLayout.setOnClickListener(mOnClickListener);
            mAlertModeParentLayout.setVisibility(View.VISIBLE);
        } else {
            mAlertModeParentLayout.setVisibility(View.GONE);
        }

        if (mDevice.getSupportWifi() == 0) {
            mWifiLayout.setVisibility(View.GONE);
        } else {
            mWifiLayout.setVisibility(View.VISIBLE);
            mWifiLayout.setOnClickListener(mOnClickListener);

            DeviceWifiInfo wifiInfo = mDevice.getWifiInfo();
            if (mDevice.isOnline() && wifiInfo != null && "wireless".equals(wifiInfo.getNetType())) {
                // The weakest-icon cutoff defaults to 70 and is replaced by the wifi_threshold
                // config value when it parses. A null or non-numeric value makes parseInt throw
                // NumberFormatException, and 70 stays.
                int wifiThreshold = 70;
                try {
                    String wtStr = VideoGoNetSDK.getInstance().getConfigValue("wifi_threshold");
                    wifiThreshold = Integer.parseInt(wtStr);
                } catch (NumberFormatException e) {
                }
                mWifiStateSingnal.setVisibility(View.VISIBLE);
                // Signal 90 or above gets the full icon, anything below the cutoff the lowest, and
                // the rest the middle one. With cutoff 70, signal 80 shows device_wifi3 and 65
                // shows device_wifi2.
                if (wifiInfo.getSignal() >= 90) {
                    mWifiStateSingnal.setImageResource(R.drawable.device_wifi);
                } else if (wifiInfo.getSignal() < wifiThreshold) {
                    mWifiStateSingnal.setImageResource(R.drawable.device_wifi2);
                } else {
                    mWifiStateSingnal.setImageResource(R.drawable.device_wifi3);
                }
                mWifiStateView.setText(wifiInfo.getSsid());
            } else {
                mWifiStateSingnal.setVisibility(View.GONE);
                mWifiStateView.setText(null);
            }
            // The config arrow is shown and clickable for support value 3 or for offline devices;
            // otherwise it is hidden and not clickable.
            if (mDevice.getSupportWifi() == 3 || !mDevice.isOnline()) {
                mWifiConfigArrow.setClickable(true);
                mWifiConfigArrow.setVisibility(View.VISIBLE);
            } else {
                mWifiConfigArrow.setClickable(false);
                mWifiConfigArrow.setVisibility(View.GONE);
            }
        }

        // Playback by channel appears only for online NVR or DVR devices that have at least one
        // channel but no camera list.
        if (mDevice.isOnline()
                && (mDeviceModel.getCategory() == DeviceCategory.NETWORK_VIDEO_RECORDER
                        || mDeviceModel.getCategory() == DeviceCategory.DIGITAL_VIDEO_RECORDER )
                && (mDevice.getCameraList() == null || mDevice.getCameraList().isEmpty())
                && mDevice.getChannelNum() > 0) {
            mPlaybackLayout.setVisibility(View.VISIBLE);
        } else {
            mPlaybackLayout.setVisibility(View.GONE);
        }

        // The storage row hides when the device is offline, or when it has no SD card, no cloud
        // support and an empty storage version.
        if ((mDevice.getSupportSdCard() == 0 && mDevice.getSupportCloud() == 0 && TextUtils.isEmpty(mDevice.getStorageVersion()))
                || !mDevice.isOnline()) // 设备不在线不显示这个菜单
        {
            mStorageLayout.setVisibility(View.GONE);
        } else {
            // The notice dot is reset first. It is shown when the storage status is anything other
            // than "0" or "9", null included, or when cloud is supported but not active and the
            // config still asks for the cloud notice.
            mStorageNoticeView.setVisibility(View.GONE);
            if (!"0".equals(mDevice.getStorageStatus()) && !"9".equals(mDevice.getStorageStatus()))
            {
                mStorageNoticeView.setVisibility(View.VISIBLE);
            }
            if (mDevice.getSupportCloud() == 1 && mDevice.getCloudServiceStatus() == 0 && AppConfig.getInstance().isShowCloudNotice(mDevice.getDeviceID())) {
                mStorageNoticeView.setVisibility(View.VISIBLE);
            }
            mStorageLayout.setVisibility(View.VISIBLE);
            mStorageLayout.setOnClickListener(mOnClickListener);
        }
        
        // updateVersionUi draws the version row; it also runs on its own while update info loads.
        updateVersionUi();
        
        if (mDevice.getSupportEncrypt() != 0 && mDevice.isOnline()) {
            mEncryptButton.setBackgroundResource(mDevice.getIsEncrypt() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
            mEncryptButton.setOnClickListener(mOnClickListener);
            mModifyPasswordLayout.setOnClickListener(mOnClickListener);
            if (mDevice.getIsEncrypt() != 0 && mDevice.getSupportModifyPwd() != 0) {
                // 加密中且支持修改加密密码
                mModifyPasswordLayout.setVisibility(View.VISIBLE);
            } else {
                mModifyPasswordLayout.setVisibility(View.GONE);
            }
            mEncryptParentLayout.setVisibility(View.VISIBLE);
        } else {
            mEncryptParentLayout.setVisibility(View.GONE);
        }

        // The online-time and offline-notify rows are hidden on every redraw; setupParentLayout
        // then hides their parent unless another child is visible.
        mOnlineTimeLayout.setVisibility(View.GONE);
        mOnlineTimeTipView.setVisibility(View.GONE);
        mOfflineNotifyLayout.setVisibility(View.GONE);
        // The zone rows need zone support and online state. The zone name comes from the manager
        // lookup of the device's zone code, and whether the daylight row appears depends on that
        // zone.
        if (mDevice.getSupportTimeZone() == 1 && mDevice.isOnline()) {
            mTimeZoneMainLly.setVisibility(View.VISIBLE);
            TimeZoneData timezone = TimeZoneManage.getInstance().getTimezone(mDevice.getTimeZoneCode());
            mTimeZone.setText(timezone.getTzValue());
            mDeviceTime.setText(TimeFormatPicker.getTimePattern(mDevice.getTimeFormat()));
            refreshDaylightView(timezone);
        } else {
            mTimeZoneMainLly.setVisibility(View.GONE);
        }
        // The language row appears when the device is online and reports a non-empty language
        // list.
        if (!TextUtils.isEmpty(mDevice.getSupportLanguages()) && mDevice.isOnline()) {
            mDeviceLanguageLly.setVisibility(View.VISIBLE);
            mDeviceLanguage.setText(mDevice.getLanguage());
        } else {
            mDeviceLanguageLly.setVisibility(View.GONE);
        }

        if (mDevice.getSupportInfrared() == 1 && mDevice.isOnline() && mDevice.hasPermission()) {
            mInfraredLayout.setVisibility(View.VISIBLE);
            mInfraredButton.setBackgroundResource(mDevice.getInfraredStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
            mInfraredTip.setText(mDevice.getInfraredStatus() == 1 ? R.string.infrared_light_tip1 : R.string.infrared_light_tip2);
        } else {
            mInfraredLayout.setVisibility(View.GONE);
        }

        if (mDevice.isOnline() && mDevice.getSupportSleep() == 1) {
            mDeviceSleepBtn.setOnClickListener(mOnClickListener);
            mDeviceSleepLayout.setVisibility(View.VISIBLE);
    
            mDeviceSleepBtn.setBackgroundResource(mDevice.getSleepStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        } else {
            mDeviceSleepLayout.setVisibility(View.GONE);
        }

        if (mDevice.isOnline() && mDevice.getSupportMicrophone() == 1) {
            mMicroSetBtn.setOnClickListener(mOnClickListener);
            mMicroSetLayout.setVisibility(View.VISIBLE);
            mMicroSetBtn.setBackgroundResource(mDevice.getMicrophoneStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        } else {
            mMicroSetLayout.setVisibility(View.GONE);
        }

        // A lamp status of -1 hides the lamp row; any other value shows it, drawn on only for 1.
        if (mDevice.isOnline() && mDevice.getStatusLamp() != -1) {
            mStatusLampButton.setOnClickListener(mOnClickListener);
            mStatusLampButton.setBackgroundResource(mDevice.getStatusLamp() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
            mStatusLampLayout.setVisibility(View.VISIBLE);
        } else {
            mStatusLampLayout.setVisibility(View.GONE);
        }

        // 设备离线提示
        mOfflinePromptView.setVisibility(mDevice.isOnline() ? View.GONE : View.VISIBLE);
        // 视频制式
        if (mDevice.isOnline() && mDevice.isSupportVideoMode()) {
            mVideoModeLly.setVisibility(View.VISIBLE);
            mOfflineCameraNotifyLly.setVisibility(View.VISIBLE);
        } else {
            mVideoModeLly.setVisibility(View.GONE);
            mOfflineCameraNotifyLly.setVisibility(View.GONE);
        }
        // The offline-device notice button is styled and wired even while its row is hidden.
        mOfflineDeviceNotifyButton.setBackgroundResource(mDevice.getOfflineDeviceNotify() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
        mOfflineDeviceNotifyButton.setOnClickListener(mOnClickListener);

        mVideoModeRetry.setOnClickListener(mOnClickListener);
        mOfflineCameraNotifyLly.setVisibility(View.GONE);

        //局域网多目配置
        if (mDevice.isOnline() && mDevice.isSupportVideoMode()) {
            mLanConfigLly.setVisibility(View.VISIBLE);
        } else {
            mLanConfigLly.setVisibility(View.GONE);
        }

    }



    /**
     * Draws the version row for online devices in three states, checked in this order. Loading
     * shows only the spinner and ignores taps. A failed update shows the failed label and arrow
     * and accepts taps even without an upgrade. Otherwise it shows the version text, the newest
     * marker when there is no upgrade, and the notice and arrow when there is one. Offline devices
     * hide the row.
     */
    private void updateVersionUi() {
        if (mDevice.isOnline()) {
            mVersionUpdateFailed.setVisibility(View.GONE);
            mVersionProgress.setVisibility(View.GONE);
            mVersionTxtLly.setVisibility(View.VISIBLE);
            mVersionView.setText(mDevice.getVersion());
            if (!mDevice.hasUpgrade()) {
                mVersionNewestView.setVisibility(View.VISIBLE);
            } else {
                mVersionNewestView.setVisibility(View.GONE);
            }
            if (mDevice.hasUpgrade()) {
                mVersionNoticeView.setVisibility(View.VISIBLE);
                mVersionArrowView.setVisibility(View.VISIBLE);
                mVersionLayout.setOnClickListener(mOnClickListener);
            } else {
                mVersionNoticeView.setVisibility(View.GONE);
                mVersionArrowView.setVisibility(View.GONE);
                mVersionLayout.setOnClickListener(null);
            }
            
            //关于更新的状态
            if(isLoadingUpdateInfo) {
                mVersionTxtLly.setVisibility(View.GONE);
                mVersionNoticeView.setVisibility(View.GONE);
                mVersionArrowView.setVisibility(View.GONE);
                mVersionLayout.setOnClickListener(null);
                mVersionUpdateFailed.setVisibility(View.GONE);
                mVersionProgress.setVisibility(View.VISIBLE);
            } else  if(isUpdateFailed ){
                mVersionTxtLly.setVisibility(View.GONE);
                mVersionNoticeView.setVisibility(View.GONE);
                mVersionArrowView.setVisibility(View.VISIBLE);
                mVersionLayout.setOnClickListener(mOnClickListener);
                mVersionUpdateFailed.setVisibility(View.VISIBLE);
                mVersionProgress.setVisibility(View.GONE);
                
            }else {
                mVersionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mVersionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新时区UI
     */
    private void refreshDaylightView(TimeZoneData currentTimeZoneData) {
        // Shows the daylight switch only for zones with summer time, drawn on when the device
        // value is 1.
        if (currentTimeZoneData.isEnableSum()) {
            mDaylightSavingLly.setVisibility(View.VISIBLE);

            if (mDevice.getDaylightSaving() == 1) {
                mDaylightSavingBtn.setBackgroundResource(R.drawable.autologin_on);
            } else {
                mDaylightSavingBtn.setBackgroundResource(R.drawable.autologin_off);
            }
        } else {
            mDaylightSavingLly.setVisibility(View.GONE);
        }
    }

    /**
     * The online group parent is shown only while at least one of its three child rows is visible.
     */
    private void setupParentLayout() {
        boolean isVisible = (
                mOnlineTimeLayout.getVisibility() == View.VISIBLE
                    || mOfflineNotifyLayout.getVisibility() == View.VISIBLE ||
                    mOfflineCameraNotifyLly.getVisibility() == View.VISIBLE) ;

        mOnlineParentLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the alarm plan row for unsupported or offline devices. Otherwise it draws on or off,
     * the retry and open listeners and the badge from AppConfig, and queries the server only when
     * asked. QuerySwitchStatusTask passes false, so its redraw does not start another query.
     */
    private void setupSafeModePlan(boolean queryServer) {
        if (mDevice == null) {
            return;
        }
        // 告警方案
        if (mDevice.getSupportDefencePlan() == 0 || !mDevice.isOnline()) {
            mDefencePlanParentLayout.setVisibility(View.GONE);
        } else {
            if (mDevice.getDefencePlanEnable() == 1) {
                mDefencePlanStateView.setText(R.string.on);
            } else {
                mDefencePlanStateView.setText(R.string.off);
            }

            mDefencePlanRetryView.setOnClickListener(mOnClickListener);

            mSetDefencePlanLayout.setOnClickListener(mOnClickListener);
            // Resource 0 clears the image, so the badge shows only while the config flag is set.
            mDefencePlanNewView.setImageResource(mAppConfig.isDefencePlanNew() ? R.drawable.more_new : 0);
            mDefencePlanParentLayout.setVisibility(View.VISIBLE);

            if (queryServer) {
                new QuerySwitchStatusTask().execute();
            }
        }
    }

    /**
     * Stores the badge flag in AppConfig so it persists, then redraws the badge to match.
     */
    private void setDefencePlanNew(boolean b) {
        mAppConfig.setDefencePlanNew(b);
        mDefencePlanNewView.setImageResource(b ? R.drawable.more_new : 0);
    }

    /**
     * Blocking server refresh that runs inside DeviceLoginTask's background step. The record is
     * swapped only when the manager returns one for the same serial, and errors are only printed.
     */
    private void refreshDeviceInfo() {
        try {
            CameraMgtCtrl.getDeviceInfo(mDevice.getDeviceID());
            DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(mDevice.getDeviceID());
            if (deviceInfoEx != null) {
                mDevice = deviceInfoEx;
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline notice status 1 counts as on, and turning it off asks for confirmation first;
     * turning it on sends 1 straight away.
     */
    private void gotoOfflineNotify() {
        if (mDevice.getOfflineNotify() == 1) {
            if (!isFinishing()) {
                HikStat.onEvent(this, HikAction.DD_closeOfflineNotice);
                showDialog(SHOW_DIALOG_OFFLINE_NOTIFY);
            }
        } else {
            HikStat.onEvent(this, HikAction.DD_openOfflineNotice);
            new SetOfflineNotifyTask().execute(1);
        }
    }

    /**
     * Asks for confirmation before opening the old-password check screen.
     */
    private void gotoModifyPassword() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.password_security_txt)
                .setMessage(R.string.modify_safemode_dialog_tip_tx)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.modify_safemode_modify_tx, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(DeviceSettingActivity.this, CheckOldSafeModeActivity.class);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", mDevice.getDeviceID());
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                    }
                });
        dialog.show();
    }

    /**
     * Closing encryption needs a confirmation and then an SMS code; opening it shows a tip dialog
     * whose wording depends on the device and the account.
     */
    private void gotoSetSafeMode() {
        if (mDevice.getIsEncrypt() == 1) {
            if (!isFinishing()) {
                HikStat.onEvent(this, HikAction.DD_closeEncode);
                showDialog(SHOW_DIALOG_CLOSE_SAFE_MODE);
            }
        } else {
            HikStat.onEvent(this, HikAction.DD_openEncode);
            showDialog(SHOW_DIALOG_SAFE_MODE);
        }
    }

    private void openSafeMode() {
        // A stored encryption password that is neither empty nor the literal text null lets the
        // task turn encryption on directly; otherwise the user first sets a password in
        // DeviceEncryptPasswordActivity.
        if (!TextUtils.isEmpty(mDevice.getEncryptPwd()) && !mDevice.getEncryptPwd().equals("null")) {
            new OpenEncryptTask().execute();
        } else {
            Intent intent = new Intent(this, DeviceEncryptPasswordActivity.class);
            intent.putExtra("deviceID", mDevice.getDeviceID());
            startActivity(intent);
        }
    }

    private void closeSafeMode() {
        // Requests an SMS code for the device operation. On success the close screen receives the
        // device id and the returned SMS info.
        new GetDeviceOpSmsCodeTask(this, new GetDeviceOpSmsCodeTask.GetDeviceOpSmsCodeListener() {
            @Override
            public void onGetDeviceOpSmsCodeFail(int errorCode, String msg) {
                // Codes 101010, 101013 and 101014 have their own toasts; any other code is shown
                // inside the generic failure message.
                switch (errorCode) {
                    case 101010:
                        showToast(R.string.obtain_verify_code_fail);
                        break;
                    case 101013:
                        showToast(R.string.user_name_not_exist);
                        break;
                    case 101014:
                        showToast(R.string.password_error);
                        break;
                    default:
                        showToast(R.string.register_get_verify_code_fail, errorCode);
                        break;
                }

            }

            @Override
            public void onGetDeviceOpSmsCodeSuccess(SmsRespInfo smsInfo) {
                Intent intent = new Intent(DeviceSettingActivity.this, DeviceEncryptCloseActivity.class);
                intent.putExtra("device_id", mDevice.getDeviceID());
                intent.putExtra("com.videogo.EXTRA_SMSINFO", smsInfo);
                startActivity(intent);
            }
        }).execute();
    }

    /**
     * In the safe-mode and offline-notify dialogs the confirming action sits on the negative
     * button and cancel on the positive one; in the close dialog they are the other way round.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case SHOW_DIALOG_SAFE_MODE:
                AlertDialog.Builder builder0 = new AlertDialog.Builder(this)
                        .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setNegativeButton(R.string.certain, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openSafeMode();
                            }
                        });
                UserInfo userInfo = AccountMgtCtrl.getInstance().getUserInfo();
                // Device source 2 with an active cloud service wins over the account check; user
                // type 1 gets its own tip, and everyone else gets the default.
                if (mDevice.getDeviceSource() == 2 && mDevice.getCloudServiceStatus() == 1) {
                    builder0.setMessage(getString(R.string.detail_safe_btn_baidu_tip));
                } else if (userInfo != null && userInfo.getUserType() == 1) {
                    builder0.setMessage(getString(R.string.detail_safe_btn_company_tip));
                } else {
                    builder0.setMessage(getString(R.string.detail_safe_btn_tip));
                }
                dialog = builder0.create();
                break;
            case SHOW_DIALOG_CLOSE_SAFE_MODE:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                closeSafeMode();
                            }
                        });
                builder1.setMessage(getString(R.string.detail_safe_close_btn_tip));
                dialog = builder1.create();
                break;
            case SHOW_DIALOG_OFFLINE_NOTIFY:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this).setMessage(R.string.detail_notify_online_close_btn_tip).setPositiveButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setNegativeButton(R.string.certain, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new SetOfflineNotifyTask().execute(0);
                            }
                        });
                dialog = builder2.create();
                break;
        }
        return dialog;
    }

    /**
     * Removing the dialog makes the next showDialog rebuild it through onCreateDialog, so its
     * message reflects the device state at that time. Calling create first builds the content, so
     * the standard message view exists and can be centred before display.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        if (dialog != null) {
            removeDialog(id);
            dialog.create();
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
        }
    }

    /**
     * Asks for the device password after a wrong-password login. The entry is limited to 16
     * characters, and devices with a verify code get a different title and message. Confirming
     * saves the entry and retries the login, so another wrong entry leads back here through
     * DeviceLoginTask.
     */
    private void showInputDevicePswDlg() {
        View myView = LayoutInflater.from(this).inflate(R.layout.password_error_layout, null);
        final EditText newPassword = (EditText) myView.findViewById(R.id.new_password);
        newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        TextView msgTxtOne = (TextView) myView.findViewById(R.id.message1);
        msgTxtOne.setText(getString(R.string.realplay_password_error_message1));
        if (mDevice.hasVerifyCode()) {
            msgTxtOne.setText(getString(R.string.realplay_verifycode_error_message0));
        }

        AlertDialog.Builder tempDlg = new AlertDialog.Builder(this);

        if (mDevice.hasVerifyCode()) {
            tempDlg.setTitle(R.string.camera_detail_verifycode_error_title);
        } else {
            tempDlg.setTitle(R.string.serial_add_password_error_title);
        }

        tempDlg.setView(myView);
        tempDlg.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        tempDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        tempDlg.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newPsw = newPassword.getText().toString();
                savePswToLocal(newPsw);
                new DeviceLoginTask().execute();
            }
        });

        // The dialog is built only while the activity is not finishing; the resize mode keeps the
        // field above the soft keyboard.
        if (!isFinishing()) {
            Dialog dlg = tempDlg.create();
            Window window = dlg.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dlg.show();
        }
    }

    /**
     * Updates the in-memory password, then persists it per device and account name together with
     * the modify-password support flag.
     */
    private void savePswToLocal(String newPsw) {
        mDevice.setPassword(newPsw);
        // 保存到本地
        AppConfig appConfig = AppConfig.getInstance();
        if (appConfig != null) {
            DevPwdUtil.savePassword(this, mDevice.getDeviceID(), newPsw, appConfig.getUserName(), mDevice.getSupportModifyPwd());
        }
    }

    /**
     * Every exit, including the early one for an unknown device and the one after deletion,
     * returns RESULT_OK with the current record, which is null in the unknown-device case.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("com.videogo.EXTRA_DEVICE_INFO", mDevice);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * Handles the rows wired to the activity itself in findViews; every other row goes through
     * mOnClickListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timeZoneLly:
                timeZoneLlyOnclick();
                break;
            case R.id.daylightSavingBtn:
                daylightSavingLlyOnclick();
                break;
            case R.id.deviceTimePatternLly:
                deviceTimePatternOnclick();
                break;
            case R.id.deviceLanguageLly:
                deviceLanguageLlyOnclick();
                break;
            case R.id.playback_layout: {
                Intent intent = new Intent(this, PlaybackChannelActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", mDevice.getDeviceID());
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    private void timeZoneLlyOnclick() {
        Intent intent = new Intent(this, ChooseTimeZoneActivity.class);
        // The picker gets the current zone code from mTimeZoneData, which setupDeviceInfo set on
        // resume.
        intent.putExtra("tzcoce", mTimeZoneData.getTzCode());
        startActivityForResult(intent, REQUEST_CODE_TIMEZONE);
    }

    /**
     * Sends the same zone and pattern with the daylight flag flipped: stored value 1 sends 0,
     * anything else sends 1.
     */
    private void daylightSavingLlyOnclick() {
        mTimeZone.setTag(mTimeZone.getText().toString());
        new SetTimeZoneTask(mTimeZoneData, mDevice.getDeviceID(), mPatternData, mDevice.getDaylightSaving() == 1 ? 0 : 1).execute();
    }

    private void deviceTimePatternOnclick() {
        Intent intent = new Intent(this, ChooseTimeActivity.class);
        intent.putExtra("current_select_index", mDevice.getTimeFormat());
        startActivityForResult(intent, REQUEST_CODE_TIME);
    }

    /**
     * The picker receives the device's language list as it is; nothing opens when the list is
     * empty.
     */
    private void deviceLanguageLlyOnclick() {
        if (!TextUtils.isEmpty(mDevice.getSupportLanguages())) {
            Intent intent = new Intent(this, ChooseLanguageActivity.class);
            intent.putExtra("language", mDevice.getSupportLanguages());
            startActivityForResult(intent, REQUEST_CODE_LANGUAGE);
        }
    }

    /**
     * Dispatches on request code alone. The result code is not checked, so any return carrying
     * data is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == REQUEST_CODE_TIMEZONE) {
            TimeZoneData timeZoneData = (TimeZoneData) data.getSerializableExtra("timeZone");
            // Picking a zone sets daylight saving from the zone itself, ignoring the current
            // switch: a zone with summer time sends 1, any other sends 0.
            new SetTimeZoneTask(timeZoneData, mDevice.getDeviceID(), mPatternData, timeZoneData.isEnableSum() ? 1 : 0).execute();
        } else if (data != null && requestCode == REQUEST_CODE_TIME) {
            // The chosen pattern goes into the field first, because SetTimeFormatPatternZoneTask
            // reads it from there.
            mPatternData = (TimePaternData) data.getSerializableExtra("pattern_data");
            new SetTimeFormatPatternZoneTask().execute();
        } else if (data != null && requestCode == REQUEST_CODE_LANGUAGE) {
            String language = data.getStringExtra("language");
            new SetLanguageTask().execute(language);
        } else if (data != null && requestCode == REQUEST_CODE_VIDEO_MODE) {
            // The returned standard is drawn straight away, without reading it from the device
            // again.
            refreshMode(data.getIntExtra("com.videogo.EXTRA_VIDEO_MODE", 0));
        }

    }

    /**
     * 获取视频制式
     */
    private void getVideoMode() {
        // Reads the standard on the io scheduler and handles the result on the main thread. The
        // progress bar shows and retry hides at the start; an error swaps them back so the user
        // can try again.
        IDeviceBiz bizDevice = BizFactory.create(IDeviceBiz.class);
        Observable<Integer> mode = bizDevice.getDeviceVideoMode(mDevice.getDeviceID());
        videoModeProgress.setVisibility(View.VISIBLE);
        mVideoModeRetry.setVisibility(View.GONE);
        mode.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        videoModeProgress.setVisibility(View.GONE);
                        mVideoModeRetry.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        mVideoModeLly.setOnClickListener(mOnClickListener);
                        videoModeProgress.setVisibility(View.GONE);
                        LogUtil.debugLog("VideoModeSettingActivity", "mode:" + integer);
                        refreshMode(integer);
                    }
                });
    }

    /**
     * Toggles the offline-device notice with the same rule as the other switches; the new value is
     * drawn only after SwitchStatus succeeds.
     */
    private void setDeviceOffLineNotify() {
        Integer param = mDevice.getOfflineDeviceNotify() == 1 ? 0 : 1;
        new SwitchStatus(mDevice.getDeviceID(), param, DeviceInfoEx.SWITCH_OFFLINE_NOTIFY, mCamera == null ? 1 : mCamera.getChannelNo()).execute();

    }

    /**
     * 重置视频制式
     */
    private void refreshMode(Integer integer) {
        // The value is stored even when it maps to blank text, so the video mode screen opens with
        // it; 1 shows PAL and 2 NTSC.
        mVideoModeValue = integer;
        if (integer == 1) {
            mVideoMode.setText(getString(R.string.video_mode_pal));
        } else if (integer == 2) {
            mVideoMode.setText(getString(R.string.video_mode_ntsc));
        } else {
            mVideoMode.setText("");
        }
    }

    /**
     * Per-channel update status from the last query; handed to the upgrade screen on a version tap
     * and then cleared.
     */
    private List<ChanelUpdateInfo> mUpdataErrorStatusInfos;
    
    /**
     * 获取设备版本更新详情信息
     */
    private void getDevicechannelUpdateInfos() {
        // The loading flag is set before the redraw, so the version row shows only the spinner
        // while the request runs.
        isLoadingUpdateInfo = true;
        updateVersionUi();
        DeviceApi api = RetrofitFactory.getInstance().create(DeviceApi.class);
        Observable<DeviceChanelUpdateInfoResp> deviceUpdateInfo = api.getDeviceUpdateInfo(mDevice.getDeviceID());
        deviceUpdateInfo.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DeviceChanelUpdateInfoResp>() {

                            @Override
                            public void onCompleted() {
                                LogUtil.debugLog("deviceSetting", "getDevicechannelUpdateInfos onCompleted");          
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.debugLog("deviceSetting", "getDevicechannelUpdateInfos throwable" + e.toString());
                                isLoadingUpdateInfo = false;
                                updateVersionUi();
                            }

                            @Override
                            public void onNext(DeviceChanelUpdateInfoResp resp) {
                                   // The loading flag clears on every response. isUpdateFailed is
                                   // only ever set here, when any entry reports failure, so an
                                   // earlier failure stays shown until the row is tapped.
                                   isLoadingUpdateInfo = false;
                                   if(resp != null && resp.status != null) {
                                       // The whole list is stored even when no entry failed, so
                                       // the upgrade screen still receives it.
                                       mUpdataErrorStatusInfos = resp.status;
                                        for(ChanelUpdateInfo cinfo: resp.status) {
                                            if(!cinfo.isFailed()) {
                                                continue;
                                            }
                                            isUpdateFailed = true;
                                            break;
                                        }
                                        updateVersionUi();
                                   }else {                                       
                                        updateVersionUi();
                                    }
                            }

                });
    }

    /**
     * 查询设备开关状态开关状态，包括
     * 1. 告警方案开关
     */
    private class QuerySwitchStatusTask extends HikAsyncTask<Void, Void, List<DeviceSwitchStatus>> {

        /**
         * Zero means no server error; it stays zero when the call returns null without throwing.
         */
        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // While loading, the plan state text is hidden and the row ignores taps;
            // setupSafeModePlan puts the listener back after a successful result.
            mDefencePlanStateView.setVisibility(View.INVISIBLE);
            mDefencePlanProgressBar.setVisibility(View.VISIBLE);
            mSetDefencePlanLayout.setOnClickListener(null);
        }

        @Override
        protected List<DeviceSwitchStatus> doInBackground(Void... params) {
            List<DeviceSwitchStatus> result = null;
            try {
                result = mVideoGoNetSDK.getDeviceSwitchStatus(mDevice.getDeviceID());
            } catch (VideoGoNetSDKException e) {
                mErrorCode = e.getErrorCode();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DeviceSwitchStatus> result) {
            super.onPostExecute(result);
            mDefencePlanProgressBar.setVisibility(View.GONE);
            // Each returned status is written into the matching field of mDevice. After the loop
            // the state text is shown and the whole page is redrawn from the updated record.
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    DeviceSwitchStatus switchStatus = result.get(i);
                    // The named types are those sent by SwitchStatus. Types not listed here are
                    // skipped.
                    switch (switchStatus.getType()) {
                        case 1:
                            mDevice.setSwitchType1Status(switchStatus.getStatus());
                            break;
                        case 2:
                            mDevice.setSwitchType2Status(switchStatus.getStatus());
                            break;
                        case DeviceInfoEx.SWITCH_STATUS_LAMP:
                            mDevice.setStatusLamp(switchStatus.getStatus());
                            break;
                        case 6:
                            mDevice.setSwitchType6Status(switchStatus.getStatus());
                            break;
                        case DeviceInfoEx.SWITCH_PRIVACY:
                            mDevice.setPrivacyStatus(switchStatus.getStatus());
                            break;
                        case 8:
                            mDevice.setSwitchType8Status(switchStatus.getStatus());
                            break;
                        case 9:
                            mDevice.setSwitchType9Status(switchStatus.getStatus());
                            break;
                        case DeviceInfoEx.SWITCH_INFRARED:
                            mDevice.setInfraredStatus(switchStatus.getStatus());
                            break;
                        case 11:
                            mDevice.setSwitchType11Status(switchStatus.getStatus());
                            break;
                        case 12:
                            mDevice.setSwitchType12Status(switchStatus.getStatus());
                            break;
                        case 13:
                            mDevice.setSwitchType13Status(switchStatus.getStatus());
                            break;
                        case DeviceInfoEx.SWITCH_SLEEP:
                            mDevice.setSleepStatus(switchStatus.getStatus());
                            break;
                        case DeviceInfoEx.SWITCH_MICROPHONE:
                            mDevice.setMicrophoneStatus(switchStatus.getStatus());
                            break;
                        case 23:
                            mDevice.setSwitchType23Status(switchStatus.getStatus());
                            break;
                        case DeviceInfoEx.SWITCH_OFFLINE_NOTIFY:
                            mDevice.setOfflineDeviceNotify(switchStatus.getStatus());
                            break;
                        default:
                            break;
                    }
                }
                mDefencePlanStateView.setVisibility(View.VISIBLE);
                setupDeviceInfo();
                setupParentLayout();
                // Passing false keeps this redraw from starting another query.
                setupSafeModePlan(false);
            }

            // Any error shows the retry link and a clean run hides it. A null result without an
            // exception leaves the state text hidden and the retry link gone.
            if (mErrorCode != 0) {
                mDefencePlanRetryView.setVisibility(View.VISIBLE);
                switch (mErrorCode) {
                    // 99991 and any unlisted code show the same network toast. A session error and
                    // 106002 go to the shared session and hardware handlers.
                    case 99991:
                        showToast(R.string.load_fail_networkexception);
                        break;
                    case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                        ActivityUtils.handleSessionException(DeviceSettingActivity.this);
                        break;
                    case 106002:
                        ActivityUtils.handleHardwareError(DeviceSettingActivity.this, null);
                        break;
                    default:
                        showToast(R.string.load_fail_networkexception);
                        break;
                }
            } else {
                mDefencePlanRetryView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 删除设备
     */
    private class DeleteDeviceTask extends HikAsyncTask<Boolean, Void, Boolean> {

        private int mErrorCode = 0;

        /**
         * Both default to false and are filled from the dialog only when execute receives at least
         * two values.
         */
        private Boolean delCloudSubFlag = false;
        private Boolean delCloudFlag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        protected Boolean doInBackground(final Boolean... param) {
            // Without a network the call is skipped and 99991 is recorded, which the failure
            // switch turns into the retry toast.
            if (!ConnectionDetector.isNetworkAvailable(DeviceSettingActivity.this)) {
                mErrorCode = 99991;
                return false;
            } else {
                // Params arrive as the subscription flag, then the record flag; the no-argument
                // call from the title menu deletes with both false.
                if (param != null && param.length >= 2) {
                    delCloudSubFlag = param[0];
                    delCloudFlag = param[1];
                }
                try {
                    if (param != null && param.length >= 2) {
                        mDeviceInfoCtrl.deleteDevice(mDevice.getDeviceID(), delCloudSubFlag, delCloudFlag);
                    } else {
                        mDeviceInfoCtrl.deleteDevice(mDevice.getDeviceID(), false, false);
                    }
                    return true;
                } catch (VideoGoNetSDKException e) {
                    mErrorCode = e.getErrorCode();
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissWaitDialog();
            // The toast names what was done besides deletion, checked in order: both flags give
            // the combined message, then records only, then subscription only, else plain success.
            // MainTabActivity is then brought up with CLEAR_TOP and this screen finishes.
            if (result) {
                if (delCloudFlag && delCloudSubFlag) {
                    showToast(R.string.cloud_storage_dele_and_cancel);
                } else if (delCloudFlag) {
                    showToast(R.string.cloud_storage_already_dele_cloud_record);
                } else if (delCloudSubFlag) {
                    showToast(R.string.cloud_storage_cancel_subscription_success);
                } else {
                    showToast(R.string.detail_del_device_success);
                }
                Intent intent = new Intent(DeviceSettingActivity.this, MainTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                // Session and 106002 errors go to the shared handlers and 102014 has its own
                // toast; the network code and every other code share the retry toast.
                switch (mErrorCode) {
                    case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                        ActivityUtils.handleSessionException(DeviceSettingActivity.this);
                        break;
                    case 106002:
                        ActivityUtils.handleHardwareError(DeviceSettingActivity.this, null);
                        break;
                    case 102014:// 设备休眠中时提示
                        showToast(R.string.sleep_cannot_del_device);
                        break;
                    case 99991:
                        showToast(R.string.cloud_storage_network_retry);
                        break;
                    default:
                        showToast(R.string.cloud_storage_network_retry);
                        break;
                }
            }
        }
    }

    /**
     * 改变设备开关状态
     * 1. 状态灯开关(又名:设备状态提示灯、状态指示灯、状态灯)
     * 2. 设备休眠开关/设备睡眠
     */
    class SwitchStatus extends HikAsyncTask<Integer, Void, Boolean> {

        /**
         * doInBackground reads these fields, set once in the constructor, and not its own varargs.
         */
        private String serial;
        private Integer enable;
        private int type;
        private int errorCode;
        private int channel;

        /**
         * enable is the target state that callers compute as 1 or 0, and type is a DeviceInfoEx
         * switch constant; channel comes from the camera record, or is 1 when there is none.
         */
        public SwitchStatus(String serial, int enable, int type, int channel) {
            this.serial = serial;
            this.enable = enable;
            this.type = type;
            this.channel = channel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(Integer... param) {
            // One blocking call; any SDK exception records its code and reports failure.
            try {
                DeviceInfoCtrl.getInstance().setSwitchStatus(serial, enable, type, channel);
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissWaitDialog();
            if (result) {
                // Only the lamp, sleep, microphone, infrared and offline-notice switches update the
                // page. Any other type succeeds silently.
                switch (type) {
                    case DeviceInfoEx.SWITCH_STATUS_LAMP: {
                        mDevice.setStatusLamp(enable);
                        mStatusLampButton.setBackgroundResource(mDevice.getStatusLamp() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                        break;
                    }
                    case DeviceInfoEx.SWITCH_SLEEP: {
                        mDevice.setSleepStatus(enable);
                        mDeviceSleepBtn.setBackgroundResource(mDevice.getSleepStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                        // A successful sleep change closes this screen, which returns the updated
                        // record through finish.
                        finish();
                        break;
                    }
                    case DeviceInfoEx.SWITCH_MICROPHONE: {
                        mDevice.setMicrophoneStatus(enable);
                        mMicroSetBtn.setBackgroundResource(mDevice.getMicrophoneStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                        break;
                    }
                    case DeviceInfoEx.SWITCH_INFRARED: {
                        mDevice.setInfraredStatus(enable);
                        mInfraredButton.setBackgroundResource(mDevice.getInfraredStatus() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                        mInfraredTip.setText(mDevice.getInfraredStatus() == 1 ? R.string.infrared_light_tip1 : R.string.infrared_light_tip2);
                        // Only infrared confirms success with a toast, worded by the new value.
                        if (1 == enable)
                            showToast(R.string.alarm_setted_success);
                        else
                            showToast(R.string.alarm_setted_close_success);
                        break;
                    }
                    case DeviceInfoEx.SWITCH_OFFLINE_NOTIFY: {
                        mDevice.setOfflineDeviceNotify(enable);
                        mOfflineDeviceNotifyButton.setBackgroundResource(mDevice.getOfflineDeviceNotify() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                        break;
                    }
                    default:
                        break;
                }
            } else {
                // Failure leaves mDevice and the control unchanged. Apart from session and 106002
                // errors, a sleep failure always shows the sleep toast; other types pick enable or
                // disable wording, network text for 99991 and exception text for any other code.
                switch (errorCode) {
                    case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                        ActivityUtils.handleSessionException(DeviceSettingActivity.this);
                        break;
                    case 106002:
                        ActivityUtils.handleHardwareError(DeviceSettingActivity.this, null);
                        break;
                    case 99991:
                        //将Http请求失败提示统一
                        if (type == DeviceInfoEx.SWITCH_SLEEP) {
                            showToast(R.string.device_sleep_network_open_fail);
                        } else {
                            if (enable == 1) {
                                showToast(R.string.enable_fause_network);
                            } else {
                                showToast(R.string.disable_fause_network);
                            }
                        }
                        break;
                    default:
                        if (type == DeviceInfoEx.SWITCH_SLEEP) {
                            showToast(R.string.device_sleep_network_open_fail);
                        } else {
                            if (enable == 1) {
                                showToast(R.string.enable_fause_exception);
                            } else {
                                showToast(R.string.disable_fause_exception);
                            }
                        }
                        break;
                }
            }
        }

    }

    /**
     * Sends the chosen language; on success it stores the language in mDevice and shows it, and on
     * failure it puts the error code in the toast.
     */
    class SetLanguageTask extends HikAsyncTask<String, Void, Boolean> {
        private int errorCode;
        private String language;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            // Only the first argument is used; onActivityResult passes exactly one.
            language = param[0];
            try {
                VideoGoNetSDK.getInstance().setDeviceLanguage(mDevice.getDeviceID(), language);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissWaitDialog();
            if (result) {
                mDevice.setLanguage(language);
                mDeviceLanguage.setText(language);
            } else {
                showToast(R.string.settings_failure, errorCode);
            }
        }
    }

    /**
     * Sends zone code, zone value, daylight flag and time format in one call. On success mDevice,
     * the switch, the zone text and mTimeZoneData all take the new zone, and refreshDaylightView
     * shows or hides the switch for it.
     */
    class SetTimeZoneTask extends HikAsyncTask<Integer, Void, Boolean> {
        private TimeZoneData timeZoneData;
        private String deviceId;
        private TimePaternData patternData;
        private int dayLightSaving;
        private int errorCode;

        public SetTimeZoneTask(TimeZoneData timeZoneData, String deviceId, TimePaternData patternData, int dayLightSaving) {
            this.timeZoneData = timeZoneData;
            this.deviceId = deviceId;
            this.patternData = patternData;
            this.dayLightSaving = dayLightSaving;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(Integer... param) {
            try {
                // A null pattern means the time-format picker was never used, so the device's
                // stored format is sent unchanged.
                VideoGoNetSDK.getInstance()
                        .setDeviceTimeZone(deviceId, timeZoneData.getTzCode(), timeZoneData.getTzValue(), dayLightSaving, patternData == null ? mDevice.getTimeFormat() : patternData.getPatternInt());
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissWaitDialog();
            if (result) {
                mDevice.setTimeZoneCode(timeZoneData.getTzCode());
                mDevice.setDaylightSaving(dayLightSaving);

                if (mDevice.getDaylightSaving() == 1) {
                    mDaylightSavingBtn.setBackgroundResource(R.drawable.autologin_on);
                } else {
                    mDaylightSavingBtn.setBackgroundResource(R.drawable.autologin_off);
                }
                mTimeZone.setText(timeZoneData.getTzValue());
                mTimeZoneData = timeZoneData;
                refreshDaylightView(timeZoneData);
            } else {
                showToast(R.string.settings_failure, errorCode);
            }
        }
    }

    /**
     * Resends the current zone and daylight values along with the newly chosen pattern, since the
     * same server call sets all of them; mDevice takes the new format only after success.
     */
    class SetTimeFormatPatternZoneTask extends HikAsyncTask<String, Void, Boolean> {
        private int errorCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            try {
                VideoGoNetSDK.getInstance().setDeviceTimeZone(mDevice.getDeviceID(), mTimeZoneData.getTzCode(), mTimeZoneData.getTzValue(), mDevice.getDaylightSaving(), mPatternData == null ? mDevice.getTimeFormat() : mPatternData
                        .getPatternInt());
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissWaitDialog();
            if (result) {
                // Reads mPatternData, which onActivityResult set before starting this task.
                mDeviceTime.setText(mPatternData.getPatternStr());
                mDevice.setTimeFormat(mPatternData.getPatternInt());
            } else {
                showToast(R.string.settings_failure, errorCode);
            }
        }
    }


    /**
     * 设置离线消息推送开关
     */
    private class SetOfflineNotifyTask extends HikAsyncTask<Integer, Void, Boolean> {

        /**
         * Uses its own non-cancelable wait dialog rather than the activity's, held here so
         * onPostExecute can dismiss it.
         */
        private Dialog mWaitDialog;
        private int mErrorCode = 0;
        private int mParam;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(DeviceSettingActivity.this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... param) {
            // The target status, 1 for on and 0 for off, is kept for onPostExecute to choose the
            // toasts and the button look.
            mParam = param[0];
            if (!ConnectionDetector.isNetworkAvailable(DeviceSettingActivity.this)) {
                mErrorCode = 99991;
                return false;
            } else {
                try {
                    NotifySwitch notifySwitch = new NotifySwitch();
                    notifySwitch.setReqType(1);
                    notifySwitch.setSerial(mDevice.getDeviceID());
                    notifySwitch.setStatus(mParam);
                    mVideoGoNetSDK.setNotifySwitch(notifySwitch);
                    return true;
                } catch (VideoGoNetSDKException e) {
                    mErrorCode = e.getErrorCode();
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mWaitDialog.dismiss();
            // On success the toast, the stored flag and the button all follow the requested value,
            // not a value read back from the server.
            if (result) {
                showToast(mParam == 1 ? R.string.cameradetail_open_success : R.string.cameradetail_close_success);
                mDevice.setOfflineNotify(mParam);
                mOfflineNotifyButton.setBackgroundResource(mParam == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
            } else {
                // Code 102003 sets the local status to 0 and shows the not-online toast; codes not
                // listed here include the code in the toast.
                switch (mErrorCode) {
                    case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                        ActivityUtils.handleSessionException(DeviceSettingActivity.this);
                        break;
                    case 106002:
                        ActivityUtils.handleHardwareError(DeviceSettingActivity.this, null);
                        break;
                    case 99991:
                        showToast(mParam == 1 ? R.string.enable_fause_network : R.string.disable_fause_network);
                        break;
                    case 102003:
                        // 设备离线
                        mDevice.setStatus(0);
                        showToast(R.string.cameradetail_open_fail_not_online);
                        break;
                    default:
                        showToast(mParam == 1 ? R.string.enable_fause_exception : R.string.disable_fause_exception, mErrorCode);
                        break;
                }
            }
        }
    }

    /**
     * Runs only after openSafeMode has found a stored password, and sends the on value 1 with an
     * empty string and null. Success sets the flag locally, turns the button on and shows the
     * modify-password row when supported.
     */
    private class OpenEncryptTask extends HikAsyncTask<Void, Void, Boolean> {

        private Dialog mWaitDialog;
        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(DeviceSettingActivity.this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            try {
                mDeviceInfoCtrl.setDeviceEncrypt(mDevice.getDeviceID(), 1, "", null);
                return true;
            } catch (VideoGoNetSDKException e) {
                mErrorCode = e.getErrorCode();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mWaitDialog.dismiss();
            if (result) {
                showToast(R.string.encrypt_password_open_success);
                mDevice.setIsEncrypt(1);
                mEncryptButton.setBackgroundResource(R.drawable.autologin_on);
                if (mDevice.getSupportModifyPwd() != 0) {
                    mModifyPasswordLayout.setVisibility(View.VISIBLE);
                }
            } else {
                switch (mErrorCode) {
                    case 106002:
                        ActivityUtils.handleHardwareError(DeviceSettingActivity.this, null);
                        break;
                    case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                        ActivityUtils.handleSessionException(DeviceSettingActivity.this);
                        break;
                    case 99991:
                        showToast(R.string.encrypt_password_open_fail_networkexception);
                        break;
                    default:
                        showToast(R.string.encrypt_password_open_fail, mErrorCode);
                        break;
                }
            }
        }
    }

    /**
     * Logs in to the device directly. Success opens the device's Wi-Fi list, a wrong password
     * reopens the password dialog, and any other error shows the subnet toast.
     */
    private class DeviceLoginTask extends HikAsyncTask<Void, Void, Boolean> {

        private Dialog mWaitDialog;
        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(DeviceSettingActivity.this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            try {
                mDevice.login();
            } catch (HCNetSDKException e) {
                // Any login error other than a wrong device password reloads the device record
                // before reporting. This runs in the background step.
                mErrorCode = e.getErrorCode();
                if (e.getErrorCode() != DeviceInfoEx.ERROR_DEVICE_PASSWORD) // 视频密码错误时不用更新
                {
                    refreshDeviceInfo();
                }
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mWaitDialog.dismiss();
            if (result) {
                Intent intent = new Intent(DeviceSettingActivity.this, DeviceWifiListActivity.class);
                intent.putExtra("deviceId", mDevice.getDeviceID());
                startActivity(intent);
            } else if (mErrorCode == DeviceInfoEx.ERROR_DEVICE_PASSWORD) {
                showInputDevicePswDlg();
            } else {
                showToast(R.string.device_wifi_set_no_in_subnet);
            }
        }
    }

    /**
     * Refreshes the record from the server while the title bar spinner turns; success chains
     * QuerySwitchStatusTask, whose redraw picks up the new record.
     */
    private class GetDeviceInfoTask extends HikAsyncTask<Void, Void, Boolean> {

        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The rotation is cleared and the view hidden in onPostExecute, whatever the outcome.
            mProgressView.startAnimation(AnimationUtils.loadAnimation(DeviceSettingActivity.this, R.anim.rotate_clockwise));
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            try {
                CameraMgtCtrl.getDeviceInfo(mDevice.getDeviceID());
                DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(mDevice.getDeviceID());
                if (deviceInfoEx != null) {
                    mDevice = deviceInfoEx;
                    // mDeviceModel is not refreshed here, so the camera lookup uses the model
                    // resolved in initData.
                    if (mDeviceModel.isCamera()) {
                        mCamera = CameraManager.getInstance().getCamera(mDevice.getDeviceID());
                    }
                    return true;
                }
            } catch (VideoGoNetSDKException e) {
                mErrorCode = e.getErrorCode();
            } catch (ExtraException e) {
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isOwnerDevice) {
            super.onPostExecute(isOwnerDevice);
            mProgressView.clearAnimation();
            mProgressView.setVisibility(View.GONE);
            // The flag is true only when the refreshed record was found. An ExtraException or a
            // missing record leaves the code at 0, and the task then fails without a message.
            if (isOwnerDevice) {
                new QuerySwitchStatusTask().execute();
            } else {
                switch (mErrorCode) {
                    case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                        ActivityUtils.handleSessionException(DeviceSettingActivity.this);
                        break;
                    case 106002:
                        ActivityUtils.handleHardwareError(DeviceSettingActivity.this, null);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
