/*
 * Declares the contract for switching a detection status on a device channel; the view hears the
 * response code and the status that was asked for.
 */
package com.oblatix.devicemgt.body;

import com.videogo.ui.BaseContract;

public class DetectionPeopleSettingContract {

    public interface View {
        /** The switch call answered with resultCode (200 when set) for the status asked. */
        void switchDeviceStatusSuccess(int resultCode, int status);
    }

    public interface Presenter extends BaseContract.Presenter {
        void switchDeviceStatus(String deviceSerial, int channelNo, int status, int type);
    }
}
