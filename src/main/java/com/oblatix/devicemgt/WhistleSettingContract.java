/*
 * Declares the whistle settings screen's contract: the presenter saves the device whistle or
 * per-channel whistles, and the View hears of success, or of failure with the cloud's error code
 * and message.
 */
package com.oblatix.devicemgt;

import com.videogo.pre.model.device.ChannelWhistle;
import com.videogo.pre.model.device.DeviceWhistle;
import com.videogo.ui.BaseContract;

import java.util.List;

public class WhistleSettingContract {

    public interface View {
        void setWhistleStatusSuccess(DeviceWhistle deviceWhistle);

        void setWhistleStatusFail(int errorCode, String message);

        void setChannelWhistleSuccess();

        void setChannelWhistleFail(int errorCode, String message);
    }

    public interface Presenter extends BaseContract.Presenter {
        void setWhistleStatus(DeviceWhistle deviceWhistle);

        void setChannelWhistle(String deviceSerial, List<ChannelWhistle> channelWhistles);
    }
}
