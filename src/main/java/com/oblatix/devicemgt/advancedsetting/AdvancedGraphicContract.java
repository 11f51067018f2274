/*
 * Pairs the view and presenter interfaces for the picture-settings screen. The presenter loads and
 * changes the display and inversion modes, and the view receives the results through its select
 * and show callbacks.
 */
package com.oblatix.devicemgt.advancedsetting;

import com.videogo.pre.model.device.InverseMode;
import com.videogo.ui.BaseContract;

public class AdvancedGraphicContract {

    public interface View extends BaseContract.View<Presenter> {

        void onSelectDisplayMode(int mode);

        void showInverseMode(InverseMode inverseMode);

        void showNoInversePositionAlert();

        void showOptEnable();
        void showOptDisable();

        void showChangeDisplayModeFail();
        void showChangeDisplayModeSuccess();

        void showChangeInverseModeFail();
        void showChangeInverseModeSuccess();

    }

    interface Presenter extends BaseContract.Presenter {

        void loadDisplayMode();

        void changeDisplayMode(int mode);

        void loadInverseMode();

        void enableInverseMode(int position);

        void disableInverseMode();

        /**
         * Returns true when the presenter handles the exit itself; the activity then skips its
         * default back behavior.
         */
        boolean handleOnExit();

    }
}
