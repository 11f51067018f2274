/*
 * Runs file uploads as an Android foreground service. Activities start and bind to it through the
 * static helpers, then call it through the LocalBinder's service reference. Each request, such as
 * adding an FTP path, starting or stopping uploads, or reading logs and queues, is passed to the
 * shared UploadManager under a device ID. The service registers itself as the manager's task
 * listener and forwards each upload event to the client listener stored under the task's ID. It
 * stops itself once no client is bound and the device last given to addFtpUploadPath has no work
 * left, and it reports connectivity changes to one optional NetChangeInterface.
 */
package com.oblatix.fileupdate;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.oblatix.R;
import com.oblatix.fileupdate.util.FtpServerInfo;
import com.oblatix.fileupdate.util.NetChangeInterface;
import com.oblatix.fileupdate.util.UploadFile;
import com.oblatix.fileupdate.util.UploadManager;
import com.oblatix.fileupdate.util.UploadTaskManager;
import com.oblatix.fileupdate.util.UploadTaskManager.UploadManagerTaskLisenter;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadService extends Service implements UploadManagerTaskLisenter {
    
    private String TAG = "UploadService";
    
    private int mStartMode = START_NOT_STICKY; // 表示中断的时候就不会自己启动 
    /**
     * Created in onCreate, handed out by every onBind and cleared in onDestroy.
     */
    private IBinder mBinder = null;
    private UploadManager uploadManager = null;
    /**
     * Goes up on each bind and rebind but drops straight to 0 on any unbind, so with two clients
     * bound it reads 0 after the first one leaves.
     */
    private int bindedCount = 0;
    
    private NotificationManager notifymanager = null;
    private static final int UPLOAD_NITIFICATION_ID = 3;
    
    /**
     * Keys are compared with task.getTaskID() when events are dispatched, while
     * setUploadManagerTaskLisenter stores under a device ID, so a listener gets events only when
     * the two IDs are the same string.
     */
    private HashMap<String, UploadManagerTaskLisenter> uploadTaskLisenterMap = new HashMap<String, UploadManagerTaskLisenter>();
    
    /**
     * Empty until addFtpUploadPath runs and then holds only the latest device; doWhenNoClient and
     * doWhenNoTask both check completion against it.
     */
    private String deviceID = "";
    
    boolean isNotificationShow = false;
    
    private BroadcastReceiver mReceiver;
    private NetChangeInterface netChangeLisnter;
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.debugLog(TAG, "uploadservice onStartCommand");
        return mStartMode;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        bindedCount++;
        LogUtil.debugLog(TAG, "UploadService onBind + bindedCount = " + bindedCount);
        return mBinder;
    }
    
    @Override
    public void onRebind(Intent intent) {
        bindedCount++;
        LogUtil.debugLog(TAG, "UploadService onRebind + bindedCount = " + bindedCount);
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        bindedCount = 0;
        doWhenNoClient();
        LogUtil.debugLog(TAG, "UploadService onUnbind + bindedCount = " + bindedCount);
        // Returning true makes the system call onRebind when a client binds again, and that is the
        // only place such a bind is counted.
        return true;
    }
    
    /**
     * Returns null both when no listener is registered for the ID and when null was stored, so
     * each caller checks before forwarding.
     */
    private UploadManagerTaskLisenter getLisenter(String taskID) {
        if (uploadTaskLisenterMap.containsKey(taskID)) {
            return uploadTaskLisenterMap.get(taskID);
        }
        return null;
    }
    
    @Override
    public void onCreate() {
        // On API 26 and later a service started with startForegroundService must call
        // startForeground soon, so this runs first. Older versions use a bare Notification. The ID
        // is the clock modulo 10000, so a time ending in 1234567 gives 4567.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        } else {
            Notification notification = new Notification();
            startForeground((int) ((System.currentTimeMillis() % 10000)), notification);
        }
        
        notifymanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The binder and manager are set up here, before any client can bind and call into them.
        mBinder = new LocalBinder();
        uploadManager = UploadManager.getInstance(this);
        
        registerBroadcast();
        LogUtil.debugLog(TAG, "UploadService onCreate ... ");
    }
    
    /**
     * 
     * methodName: bindToUploadService
     * methodDesc: 绑定上传服务
     * parameter: 
     * return: boolean
     */
    public static boolean bindToUploadService(Activity act, ServiceConnection sc) {
        
        // Returns false without starting anything when either argument is null.
        if (act == null || sc == null) {
            return false;
        }
        
        // 启动后台上传服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Starting the service before binding keeps it alive after clients unbind, until
            // doWhenNoClient or doWhenNoTask calls stopSelf.
            act.startForegroundService(new Intent(act, UploadService.class));
        } else {
            act.startService(new Intent(act, UploadService.class));
        }
        
        // 建立本地和后台上传服务的链接
        return act.bindService(new Intent().setClass(act, UploadService.class), sc, Context.BIND_AUTO_CREATE);
    }
    
    /**
     * 
     * methodName: unbindUploadService
     * methodDesc: 解绑定上传服务
     * parameter: 
     * return: void
     */
    public static void unbindUploadService(Activity act, ServiceConnection sc) {
        if (act == null || sc == null) {
            return;
        }
        act.unbindService(sc);
    }
    
    @Override
    public void uploadProgress(final UploadTaskManager task) {
        // The notification is updated even when no client listener is registered for this task.
        updateUploadNotification(task);
        if (getLisenter(task.getTaskID()) != null) {
            getLisenter(task.getTaskID()).uploadProgress(task);
        }
    }
    
    @Override
    public void uploadBegin(final UploadTaskManager task, UploadFile uf) {
        if (getLisenter(task.getTaskID()) != null) {
            getLisenter(task.getTaskID()).uploadBegin(task, uf);
        }
    }
    
    @Override
    public void uploadUpdate(final UploadTaskManager task, UploadFile uf) {
        if (getLisenter(task.getTaskID()) != null) {
            getLisenter(task.getTaskID()).uploadUpdate(task, uf);
        }
    }
    
    @Override
    public void uploadError(final UploadTaskManager task, UploadFile upf) {
        if (getLisenter(task.getTaskID()) != null) {
            getLisenter(task.getTaskID()).uploadError(task, upf);
        }
    }
    
    @Override
    public void uploadEnd(final UploadTaskManager task, UploadFile upf) {
        if (getLisenter(task.getTaskID()) != null) {
            getLisenter(task.getTaskID()).uploadEnd(task, upf);
        }
    }
    
    @Override
    public void uploadWorkBegin(final UploadTaskManager task) {
        if (!isNotificationShow) {
            showUploadNotification();
        }
        if (getLisenter(task.getTaskID()) != null) {
            getLisenter(task.getTaskID()).uploadWorkBegin(task);
        }
    }
    
    @Override
    public void uploadAllWorkDone(final UploadTaskManager task) {
        if (getLisenter(task.getTaskID()) != null) {
            getLisenter(task.getTaskID()).uploadAllWorkDone(task);
        }
        // The notification is cancelled first, then the service may stop if no client is bound and
        // this task's ID matches the last device added.
        cancelUploadNotification();
        doWhenNoTask(task.getTaskID());
    }
    
    public class LocalBinder extends Binder {
        /**
         * Gives bound clients a direct in-process reference, so every public method below runs on
         * the caller's thread.
         */
        public UploadService getService() {
            return UploadService.this;
        }
    }
    
    /**
     * Only stores the listener. Unlike setUploadManagerTaskLisenter, it does not register this
     * service with the manager, so events arrive only if that registration already happened.
     */
    public void setUploadManagerLisenter(String taskid, UploadManagerTaskLisenter li) {
        uploadTaskLisenterMap.put(taskid, li);
    }
    
    public UploadTaskManager getTaskMananger(String deviceid) {
        return uploadManager.getTaskMananger(deviceid);
    }
    
    private void doWhenNoClient() {
        // With no client left, the service stops once its device's uploads are done; until then
        // doWhenNoTask stops it when they end.
        if (uploadManager.isUploadWorkDone(deviceID)) {
            stopSelf();
        }
    }
    
    public boolean isUploadWorkDone(String deviceID) {
        return uploadManager.isUploadWorkDone(deviceID);
    }
    
    private void doWhenNoTask(String deviceID) {
        // Both conditions are needed: a bound client keeps the service running, and the end of
        // another device's work does not stop the tracked device's uploads.
        if (bindedCount == 0 && deviceID.equals(this.deviceID)) {
            stopSelf();
        }
    }
    
    public UploadFile addFtpUploadPath(String deviceid, String path, FtpServerInfo ftpinfo, Object taskinfo)
        throws FileNotFoundException {
        // Remembers the device so that the end of its work, or the last unbind, can stop the
        // service; a call for another device replaces it.
        deviceID = deviceid;
        return uploadManager.addFtpUploadPath(deviceid, path, ftpinfo, taskinfo);
    }
    
    public boolean removeTask(String deviceid, UploadFile uf) {
        return uploadManager.removeUploadFileInQueue(deviceid, uf);
    }
    
    /**
     * 
     * methodName: getUploadLogPath
     * methodDesc: 获取成功被上传的文件列表(历史上传文件)
     * parameter: 
     * return: 上传成功后文件的本地路径 List<String>
     */
    public List<String> getUploadLogPath(String deviceid) {
        List<String> upstrlist = null;
        List<UploadFile> uplist = uploadManager.getUploadLog(deviceid);
        // The result is never null: when the manager has no log it is an empty list, otherwise it
        // holds one path per logged file, in the log's order.
        upstrlist = new ArrayList<String>();
        if (uplist != null) {
            for (UploadFile uf : uplist) {
                upstrlist.add(uf.getPath());
            }
        }
        return upstrlist;
    }
    
    /**
     * 
     * methodName: getUploadLogFiles
     * methodDesc: 获取成功被上传的文件列表(历史上传文件)
     */
    public List<UploadFile> getUploadLogFiles(String deviceid) {
        return uploadManager.getUploadLog(deviceid);
    }
    
    /**
     * 
     * methodName: getUploadLogAndInQueueFiles
     * methodDesc: 获取所用文件列表，包含上传完成的和正在上传的文件列表
     */
    public List<UploadFile> getUploadLogAndInQueueFiles(String deviceid) {
        return uploadManager.getUploadLogAndInQueueFiles(deviceid);
    }
    
    /**
     * 
     * methodName: getUploadFilesInQueue
     * methodDesc: 获取未上传文件列表
     * parameter: 
     * return: List<UploadFile>
     */
    public List<UploadFile> getUploadFilesInQueue(String deviceid) {
        return uploadManager.getUploadFilesInQueue(deviceid);
    }
    
    /**
     * 
     * methodName: startUpload
     * methodDesc: 启动上传进程
     * parameter: 
     * return: void
     */
    public void startUpload(String deviceid) {
        // uploadManager is null only before onCreate, and then the call is silently ignored.
        if (uploadManager != null) {
            uploadManager.startUpload(deviceid);
        }
    }
    
    public void stopUpload(String deviceid) {
        if (uploadManager != null) {
            uploadManager.stopUpload(deviceid);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            // The receiver must be unregistered here, or the context reports a leaked registration
            // when the service is destroyed.
            unregisterReceiver(mReceiver);
        }
        
        if (uploadManager != null) {
            // All uploads are stopped, not just the tracked device's, so no transfer keeps running
            // after the service is gone.
            uploadManager.stopAllUpload();
        }
        
        if (notifymanager != null) {
            notifymanager.cancel(UPLOAD_NITIFICATION_ID);
        }
        
        mBinder = null;
        notifymanager = null;
        LogUtil.debugLog(TAG, "UploadService onDestroy()");
    }
    
    public void removeUploadManagerTaskLisenter(String deviceid) {
        uploadTaskLisenterMap.remove(deviceid);
    }
    
    /**
     * 
     * methodName: setUploadManagerTaskLisenter
     * methodDesc: 设置上传事件回调函数
     */
    public void setUploadManagerTaskLisenter(String deviceid, UploadManagerTaskLisenter lis) {
        // The listener is stored and this service is registered with the manager for the device,
        // so manager events flow through the dispatch methods above to the listener.
        uploadTaskLisenterMap.put(deviceid, lis);
        uploadManager.setUploadManagerTaskLisenter(deviceid, this);
    }
    
    /**
     * 
     * methodName: getUploadPercent
     * methodDesc: 获取上传的百分比
     */
    public int getUploadPercent(String deviceid) {
        return uploadManager.getUploadPercent(deviceid);
    }
    
    public void removeAllUploadManagerTaskLisenter() {
        // The manager still calls this service afterwards, but events are no longer forwarded to
        // any client.
        uploadTaskLisenterMap.clear();
    }
    
    private void showUploadNotification() {
    }
    
    private void updateUploadNotification(UploadTaskManager task) {
        
    }
    
    private void cancelUploadNotification() {
    }
    
    private void registerBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The filter only registers the connectivity action, so this check always matches;
                // getAction returning null would throw here.
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    int type = ConnectionDetector.getConnectionType(context);
                    // Wi-Fi maps to wifiConnected and 1 or mobile to mobileNetConnected. Every
                    // other value, including unexpected ones, is reported as connectLost.
                    if (type == ConnectionDetector.WIFI) {
                        if (netChangeLisnter != null) {
                            netChangeLisnter.wifiConnected();
                        }
                    } else if (type == 1 || type == ConnectionDetector.MOBILE) {
                        if (netChangeLisnter != null) {
                            netChangeLisnter.mobileNetConnected();
                        }
                    } else // 无连接
                    {
                        if (netChangeLisnter != null) {
                            netChangeLisnter.connectLost();
                        }
                    }
                }
            }
        };
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Priority only changes delivery order for ordered broadcasts; this action is delivered
        // normally.
        filter.setPriority(1000);
        registerReceiver(mReceiver, filter);
    }
    
    /**
     * A single listener is kept; each set replaces the previous one, and null means network
     * changes are ignored.
     */
    public NetChangeInterface getNetChangeLisnter() {
        return netChangeLisnter;
    }
    
    public void setNetChangeLisnter(NetChangeInterface netChangeLisnter) {
        this.netChangeLisnter = netChangeLisnter;
    }
    
    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = "com.videogosdk";
        NotificationChannel chan = null;
        // chan stays null below API 26, where channels do not exist; the later
        // createNotificationChannel call is guarded by the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            chan.enableLights(true);
            chan.setLightColor(Color.GREEN);
            chan.enableVibration(true);
            chan.setShowBadge(true);
            // VISIBILITY_SECRET hides this channel's notifications on a secure lock screen.
            chan.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        }
        
        NotificationCompat.Builder nofib = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        nofib.setSmallIcon(R.drawable.videogo_icon);
        nofib.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.videogo_icon));
        nofib.setContentTitle(getString(R.string.app_name));
        // Ongoing and not auto-cancelled, so the user cannot swipe it away while the service is in
        // the foreground.
        nofib.setOngoing(true);
        nofib.setAutoCancel(false);
        
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager != null) {
                // On API 26 and later the channel has to exist before a notification that uses its
                // ID is posted, so it is created before startForeground.
                manager.createNotificationChannel(chan);
            }
        }
        Notification notification = nofib.build();
        startForeground((int) ((System.currentTimeMillis() % 10000)), notification);
    }
    
}
