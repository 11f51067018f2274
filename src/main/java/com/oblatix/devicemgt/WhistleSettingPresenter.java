package com.oblatix.devicemgt;

import android.content.Context;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.model.device.ChannelWhistle;
import com.videogo.pre.model.device.DeviceWhistle;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Saves the whistle and its channels through the cloud. */
public class WhistleSettingPresenter extends BasePresenter implements WhistleSettingContract.Presenter {

    private final WhistleSettingContract.View mView;

    public WhistleSettingPresenter(Context context, WhistleSettingContract.View view) {
        mView = view;
    }

    @Override
    public void setWhistleStatus(final DeviceWhistle whistle) {
        subscribeAsync(Observable.fromCallable(() -> {
            VideoGoNetSDK.getInstance().setDeviceWhistle(whistle.getDeviceSerial(), whistle.getStatus(), whistle.getDuration(), whistle.getVolume());
            return whistle;
        }), new Answer<DeviceWhistle>() {
            @Override
            public void onNext(DeviceWhistle saved) {
                mView.setWhistleStatusSuccess(saved);
            }

            @Override
            void fail(int errorCode, String message) {
                mView.setWhistleStatusFail(errorCode, message);
            }
        });
    }

    @Override
    public void setChannelWhistle(final String deviceSerial, final List<ChannelWhistle> channelWhistles) {
        subscribeAsync(Observable.fromCallable(() -> {
            StringBuilder channels = new StringBuilder();
            for (ChannelWhistle channel : channelWhistles) {
                channels.append(channels.length() == 0 ? "" : ",").append(channel.getChannel()).append(':').append(channel.getStatus());
            }
            VideoGoNetSDK.getInstance().setChannelWhistle(deviceSerial, channels.toString());
            return Boolean.TRUE;
        }), new Answer<Boolean>() {
            @Override
            public void onNext(Boolean saved) {
                mView.setChannelWhistleSuccess();
            }

            @Override
            void fail(int errorCode, String message) {
                mView.setChannelWhistleFail(errorCode, message);
            }
        });
    }

    /** An answer to the screen: success in onNext, a failure with the cloud's code and text. */
    private abstract static class Answer<T> implements Observer<T> {
        abstract void fail(int errorCode, String message);

        @Override
        public void onError(Throwable e) {
            VideoGoNetSDKException error = e instanceof VideoGoNetSDKException ? (VideoGoNetSDKException) e : new VideoGoNetSDKException();
            fail(error.getErrorCode(), error.getResultDes());
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onComplete() {
        }
    }
}
