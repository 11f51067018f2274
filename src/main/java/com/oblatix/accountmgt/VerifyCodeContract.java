/*
 * Each Presenter call reports failure through onVerifyFail; checkVerifyCode reports success by
 * onVerifyCodeChecked, doPurpose by onPurposeDone, and sendVerifyCode reports success not at all.
 */
package com.oblatix.accountmgt;

import com.videogo.ui.BaseContract;

/**
 * The verification code of an account change: sending it, checking a code sent to the old phone
 * or e-mail, and doing the change (purpose 25 new phone, 26 new e-mail, 27 deleting the account)
 * with its code.
 */
public interface VerifyCodeContract {

    interface View {
        void onVerifyCodeChecked();

        void onPurposeDone();

        /**
         * errorCode is 0 when no cloud error code is known.
         */
        void onVerifyFail(int errorCode);
    }

    interface Presenter extends BaseContract.Presenter {
        void sendVerifyCode(String bizType, String destination);

        void checkVerifyCode(String bizType, String code);

        void doPurpose(int purpose, String info, String code);
    }
}
