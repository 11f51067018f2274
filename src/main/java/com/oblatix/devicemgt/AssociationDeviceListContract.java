/*
 * Declares the view callbacks and presenter call for loading a device's associated cameras:
 * preGetIps first, then either the list or the error.
 */
package com.oblatix.devicemgt;

import com.videogo.device.DeviceInfoEx;
import com.videogo.ui.BaseContract;

import java.util.List;

public class AssociationDeviceListContract {

    public interface View {
        void preGetIps();

        void getIpcsSuccess(List<DeviceInfoEx> ipcs);

        void getIpcsFail(Throwable e);
    }

    public interface Presenter extends BaseContract.Presenter {
        void getIpcs(String deviceSerial);
    }
}
