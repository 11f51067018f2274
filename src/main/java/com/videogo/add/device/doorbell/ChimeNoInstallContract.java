/*
 * Pairs a presenter that saves a serial's chime type and seconds with a view that is told the
 * saved seconds or a failure.
 */
package com.videogo.add.device.doorbell;

import com.videogo.ui.BaseContract;

/** Saving the doorbell's chime type and ring seconds. */
public interface ChimeNoInstallContract {

    interface View {
        void onSaveSucceeded(int duration);

        void onSaveFailed();
    }

    interface Presenter extends BaseContract.Presenter {
        void saveChimeInfo(String deviceSerial, int type, int duration);
    }
}
