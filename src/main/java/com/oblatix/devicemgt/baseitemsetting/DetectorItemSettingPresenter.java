/*
 * Sends one detector setting to the cloud SDK inside Observable.fromCallable through
 * BasePresenter.subscribeAsync, and reports either the key and the saved value or the failure to
 * the view.
 */
package com.oblatix.devicemgt.baseitemsetting;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;

/** Sets one setting of a detector through the cloud. */
public class DetectorItemSettingPresenter extends BasePresenter implements DetectorItemSettingContract.Presenter {

    private final DetectorItemSettingContract.View mView;

    public DetectorItemSettingPresenter(DetectorItemSettingContract.View view) {
        mView = view;
    }

    @Override
    public void setDetectorInfo(final String deviceSerial, final String detectorSerial, final String key, final int value) {
        // Any failure that is not an SDK exception reaches the view as a default-built one, so the
        // view always receives that type.
        subscribeAsync(Observable.fromCallable(() -> {
            VideoGoNetSDK.getInstance().setDetectorInfo(deviceSerial, detectorSerial, key, value);
            // Returning the value lets the success callback report it together with the key
            // captured here.
            return value;
        }), saved -> mView.setDetectorInfoSuccess(key, saved),
                e -> mView.setDetectorInfoFail(e instanceof VideoGoNetSDKException ? (VideoGoNetSDKException) e : new VideoGoNetSDKException()));
    }
}
