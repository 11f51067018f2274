/*
 * Shows the alert sensitivity of the camera of the device named in the intent as a switch, and
 * writes the user's choice back to the device. onCreate binds the views, resolves the device and
 * its camera, sets the title bar, then starts QueryAlgorithmConfigTask. That task reads the
 * device's algorithm config in the background and, if an entry comes back, shows its value and
 * only then installs the switch listener. Each move of the switch to a new position runs
 * ConfigAlgorithmTask, which writes the value and then either keeps it or puts the switch back.
 * mCurrentValue is the state the listener and both tasks share, and both tasks use 100000 to mean
 * no error.
 */
package com.oblatix.devicemgt;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.util.ActivityUtils;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.cameralist.CameraUtil;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.AlgorithmInfo;
import com.videogo.widget.ExSwitch;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;

import java.util.List;

/**
 * 报警灵敏度
 */
public class AlertSensibilityActivity extends RootActivity {

    private DeviceManager mDeviceManager;
    private DeviceInfoEx  mDevice;
    private CameraInfoEx mCamera;
    /**
     * Last value the device has confirmed, from the query or from a successful write. The listener
     * compares against it to skip redundant writes, and a failed write puts the switch back to it.
     */
    private int mCurrentValue;
    private TitleBar mTitleBar;
    private ExSwitch mSwitch;
    private TextView mTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_sensibility_page);
        findViews();
        initData();
        initTitleBar();
        initViews();
    }

    private void findViews() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mSwitch = (ExSwitch) findViewById(R.id.sensitivity_switch);
        mTip = (TextView) findViewById(R.id.tip);
    }

    private void initData() {
        mDeviceManager = DeviceManager.getInstance();
        String deviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        mDevice = mDeviceManager.getDeviceInfoExById(deviceId);
        // A missing device shows a toast and finishes, but onCreate still runs initTitleBar and
        // initViews. mCamera is then still null, so initViews does nothing.
        if(mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        mCamera = CameraManager.getInstance().getCamera(mDevice.getDeviceID());
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.device_setting_sensitivity);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        // Without a camera, no query runs and the switch never gets a listener.
        if(mCamera != null) {
            // The switch starts at 0 with the red "off" tip until the query answers.
            mSwitch.setPosition(0, false);
            setTip(0);
            new QueryAlgorithmConfigTask().execute(mDevice.getDeviceID());
        }
    }
    
    /**
     * Only 0 counts as off, shown in red with the off text. Any other value, for example 2, shows
     * the general tip text in the c3 colour.
     */
    private void setTip(int value) {
        if(value == 0) {
            mTip.setTextColor(getResources().getColor(R.color.red));
        }
        else {
            mTip.setTextColor(getResources().getColor(R.color.c3));
        }
        mTip.setText(value == 0 ? R.string.device_setting_sensitivity_off : R.string.device_setting_sensitivity_tip);
    }

    class QueryAlgorithmConfigTask extends HikAsyncTask<String, Void, AlgorithmInfo> {
        private Dialog mWaitDialog;
        /**
         * 100000 means no error. It changes only when the SDK throws, so a null result with no
         * exception reports nothing.
         */
        private int mErrorCode = 100000;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(AlertSensibilityActivity.this);
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }

        @Override
        protected AlgorithmInfo doInBackground(String... params) {
            try {
                // Takes the first entry whose type is "0". When CameraUtil.isMultiChannelDevice(mDevice) holds, the
                // entry's channel must also match this camera's channel. A null list or no match
                // returns null, so nothing is loaded.
                List<AlgorithmInfo> list = VideoGoNetSDK.getInstance().getAlgorithmConfig(params[0]);
                if(list != null) {
                    for(AlgorithmInfo info : list) {
                        if(CameraUtil.isMultiChannelDevice(mDevice)) {
                            if(info.channel == mCamera.getChannelNo()
                                && "0".equals(info.type)) {
                                return info;
                            }
                        }
                        else {
                            if("0".equals(info.type)) {
                                return info;
                            }
                        }
                    }
                }
            } catch (VideoGoNetSDKException e) {
                // The code is kept for onPostExecute, which runs on the UI thread and can show
                // dialogs or toasts.
                mErrorCode = e.getErrorCode();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AlgorithmInfo algorithm) {
            super.onPostExecute(algorithm);
            mWaitDialog.dismiss();
            if(algorithm != null) {
                // The value string becomes the switch position; for example "2" gives position 2
                // and the tip text. Because the listener is set only here, switch moves before a
                // successful load send nothing.
                mCurrentValue = Integer.parseInt(algorithm.value);
                mSwitch.setPosition(mCurrentValue, false);
                setTip(mCurrentValue);
                mSwitch.onSwitchListener = new ExSwitch.OnSwitchListener() {
                    @Override
                    public void onSwitch(int position, int previousPosition) {
                        // Moving back to the confirmed position sends no request.
                        if(position != mCurrentValue) {
                            new ConfigAlgorithmTask().execute(position);
                        }
                    }

                    @Override
                    public void onDragging() {

                    }
                };
            }
            // Errors are reported after the dialog is dismissed, even if an entry was loaded.
            if(mErrorCode != 100000) {
                onError(mErrorCode);
            }
        }

        /**
         * A session error goes to the session handler and 106002 to the hardware handler. Any
         * other code is shown in a toast with the code appended.
         */
        protected void onError(int errorCode) {
            switch (errorCode) {
                case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                    ActivityUtils.handleSessionException(AlertSensibilityActivity.this);
                    break;
                case 106002:
                    ActivityUtils.handleHardwareError(AlertSensibilityActivity.this, null);
                    break;
                default:
                    showToast(getText(R.string.load_fail) + " (" + errorCode + ")");
                    break;
            }
        }
    }

    /**
     * Writes one sensitivity value for this camera's channel. On failure it restores the switch to
     * mCurrentValue.
     */
    class ConfigAlgorithmTask extends HikAsyncTask<Integer, Void, Boolean> {
        private int mErrorCode = 100000;
        private Dialog mWaitDialog;
        private int mValue;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(AlertSensibilityActivity.this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Kept in a field so onPostExecute knows which value was sent.
                mValue = params[0];
                // The value goes to the SDK as a decimal string, for example 1 as "1".
                return VideoGoNetSDK.getInstance().setAlgorithmConfig(mDevice.getDeviceID(),
                        mCamera.getChannelNo(), String.valueOf(mValue));
            } catch (VideoGoNetSDKException e) {
                mErrorCode = e.getErrorCode();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            mWaitDialog.dismiss();
            // A false reply or an exception leaves mCurrentValue and the tip unchanged and only
            // moves the switch back.
            if(success) {
                mCurrentValue = mValue;
                mSwitch.setPosition(mValue, false);
                setTip(mValue);
            }
            else {
                mSwitch.setPosition(mCurrentValue, false);
            }
            if(mErrorCode != 100000) {
                onError(mErrorCode);
            }
        }

        /**
         * Same routing as the query task's onError, except the default toast uses operational_fail
         * with the code as a format argument.
         */
        protected void onError(int errorCode) {
            switch (errorCode) {
                case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                    ActivityUtils.handleSessionException(AlertSensibilityActivity.this);
                    break;
                case 106002:
                    ActivityUtils.handleHardwareError(AlertSensibilityActivity.this, null);
                    break;
                default:
                    showToast(R.string.operational_fail, errorCode);
                    break;
            }
        }
    }
}
