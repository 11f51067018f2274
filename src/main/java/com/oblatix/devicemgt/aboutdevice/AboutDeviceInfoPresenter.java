/*
 * Asks the cloud SDK for the capacities of a model and version, and writes the answer into the
 * AboutDeviceInfo given by setData, whose notifyChange refreshes the bound screen.
 */
package com.oblatix.devicemgt.aboutdevice;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;

/** Fills the about screen's AboutDeviceInfo with the model's capacities from the cloud. */
public class AboutDeviceInfoPresenter extends BasePresenter {

    private AboutDeviceInfo mAboutDeviceInfo;

    public void setData(AboutDeviceInfo aboutDeviceInfo) {
        mAboutDeviceInfo = aboutDeviceInfo;
    }

    public void getCapacityInfo(final String model, final String version) {
        // setData must come first, because the result is written straight into that object; a
        // failed request is dropped and leaves the capacity as it was.
        subscribeAsync(Observable.fromCallable(() -> VideoGoNetSDK.getInstance().getDeviceCapacity(model, version)),
                capacity -> mAboutDeviceInfo.setCapacity(capacity), e -> { });
    }
}
