/*
 * Looks up the serials the cloud associates with a device and turns each into the cached device
 * object, reporting the result or the failure to the view.
 */
package com.oblatix.devicemgt;

import android.content.Context;

import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Loads the cameras the cloud associates with a device, as the account's devices. */
public class AssociationDeviceListPresenter extends BasePresenter implements AssociationDeviceListContract.Presenter {

    private final AssociationDeviceListContract.View mView;

    public AssociationDeviceListPresenter(Context context, AssociationDeviceListContract.View view) {
        mView = view;
    }

    @Override
    public void getIpcs(final String deviceSerial) {
        // Called before the work is handed off, so it always comes before getIpcsSuccess or
        // getIpcsFail for the same request.
        mView.preGetIps();
        subscribeAsync(Observable.fromCallable(() -> {
            List<DeviceInfoEx> ipcs = new ArrayList<DeviceInfoEx>();
            for (String serial : VideoGoNetSDK.getInstance().getAssociatedCameras(deviceSerial)) {
                DeviceInfoEx ipc = DeviceManager.getInstance().getDeviceInfoExById(serial);
                // Serials missing from DeviceManager's cache are dropped, so the list can be
                // shorter than what the cloud returned, and is empty when none are cached.
                if (ipc != null) {
                    ipcs.add(ipc);
                }
            }
            return ipcs;
        }), ipcs -> mView.getIpcsSuccess(ipcs), e -> mView.getIpcsFail(e));
    }
}
