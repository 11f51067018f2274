/*
 * Pairs a presenter that fetches a serial's chime info with a view that receives either the
 * ChimeInfo or a failure signal.
 */
package com.videogo.add.device.doorbell;

import com.videogo.pre.http.bean.device.ChimeInfo;
import com.videogo.ui.BaseContract;

/** Picking the doorbell's chime type: the type saved so far is loaded first. */
public interface ChimeTypeSelectContract {

    interface View {
        void onChimeInfoLoaded(ChimeInfo chimeInfo);

        void onLoadFailed();
    }

    interface Presenter extends BaseContract.Presenter {
        void loadChimeInfo(String deviceSerial);
    }
}
