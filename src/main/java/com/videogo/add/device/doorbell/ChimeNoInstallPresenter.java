/*
 * Runs the cloud call that sets the chime through BasePresenter's subscribeAsync. On success the
 * view gets the seconds that were sent; on any error it gets onSaveFailed.
 */
package com.videogo.add.device.doorbell;

import android.content.Context;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;

/** Saves the doorbell's chime type and ring seconds through the cloud. */
public class ChimeNoInstallPresenter extends BasePresenter implements ChimeNoInstallContract.Presenter {

    private final ChimeNoInstallContract.View mView;

    public ChimeNoInstallPresenter(Context context, ChimeNoInstallContract.View view) {
        mView = view;
    }

    @Override
    public void saveChimeInfo(final String deviceSerial, final int type, final int duration) {
        // fromCallable waits until subscription to make the call, and turns anything it throws
        // into an error that reaches onSaveFailed.
        subscribeAsync(Observable.fromCallable(() -> {
            VideoGoNetSDK.getInstance().setChimeInfo(deviceSerial, type, duration);
            // Returns the input, not a cloud value: saving 5 reports 5.
            return duration;
        }), saved -> mView.onSaveSucceeded(saved), e -> mView.onSaveFailed());
    }
}
