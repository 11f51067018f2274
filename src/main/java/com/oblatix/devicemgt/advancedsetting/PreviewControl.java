/*
 * Drives one camera's live preview inside a SimplePreviewView. It keeps the latest surface holder
 * from the SurfaceHolder callbacks and creates a RealPlayerManager for each start. It posts the
 * start to LocalHandler after 500 ms, and LocalHandler receives the player's result and progress
 * messages. Those messages go back into the view as panels: progress, playing, load failure,
 * locked, offline, privacy or sleeping. Taps on those panels return here through
 * SimplePreviewView.Listener to retry, ask for a password or close privacy. Every stop clears the
 * handler queue and drops the manager, so a new start always builds a fresh one.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.login.DeviceVerifyCodeActivity;
import com.videogo.camera.CameraInfoEx;
import com.videogo.common.HikHandler;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.GetDeviceOpSmsCodeTask;
import com.videogo.realplay.RealPlayerHelper;
import com.videogo.realplay.RealPlayerManager;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.videogo.widget.common.SingleEditText;

import java.util.Random;

/**
 * 这是实时预览的公共控制类
 */
public class PreviewControl implements SurfaceHolder.Callback {

    private static final String TAG = "PreviewControl";

    /**
     * Carries the player's messages and the delayed start; stopRealPlay empties its queue.
     */
    private HikHandler mHandler;
    /**
     * Non-null only between a start that passed every device check and the next stop.
     */
    private RealPlayerManager mRealPlayMgr;
    private RealPlayerHelper mRealPlayerHelper;
    /**
     * Adds a jitter of 0 to 24 to each displayed progress value.
     */
    private Random random = new Random();

    /**
     * Null until the first surfaceChanged and again after surfaceDestroyed.
     */
    private SurfaceHolder mSurfaceHolder;

    private BaseActivity mBaseActivity;
    private DeviceInfoEx mDeviceInfoEx;
    private CameraInfoEx mCameraInfoEx;
    private SimplePreviewView mSimplePreview;
    /**
     * Optional; every call on it is guarded by a null check.
     */
    private PlayListener mListener;

    /**
     * initData runs first so that the handler and the player helper exist before the surface
     * callback or any panel tap can use them.
     */
    public PreviewControl(BaseActivity baseActivity, SimplePreviewView simplePreview,
                          DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx) {
        this.mBaseActivity = baseActivity;
        this.mDeviceInfoEx = deviceInfoEx;
        this.mCameraInfoEx = cameraInfoEx;
        this.mSimplePreview = simplePreview;

        initData();
        setListeners();
        initViews();
    }

    private void initData() {
        mHandler = new LocalHandler(mBaseActivity);
        mRealPlayerHelper = RealPlayerHelper.getInstance(mBaseActivity.getApplication());
    }

    private void setListeners() {
        mSimplePreview.getHolder().addCallback(this);

        mSimplePreview.setListener(new SimplePreviewView.Listener() {
            @Override
            public void onLockedClick() {
                // The locked panel always opens the dialog with the password-error title and
                // message.
                showPasswordDialog(R.string.realplay_encrypt_password_error_title, R.string.realplay_encrypt_password_error_message);
            }

            @Override
            public void onReload() {
                // A retry starts without a password.
                startRealPlay(null);
            }

            @Override
            public void onWakeUp() {

            }

            @Override
            public void onPrivacyClick() {
                // The switch type comes back as msg.arg2 of the handler's switch messages. A reply
                // with any other arg2 is ignored.
                mRealPlayerHelper.closeSwitchTask(mRealPlayMgr, mHandler, 1, DeviceInfoEx.SWITCH_PRIVACY);
            }

            @Override
            public void onOfflineClick() {

            }
        });
    }

    private void initViews() {
        mSimplePreview.setVisibility(View.VISIBLE);
    }

