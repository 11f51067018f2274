package com.oblatix.devicemgt.area;

import com.videogo.device.DeviceModel;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.AlarmMotionDetectAreaInfo;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Loads and saves the camera's motion-detection area through the cloud. */
public class AlarmDetectAreaSettingPresenter extends BasePresenter implements AlarmDetectAreaSettingContract.Presenter {

    private final AlarmDetectAreaSettingContract.View mView;

    public AlarmDetectAreaSettingPresenter(AlarmDetectAreaSettingContract.View view) {
        mView = view;
    }

    @Override
    public void getAlarmArea(final String deviceSerial, final int channelNo) {
        subscribeAsync(Observable.fromCallable(() -> VideoGoNetSDK.getInstance().getAlarmDetectArea(deviceSerial, channelNo)),
                new SimpleObserver<AlarmMotionDetectAreaInfo>() {
                    @Override
                    public void onNext(AlarmMotionDetectAreaInfo info) {
                        mView.getAlarmAreaSuccess(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getAlarmAreaFail();
                    }
                });
    }

    /** The model does not change the call: every model keeps its area at the cloud. */
    @Override
    public void saveAlarmArea(DeviceModel model, final String deviceSerial, final int channelNo, final AlarmMotionDetectAreaInfo info) {
        mView.showWaitingDialog(null);
        subscribeAsync(Observable.fromCallable(() -> {
            VideoGoNetSDK.getInstance().setAlarmDetectArea(deviceSerial, channelNo, info);
            return Boolean.TRUE;
        }), new SimpleObserver<Boolean>() {
            @Override
            public void onNext(Boolean saved) {
                mView.dismissWaitingDialog();
                mView.saveAlarmAreaSuccess();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissWaitingDialog();
                mView.saveAlarmAreaFail();
            }
        });
    }

    private abstract static class SimpleObserver<T> implements Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onComplete() {
        }
    }
}
