/*
 * Drives one-step Wi-Fi setup for an offline device: it broadcasts the SSID and password to the
 * device through OneStepWifiConfigurationManager, listens for the device's Bonjour reports, and
 * shows success or failure on one screen. changeStatuss is the single state switch.
 * STATUS_WIFI_CONNETCTING starts sending and discovery. A WIFI report for the expected serial
 * moves the screen to STATUS_REGISTING and stops sending, while a PLAT report or the 60-second
 * timer leads to STATUS_ADDING_CAMERA. There a PLAT report counts as success; otherwise a
 * background GetDeviceInfo query decides by whether the server reports the device online. The
 * manager, multicast lock and timer are shared by the UI thread, worker threads and the timer
 * thread, and onDestroy tears them down.
 */
package com.oblatix.devicelist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgt.wificonfig.LineConnectgIntroduceActivity;
import com.oblatix.main.MainTabActivity;
import com.hikvision.wifi.configuration.BaseUtil;
import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.ActivityStack;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.BaseException;
import com.videogo.main.RootActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: AutoWifiOfflineDeviceActivity
 * @Description: 自动配置wifi页面，离线设备
 */

public class AutoWifiOfflineDeviceActivity extends RootActivity implements
        View.OnClickListener {

    private static final String TAG = "AutoWifiOfflineDeviceActivity";

    /**
     * Time allowed for the device to reach the platform after an attempt starts: 60 * 1000 = 60000
     * ms. When it expires, discovery stops and the server is asked whether the device is online.
     */
    private static final long OVERTIME_CONNECT_WIFI_REGIST = 60 * 1000;// 连接wifi注册超时

    /**
     * Status codes accepted by changeStatuss; any other value only shows and blanks the status
     * text.
     */
    private static final int STATUS_WIFI_CONNETCTING = 100;// 连接设备
    private static final int STATUS_REGISTING = 101;// 注册设备
    private static final int STATUS_ADDING_CAMERA = 102;// 添加设备

    /**
     * Failure codes for addCameraFailed; ERROR_ADD_CAMERA reuses the ERROR_WIFI_CONNECT layout
     * after setting the line-connect button text.
     */
    private static final int ERROR_WIFI_CONNECT = 1000;//连接设备失败
    private static final int ERROR_REGIST = 1001;
    private static final int ERROR_ADD_CAMERA = 1002;

    /**
     * Address from BaseUtil.getMaskIpAddress that each configuration manager is built with;
     * start() reads it again whenever it rebuilds the manager.
     */
    private String maskIpAddress;

    private View lineConnectContainer;

    /**
     * Created in init, set to null by stopConfigAndBonjour(false) and rebuilt by the start()
     * worker thread, so it can be null after any full stop; every user here checks for null first.
     */
    private OneStepWifiConfigurationManager oneStepWifiConfigurationManager;

    private View addCameraContainer;
    private TextView tvTitle;
    private View btnBack;
    private View btnCancel;

    /**
     * Filled from the intent in init; getStringExtra yields null for an absent extra, which
     * replaces these empty defaults.
     */
    private String wifiPassword = "";
    private String wifiSSID = "";

    private TextView tvStatus;
    private ImageView imgAnimation;
    private View tvDeviceWifiConfigTip;
    private Button btnLineConnect;
    private View btnLineConnetOk;
    private View btnRetry;

    private AnimationDrawable animWaiting;

    private String serialNo;
    private String deviceType;// 设备类型

    /**
     * Held while discovery runs, because Android drops incoming multicast packets on Wi-Fi unless
     * such a lock is held, and Bonjour discovery relies on multicast. stopBonjour and
     * stopBonjourOnThread release it and set it to null.
     */
    private WifiManager.MulticastLock lock;
    String mVerifyCode = "";

    /**
     * Both default to true when the intent omits them; isSupportNetWork decides whether the
     * wired-connection button is offered after a failure.
     */
    private boolean isSupportNetWork;
    private boolean isSupportWifi;

    /**
     * Single pending timeout; startOvertimeTimer cancels any earlier Timer before scheduling, so
     * at most one timeout is scheduled at a time.
     */
    private Timer overTimeTimer;
    /**
     * Makes the WIFI report act once per attempt; start() resets it so a retry can react again.
     */
    private boolean isWifiConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_wifi_connecting_offline);
        // Keeps the screen on for the whole attempt, which can last the full 60-second timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        init();
        findViews();
        initUI();
        setListener();
        connectCamera();
    }

    /**
     * Reads the setup parameters passed by the previous screen and builds the first configuration
     * manager. A null SerialNo means the discovery handler never matches a device, so the attempt
     * can only end through the timeout.
     */
    private void init() {
        serialNo = getIntent().getStringExtra("SerialNo");
        mVerifyCode = getIntent().getStringExtra("very_code");
        wifiPassword = getIntent().getStringExtra("wifi_password");
        deviceType = getIntent().getStringExtra("device_type");
        wifiSSID = getIntent().getStringExtra("wifi_ssid");
        isSupportNetWork = getIntent().getBooleanExtra("support_net_work", true);
        isSupportWifi = getIntent().getBooleanExtra("support_Wifi", true);
        LogUtil.debugLog(TAG, "serialNo = " + serialNo + ",mVerifyCode = "
                + mVerifyCode + ",wifiSSID = "
                + wifiSSID + ",isSupportNetWork " + isSupportNetWork + ",isSupportWifi " + isSupportWifi + ",deviceType=" + deviceType);
        maskIpAddress = BaseUtil.getMaskIpAddress(getApplicationContext());
        oneStepWifiConfigurationManager = new OneStepWifiConfigurationManager(
                this, maskIpAddress);
        LogUtil.debugLog(TAG, wifiSSID + " " + maskIpAddress);
    }

    private void findViews() {
        btnBack = findViewById(R.id.btnBack);
        btnCancel = findViewById(R.id.cancel_btn);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        addCameraContainer = findViewById(R.id.addCameraContainer);
        lineConnectContainer = findViewById(R.id.lineConnectContainer);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        btnRetry = findViewById(R.id.btnRetry);
        btnLineConnect = (Button) findViewById(R.id.btnLineConnet);
        btnLineConnetOk = findViewById(R.id.btnLineConnetOk);
        imgAnimation = (ImageView) findViewById(R.id.imgAnimation);
        tvDeviceWifiConfigTip = findViewById(R.id.tvDeviceWifiConfigTip);
    }

    private void initUI() {
        tvTitle.setText(R.string.wifi_set1);
    }

    /**
     * Every button routes to onClick, which dispatches on the view id.
     */
    private void setListener() {
        btnBack.setOnClickListener( this);
        btnCancel.setOnClickListener(this);
        btnLineConnect.setOnClickListener(this);
        btnLineConnetOk.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        findViewById(R.id.btnFinish).setOnClickListener(this);
    }

    /**
     * The first attempt takes the same path as Retry.
     */
    private void connectCamera() {
        changeStatuss(STATUS_WIFI_CONNETCTING);
    }


    /**
     * Starts one attempt. The lock and the timer are set up on the UI thread before the worker
     * starts, so the timeout counts from here even if starting the broadcast is slow. Each call
     * acquires a new lock and stores it in the field.
     */
    private void start() {
        lock = ((WifiManager) this
                .getSystemService(Context.WIFI_SERVICE))
                .createMulticastLock("videogo_multicate_lock");
        // Reference counted, so the single release in stopBonjour or stopBonjourOnThread balances
        // this single acquire.
        lock.setReferenceCounted(true);
        lock.acquire();
        isWifiConnected = false;
        isPlatConnected = false;
        // If 60000 ms pass without a PLAT report, discovery is stopped on the UI thread and the
        // server is queried instead; the handler's PLAT branch cancels this timer.
        startOvertimeTimer(OVERTIME_CONNECT_WIFI_REGIST, new Runnable() {
            @Override
            public void run() {
                stopBonjour();
                changeStatuss(STATUS_ADDING_CAMERA);
            }
        });
        // Stopping and starting the manager can block, so this runs off the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A full stop clears any earlier sending and discovery and leaves the manager
                // null, so the block below builds a new one for this attempt.
                stopConfigAndBonjour(false);
                if (oneStepWifiConfigurationManager == null) {
                    maskIpAddress = BaseUtil
                            .getMaskIpAddress(getApplicationContext());
                    oneStepWifiConfigurationManager = new OneStepWifiConfigurationManager(
                            AutoWifiOfflineDeviceActivity.this, maskIpAddress);
                    LogUtil.debugLog(TAG, wifiSSID + " " + maskIpAddress);
                }
                // The result is only logged, and discovery starts whatever it is.
                int result = oneStepWifiConfigurationManager.startConfig(
                        wifiSSID, wifiPassword, 5, 200, 0,
                        10, 20, 10, 20, 200, 1000, 200, 1000);
                if (result == OneStepWifiConfigurationManager.START_OK) {// 开始发送数据
                    LogUtil.debugLog(TAG, "开始向网关地址: " + maskIpAddress
                            + " 发送数据: " + "ssid: " + wifiSSID);

                } else if (result == OneStepWifiConfigurationManager.PARAMETER_ERROR) // 参数异常
                {
                    LogUtil.debugLog(TAG, "调用发送接口: 参数异常");
                } else if (result == OneStepWifiConfigurationManager.ALREADY_SENDING) {// 正在发送
                    LogUtil.debugLog(TAG, "正在发送，请稍候...");
                }
                // Discovery starts only while the screen is open and the phone is on Wi-Fi;
                // otherwise nothing is found and the attempt ends when the timer fires.
                if (!AutoWifiOfflineDeviceActivity.this.isFinishing()
                        && ConnectionDetector.getConnectionType(AutoWifiOfflineDeviceActivity.this) == ConnectionDetector.WIFI) {
                    if (oneStepWifiConfigurationManager != null)
                        oneStepWifiConfigurationManager.startBonjour(deviceDiscoveryListener);
                }
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Found devices are handed to defiveFindHandler as what = 0 messages, so flag and view changes
     * run on the handler's thread rather than the caller's.
     */
    DeviceDiscoveryListener deviceDiscoveryListener = new DeviceDiscoveryListener() {

        @Override
        public void onError(String error, int errorCode) {
            // Errors are only logged; the attempt still ends through a PLAT report or the timer.
            LogUtil.errorLog(TAG, error + ",errorCode:" + errorCode);
        }

        @Override
        public void onDeviceLost(DeviceInfo deviceInfo) {
        }

        @Override
        public void onDeviceFound(DeviceInfo deviceInfo) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = deviceInfo;
            defiveFindHandler.sendMessage(msg);
        }

    };

    /**
     * Set once the device reports PLAT state; changeStatuss(STATUS_ADDING_CAMERA) then shows
     * success without asking the server.
     */
    private boolean isPlatConnected = false;


    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main looper. Only reports for the expected serial count: a WIFI report for another serial is
     * ignored, and so is a second WIFI report for the right serial, because isWifiConnected is
     * already true. States are compared by enum name, so only WIFI and PLAT have any effect.
     */
    Handler defiveFindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                DeviceInfo deviceInfo = (DeviceInfo) msg.obj;
                if (deviceInfo != null && deviceInfo.getState() != null) {
                    if (serialNo != null && serialNo.equals(deviceInfo.getSerialNo())) {
                        if ("WIFI".equals(deviceInfo.getState().name())) {
                            if (!isWifiConnected) {
                                isWifiConnected = true;
                                LogUtil.debugLog(TAG, "接收到设备连接上wifi信息 "
                                        + deviceInfo.toString());
                                // Once the device is on Wi-Fi the credentials no longer need
                                // sending. Discovery keeps running to catch the later PLAT report,
                                // so only sending is stopped.
                                stopConfigOnThread();
                                changeStatuss(STATUS_REGISTING);
                            }
                        } else if ("PLAT".equals(deviceInfo.getState().name())) {
                            if (!isPlatConnected) {
                                isPlatConnected = true;
                                LogUtil.debugLog(TAG, "接收到设备连接上PLAT信息 "
                                        + deviceInfo.toString());
                                // Success came before the timeout, so the timer must not later
                                // stop discovery and query the server.
                                cancelOvertimeTimer();
                                changeStatuss(STATUS_ADDING_CAMERA);
                            }
                        }
                    }
                } else {
                    LogUtil.debugLog(TAG, "接收到无效的bonjour信息 为空");
                }
            }
        }
    };


    /**
     * Teardown used by onDestroy. The lock is released at once on the calling thread, and the
     * manager is stopped on a new thread so destruction does not wait for it.
     */
    private synchronized void stopBonjourOnThread() {
        if (lock != null) {
            lock.release();
            lock = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                stopConfigAndBonjour(false);
                LogUtil.debugLog(TAG, "stopBonjourOnThread .cost time = " + (System.currentTimeMillis() - start) + "ms");
            }
        }).start();
        LogUtil.debugLog(TAG, "stopBonjourOnThread ..................");
    }

    /**
     * Stops only the credential broadcast on a separate thread, keeping the manager and its
     * discovery alive.
     */
    private synchronized void stopConfigOnThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                stopConfigAndBonjour(true);
                LogUtil.debugLog(TAG, "stopConfigOnThread .cost time = " + (System.currentTimeMillis() - start) + "ms");
            }
        }).start();
    }


    /**
     * All stop paths end here and synchronize on the activity, so two stops cannot interleave.
     * With true only sending stops; with false sending and discovery stop and the manager is
     * dropped, so the next start() builds a new one.
     */
    private synchronized void stopConfigAndBonjour(boolean isStopConfigOnly) {
        if (oneStepWifiConfigurationManager != null) {
            if (isStopConfigOnly) {
                oneStepWifiConfigurationManager.stopConfig();
            } else {
                oneStepWifiConfigurationManager.stopConfig();
                oneStepWifiConfigurationManager.stopBonjour();
                oneStepWifiConfigurationManager = null;
            }
            LogUtil.debugLog(TAG, "stopConfigAndBonjour is invoked...");
        }
    }

    /**
     * Synchronous full stop used by the timeout on the UI thread, so discovery is off before the
     * server query begins.
     */
    private void stopBonjour() {
        long start = System.currentTimeMillis();
        if (lock != null) {
            lock.release();
            lock = null;
        }
        stopConfigAndBonjour(false);
        LogUtil.debugLog(TAG, "stopBonjour cost time = " + (System.currentTimeMillis() - start) + "ms");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn://取消配置
                cancelOnClick();
                break;
            case R.id.btnFinish:
                finishOnClick();
                break;
            case R.id.btnBack:
                // 点击返回
                onBackPressed();
                break;
            case R.id.btnRetry:// 重试
                retryOnclick();
                break;
            case R.id.btnLineConnet:// 点击链接网线
                lineConnectClick();
                break;
            case R.id.btnLineConnetOk:// 点击链接网线
                lineConnectOkClick();
                break;

            default:
                break;
        }
    }

    private void finishOnClick() {
        HikStat.onEvent(this, HikAction.ACTION_ADDDEVICE_closecloud);
        closeActivity();
    }

    /**
     * Leaves the wired-connection panel and shows the progress panel again; onBackPressed reads
     * btnCancel's visibility to tell which panel is showing.
     */
    private void cancelOnClick() {
        btnCancel.setVisibility(View.GONE);
        lineConnectContainer.setVisibility(View.GONE);
        addCameraContainer.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.wifi_set1);
    }

    /**
     * Retry reruns the whole attempt: both flags reset, and a new lock, timer and manager are set
     * up.
     */
    private void retryOnclick() {
        changeStatuss(STATUS_WIFI_CONNETCTING);
    }

    /**
     * Opens the wired-connection guide; this screen stays open underneath it.
     */
    private void lineConnectClick() {
        HikStat.onEvent(AutoWifiOfflineDeviceActivity.this, HikAction.ACTION_Wifi_Line_connect);
        Intent intent = new Intent(AutoWifiOfflineDeviceActivity.this, LineConnectgIntroduceActivity.class);
        intent.putExtra(LineConnectgIntroduceActivity.FROM_PAGE, LineConnectgIntroduceActivity.FROM_PAGE_WIFI_CONFIG);
        startActivity(intent);
    }

    /**
     * Used when the user confirms a wired connection: Wi-Fi sending is skipped and the flow jumps
     * to the server check, which succeeds only if the device is online.
     */
    private void lineConnectOkClick() {
        cancelOnClick();
        btnRetry.setVisibility(View.GONE);
        btnLineConnect.setVisibility(View.GONE);
        changeStatuss(STATUS_ADDING_CAMERA);
        tvTitle.setText(R.string.wifi_set1);
    }

    /**
     * Shown when Back is pressed during an attempt. The positive button finishes this screen,
     * while the negative one only closes the dialog and the attempt goes on.
     */
    private void showConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.auto_wifi_dialog_connecting_msg)
                .setPositiveButton(R.string.update_exit,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .setNegativeButton(R.string.wait,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                        }).create().show();
    }

    /**
     * The status text is shown and blanked first, so a state that sets no text, such as
     * STATUS_ADDING_CAMERA while the server query runs, shows an empty line.
     * STATUS_WIFI_CONNETCTING starts a new attempt, STATUS_REGISTING only updates the view, and
     * STATUS_ADDING_CAMERA decides the result.
     */
    private void changeStatuss(int status) {
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText("");
        switch (status) {

            case STATUS_WIFI_CONNETCTING:
                HikStat.onEvent(this, HikAction.ACTION_Wifi_Retry_none);
                imgAnimation.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.device_wifi_connecting);
                imgAnimation.setImageResource(R.drawable.divce_config_wifi_wait);
                // The resource set just before must be an AnimationDrawable, or this cast throws.
                animWaiting = (AnimationDrawable) imgAnimation.getDrawable();
                animWaiting.start();

                btnRetry.setVisibility(View.GONE);
                btnLineConnect.setVisibility(View.GONE);

                start();
                break;
            case STATUS_REGISTING:
                HikStat.onEvent(this, HikAction.ACTION_Wifi_Retry_wifi);
                tvStatus.setText(R.string.device_wifi_connecting);
                imgAnimation.setImageResource(R.drawable.divce_config_wifi_wait);
                animWaiting = (AnimationDrawable) imgAnimation.getDrawable();
                animWaiting.start();
                btnRetry.setVisibility(View.GONE);
                btnLineConnect.setVisibility(View.GONE);

                break;
            case STATUS_ADDING_CAMERA:
                // A PLAT report is taken as proof the device reached the platform; without one,
                // for example after the timeout, the server decides.
                if (isPlatConnected) {
                    wifiConfigSuccess();
                } else {
                    new GetDeviceInfo().execute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the device by serial on a background thread, then reads it from
     * DeviceManager. doInBackground returns true in every case, and the outcome travels in
     * deviceInfoEx. That field stays null if a BaseException is thrown, so onPostExecute treats an
     * error like an offline device and shows the failure layout.
     */
    class GetDeviceInfo extends HikAsyncTask<String, Void, Boolean> {
        DeviceInfoEx deviceInfoEx = null;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                CameraMgtCtrl.getDeviceInfo(serialNo);
                deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(serialNo);
            } catch (BaseException e) {
                LogUtil.debugLog(TAG, "查找设备出错，e=" + e.toString());
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (deviceInfoEx != null && deviceInfoEx.isOnline()) {
                wifiConfigSuccess();
            } else {
                addCameraFailed(ERROR_ADD_CAMERA, 0);
            }
        }
    }

    /**
     * Runs task once on the UI thread after delayMillis. The TimerTask fires on the Timer's own
     * thread, so runOnUiThread is needed before any view is touched.
     */
    private void startOvertimeTimer(long delayMillis, final Runnable task) {
        if (overTimeTimer != null) {
            overTimeTimer.cancel();
            overTimeTimer = null;
        }
        overTimeTimer = new Timer();
        overTimeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "startOvertimeTimer");
                runOnUiThread(task);
            }
        }, delayMillis);
    }

    /**
     * Stops the pending timeout but keeps the Timer object; the next startOvertimeTimer cancels
     * and replaces it.
     */
    private void cancelOvertimeTimer() {
        if (overTimeTimer != null) {
            overTimeTimer.cancel();
        }
    }

    /**
     * Setting an image replaces the running wait animation with a still picture. For example,
     * addCameraFailed(ERROR_ADD_CAMERA, 0) falls through to ERROR_WIFI_CONNECT. If the intent
     * omitted support_net_work, it shows Retry, the wired-connection button and the retry-or-wired
     * message.
     */
    private void addCameraFailed(int status, int errorCode) {
        tvStatus.setVisibility(View.VISIBLE);
        switch (status) {
            case ERROR_WIFI_CONNECT:// 配置wifi
                if(isSupportNetWork){
                    btnRetry.setVisibility(View.VISIBLE);
                    btnLineConnect.setVisibility(View.VISIBLE);
                    btnLineConnect.setText(R.string.how_to_connect);
                    imgAnimation.setImageResource(R.drawable.connect_failed);
                    tvStatus.setText(R.string.connect_failed_please_retry_or_use_wired_connection);
                }else{
                    btnRetry.setVisibility(View.VISIBLE);
                    btnLineConnect.setText(R.string.how_to_connect);
                    imgAnimation.setImageResource(R.drawable.connect_failed);
                    tvStatus.setText(R.string.connect_failed_please_retry);
                }

                break;
            case ERROR_REGIST:
                btnRetry.setVisibility(View.VISIBLE);
                btnLineConnect.setVisibility(View.GONE);
                imgAnimation.setImageResource(R.drawable.connect_failed);
                tvStatus.setText(R.string.auto_wifi_register_failed);
                break;
            case ERROR_ADD_CAMERA:
                btnLineConnect.setText(R.string.how_to_connect);
                addCameraFailed(ERROR_WIFI_CONNECT, errorCode);
                break;
            default:
                break;
        }
    }

    /**
     * A visible tvDeviceWifiConfigTip marks the success page, and onBackPressed checks it to
     * decide whether to close the whole setup flow.
     */
    private void wifiConfigSuccess() {
        tvTitle.setText(R.string.complete_txt);
        tvStatus.setText(R.string.device_wifi_connecting_success);
        imgAnimation.setImageResource(R.drawable.connect_success);
        tvDeviceWifiConfigTip.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainTabActivity and finishes the activities
     * above it in the task.
     */
    private void closeActivity() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Chooses by which view is visible. A visible success tip closes the setup screens recorded in
     * ActivityStack and then this one. A visible cancel button steps back from the wired panel. A
     * visible Retry means the attempt already failed, so the screen just finishes. Otherwise an
     * attempt is running and the user is asked to confirm.
     */
    @Override
    public void onBackPressed() {
        if (tvDeviceWifiConfigTip.getVisibility() == View.VISIBLE) {// 处于配置成功页面

            // Earlier setup screens are looked up by class name and finished if present, so Back
            // does not land on them after success.
            HashMap<String, Activity> map =
                    ActivityStack.getInstance().getActivityMap();
            if (map.get(AutoWifiNetConfigActivity.class.getName()) != null) {

                map.get(AutoWifiNetConfigActivity.class.getName()).finish();
            }
            if (map.get(ResetIntroduceActivity.class.getName()) != null) {
                map.get(ResetIntroduceActivity.class.getName()).finish();
            }
            AutoWifiOfflineDeviceActivity.this.finish();

        } else {
            if (btnCancel.getVisibility() == View.VISIBLE) {
                // 线连接页面
                cancelOnClick();
            } else {
                if (btnRetry.getVisibility() == View.VISIBLE) {
                    finish();
                    return;
                }
                showConfirmDialog();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelOvertimeTimer();
        stopBonjourOnThread();
    }
}
