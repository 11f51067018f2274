/*
 * Lets the signed-in user start permanent account deletion. A tap on the delete button calls
 * checkUserCanDelete, which asks the server on an IO thread and gets the result on the main
 * thread. A successful reply opens a confirm dialog addressed to the user's email or, failing
 * that, their phone. Confirming opens VerifyCodeActivity with USER_DELETE extras. An error shows a
 * toast chosen by its error code. mUserInfo is loaded in onCreate and read by the dialogs.
 */
package com.oblatix.localmgt.accountsecurity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.oblatix.accountmgt.VerifyCodeActivity;
import com.oblatix.accountmgt.VerifyCodePresenter;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.pre.http.api.v3.UserApi;
import com.videogo.pre.http.bean.BaseRespV3;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.pre.http.core.RetrofitFactory;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.dialog.EZDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PermanentlyDeleteAccountActivity extends RootActivity implements View.OnClickListener {
    private static final String TAG = "PermanentlyDeleteAccountActivity";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.info_tv)
    TextView mInfoTV;
    @BindView(R.id.delete_btn)
    Button mDeleteBtn;

    private UserInfo mUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permanently_delete_account);
        ButterKnife.bind(this);
        initListener();
        mUserInfo = AccountMgtCtrl.getInstance().getUserInfo();
        // With no user there is no address to send a code to, so the screen asks to close.
        if (mUserInfo == null) {
            finish();
        }
    }

    private void initListener() {
        titleBar.addBackButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDeleteBtn.setOnClickListener(this);
    }

    private void showTipDialog() {
        // Email takes precedence over phone, so a user with both gets the email dialog. If both
        // are empty, a successful check shows nothing.
        if (! TextUtils.isEmpty(mUserInfo.getEmail())){
            EZDialog.Builder builder = new EZDialog.Builder(this);
            // Tapping outside does not close the dialog; only cancel or confirm does.
            builder.cancelOnTouchOutside = false;
            builder.setTitle(R.string.ensure_permanently_delete);
            // The address is inserted into the message through the resource's format placeholder.
            builder.message = String.format(getString(R.string.send_verification_to_mailbox), mUserInfo.getEmail());
            builder.setCancelButton(R.string.cancel, null)
                    .setButton(DialogInterface.BUTTON_POSITIVE, R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(PermanentlyDeleteAccountActivity.this, VerifyCodeActivity.class);
                            intent.putExtra("com.homeLifeCamEXTRA_PHONE_OR_EMAIL_INFO", mUserInfo.getEmail());
                            // The email path passes 29 as the send-to value and the phone path
                            // passes 28; the other extras are the same on both paths.
                            intent.putExtra("com.homeLifeCamEXTRA_VERIFYCODE_SEND_TO", 29);
                            intent.putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_BIZ_TYPE", "USER_DELETE");
                            intent.putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_PURPOSE", VerifyCodePresenter.PURPOSE_DELETE_ACCOUNT);
                            startActivity(intent);
                        }
                    })
                    .show();
        }else if (! TextUtils.isEmpty(mUserInfo.getPhone())){
            EZDialog.Builder builder = new EZDialog.Builder(this);
            builder.cancelOnTouchOutside = false;
            builder.setTitle(R.string.ensure_permanently_delete);
            builder.message = String.format(getString(R.string.send_verification_to_phone_no), mUserInfo.getPhone());
            builder.setCancelButton(R.string.cancel, null)
                    .setButton(DialogInterface.BUTTON_POSITIVE, R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(PermanentlyDeleteAccountActivity.this, VerifyCodeActivity.class);
                            intent.putExtra("com.homeLifeCamEXTRA_PHONE_OR_EMAIL_INFO", mUserInfo.getPhone());
                            intent.putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_BIZ_TYPE", "USER_DELETE");
                            intent.putExtra("com.homeLifeCamEXTRA_VERIFYCODE_SEND_TO", 28);
                            intent.putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_PURPOSE", VerifyCodePresenter.PURPOSE_DELETE_ACCOUNT);
                            startActivity(intent);
                        }
                    })
                    .show();

        }
    }

    public void checkUserCanDelete(){
        // The wait dialog is dismissed in onNext, onError and onComplete, so every outcome closes
        // it; on success it is dismissed twice.
        showWaitDialog();
        RetrofitFactory.createV3().create(UserApi.class)
                .checkUserCanDelete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespV3>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //nothing to do
                    }

                    @Override
                    public void onNext(BaseRespV3 baseRespV3) {
                        // Any emitted response counts as permission to delete; the body is not
                        // inspected.
                        dismissWaitDialog();
                        LogUtil.infoLog(TAG,"checkUserCanDelete onNext ");
                        showTipDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.infoLog(TAG,"checkUserCanDelete onError");
                        dismissWaitDialog();
                        //没有错误码
                        int errorCode = 100000;
                        if(e instanceof VideoGoNetSDKException){
                            errorCode = ((VideoGoNetSDKException) e).getErrorCode();
                        }
                        LogUtil.debugLog(TAG,"checkUserCanDelete onError = "+errorCode);
                        // Only 20000001 and 20000002 get their own messages; every other code gets
                        // the generic toast with the code appended.
                        if(errorCode == 20000001) {
                            showToast(getString(R.string.cannot_delete_20000001));
                        } else if (errorCode == 20000002) {
                            showToast(getString(R.string.cannot_delete_20000002));
                        }else {
                            showToast(getString(R.string.operational_fail), errorCode);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.infoLog(TAG,"checkUserCanDelete onCompleted");
                        dismissWaitDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the bound button, since it is the only view this listener
        // is set on.
        if (view == mDeleteBtn){
            checkUserCanDelete();
        }
    }
}
