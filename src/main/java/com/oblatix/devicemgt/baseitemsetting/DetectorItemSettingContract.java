/*
 * Declares the contract for setting one keyed integer setting of a detector: on success the key
 * and value are echoed to the view, and on failure the view is handed the SDK exception.
 */
package com.oblatix.devicemgt.baseitemsetting;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.http.bean.device.DetectorSettingInfo;
import com.videogo.ui.BaseContract;

public class DetectorItemSettingContract {

    public interface View {
        void getDetectorInfoSuccess(DetectorSettingInfo detectorSettingInfo);

        void setDetectorInfoSuccess(String key, int value);

        void setDetectorInfoFail(VideoGoNetSDKException e);
    }

    public interface Presenter extends BaseContract.Presenter {
        void setDetectorInfo(String deviceSerial, String detectorSerial, String key, int value);
    }
}
