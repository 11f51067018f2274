package com.videogo.add.device.doorbell;

import android.content.Context;

import com.videogo.pre.http.bean.device.ChimeInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Loads the doorbell's chime from the cloud. */
public class ChimeTypeSelectPresenter extends BasePresenter implements ChimeTypeSelectContract.Presenter {

    private final ChimeTypeSelectContract.View mView;

    public ChimeTypeSelectPresenter(Context context, ChimeTypeSelectContract.View view) {
        mView = view;
    }

    @Override
    public void loadChimeInfo(final String deviceSerial) {
        subscribeAsync(Observable.fromCallable(() -> VideoGoNetSDK.getInstance().getChimeInfo(deviceSerial)), new Observer<ChimeInfo>() {
            @Override
            public void onNext(ChimeInfo chimeInfo) {
                mView.onChimeInfoLoaded(chimeInfo);
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
