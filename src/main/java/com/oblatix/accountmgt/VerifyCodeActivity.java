/*
 * Reads the purpose, biz type and phone or e-mail from its intent, sends a code there at once and
 * starts the resend timer. Next hands the entered code to VerifyCodePresenter, which answers
 * through one of the three View callbacks, and each callback closes the wait dialog that Next
 * opened. Whether Next checks the code or makes the change depends only on the biz type.
 */
package com.oblatix.accountmgt;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblatix.R;
import com.oblatix.util.ActivityUtils;

/**
 * Takes the code sent for an account change: for the old phone or e-mail it checks the code and
 * goes on to enter the new one; for the new one it makes the change (its purpose) and returns to
 * the account page; a deleted account goes back to the sign-in.
 */
public class VerifyCodeActivity extends BaseVerifyV3Activity implements VerifyCodeContract.View {

    /**
     * Purpose is 0 when the intent carries none.
     */
    private int mPurpose;
    private String mBizType;
    private String mInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(new VerifyCodePresenter(this));
        mPurpose = getIntent().getIntExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_PURPOSE", 0);
        mBizType = getIntent().getStringExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_BIZ_TYPE");
        mInfo = getIntent().getStringExtra("com.homeLifeCamEXTRA_PHONE_OR_EMAIL_INFO");
        setTip(getString(R.string.verify_code_sent_to, mInfo));
        getPresenter().sendVerifyCode(mBizType, mInfo);
        startTimer();
    }

    private boolean isOldCheck() {
        // A biz type beginning with UPDATE_VALIDATE_OLD is the step for the old contact; null or
        // any other value counts as the final step.
        return mBizType != null && mBizType.startsWith("UPDATE_VALIDATE_OLD");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.help) {
            new AlertDialog.Builder(this).setMessage(R.string.verify_code_help).setPositiveButton(R.string.confirm, null).show();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onTitlteBackClick() {
        finish();
    }

    @Override
    public void onNextClick() {
        showWaitDialog();
        if (isOldCheck()) {
            getPresenter().checkVerifyCode(mBizType, getVerifyCode());
        } else {
            getPresenter().doPurpose(mPurpose, mInfo, getVerifyCode());
        }
    }

    @Override
    public void regetVerifyCode() {
        getPresenter().sendVerifyCode(mBizType, mInfo);
        // Resending restarts the timer, as the first send in onCreate does.
        startTimer();
    }

    @Override
    public void onVerifyCodeChecked() {
        dismissWaitDialog();
        startActivity(new Intent(this, InputPhoneEmailActivity.class).putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_PURPOSE", mPurpose));
        // Finishing here takes this code screen off the back stack.
        finish();
    }

    @Override
    public void onPurposeDone() {
        dismissWaitDialog();
        if (mPurpose == VerifyCodePresenter.PURPOSE_DELETE_ACCOUNT) {
            ActivityUtils.goToLogin(this);
            finish();
            return;
        }
        showToast(R.string.modify_success);
        // CLEAR_TOP drops the screens opened above the account page, so that page comes back to
        // the front and its onResume reloads the user info.
        startActivity(new Intent(this, AccountMgtActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onVerifyFail(int errorCode) {
        dismissWaitDialog();
        // The code is 0 when the failure was not a VideoGoNetSDKException.
        showToast(R.string.verify_code_error, errorCode);
    }
}
