/*
 * Turns each contract call into one VideoGoNetSDK call run through call(), which maps success to
 * an optional View callback and any thrown error to onVerifyFail with its code.
 */
package com.oblatix.accountmgt;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

/** Runs the verification-code calls through the cloud and tells the screen how they went. */
public class VerifyCodePresenter extends BasePresenter implements VerifyCodeContract.Presenter {

    /** The purpose of deleting the account for good. */
    public static final int PURPOSE_DELETE_ACCOUNT = 27;

    private final VerifyCodeContract.View mView;

    public VerifyCodePresenter(VerifyCodeContract.View view) {
        mView = view;
    }

    @Override
    public void sendVerifyCode(final String bizType, final String destination) {
        // There is no success callback; a sent code needs no answer on screen, but a failed send
        // still reaches onVerifyFail.
        call(() -> VideoGoNetSDK.getInstance().sendVerifyCode(bizType, destination), null);
    }

    @Override
    public void checkVerifyCode(final String bizType, final String code) {
        call(() -> VideoGoNetSDK.getInstance().checkVerifyCode(bizType, code), mView::onVerifyCodeChecked);
    }

    @Override
    public void doPurpose(final int purpose, final String info, final String code) {
        call(() -> {
            if (purpose == PURPOSE_DELETE_ACCOUNT) {
                // Deleting needs only the code; purposes 25 and 26 pass the purpose and the new
                // contact to updateContact.
                VideoGoNetSDK.getInstance().deleteAccount(code);
            } else {
                VideoGoNetSDK.getInstance().updateContact(purpose, info, code);
            }
        }, mView::onPurposeDone);
    }

    /** Runs the cloud call off the main thread; success runs onDone (if any), failure tells the screen. */
    private void call(final Action cloudCall, final Runnable onDone) {
        subscribeAsync(Observable.fromCallable(() -> {
            cloudCall.run();
            // The value is only a success marker, since an Observable may not emit null.
            return Boolean.TRUE;
        }), done -> {
            // onDone is null for sendVerifyCode, so success there does nothing; the error lambda
            // below reports an exception with no cloud error code as 0.
            if (onDone != null) {
                onDone.run();
            }
        }, e -> mView.onVerifyFail(e instanceof VideoGoNetSDKException ? ((VideoGoNetSDKException) e).getErrorCode() : 0));
    }
}
