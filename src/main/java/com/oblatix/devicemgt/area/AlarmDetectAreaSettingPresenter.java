/*
 * Carries out the detection area contract with the cloud SDK, with each request wrapped in
 * Observable.fromCallable and run through BasePresenter.subscribeAsync. Loading reports the info
 * or a failure, and saving keeps a waiting dialog up while the request runs.
 */
package com.oblatix.devicemgt.area;

import com.videogo.device.DeviceModel;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.AlarmMotionDetectAreaInfo;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;

/** Loads and saves the camera's motion-detection area through the cloud. */
public class AlarmDetectAreaSettingPresenter extends BasePresenter implements AlarmDetectAreaSettingContract.Presenter {

    private final AlarmDetectAreaSettingContract.View mView;

    public AlarmDetectAreaSettingPresenter(AlarmDetectAreaSettingContract.View view) {
        mView = view;
    }

    @Override
    public void getAlarmArea(final String deviceSerial, final int channelNo) {
        // Loading shows no dialog and passes no error detail to the view.
        subscribeAsync(Observable.fromCallable(() -> VideoGoNetSDK.getInstance().getAlarmDetectArea(deviceSerial, channelNo)),
                info -> mView.getAlarmAreaSuccess(info), e -> mView.getAlarmAreaFail());
    }

    /** The model does not change the call: every model keeps its area at the cloud. */
    @Override
    public void saveAlarmArea(DeviceModel model, final String deviceSerial, final int channelNo, final AlarmMotionDetectAreaInfo info) {
        mView.showWaitingDialog(null);
        subscribeAsync(Observable.fromCallable(() -> {
            VideoGoNetSDK.getInstance().setAlarmDetectArea(deviceSerial, channelNo, info);
            return Boolean.TRUE;
        }), saved -> {
            // The dialog is dismissed on both the success path and the failure path, before the
            // view is told the outcome.
            mView.dismissWaitingDialog();
            mView.saveAlarmAreaSuccess();
        }, e -> {
            mView.dismissWaitingDialog();
            mView.saveAlarmAreaFail();
        });
    }
}
