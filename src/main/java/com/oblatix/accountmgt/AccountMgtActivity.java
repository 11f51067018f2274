/*
 * Shows the signed-in account from the user info cached in AccountMgtCtrl, and refreshes that
 * cache from the cloud each time the screen comes to the front. onResume draws the cached copy at
 * once, then loads a fresh copy in the background, stores it and draws again, so the page never
 * waits blank on the network. Tapping the phone or the e-mail starts the change flow with the
 * cached user info and a purpose code.
 */
package com.oblatix.accountmgt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** The account: its name, phone and e-mail as the cloud shows them; a tap changes the phone or e-mail. */
public class AccountMgtActivity extends RootActivity {

    private TextView mPhone;
    private TextView mEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_mgt_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.account_mgt);
        titleBar.addDefaultBackButton();
        mPhone = (TextView) findViewById(R.id.phone_tv);
        mEmail = (TextView) findViewById(R.id.email_tv);
        // 25 and 26 are the phone and e-mail purposes listed in VerifyCodeContract.
        mPhone.setOnClickListener(v -> change(25));
        mEmail.setOnClickListener(v -> change(26));
    }

    @Override
    public void onResume() {
        super.onResume();
        new HikAsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                try {
                    return VideoGoNetSDK.getInstance().getUserInfo();
                } catch (VideoGoNetSDKException e) {
                    // A failed fetch returns null, so the old cache stays and show() redraws what
                    // was already there.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                if (userInfo != null) {
                    AccountMgtCtrl.getInstance().setUserInfo(userInfo);
                }
                show();
            }
        }.execute();
        // Draws the cached copy straight away; the task above redraws when its fetch ends.
        show();
    }

    private void show() {
        UserInfo userInfo = AccountMgtCtrl.getInstance().getUserInfo();
        // With no cached info yet, the views keep their layout text until a fetch fills the cache.
        if (userInfo != null) {
            ((TextView) findViewById(R.id.user_name)).setText(userInfo.getUsername());
            mPhone.setText(getString(R.string.account_phone, userInfo.getConfusedPhone()));
            mEmail.setText(getString(R.string.account_email, userInfo.getConfusedEmail()));
        }
    }

    /** Changes the phone (purpose 25) or the e-mail (26): the old one's code comes first. */
    private void change(int purpose) {
        startActivity(new Intent(this, SelectVerifyCodeActivity.class)
                .putExtra("userInfo", AccountMgtCtrl.getInstance().getUserInfo())
                .putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_PURPOSE", purpose));
    }
}
