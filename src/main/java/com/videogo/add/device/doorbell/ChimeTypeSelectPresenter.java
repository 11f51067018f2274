/*
 * Fetches a doorbell's chime info through VideoGoNetSDK inside BasePresenter's subscribeAsync and
 * passes the result to the view.
 */
package com.videogo.add.device.doorbell;

import android.content.Context;

import com.videogo.pre.http.bean.device.ChimeInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;

/** Loads the doorbell's chime from the cloud. */
public class ChimeTypeSelectPresenter extends BasePresenter implements ChimeTypeSelectContract.Presenter {

    private final ChimeTypeSelectContract.View mView;

    public ChimeTypeSelectPresenter(Context context, ChimeTypeSelectContract.View view) {
        mView = view;
    }

    @Override
    public void loadChimeInfo(final String deviceSerial) {
        // fromCallable delays the request until subscription and turns any exception into an
        // error, so onLoadFailed covers every failure. A null ChimeInfo also becomes an error,
        // because RxJava does not accept null values.
        subscribeAsync(Observable.fromCallable(() -> VideoGoNetSDK.getInstance().getChimeInfo(deviceSerial)),
                chimeInfo -> mView.onChimeInfoLoaded(chimeInfo), e -> mView.onLoadFailed());
    }
}
