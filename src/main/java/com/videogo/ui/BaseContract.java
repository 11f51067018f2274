/*
 * Presenter declares nothing; View only requires the wait dialog's show and dismiss.
 */
package com.videogo.ui;

/** The two sides of a screen in the MVP form: the screen (view) and its presenter. */
public interface BaseContract {

    interface View<P extends Presenter> {

        void showWaitingDialog(String message);

        void dismissWaitingDialog();
    }

    interface Presenter {
    }
}
