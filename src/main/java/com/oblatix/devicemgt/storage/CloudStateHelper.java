/*
 * Tracks cloud-storage status per device serial and opens the cloud management screen. Status
 * lives in a static map of CloudStateHolder objects that every helper instance shares. Each holder
 * keeps the last CloudDeviceInfo, a state moving from init to loading to result, and the listeners
 * attached to it. Each helper has its own serial-to-listener map; onResume attaches those
 * listeners to the holders and onPause detaches them, so holder changes reach only resumed
 * screens. Background tasks fetch the info for one device or for all devices and write it into the
 * holders, which then notify their listeners.
 */
package com.oblatix.devicemgt.storage;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.R;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.restful.bean.resp.CloudDeviceInfo;
import com.videogo.restful.RestfulSession;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云服务状态
 */
public class CloudStateHelper {

    /**
     * Request code the instance openCloudPage passes to startActivityForResult.
     */
    public static final int REQUEST_CODE_CLOUD = 999;
    /**
     * With a zero interval, a load passes the time check in postLoadCloudState once the previous
     * result is at least one millisecond old.
     */
    private static final long RELOAD_INTERVAL = 0;
    private static final int STATE_INIT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_RESULT = 2;
    /**
     * Static, so holders and cached results outlive any single activity until clearCloudInfo or
     * removeCloudState drops them.
     */
    private static Map<String, CloudStateHolder> mMap = new HashMap();
    private Activity mActivity;
    /**
     * Keyed by serial, so a second setStateListener call for the same serial replaces the first
     * listener.
     */
    private Map<String, CloudStateListener> mListeners;

    public CloudStateHelper(Activity activity) {
        this.mActivity = activity;
        this.mListeners = new HashMap();
    }

    public void setStateListener(String serial, CloudStateListener listener) {
        mListeners.put(serial, listener);
    }

    public void openCloudPage(String serial) {
        openCloudPage(DeviceManager.getInstance().getDeviceInfoExById(serial));
    }

    /**
     * 打开云存储管理界面
     */
    public void openCloudPage(DeviceInfoEx deviceInfo) {
        // An unknown device or a cloudOpenSupport of 0 shows a toast and opens nothing.
        if (deviceInfo == null || deviceInfo.getCloudOpenSupport() == 0) {
            Utils.showToast(mActivity, R.string.need_update_to_open_cloud);
            return;
        }
        Intent intent = new Intent(mActivity, CloudManageActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceId());
        mActivity.startActivityForResult(intent, REQUEST_CODE_CLOUD);
    }

    /**
     * Static variant that starts the screen without a request code and returns true only when it
     * was started.
     */
    public static boolean openCloudPage(DeviceInfoEx deviceInfo, Activity activity) {
        boolean result = false;
        if (deviceInfo == null || deviceInfo.getCloudOpenSupport() == 0) {
            Utils.showToast(activity, R.string.need_update_to_open_cloud);
            result = false;
        } else {
            Intent intent = new Intent(activity, CloudManageActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceId());
            activity.startActivity(intent);
            result = true;
        }
        return result;
    }

    /**
     * 更新云存储状态
     */
    public void refreshCloudState(String serial) {
        // Does nothing for a serial that has no listener registered on this helper.
        CloudStateListener listener = (CloudStateListener) mListeners.get(serial);
        if (listener != null) {
            DeviceInfoEx deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(serial);
            // Unknown devices and devices with cloudSupport 0 get onUnsupport and no load.
            if (deviceInfo == null || deviceInfo.getCloudSupport() == 0) {
                listener.onUnsupport();
            } else {
                CloudStateHolder holder = getHolder(serial);
                // INIT starts a load; LOADING only reports; RESULT reports the cached info at once
                // and then asks for a refresh, so the listener can receive onResult twice.
                switch (holder.state) {
                    case STATE_INIT:
                        postLoadCloudState(serial);
                        break;
                    case STATE_LOADING:
                        listener.onLoading();
                        break;
                    case STATE_RESULT:
                        listener.onResult(holder.getCloudInfo());
                        postLoadCloudState(serial);
                        break;
                }
            }
        }
    }

