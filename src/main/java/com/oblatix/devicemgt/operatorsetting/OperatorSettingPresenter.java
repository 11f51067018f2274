/*
 * Changes a device's SIM PIN lock inside an Observable given to subscribeAsync, then reads the
 * device status so the caller's PIN info holds the tries left. Either way the waiting dialog is
 * closed before the view hears the result.
 */
package com.oblatix.devicemgt.operatorsetting;

import android.content.Context;

import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.model.devicemgr.DeviceStatusPINInfo;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;

/**
 * The SIM settings of a cellular device: unlocking the SIM with its PIN. After each try the
 * device's state is read again, so the tries left are known.
 */
public class OperatorSettingPresenter extends BasePresenter implements OperatorSettingContract.Presenter {

    /** The cloud's answer when the PIN is wrong. */
    public static final int ERROR_WRONG_PIN = 2040;

    private final OperatorSettingContract.View mView;

    public OperatorSettingPresenter(Context context, OperatorSettingContract.View view) {
        mView = view;
    }

    @Override
    public void simPINLockEnable(final String deviceSerial, final DeviceStatusPINInfo pinInfo) {
        subscribeAsync(Observable.fromCallable(() -> {
            // The SDK error is held, not thrown at once, so the status is read even after a wrong
            // PIN; that read is what tells the view how many tries remain.
            VideoGoNetSDKException error = null;
            try {
                VideoGoNetSDK.getInstance().setSimPinLock(deviceSerial, pinInfo.getCode(), pinInfo.getEnable());
            } catch (VideoGoNetSDKException e) {
                error = e;
            }
            // If the device is not in DeviceManager, no status is read and pinInfo keeps its old
            // tries-left count.
            DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
            if (device != null) {
                device.setDeviceExtStatus(VideoGoNetSDK.getInstance().getDeviceStatus(deviceSerial));
                // This writes into the same object the view passed in, so the view reads the new
                // count from its own reference.
                pinInfo.setLeftunlock(device.getDeviceExtStatus().getDeviceStatusPINInfo().getLeftunlock());
            }
            // The held error is thrown only after the refresh, which sends the result to the error
            // callback below.
            if (error != null) {
                throw error;
            }
            return Boolean.TRUE;
        }), unlocked -> {
            mView.dismissWaitingDialog();
            mView.simPINLockEnableSuccess();
        }, e -> {
            mView.dismissWaitingDialog();
            // errorPin is true only for an SDK exception with code 2040; any other failure reaches
            // the view with false.
            mView.simPINLockEnableFail(e, e instanceof VideoGoNetSDKException
                    && ((VideoGoNetSDKException) e).getErrorCode() == ERROR_WRONG_PIN);
        });
    }
}
