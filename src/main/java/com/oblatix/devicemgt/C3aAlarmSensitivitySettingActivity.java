/*
 * Lets the user set a camera's motion-detection sensitivity with a seek bar and start or stop a
 * test of its alarm sound. Each device call runs through the v3 DeviceApi on an io thread, and its
 * result is handled on the main thread. onCreate reads the device from the intent, loads the
 * current sensitivity and, in the background, the detection-area info that the next step receives.
 * Leaving by back or next goes through exitThisPage, which first switches the test sound off when
 * it is on and only then runs the stored mExitTask. mEnableAlarmVoice and
 * mTrySwitchedEnableAlarmVoice hold the sound state, and a five-minute timer resets the test UI.
 */
package com.oblatix.devicemgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.R;
import com.oblatix.devicemgt.area.AlarmDetectAreaSettingActivity;
import com.videogo.add.ActivityUtil;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.http.api.v3.DeviceApi;
import com.videogo.pre.http.bean.BaseRespV3;
import com.videogo.pre.http.core.RetrofitFactory;
import com.videogo.pre.model.v3.device.DeviceSensitivityResp;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.AlarmMotionDetectAreaInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 移动侦测灵敏度设置。包含移动侦测灵敏度设置以及报警铃声测试
 */
@Route(path = "/main/c3a/sensitivity")
public class C3aAlarmSensitivitySettingActivity extends BaseActivity {
    /**
     * Tag used when logging a failed sensitivity query.
     */
    private static final String TAG = C3aAlarmSensitivitySettingActivity.class.getSimpleName();

