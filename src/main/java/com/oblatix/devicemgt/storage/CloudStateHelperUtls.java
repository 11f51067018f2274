/*
 * Opens a device's cloud storage screen, either through a React Native screen or through
 * CloudManageActivity, depending on the account's server config. The shorter overloads fill in
 * defaults for camera, request code and cloud type, then funnel into the five-argument version. A
 * missing device, or one whose supported cloud version is 0, gets a toast instead.
 */
package com.oblatix.devicemgt.storage;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.R;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.util.Utils;

public class CloudStateHelperUtls {
    protected static final String TAG = "CloudStateHelperUtls";

    /**
     * Used by the two-argument overloads, so the caller receives CloudManageActivity's result.
     */
    public static final int REQUEST_CODE_CLOUD = 999;

    public static final int CLOUD_TYPE_CLOUD_SETTING = 3;

    /**
     * go to cloud manage page
     */
    public static void openCloudPage(Activity activity, String deviceSerial) {
        // The lookup may find no device; the five-argument method then shows the toast and
        // launches nothing.
        openCloudPage(activity, DeviceManager.getInstance().getDeviceInfoExById(deviceSerial));
    }
    public static void openCloudPage(Activity activity, DeviceInfoEx deviceInfo) {
        openCloudPage(deviceInfo, null, activity, REQUEST_CODE_CLOUD, -1);
    }

    public static boolean openCloudPage(final DeviceInfoEx deviceInfo, CameraInfoEx cameraInfoEx,
        Activity activity) {
        // A request code of -1 means a plain startActivity with no result.
        return openCloudPage(deviceInfo, cameraInfoEx, activity, -1, -1);
    }

    public static boolean openCloudPage( final DeviceInfoEx deviceInfo, CameraInfoEx cameraInfoEx,
        Activity activity, int requestCode) {
        return openCloudPage(deviceInfo, cameraInfoEx, activity, requestCode, -1);
    }

    public static boolean openCloudPage( final DeviceInfoEx deviceInfo, CameraInfoEx cameraInfoEx,
                                         Activity activity, int requestCode, int cloudFrom) {
        if (deviceInfo == null || deviceInfo.getSupportCloudVersion() == 0) {
            Utils.showToast(activity, R.string.need_update_to_open_cloud);

            return false;
        }

        final String deviceSerial = deviceInfo.getDeviceID();
        // Without a camera, the React Native path gets channel 1. The web path omits the channel
        // extra instead, leaving the activity's own default of 1.
        final int channelNo = cameraInfoEx == null ? 1 : cameraInfoEx.getChannelNo();

        boolean isCloudStorageDisplayByRN = AccountMgtCtrl.getInstance().serverConfig.isCloudStorageDisplayByRN();

        if(isCloudStorageDisplayByRN){
            RNActivityUtils.openCloudService(activity, deviceSerial, channelNo);

        } else {
            Intent intent = new Intent(activity, CloudManageActivity.class);
            intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceSerial);
            if (cameraInfoEx != null) {
                intent.putExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", cameraInfoEx.getChannelNo());
            }
            if (cloudFrom >= 0) {
                intent.putExtra("com.homeLifeCam.EXTRA_CLOUD_TYPE", cloudFrom);
            }
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        }

        // True means a screen was launched on either path.
        return true;
    }
}
