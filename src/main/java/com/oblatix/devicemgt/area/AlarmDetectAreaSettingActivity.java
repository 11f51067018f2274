/*
 * Lets the user draw the motion-detection area over a camera snapshot and save it to the device.
 * onCreate reads the device, camera and area info from the intent and finishes if any of them is
 * missing. initView then builds the save button and loads a cover image from the capture cache or
 * from the local capture. If no cover is found, drawing is disabled and onResume tries the load
 * again while coverFail is set. Button clicks go to operationClick, and the presenter reports load
 * and save results back through the contract's View callbacks. Landscape mode hides the title bar
 * and the operate layout and shows horizontal copies of the controls.
 */
package com.oblatix.devicemgt.area;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.R;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.cameralist.CameraCaptureCache;
import com.videogo.cameralist.CaptureManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.device.DeviceModel;
import com.videogo.restful.bean.resp.AlarmMotionDetectAreaInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingTextView;

/**
 * Des 设置移动侦测区域
 */
public class AlarmDetectAreaSettingActivity extends BaseActivity<AlarmDetectAreaSettingContract.Presenter> implements AlarmAreaSelectView.onAreaDrawListener, AlarmDetectAreaSettingContract.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.alarm_area_select)
    AlarmAreaSelectView areaSelectView;
    @BindView(R.id.operate_layout)
    LinearLayout operateLayout;
    @BindView(R.id.horizontal_back_btn)
    CheckTextButton backButton;
    @BindView(R.id.horizontal_clean_btn)
    CheckTextButton horizontalCleanButton;
    @BindView(R.id.horizontal_save_btn)
    Button horizontalSaveButton;
    @BindView(R.id.horizontal_rubber_btn)
    View horizontalRubberButton;
    @BindView(R.id.clean_btn)
    View cleanButton;
    @BindView(R.id.rubber_btn)
    View rubberButton;
    @BindView(R.id.load_cover_fail)
    View loadCoverFail;
    @BindView(R.id.alarm_area_loading)
    LoadingTextView loading;
    @BindView(R.id.alarm_area_retry)
    TextView retry;

    /**
     * Save action in the title bar, created in initView rather than bound; it reads "complete"
     * instead of "save" when needToNextStep holds.
     */
    TextView saveButton;
    private CameraInfoEx cameraInfo;
    private DeviceInfoEx deviceInfo;
    private Bitmap cover = null;
    /**
     * True while no snapshot could be found; onResume only tries to reload the cover while this is
     * set.
     */
    private boolean coverFail = false;
    /**
     * Toggled by either rubber button and passed on to areaSelectView.
     */
    private boolean rubberMode = false;

    /**
     * Read from an intent extra that defaults to false; only needToNextStep uses it.
     */
    private boolean mFromSetting = false;

    private AlarmMotionDetectAreaInfo alarmMotionDetectAreaInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(new AlarmDetectAreaSettingPresenter(this));
        setContentView(R.layout.alarm_detect_area_setting_layout);
        ButterKnife.bind(this);
        initData();
        // initData may call finish, but finish does not end onCreate, so this return keeps
        // initView from using a null deviceInfo or cameraInfo.
        if (isFinishing()) {
            return;
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the same cache-then-local lookup as initView, so a snapshot that becomes
        // available later is picked up when the screen resumes.
        if (coverFail) {
            cover = CameraCaptureCache.getInstance().getCapture(CaptureManager.getCaptureUrl(cameraInfo));
            if (cover == null) {
                cover = CaptureManager.getInstance().getLocalCapture(cameraInfo);
            }
        }
        if (cover != null && coverFail) {
            areaSelectView.setCover(cover);
            areaSelectView.setDrawable(true);
            // Clearing the flag stops later resumes from loading the cover again.
            coverFail = false;
            loadCoverFail.setVisibility(View.GONE);
            areaSelectView.setAlarmAreaInfo(alarmMotionDetectAreaInfo);
            // Clean buttons are enabled only when part of the area is already selected.
            if (alarmMotionDetectAreaInfo != null && alarmMotionDetectAreaInfo.isPartAreaSelect()) {
                cleanButton.setEnabled(true);
                horizontalCleanButton.setEnabled(true);
            }
        }
    }

    private void initData() {
        // Device and camera are both looked up by the same device ID extra; the camera is taken on
        // channel 1.
        deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID"));
        cameraInfo = CameraManager.getInstance().getCameraInfoEx(getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID"), 1);
        alarmMotionDetectAreaInfo = (AlarmMotionDetectAreaInfo) getIntent().getSerializableExtra("com.homeLifeCam.EXTRA_ALARM_INFO");
        mFromSetting = getIntent().getBooleanExtra("com.homeLifeCam.FROM_SETTING", false);
        // Any missing piece finishes the activity, and onCreate checks isFinishing before it
        // builds the views.
        if (null == deviceInfo || null == cameraInfo || null == alarmMotionDetectAreaInfo) {
            finish();
        }
    }

    private void initView() {
        titleBar.setTitle(R.string.alarm_detection_draw);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Built by hand with 16dip text, the title-button colour selector and 15dp right padding,
        // then added on the right side of the title bar.
        saveButton = new TextView(AlarmDetectAreaSettingActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        saveButton.setLayoutParams(params);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        ColorStateList colorStateList = AlarmDetectAreaSettingActivity.this.getResources().getColorStateList(
                R.color.title_button_text_selector);
        saveButton.setTextColor(colorStateList);
        if (needToNextStep()) {
            saveButton.setText(R.string.complete_txt);
        } else {
            saveButton.setText(R.string.save_txt);
        }
        saveButton.setPadding(0, 0, Utils.dip2px(this, 15), 0);
        titleBar.addRightView(saveButton);

        // One listener is shared by the title-bar save button and the horizontal save button. If
        // nothing is selected, it asks for confirmation before saving; otherwise it saves at once.
        View.OnClickListener saveClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (areaSelectView.getAlarmAreaInfo().isNoAreaSelect()) {
                    new AlertDialog.Builder(AlarmDetectAreaSettingActivity.this)
                            .setMessage(R.string.alarm_detection_not_select_hint)
                            .setPositiveButton(R.string.save_txt, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    saveAlarmArea();
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .create().show();
                } else {
                    saveAlarmArea();
                }

            }

            private void saveAlarmArea() {
                // Always channel 1, matching the camera lookup in initData. The presenter reports
                // the outcome through saveAlarmAreaSuccess or saveAlarmAreaFail.
                getPresenter().saveAlarmArea(deviceInfo.getEnumModel(), deviceInfo.getDeviceID(), 1, areaSelectView.getAlarmAreaInfo());
            }
        };
        saveButton.setOnClickListener(saveClickListener);
        horizontalSaveButton.setOnClickListener(saveClickListener);

        areaSelectView.setOnAreaDrawListener(this);

        // Clean stays disabled until a cover with a partial selection has been applied.
        cleanButton.setEnabled(false);
        horizontalCleanButton.setEnabled(false);

        // The cache, keyed by the camera's capture URL, is tried first, with the local capture as
        // fallback.
        cover = CameraCaptureCache.getInstance().getCapture(CaptureManager.getCaptureUrl(cameraInfo));
        if (cover == null) {
            cover = CaptureManager.getInstance().getLocalCapture(cameraInfo);
        }
        if (cover != null) {
            areaSelectView.setCover(cover);
            areaSelectView.setAlarmAreaInfo(alarmMotionDetectAreaInfo);
            if (alarmMotionDetectAreaInfo != null && alarmMotionDetectAreaInfo.isPartAreaSelect()) {
                cleanButton.setEnabled(true);
                horizontalCleanButton.setEnabled(true);
            }
        } else {
            // With no cover, drawing is off and the failure view is shown; coverFail makes
            // onResume retry the load.
            areaSelectView.setDrawable(false);
            coverFail = true;
            loadCoverFail.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every listed button routes here, and the branches are chosen by view id.
     */
    @OnClick({R.id.full_btn, R.id.horizontal_back_btn, R.id.start_play, R.id.horizontal_clean_btn, R.id.clean_btn,
            R.id.alarm_area_retry, R.id.horizontal_rubber_btn, R.id.rubber_btn})
    public void operationClick(View v) {
        int id = v.getId();
        if (id == R.id.full_btn) {
            // Full screen locks landscape and swaps the portrait controls for the horizontal ones;
            // start_play and onBackPressed reverse this swap.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            titleBar.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            horizontalCleanButton.setVisibility(View.VISIBLE);
            horizontalRubberButton.setVisibility(View.VISIBLE);
            horizontalSaveButton.setVisibility(View.VISIBLE);
        } else if (id == R.id.horizontal_back_btn) {
            onBackPressed();
        } else if (id == R.id.start_play) {
            // Landscape is left before the live view opens, so this screen comes back in portrait;
            // serial and channel are passed as extras.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                titleBar.setVisibility(View.VISIBLE);
                operateLayout.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                horizontalCleanButton.setVisibility(View.GONE);
                horizontalRubberButton.setVisibility(View.GONE);
                horizontalSaveButton.setVisibility(View.GONE);
            }
            Intent intent = new Intent(this, MultiRealPlayActivity.class);
            intent.putExtra("deviceSerial", cameraInfo.getDeviceID());
            intent.putExtra("channelNo", cameraInfo.getChannelNo());
            startActivity(intent);
        } else if (id == R.id.horizontal_clean_btn || id == R.id.clean_btn) {
            // Clearing needs confirmation; the cancel button has no listener and only closes the
            // dialog.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.alarm_area_clear_hint)
                    .setPositiveButton(R.string.clear, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            areaSelectView.clearSelectArea();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create().show();
        } else if (id == R.id.alarm_area_retry) {
            // Retry swaps the retry text for the loading view and asks the presenter again for
            // channel 1; the result arrives in getAlarmAreaSuccess or getAlarmAreaFail.
            retry.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            getPresenter().getAlarmArea(deviceInfo.getDeviceID(), 1);
        } else if (id == R.id.horizontal_rubber_btn || id == R.id.rubber_btn) {
            // Each press flips the mode, and both rubber buttons get the same selected state, so
            // either orientation shows the current mode.
            rubberMode = !rubberMode;
            if (rubberMode) {
                horizontalRubberButton.setSelected(true);
                rubberButton.setSelected(true);
                showToast(R.string.rubber_on);
            } else {
                horizontalRubberButton.setSelected(false);
                rubberButton.setSelected(false);
                showToast(R.string.rubber_off);
            }
            areaSelectView.setRubberMode(rubberMode);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait with the portrait controls; a later back
        // then goes through the exit path below.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            titleBar.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            horizontalCleanButton.setVisibility(View.GONE);
            horizontalRubberButton.setVisibility(View.GONE);
            horizontalSaveButton.setVisibility(View.GONE);
        } else {
            // Unsaved drawing changes need confirmation before the screen closes; cancel keeps the
            // activity open.
            if (areaSelectView.isContentChanged()) {
                new AlertDialog.Builder(this).setMessage(R.string.are_you_sure_you_want_to_give_up_the_revision).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDrawContentChanged(boolean isChange) {
        // The clean buttons follow the flag the other way round: true disables both, false enables
        // both.
        if (isChange) {
            cleanButton.setEnabled(false);
            horizontalCleanButton.setEnabled(false);
        } else {
            cleanButton.setEnabled(true);
            horizontalCleanButton.setEnabled(true);
        }
    }

    /**
     * Hiding the loading view and showing retry lets the user re-request through operationClick's
     * retry branch.
     */
    @Override
    public void getAlarmAreaFail() {
        loading.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void getAlarmAreaSuccess(AlarmMotionDetectAreaInfo alarmMotionDetectAreaInfo) {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void saveAlarmAreaSuccess() {
        showToast(R.string.account_head_upload_success);
        finish();
    }

    @Override
    public void saveAlarmAreaFail() {
        // The screen stays open after a failure, so the user can press save again.
        showToast(R.string.save_fail);
    }

    /**
     * Only a C3A device opened without the FROM_SETTING extra gets true. For example, a C3A with
     * the extra missing gets the "complete" label, and any other model gets "save".
     */
    private boolean needToNextStep() {
        return deviceInfo.getEnumModel() == DeviceModel.C3A && !mFromSetting;
    }
}