    /**
     * Set from the intent in init; every request on this page is keyed by it.
     */
    private String mDeviceId = null;
    /**
     * Looked up by id in init; onCreate finishes the page when it is null, so later code can use
     * it without checks.
     */
    private DeviceInfoEx mDeviceInfo = null;
    private SeekBar mSensitivitySeekBar = null;
    /**
     * Last sensitivity read from the device or accepted by it; a failed update puts the seek bar
     * back to this value. It starts at 1, the lowest value the page sends.
     */
    private int mOldSensitivity = 1;
    @BindView(R.id.title_bar)
    TitleBar mTielbar;
    @BindView(R.id.img_id)
    ImageView mImageView;
    // 是否通过App Seting进来
    private boolean mFromSetting = false;
    // 移动侦测区域信息，查询获得，进入下一步时传递
    private AlarmMotionDetectAreaInfo alarmMotionDetectAreaInfo = new AlarmMotionDetectAreaInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c3w_alarm_sensitivity_setting);
        // Fills mTielbar and mImageView from the layout set just above, so it must follow
        // setContentView.
        ButterKnife.bind(this);

        // init fails when the intent has no device id or no device has that id; the page then
        // closes without building any UI.
        if (init()) {
            initTitleBar();

            mImageView.setImageDrawable(mDeviceInfo.getDrawable2());

            mSensitivitySeekBar = (SeekBar) findViewById(R.id.seek_bar);
            if (mSensitivitySeekBar != null) {
                mSensitivitySeekBar.setOnSeekBarChangeListener(mSeekChangeListener);
                // Posting defers the work until the seek bar has been laid out, since
                // solveLeftMargin needs its width. The query is started first, and the label is
                // drawn at once with the current mOldSensitivity; it is redrawn when the reply
                // sets the progress.
                mSensitivitySeekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        getMotionDetectSensitivity();
                        if (mSeekChangeListener != null) {
                            mSeekChangeListener.onProgressChanged(mSensitivitySeekBar, mOldSensitivity, false);
                        }
                    }
                });
            }
            // Until this background query returns, the next step gets the empty
            // AlarmMotionDetectAreaInfo created with the field.
            setupMotionDetectArea();
        } else {
            finish();
        }
    }

    /**
     * Returns true only when the device id extra exists and a DeviceInfoEx is found for it; the
     * from-settings flag defaults to false when the extra is missing.
     */
    public boolean init() {
        mDeviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        mFromSetting = getIntent().getBooleanExtra("com.homeLifeCam.FROM_SETTING", false);

        if (mDeviceId == null) {
            return false;
        }

        mDeviceInfo = DeviceManager.getInstance().getDeviceInfoExById(mDeviceId);
        if (mDeviceInfo == null) {
            return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The next-step button is added only when the page was not opened from settings.
     */
    private void initTitleBar() {
        mTielbar.addBackButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickBack();
            }
        });
        mTielbar.setTitle(R.string.device_setting_sensitivity);
        if (!mFromSetting) {
            mTielbar.addRightTextButton(R.string.next_step, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickNext();
                }
            });
        }
    }

    /**
     * The task is stored rather than run, so that exitThisPage can hold it back until the test
     * sound is off.
     */
    public void onClickBack() {
        mExitTask = new Runnable() {
            @Override
            public void run() {
                if (!mFromSetting) {
                    // 如果是从Setting界面进来，就不用退出配置界面了
                   ActivityUtil.finishAddDeviceActivities();
                }
                finish();
            }
        };
        exitThisPage();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the foreground with the test sound on sends a request to turn it off; no exit
        // task runs here.
        if (mEnableAlarmVoice == 1) {
            closeMotionDetectAlarmVoice();
        }
    }

    @Override
    protected void onDestroy() {
        // The test sound's timer goes with the page, so it neither keeps it alive nor updates it.
        if (mTestTimer != null) {
            mTestTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title-bar back button.
        onClickBack();
    }

    /**
     * Next opens the detection-area page with the device id and the area info loaded by
     * setupMotionDetectArea; this page is not finished here.
     */
    public void onClickNext() {
        mExitTask = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(C3aAlarmSensitivitySettingActivity.this, AlarmDetectAreaSettingActivity.class);
                i.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDeviceId);
                i.putExtra("com.homeLifeCam.EXTRA_ALARM_INFO", alarmMotionDetectAreaInfo);
                startActivity(i);
            };
        };
        exitThisPage();
    }

    /**
     * The caller must set mExitTask first. With the sound on (1), the task runs only after the
     * device confirms it is off; on failure a toast shows and the user stays on the page.
     */
    private void exitThisPage() {
        if (mEnableAlarmVoice == 1) {
            closeMotionDetectAlarmVoiceAndExit();
        } else {
            runOnUiThread(mExitTask);
        }
    }

    public void onClickSwitch(View v) {
        // Asks for the opposite of the confirmed state, so with the sound off (0) this asks for 1.
        // The requested value waits in a field for the response callback, and mEnableAlarmVoice
        // changes only on success.
        mTrySwitchedEnableAlarmVoice = (mEnableAlarmVoice == 0) ? 1 : 0;
        switchMotionDetectAlarmVoiceStatus(mTrySwitchedEnableAlarmVoice);
    }

    /**
     * 设置摄像头报警声测试开关，状态值为38
     */
    private void switchMotionDetectAlarmVoiceStatus(int enable) {
        showWaitDialog(R.string.setting);
        // On error mEnableAlarmVoice keeps its old value, so the next click asks for the same
        // change again.
        RetrofitFactory.createV3().create(DeviceApi.class).switchStatus(mDeviceId, 1, enable, STATUS_MOTION_DETECT_ALARM_VOICE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespV3>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRespV3 baseRespV3) {
                        dismissWaitDialog();
                        showToast(R.string.setup_succeed);
                        // adjustTestTimer reads mTrySwitchedEnableAlarmVoice, so switching on
                        // starts a fresh five-minute timer and switching off cancels it.
                        changeUiByTestState(mTrySwitchedEnableAlarmVoice);
                        adjustTestTimer();
                        mEnableAlarmVoice = mTrySwitchedEnableAlarmVoice;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        showToast(R.string.settings_failure);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 关闭设备测试声后退出
    private void closeMotionDetectAlarmVoiceAndExit() {
        showWaitDialog(R.string.setting);
        // Always requests off, whatever the last requested value was.
        RetrofitFactory.createV3().create(DeviceApi.class).switchStatus(mDeviceId, 1, 0, STATUS_MOTION_DETECT_ALARM_VOICE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespV3>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRespV3 baseRespV3) {
                        dismissWaitDialog();
                        // Setting the requested value to 0 before adjustTestTimer makes it cancel
                        // the timer without starting a new one.
                        mTrySwitchedEnableAlarmVoice = 0;
                        changeUiByTestState(mTrySwitchedEnableAlarmVoice);
                        adjustTestTimer();
                        mEnableAlarmVoice = mTrySwitchedEnableAlarmVoice;
                        if(mExitTask != null){
                            runOnUiThread(mExitTask);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        showToast(R.string.setup_failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 页面停止时关闭设备测试声
    private void closeMotionDetectAlarmVoice() {
        // The same off request as the exit path, but with no dialog or toast since the page is
        // stopping; on error nothing changes.
        RetrofitFactory.createV3().create(DeviceApi.class).switchStatus(mDeviceId, 1, 0, STATUS_MOTION_DETECT_ALARM_VOICE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespV3>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRespV3 baseRespV3) {
                        mTrySwitchedEnableAlarmVoice = 0;
                        changeUiByTestState(mTrySwitchedEnableAlarmVoice);
                        adjustTestTimer();
                        mEnableAlarmVoice = mTrySwitchedEnableAlarmVoice;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Status type passed to switchStatus for the alarm test sound.
     */
    private static final int STATUS_MOTION_DETECT_ALARM_VOICE = 38;
    /**
     * Shared by user drags, programmatic setProgress calls and the call posted from onCreate. It
     * only redraws the label; a value goes to the device only when a drag ends.
     */
    private SeekBar.OnSeekBarChangeListener mSeekChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Looked up on the first change and reused for later calls.
        TextView mProgressTv = null;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar != null) {
                int progress = seekBar.getProgress();
                // A drag that ends at 0 is sent as 1, matching the label's clamp below.
                progress = (progress == 0) ? 1 : progress;
                setMotionDetectSensitivity(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * 移动侦测灵敏度值改变时候的处理
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int sensitivity, boolean fromUser) {
            // This guard also covers calls made from the post in onCreate, not only changes made
            // by touch. A touch keeps the accepted value, which a failed update rolls back to.
            if (sensitivity == 0) {
                // sensitivity 为0 时候不合理，兼容不合理情况，将值设为 1
                if (!fromUser) {
                    mOldSensitivity = 1;
                }
                sensitivity = 1;
            }

            if (mProgressTv == null) {
                mProgressTv = (TextView) findViewById(R.id.seek_bar_progress);
            }

            if (mProgressTv != null) {
                solveLeftMargin(seekBar, sensitivity, mProgressTv);
                mProgressTv.setText(String.valueOf(sensitivity));
            }
        }

        // Places the label over the thumb. The track is the bar width minus both paddings, and the
        // value is read as a percentage of it.
        private void solveLeftMargin(SeekBar seekBar, int seekBarData, TextView seekBarProgressTextView) {
            int trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();

            // The label still holds the old text here, since setText runs after this call, so its
            // measured width is scaled by the ratio of new to old text length.
            float widthRatio = (float) String.valueOf(seekBarData).length() / (float) seekBarProgressTextView.getText().length();
            int textWidth = (int) (seekBarProgressTextView.getWidth() * widthRatio);
            RelativeLayout.LayoutParams proTVLayoutParam = (RelativeLayout.LayoutParams) seekBarProgressTextView
                    .getLayoutParams();
            // Example: track 400 px, value 50, a label 20 px wide that holds "5" and will show
            // "50". The ratio is 2 and textWidth 40, so the margin is paddingRight + 200 - 20.
            proTVLayoutParam.leftMargin = (int) (seekBar.getPaddingRight() + trackWidth * seekBarData * 0.01 - textWidth * 0.5);
            seekBarProgressTextView.setLayoutParams(proTVLayoutParam);
        }

    };
    /**
     * Test sound state confirmed by the device, 1 on and 0 off; both exit paths and onStop check
     * it.
     */
    private int mEnableAlarmVoice = 0;
    /**
     * Value asked for by the latest switch request; the response callbacks and adjustTestTimer
     * read it.
     */
    private int mTrySwitchedEnableAlarmVoice = 0;
    private Timer mTestTimer;
    /**
     * Set by onClickBack or onClickNext just before exitThisPage, and run once the exit may go
     * ahead.
     */
    private Runnable mExitTask = null;

    /**
     * Any running timer is cancelled first, so at most one is pending. When the requested state is
     * on, a new one fires after 1000 ms × 60 × 5, that is five minutes. It resets the button and
     * animation and marks the sound off here, without sending a request to the device.
     */
    private void adjustTestTimer() {
        if (mTestTimer != null) {
            mTestTimer.cancel();
            mTestTimer = null;
        }

        if (mTrySwitchedEnableAlarmVoice == 1) {
            mTestTimer = new Timer();
            mTestTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    changeUiByTestState(0);
                    mEnableAlarmVoice = 0;
                }
            }, 1000L * 60 * 5);
        }
    }

    /**
     * Posts to the UI thread because the timer task calls this from the timer's own thread; any
     * value other than 1 shows the idle state.
     */
    private void changeUiByTestState(final int enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View animationView = findViewById(R.id.debugging_anim_vg);
                if (animationView != null) {
                    if (enable == 1) {
                        animationView.setVisibility(View.VISIBLE);
                    } else {
                        animationView.setVisibility(View.INVISIBLE);
                    }
                }
                TextView stateView = (TextView) findViewById(R.id.alarm_voice_switch_btn);
                if (stateView != null) {
                    if (enable == 1) {
                        stateView.setText(R.string.stop_testing);
                    } else {
                        stateView.setText(R.string.start_testing);
                    }
                }
            }
        });
    }

    /**
     * On success the seek bar's current progress becomes the rollback value. On failure the bar is
     * set back to mOldSensitivity, and the listener then moves the label.
     */
    private void setMotionDetectSensitivity(final int sensitivity) {
        showWaitDialog(R.string.setting);
        RetrofitFactory.createV3().create(DeviceApi.class).setMotionDetectSensitivity(mDeviceId, 1, 3, sensitivity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespV3>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRespV3 baseRespV3) {
                        dismissWaitDialog();
                        showToast(R.string.setup_succeed);
                        mOldSensitivity = mSensitivitySeekBar.getProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        showToast(R.string.setup_failed);
                        mSensitivitySeekBar.setProgress(mOldSensitivity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询移动侦测灵敏度，Motion detect 类型，取值为3
     */
    private void getMotionDetectSensitivity() {
        showWaitDialog();
        RetrofitFactory.createV3().create(DeviceApi.class).getMotionDetectSensitivity(mDeviceId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceSensitivityResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeviceSensitivityResp deviceSensitivityResp) {
                        dismissWaitDialog();
                        boolean ok = false;
                        if (deviceSensitivityResp != null) {
                            int sensitivity = deviceSensitivityResp.getSensitivityValue(3);

                            // A result of -1 for type 3 means the reply has no value; that case
                            // and errors only log, leaving the bar and mOldSensitivity as they
                            // were.
                            if (sensitivity != -1) {
                                ok = true;
                                mOldSensitivity = sensitivity;
                                // setProgress fires the listener, which moves and relabels the
                                // progress text.
                                mSensitivitySeekBar.setProgress(mOldSensitivity);
                            }
                        }

                        if (!ok) {
                            failedToGetSensitivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        failedToGetSensitivity();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void failedToGetSensitivity() {
        // Only logs, so the page stays usable with the value it already shows.
        LogUtil.errorLog(TAG, "Failed to get motion detect sensitivity!");
    }

    /**
     * 获取设备移动侦测区域信息
     *
     */
    private void setupMotionDetectArea(){
        // Runs the SDK query off the UI thread. An exception yields null, and onPostExecute
        // replaces the field only with a non-null result, so the next step always has an object to
        // pass.
        new HikAsyncTask<Object, Object, AlarmMotionDetectAreaInfo>() {
            @Override
            protected AlarmMotionDetectAreaInfo doInBackground(Object... params) {
                try {
                    return VideoGoNetSDK.getInstance().getAlarmDetectArea(mDeviceId, 1);
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(AlarmMotionDetectAreaInfo motionDetectAreaInfo) {
                if (motionDetectAreaInfo == null) {
                    return;
                }
                alarmMotionDetectAreaInfo = motionDetectAreaInfo;
            }
        }.execute();
    }
}