    /**
     * 移除云存储状态
     */
    public void removeCloudState(String serial) {
        // Affects the shared map for all helpers; the next getHolder creates a fresh INIT holder.
        mMap.remove(serial);
    }

    /**
     * 将监听添加到对应的状态持有者
     */
    public void onResume() {
        // getHolder creates holders for serials not seen before, so listeners are attached even
        // before any load.
        for (Map.Entry<String, CloudStateListener> entry : mListeners.entrySet()) {
            CloudStateHolder holder = getHolder(entry.getKey());
            CloudStateListener listener = entry.getValue();
            if (holder != null) {
                holder.listeners.add(listener);
            }
        }
    }

    /**
     * 从对应的状态持有者中移除监听
     */
    public void onPause() {
        for (Map.Entry<String, CloudStateListener> entry : mListeners.entrySet()) {
            CloudStateHolder holder = getHolder(entry.getKey());
            CloudStateListener listener = entry.getValue();
            if (holder != null) {
                // List remove drops one occurrence, so calling onResume twice without onPause
                // leaves the listener attached once.
                holder.listeners.remove(listener);
            }
        }
    }

    public void postLoadCloudState(String serial) {
        // Expects a holder to exist for the serial, as refreshCloudState ensures through
        // getHolder.
        CloudStateHolder holder = (CloudStateHolder) mMap.get(serial);
        // Skips while a load is in flight; e.g. with lastLoadTime 1000, a load at time 1000 fails
        // the check and one at 1001 passes.
        if (holder.state != STATE_LOADING && System.currentTimeMillis() - holder.lastLoadTime > RELOAD_INTERVAL) {
            loadCloudState(serial);
        }
    }

    /**
     * 获取云存储状态
     */
    public void loadCloudState(String serial) {
        // Loads only for serials that have a listener on this helper.
        if (mListeners.containsKey(serial)) {
            DeviceInfoEx deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(serial);
            // A known device without cloud-open support gets a null result recorded directly,
            // moving to RESULT without a request; an unknown device still goes to the network.
            if (deviceInfo != null && deviceInfo.getCloudOpenSupport() == 0) {
                getHolder(serial).setCloudInfo(null);
            } else {
                new GetCloudDeviceInfoTask(serial).execute();
            }
        }
    }

    /**
     * Creates and stores an INIT holder on first access, so the result is never null.
     */
    public static CloudStateHolder getHolder(String serial) {
        CloudStateHolder holder = (CloudStateHolder) mMap.get(serial);
        if (holder == null) {
            holder = new CloudStateHolder();
            mMap.put(serial, holder);
        }
        return holder;
    }

    /**
     * 获取设备云存储信息
     *
     * @param serial id
     */
    public static CloudDeviceInfo getCloudInfoBySerial(String serial) {
        CloudStateHolder holder = getHolder(serial);
        CloudDeviceInfo cloudInfo = holder.cloudInfo;
        // Returns the cached info at once, possibly null, and starts a fetch only when nothing is
        // cached and none is loading; the fetched result arrives later through the holder.
        if (cloudInfo == null && holder.state != STATE_LOADING) {
            new GetCloudDeviceInfoTask(serial).execute();
        }
        return cloudInfo;
    }

    /**
     * 清除云存储信息
     */
    public static void clearCloudInfo() {
        mMap.clear();
    }

    public static boolean showOpenCloud(DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo, CloudDeviceInfo info) {
        // Hides the entry when info is missing, when cloud or cloud-open support is 0, or when
        // shareStatus is 2 and sharePermission is not 1.
        if (info == null
                || !(cameraInfo.getShareStatus() != 2
                        || (cameraInfo.getShareStatus() == 2 || deviceInfo.getShareFlag() != 1) && cameraInfo.getSharePermission() == 1)
                || deviceInfo.getCloudSupport() == 0 || deviceInfo.getCloudOpenSupport() == 0) {
            return false;
        }
        // True when no related device is found for the device's related serial.
        boolean flag = DeviceManager.getInstance().getRelatedDeviceInfoEx(deviceInfo.getRelatedSerial()) == null;
        // Shows only for device status 1 with cloud status -1, a category string that "9".indexOf
        // finds, and no related device.
        if (deviceInfo.getDeviceStatus() == 1 && info.getStatus() == -1 && "9".indexOf(deviceInfo.getDeviceCategory()) >= 0 && flag) {
            return true;
        } else {
            return false;
        }
    }

