/*
 * Logs in again with stored credentials and restarts the push service, for example after
 * RebootService is started by AndroidpnReceiver for a non-push broadcast. It acts only when a user
 * name and password are stored and push plus auto-start are both enabled. A background thread then
 * retries every 5 seconds until login succeeds, after which the service stops itself.
 */
package com.oblatix.androidpn;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.oblatix.util.ShortcutUtils;
import com.videogo.androidpn.AndroidpnUtils;
import com.videogo.account.AccountCtrl;
import com.videogo.cameralist.CameraListCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.AppConfig;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;

public class RebootService extends Service {

    /**
     * Log tag
     */
    private static final String LOGTAG = LogUtil.getTag(RebootService.class);


    @Override
    public IBinder onBind(Intent intent) {
        // This is a started-only service, so binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.debugLog(LOGTAG, "onCreate");
    }

    @Override
    public void onStart(Intent intent, int startId){
        LogUtil.debugLog(LOGTAG , "onStart");
        // start push service.
        final AppConfig appConfig = AppConfig.getInstance();

        if(appConfig != null && !TextUtils.isEmpty(appConfig.getUserName()) && !TextUtils.isEmpty(appConfig.getPassword())){
            // Both push and auto-start must be enabled. Otherwise the service returns without
            // doing anything and is not stopped here.
            if(!appConfig.isPushEnabled()||!appConfig.isAutoStartPush()){
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // 登录成功前每5秒重试一次
                    while (true){
                        LogUtil.infoLog(LOGTAG, "reboot start push");
                        // 需要检测网络连接是否OK
                        if(ConnectionDetector.isNetworkAvailable(getApplicationContext())){
                            try {
                                String photoUrl = AccountCtrl.getInstance().login(appConfig.getUserNamePrefix() + appConfig.getUserName(), appConfig.getPassword(), null);

                                // A login counts as successful only if it returns a non-null photo
                                // URL and AppConfig then reports logged in. Otherwise the loop
                                // retries.
                                if(photoUrl != null && AppConfig.isLogin()){
                                    ShortcutUtils.updateUserMicroportalShortcut();
                                    //  login success
                                    appConfig.setLoginResult(photoUrl, null, null);
                                    try {
                                        // A failed camera list refresh is only printed and does
                                        // not block starting the push service.
                                        CameraListCtrl.getInstance().refreshCameraList();
                                    } catch (VideoGoNetSDKException e) {
                                        e.printStackTrace();
                                    }
                                    // The push service is started with the session id from the new
                                    // login.
                                    AndroidpnUtils.startPushService(appConfig.getSessionId());
                                    LogUtil.infoLog(LOGTAG, "reboot to start push  login OK");
                                    stopSelf();
                                    return; //  终止本线程
                                }
                            } catch (VideoGoNetSDKException e) {
                                LogUtil.infoLog(LOGTAG, "login failed");
                                e.printStackTrace();
                            }
                        }

                        try {
                            // An interrupt is only printed, so it does not end the retry loop.
                            // Only a successful login exits it.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();

        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        LogUtil.debugLog(LOGTAG, "onDestroy");
    }

}
