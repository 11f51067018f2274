/*
 * Carries out the whistle contract on the cloud SDK: each call runs its SDK request inside
 * Observable.fromCallable, handed to BasePresenter.subscribeAsync, and then reports success or the
 * error code and description to the view. Failures from either call go through asSdkException, so
 * the view always gets a code and a text.
 */
package com.oblatix.devicemgt;

import android.content.Context;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.model.device.ChannelWhistle;
import com.videogo.pre.model.device.DeviceWhistle;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;

import java.util.List;

import io.reactivex.Observable;

/** Saves the whistle and its channels through the cloud. */
public class WhistleSettingPresenter extends BasePresenter implements WhistleSettingContract.Presenter {

    private final WhistleSettingContract.View mView;

    public WhistleSettingPresenter(Context context, WhistleSettingContract.View view) {
        mView = view;
    }

    @Override
    public void setWhistleStatus(final DeviceWhistle whistle) {
        subscribeAsync(Observable.fromCallable(() -> {
            // Sends serial, status, duration and volume in one request, then returns the same
            // whistle object so the success callback can hand it back unchanged.
            VideoGoNetSDK.getInstance().setDeviceWhistle(whistle.getDeviceSerial(), whistle.getStatus(), whistle.getDuration(), whistle.getVolume());
            return whistle;
        }), saved -> mView.setWhistleStatusSuccess(saved), e -> {
            VideoGoNetSDKException error = asSdkException(e);
            mView.setWhistleStatusFail(error.getErrorCode(), error.getResultDes());
        });
    }

    @Override
    public void setChannelWhistle(final String deviceSerial, final List<ChannelWhistle> channelWhistles) {
        subscribeAsync(Observable.fromCallable(() -> {
            // Joins the channels as channel:status pairs separated by commas: channel 1 with
            // status 1 and channel 2 with status 0 give 1:1,2:0. An empty list sends an empty
            // string.
            StringBuilder channels = new StringBuilder();
            for (ChannelWhistle channel : channelWhistles) {
                channels.append(channels.length() == 0 ? "" : ",").append(channel.getChannel()).append(':').append(channel.getStatus());
            }
            VideoGoNetSDK.getInstance().setChannelWhistle(deviceSerial, channels.toString());
            return Boolean.TRUE;
        }), saved -> mView.setChannelWhistleSuccess(), e -> {
            VideoGoNetSDKException error = asSdkException(e);
            mView.setChannelWhistleFail(error.getErrorCode(), error.getResultDes());
        });
    }

    /** The failure as the cloud's exception, with its code and text (an empty one for any other failure). */
    private static VideoGoNetSDKException asSdkException(Throwable e) {
        return e instanceof VideoGoNetSDKException ? (VideoGoNetSDKException) e : new VideoGoNetSDKException();
    }
}
