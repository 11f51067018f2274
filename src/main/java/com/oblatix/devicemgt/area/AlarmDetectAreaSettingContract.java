/*
 * Declares the detection area screen's contract: the presenter loads or saves a channel's
 * AlarmMotionDetectAreaInfo, and the view hears success with the loaded info, or a bare failure
 * with no details.
 */
package com.oblatix.devicemgt.area;

import com.videogo.device.DeviceModel;
import com.videogo.restful.bean.resp.AlarmMotionDetectAreaInfo;
import com.videogo.ui.BaseContract;

public class AlarmDetectAreaSettingContract {

    public interface View extends BaseContract.View<Presenter> {

        void getAlarmAreaSuccess(AlarmMotionDetectAreaInfo alarmMotionDetectAreaInfo);

        void getAlarmAreaFail();

        void saveAlarmAreaSuccess();

        void saveAlarmAreaFail();
    }

    public interface Presenter extends BaseContract.Presenter {

        void getAlarmArea(String deviceSerial, int channelNo);

        void saveAlarmArea(DeviceModel model, String deviceSerial, int channelNo, AlarmMotionDetectAreaInfo info);
    }
}