    public void getAllCloudInfo() {
        new GetAllCloudDeviceInfoTask().execute();
    }

    /**
     * onPreExecute marks the holder LOADING and notifies its listeners, doInBackground requests
     * the info through the device's camera, and onPostExecute stores the result.
     */
    private static class GetCloudDeviceInfoTask extends HikAsyncTask<Void, Void, CloudDeviceInfo> {

        private CloudStateHolder mHolder;
        private String mDeviceSerial;

        public GetCloudDeviceInfoTask(String deviceSerial) {
            this.mDeviceSerial = deviceSerial;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The holder is captured here, so if removeCloudState runs meanwhile the result lands
            // on the detached holder and not in the map.
            mHolder = getHolder(mDeviceSerial);
            mHolder.setState(STATE_LOADING);
        }

        @Override
        protected CloudDeviceInfo doInBackground(Void... params) {
            // No camera or a network exception yields null, which is still stored as a RESULT.
            CameraInfoEx cameraInfo = CameraManager.getInstance().getCameraInfoExById(mDeviceSerial);
            if (cameraInfo != null) {
                try {
                    return RestfulSession.getInstance().getCloudDeviceInfo(cameraInfo.getDeviceId(), cameraInfo.getChannelNo());
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(CloudDeviceInfo result) {
            super.onPostExecute(result);
            if (result != null) {
                // 获取CloudInfo之后更新DeviceInfoEx
                DeviceInfoEx deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(mDeviceSerial);
                if (deviceInfo != null) {
                    deviceInfo.setCloudStatus(result.getStatus());
                }
            }
            // Runs for null results too, so the state leaves LOADING and lastLoadTime is updated.
            mHolder.setCloudInfo(result);
        }
    }

    /**
     * Fetches the info for all devices in one request.
     */
    private static class GetAllCloudDeviceInfoTask extends HikAsyncTask<Void, Void, Boolean> {
        private List<CloudDeviceInfo> mCloudList = null;

        public GetAllCloudDeviceInfoTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                mCloudList = RestfulSession.getInstance().getCloudDeviceInfoList();
                return true;
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // A failed request leaves mCloudList null and nothing is updated; holders of devices
            // absent from the list keep their old state.
            if (mCloudList != null && mCloudList.size() > 0) {
                // 获取CloudInfo之后更新DeviceInfoEx
                for (CloudDeviceInfo info : mCloudList) {
                    DeviceInfoEx deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(info.getSerial());
                    if (deviceInfo != null) {
                        deviceInfo.setCloudStatus(info.getStatus());
                    }
                    // Goes straight to RESULT without a LOADING step, creating holders for serials
                    // not seen before.
                    getHolder(info.getSerial()).setCloudInfo(info);
                }
            }
        }
    }

    public static class CloudStateHolder {
        CloudDeviceInfo cloudInfo;
        /**
         * One of STATE_INIT, STATE_LOADING or STATE_RESULT.
         */
        int state;
        /**
         * Time of the last setCloudInfo call in milliseconds, 0 until the first result.
         */
        long lastLoadTime;
        List<CloudStateListener> listeners;


        public CloudStateHolder() {
            this.state = STATE_INIT;
            this.listeners = new ArrayList();
        }

        public CloudDeviceInfo getCloudInfo() {
            return cloudInfo;
        }

        public void setCloudInfo(CloudDeviceInfo cloudInfo) {
            this.lastLoadTime = System.currentTimeMillis();
            this.cloudInfo = cloudInfo;
            setState(STATE_RESULT);
        }

        /**
         * Notifies every attached listener; STATE_INIT triggers no callback.
         */
        private void setState(int state) {
            this.state = state;
            for (CloudStateListener listener : listeners) {
                switch (state) {
                    case STATE_LOADING:
                        listener.onLoading();
                        break;
                    case STATE_RESULT:
                        listener.onResult(cloudInfo);
                        break;
                }
            }
        }
    }

    /**
     * Called from holder state changes and from refreshCloudState.
     */
    public interface CloudStateListener {
        void onResult(CloudDeviceInfo cloudInfo);

        void onLoading();

        void onUnsupport();
    }
}
