/*
 * Shows and edits the alert sensitivity of one camera channel as a six-step switch with a matching
 * tip text. The device ID and channel number come from the intent, and the device and camera are
 * looked up from them. When a camera is found, QueryAlgorithmConfigTask reads the current value on
 * a background thread, moves the switch to it and only then attaches the switch listener. Each
 * switch move to a new position starts ConfigAlgorithmTask, which writes position plus one and
 * either commits it to mCurrentValue or moves the switch back.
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

public class CameraAlertSensibilityActivity extends RootActivity {

    private TitleBar mTitleBar;
    private ExSwitch mSwitch;
    private TextView mTip;
    private DeviceManager mDeviceManager;
    private DeviceInfoEx mDevice;
    private CameraInfoEx mCamera;
    /**
     * Last sensitivity value read from or confirmed by the server, 1-based, so the switch position
     * is always this minus one. It stays 0 until a query succeeds, and ConfigAlgorithmTask
     * restores the switch to it when a write fails.
     */
    private int mCurrentValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_alert_sensibility);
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
        // The channel falls back to 1 when the extra is absent.
        int cameraNo = getIntent().getIntExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", 1);

        mDevice = mDeviceManager.getDeviceInfoExById(deviceId);
        // finish() does not stop onCreate, so initTitleBar and initViews still run afterwards;
        // mCamera stays null here, which makes initViews do nothing.
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
        } else {
            mCamera = CameraManager.getInstance().getCameraInfoEx(mDevice.getDeviceID(), cameraNo);
        }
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
        if (mCamera != null) {
            // Placeholder until the query returns: position 0 and tip 1 follow the same value =
            // position + 1 rule the listener uses.
            mSwitch.setPosition(0, false);
            setTip(1);
            // The device ID becomes params[0] in doInBackground, while the channel is read from
            // mCamera there.
            new QueryAlgorithmConfigTask().execute(mDevice.getDeviceID());
        }
    }
    
    /**
     * 设置提示语
     */
    private void setTip(int value) {
        // Only values 1 to 6 have a tip; any other value leaves the previous text in place.
        switch (value) {
            case 1:
                mTip.setText(R.string.alert_sensibility_1);
                break;
            case 2:
                mTip.setText(R.string.alert_sensibility_2);
                break;
            case 3:
                mTip.setText(R.string.alert_sensibility_3);
                break;
            case 4:
                mTip.setText(R.string.alert_sensibility_4);
                break;
            case 5:
                mTip.setText(R.string.alert_sensibility_5);
                break;
            case 6:
                mTip.setText(R.string.alert_sensibility_6);
                break;
            default:
                break;
        }
    }

    /**
     * 查询算法配置信息
     */
    class QueryAlgorithmConfigTask extends HikAsyncTask<String, Void, AlgorithmInfo> {
        
        private Dialog mWaitDialog;
        /**
         * 100000 marks "no SDK error"; only the catch block changes it, so onPostExecute can tell
         * an exception apart from a plain empty result.
         */
        private int mErrorCode = 100000;

        private QueryAlgorithmConfigTask() {}
        
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(CameraAlertSensibilityActivity.this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }
        
        @Override
        protected AlgorithmInfo doInBackground(String... params) {
            try {
                // A null list skips the loop and ends in a null result without an error code.
                List<AlgorithmInfo> algorithmInfoList = VideoGoNetSDK.getInstance().getAlgorithmConfig(params[0]);
                if (algorithmInfoList != null) {
                    for (AlgorithmInfo info : algorithmInfoList) {
                        // The first entry on this camera's channel whose type is "0" wins;
                        // comparing as "0".equals also copes with a null type.
                        if (info.channel == mCamera.getChannelNo()) {
                            if ("0".equals(info.type)) {
                                return info;
                            }
                        }
                    }
                }
            } catch (VideoGoNetSDKException e) {
                mErrorCode = e.getErrorCode();
            }
            // Null here means no matching entry or a failed call; in the first case the switch
            // stays at the placeholder and no message appears.
            return null;
        }
        
        @Override
        protected void onPostExecute(AlgorithmInfo result) {
            super.onPostExecute(result);
            mWaitDialog.dismiss();
            
            if (result != null) {
                // Example: value "3" gives mCurrentValue 3, switch position 2 and tip 3. A
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                mCurrentValue = Integer.parseInt(result.value);
                mSwitch.setPosition(mCurrentValue - 1, false);
                setTip(mCurrentValue);
                // The listener is attached only after a successful query, so no write can be sent
                // before the real value is known.
                mSwitch.onSwitchListener = new ExSwitch.OnSwitchListener() {
                    @Override
                    public void onSwitch(int position, int previousPosition) {
                        // switch positions are zero-based, sensitivity values start at 1
                        if (position != mCurrentValue - 1) {
                            // Example: with mCurrentValue 3, moving to position 4 sends 5; moving
                            // back to position 2 sends nothing.
                            new ConfigAlgorithmTask().execute(position + 1);
                        }
                    }
                    
                    @Override
                    public void onDragging() {
                        
                    }
                };
            }
            
            // Runs after the result handling, so an SDK failure still reaches the error routing
            // below.
            if (mErrorCode != 100000) {
                onError(mErrorCode);
            }
        }
        
        protected void onError(int errorCode) {
            // A session error goes to the session handler and 106002 to the hardware error
            // handler. Any other code is shown in a load-failure toast.
            if(VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR == errorCode) {
                ActivityUtils.handleSessionException(CameraAlertSensibilityActivity.this);
            } else if(106002 == errorCode) {
                ActivityUtils.handleHardwareError(CameraAlertSensibilityActivity.this,null);
            } else {
                showToast(getText(R.string.load_fail) + " (" + errorCode + ")");
            }
        }
    }
    
    /**
     * 修改算法配置信息
     */
    class ConfigAlgorithmTask extends HikAsyncTask<Integer, Void, Boolean> {
        
        private Dialog mWaitDialog;
        /**
         * mValue keeps the requested value so onPostExecute can apply it on success; mErrorCode
         * uses the same 100000 sentinel as the query task.
         */
        private int mErrorCode = 100000, mValue;

        private ConfigAlgorithmTask() {}
        
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(CameraAlertSensibilityActivity.this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }
        
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                mValue = params[0];
                return VideoGoNetSDK.getInstance().setAlgorithmConfig(mDevice.getDeviceID(), mCamera.getChannelNo(),
                        String.valueOf(mValue));
            } catch (VideoGoNetSDKException e) {
                mErrorCode = e.getErrorCode();
                // An exception is reported as failure, so onPostExecute reverts the switch and
                // then routes mErrorCode.
                return false;
            }
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mWaitDialog.dismiss();
            
            if (result) {
                // Example: a request for 5 that succeeds sets mCurrentValue to 5, the switch to
                // position 4 and tip 5.
                mCurrentValue = mValue;
                mSwitch.setPosition(mValue - 1, false);
                setTip(mValue);
            } else {
                // Failure puts the switch back on the last confirmed value, so it never shows a
                // value the camera did not accept.
                mSwitch.setPosition(mCurrentValue - 1, false);
            }
            
            if (mErrorCode != 100000) {
                onError(mErrorCode);
            }
        }
        
        /**
         * Same routing as the query task, except that any other code is shown with the
         * operation-failure text rather than the load-failure text.
         */
        protected void onError(int errorCode) {
            if(VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR == errorCode) {
                ActivityUtils.handleSessionException(CameraAlertSensibilityActivity.this);
            } else if(106002 == errorCode) {
                ActivityUtils.handleHardwareError(CameraAlertSensibilityActivity.this,null);
            } else {
                showToast(R.string.operational_fail, errorCode);
            }
        }
    }
    
}