    /**
     * 加密对话框
     */
    private void showPasswordDialog(@IdRes int titleRes, @IdRes int messageRes) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.password_error_layout, null);
        final SingleEditText newPassword = (SingleEditText) view.findViewById(R.id.new_password);
        // Caps the typed password at 16 characters; further input is rejected by the filter.
        newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        TextView messageTxt = (TextView) view.findViewById(R.id.message1);
        TextView messageTxt2 = (TextView) view.findViewById(R.id.forget_pwd);
        //忘记密码
        if (mDeviceInfoEx.getSupportRemoteAuthRandcode() == 1 && !mDeviceInfoEx.isShared()) {
            messageTxt2.setVisibility(View.VISIBLE);

            messageTxt2.setOnClickListener(v -> getDeviceOpsmsCode());
        } else {
            messageTxt2.setVisibility(View.GONE);
        }
        messageTxt.setText(messageRes);

        AlertDialog.Builder builder = new AlertDialog.Builder(mBaseActivity);
        // The negative button, labelled confirm, restarts play with the typed text; the positive
        // one, labelled cancel, only closes the dialog.
        builder.setCancelable(true)
                .setTitle(titleRes)
                .setView(view)
                .setNegativeButton(R.string.confirm, (dialog, which) -> startRealPlay(newPassword.editText.getText().toString()))
                .setPositiveButton(R.string.cancel, null);

        builder.show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Kept so that a manager created later by startRealPlay gets the current surface.
        mSurfaceHolder = holder;
        if (mRealPlayMgr != null) {
            mRealPlayMgr.setSurfaceHolder(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the running manager from the surface that is going away.
        if (mRealPlayMgr != null) {
            mRealPlayMgr.setSurfaceHolder(null);
        }
        mSurfaceHolder = null;
    }

    public RealPlayerManager getmRealPlayMgr() {
        return mRealPlayMgr;
    }


    /**
     * 停止播放
     */
    public void stopRealPlay(boolean bForSwitchLive, int stopPlayBackErr, boolean... newIntent) {

        // Without a manager there is nothing to stop, so the retry panel and the screen flag are
        // touched only when a session existed.
        if (mRealPlayMgr == null || mCameraInfoEx == null || mDeviceInfoEx == null) {
            return;
        }

        showPlayInfo();

        // Must run before the manager is nulled, because setReportErrorCode does nothing once
        // mRealPlayMgr is null.
        setReportErrorCode(0, 0);
        // Also cancels a start still waiting in delayStartPlay, so a stop within 500 ms of a start
        // means no play task runs.
        mHandler.removeCallbacksAndMessages(null);
        mRealPlayerHelper.stopRealPlayTask(mRealPlayMgr, false, 0);
        mRealPlayMgr = null;
        mBaseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSimplePreview.showRetry();
    }

    public void stopRealPlay(boolean bForSwitchLive) {
        // Passes error 0 and no extra flags.
        stopRealPlay(bForSwitchLive, 0);
    }

    public void startRealPlay(String password, boolean... bIsFullScreen) {

        if (mCameraInfoEx == null || mDeviceInfoEx == null) {
            return;
        }
        // Tears down any current session first, so two managers never run at once.
        stopRealPlay(false);

        // Checked in order, and the first match shows its panel and returns without a manager; a
        // device that is offline with privacy on shows the offline panel.
        if (!mDeviceInfoEx.isOnline()) {
            mSimplePreview.showDeviceOffline();
            return;
        } else if (mDeviceInfoEx.getPrivacyStatus() == 1) {
            mSimplePreview.showDevicePrivacy();
            return;
        } else if (mDeviceInfoEx.getDeviceStatus() == 5) {
            mSimplePreview.showDeviceSleeping();
            return;
        } else if (mDeviceInfoEx.getSupportRateLimit() == 1 && mDeviceInfoEx.isRtspTransmit() && (mCameraInfoEx.getVideoLevel() == 2 || mCameraInfoEx.getVideoLevel() == 3)) {
            mSimplePreview.showRetry();
            return;
        }
        mRealPlayMgr = new RealPlayerManager(mBaseActivity);
        mRealPlayMgr.setHandler(mHandler);
        // May be null if the surface is not ready yet; surfaceChanged hands the holder over later.
        mRealPlayMgr.setSurfaceHolder(mSurfaceHolder);
        mRealPlayMgr.setPlayInfo(mCameraInfoEx, mDeviceInfoEx);
        mRealPlayMgr.setSoundOpen(false);
        delayStartPlay(password);
    }

    private void delayStartPlay(String password) {
        //延时500ms后开始播放
        mHandler.postDelayed(() -> mRealPlayerHelper.startRealPlayTask(mRealPlayMgr, password), 500L);
        // Progress shows at once as 0 to 24 percent, before any player message arrives.
        showLoadingProgress(0);

        // Fires when the start is scheduled, before either the success or the fail callback.
        if (mListener != null) mListener.onStartPlay();
    }


    private void showLoadingProgress(int value) {

        // The jitter keeps each stage inside its band; a value of 50 shows 50 to 74 percent.
        mSimplePreview.showLoadingProgress(value + random.nextInt(25));
    }

    //============get/set===============//
    public CameraInfoEx getmCameraInfoEx() {
        return mCameraInfoEx;
    }

    public DeviceInfoEx getmDeviceInfoEx() {
        return mDeviceInfoEx;
    }

    public RealPlayerHelper getmRealPlayerHelper() {
        return mRealPlayerHelper;
    }

    public void setListener(PlayListener listener) {
        mListener = listener;
    }

    //============private===============//

    /**
     * 播放器的Handler
     */
    class LocalHandler extends HikHandler {
        public LocalHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once isFinishing() returns true, every message is dropped, including play success
            // and failure.
            if (isFinishing()) {
                return;
            }
            LogUtil.debugLog(TAG, "message is " + msg);
            switch (msg.what) {
                case RealPlayerManager.MSG_REALPLAY_PLAY_SUCCESS://播放成功
                    handlePlaySuccess(msg.arg1, msg.arg2);
                    if (mListener != null) {
                        mListener.onStartPlaySuccess();
                    }
                    break;
                case RealPlayerManager.MSG_REALPLAY_PLAY_FAIL://播放失败
                    handlePlayFail(msg.arg1, msg.arg2);
                    if (mListener != null) {
                        mListener.onStartPlayFail();
                    }
                    break;
                // Both password errors stop play and show the locked panel. Tapping that panel
                // opens the password dialog.
                case RealPlayerManager.MSG_REALPLAY_PASSWORD_ERROR://显示设备已锁
                    showPasswordDialog(false);
                    break;
                case RealPlayerManager.MSG_REALPLAY_ENCRYPT_PASSWORD_ERROR://显示设备已锁
                    showPasswordDialog(true);
                    break;
                // The three progress messages move the displayed progress into the 25, 50 and 75
                // bands.
                case RealPlayerManager.MSG_REALPLAY_CONNECTION_START://加载进度
                    showLoadingProgress(25);
                    break;
                case RealPlayerManager.MSG_REALPLAY_CONNECTION_SUCCESS:
                    showLoadingProgress(50);
                    break;
                case RealPlayerManager.MSG_REALPLAY_STREAM_START:
                    showLoadingProgress(75);
                    break;
                case RealPlayerManager.MSG_SET_SWITCH_SUCCESS://隐私设置成功
                    if (msg.arg2 == DeviceInfoEx.SWITCH_PRIVACY) {
                        handleSetPrivacySuccess();
                    }
                    break;
                case RealPlayerManager.MSG_SET_SWITCH_FAIL://隐私设置失败
                    if (msg.arg2 == DeviceInfoEx.SWITCH_PRIVACY) {
                        handleSetPrivacyFail();
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Shows no dialog: it stops play and switches to the locked panel, and the flag does not
     * change that.
     */
    private void showPasswordDialog(boolean passwordError) {
        stopRealPlay(false);
        mSimplePreview.showDeviceLocked();
    }

    // 处理播放成功
    private void handlePlaySuccess(int realStreamType, int videoFrameRate) {
        mSimplePreview.showPlaySuccess();
        setReportErrorCode(0, 0);
        showPlayInfo();
    }

    // 处理播放失败
    private void handlePlayFail(int errorCode, int moduleCode) {
        // The code is stored first; stopRealPlay then shows the retry panel, which showLoadFail
        // replaces, so this order decides the final panel.
        setReportErrorCode(errorCode, moduleCode);
        stopRealPlay(false);

        mSimplePreview.showLoadFail();
    }

    // 设置错误码
    private void setReportErrorCode(int errorCode, int moduleCode) {
        // Does nothing when no manager exists.
        if (mRealPlayMgr != null) {
            mRealPlayMgr.setErrorCode(errorCode);
        }
    }

    // ========================================================
    // private
    // ========================================================
    private void showPlayInfo() {
    }

    private void handleSetPrivacySuccess() {
        // With privacy closed, preview restarts without a password.
        startRealPlay(null);
    }

    private void handleSetPrivacyFail() {
        mBaseActivity.showToast(R.string.setup_failed);
    }

    private void getDeviceOpsmsCode() {
        new GetDeviceOpSmsCodeTask(mBaseActivity, new GetDeviceOpSmsCodeTask.GetDeviceOpSmsCodeListener() {

            @Override
            public void onGetDeviceOpSmsCodeSuccess(SmsRespInfo object) {
                // Clears the decrypt flag before the verification screen opens.
                mDeviceInfoEx.setDecryptPassword(false);
                // Request code 35 is the value the activity's onActivityResult receives for this
                // screen.
                mBaseActivity.startActivityForResult(
                        new Intent(mBaseActivity, DeviceVerifyCodeActivity.class)
                                .putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", mDeviceInfoEx.getDeviceID())
                                .putExtra("screen_index", 0)
                                .putExtra("smsinfo", object),
                        35);
                mBaseActivity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
            }

            @Override
            public void onGetDeviceOpSmsCodeFail(int errorCode, String errorMsg) {
                // Three specific codes get their own messages; any other code is passed to
                // showErrorToast together with the code.
                switch (errorCode) {
                    case 101010:
                        Utils.showToast(mBaseActivity, R.string.obtain_verify_code_fail);
                        break;

                    case 101013:
                        Utils.showToast(mBaseActivity, R.string.login_user_name_error);
                        break;

                    case 101014:
                        Utils.showToast(mBaseActivity, R.string.password_error);
                        break;

                    default:
                        Utils.showErrorToast(mBaseActivity, R.string.register_get_verify_code_fail, errorCode);
                        break;
                }

            }

        }).execute();
    }

    // ========================================================
    // interface
    // ========================================================

    public interface PlayListener {
        /**
         * Called when a start is scheduled, not when video appears.
         */
        void onStartPlay();

        void onStartPlaySuccess();

        void onStartPlayFail();
    }
}
