/*
 * Contract between the SIM settings screen and its presenter. The presenter answers each
 * simPINLockEnable call through the success or the fail callback.
 */
package com.oblatix.devicemgt.operatorsetting;

import com.videogo.restful.model.devicemgr.DeviceStatusPINInfo;
import com.videogo.ui.BaseContract;

public class OperatorSettingContract {

    public interface View extends BaseContract.View<Presenter> {
        void simPINLockEnableSuccess();

        /** errorPin: the PIN was wrong (the tries left are in the device's PIN info). */
        void simPINLockEnableFail(Throwable e, boolean errorPin);

        void mobileCellularNetworkEnableSuccess(int enable);

        void dataRoamingEnableSuccess(int enable);

        void setApnInfoSuccess();

        void folwRemindEnable(int enable);
    }

    public interface Presenter extends BaseContract.Presenter {
        /**
         * pinInfo supplies the code and enable flag to send, and comes back holding the tries
         * left.
         */
        void simPINLockEnable(String deviceSerial, DeviceStatusPINInfo pinInfo);
    }
}
