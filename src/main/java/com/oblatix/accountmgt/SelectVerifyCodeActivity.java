/*
 * Lets the user choose whether the current phone or email receives a verification code before
 * either is changed, then opens the code screen. The UserInfo serializable in the extras is
 * required; without it the screen closes. Picking a row through updateSelectImg sets mType. The
 * next action sends mType as both the old and the general business type, together with the masked
 * address and a purpose chosen from the user's flag.
 */
package com.oblatix.accountmgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.widget.TitleBar;

public class SelectVerifyCodeActivity extends RootActivity implements View.OnClickListener {
    private static final String TAG = "SelectVerifyCodeActivity";


    @BindView(R.id.tip2_tv)
    TextView mTip2TV;

    @BindView(R.id.tip_tv)
    TextView mTipTV;

    @BindView(R.id.phone_tv)
    TextView mPhoneTV;

    @BindView(R.id.phone_layout)
    ViewGroup mPhoneLayout;

    @BindView(R.id.phone_select_img)
    ImageView mPhoneSelectImg;

    @BindView(R.id.email_layout)
    ViewGroup mEmailLayout;

    @BindView(R.id.email_select_img)
    ImageView mEmailSelectImg;

    @BindView(R.id.email_tv)
    TextView mEmailTV;

    @BindView(R.id.title_bar)
    TitleBar mTiTleBar;

    @BindView(R.id.next_btn)
    Button mNextBtn;


    /**
     * Business type of the chosen channel; onCreate sets it to the email type.
     */
    private String mType;
    /**
     * All incoming extras, forwarded unchanged to the code screen.
     */
    private Bundle mBundle;
    private UserInfo mUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_verifycode);
        ButterKnife.bind(this);

        mTiTleBar.setTitle(R.string.title_select_verification_mode);

        mTiTleBar.addDefaultBackButton();

        // getExtras returns null when there are no extras; mUserInfo then stays null and the
        // screen finishes.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mUserInfo = (UserInfo) mBundle.getSerializable("userInfo");
        }

        if (mUserInfo == null) {
            finish();
            // Returns so nothing below reads the null mUserInfo.
            return;
        }

        mEmailLayout.setOnClickListener(this);

        // send_sms_checkcode and send_email are format patterns; each is filled with the masked
        // value from UserInfo.
        mPhoneTV.setText(String.format(getString(R.string.send_sms_checkcode), mUserInfo.getConfusedPhone()));

        mEmailTV.setText(String.format(getString(R.string.send_email), mUserInfo.getConfusedEmail()));

        // Email is selected by default.
        updateSelectImg(mEmailLayout);
    }


    /**
     * Shows the tick for the chosen row and hides the other; a view that is neither row changes
     * nothing.
     */
    private void updateSelectImg(View view) {

        if (view == mEmailLayout) {
            mEmailSelectImg.setVisibility(View.VISIBLE);
            mPhoneSelectImg.setVisibility(View.INVISIBLE);
            mType = "UPDATE_VALIDATE_OLD_EMAIL";
        } else if (view == mPhoneLayout) {
            mEmailSelectImg.setVisibility(View.INVISIBLE);
            mPhoneSelectImg.setVisibility(View.VISIBLE);
            mType = "UPDATE_VALIDATE_OLD_PHONE";
        }

    }

    @Override
    public void onClick(View v) {
        if (v == mEmailLayout) {
            updateSelectImg(mEmailLayout);
        } else if (v == mPhoneLayout) {
            updateSelectImg(mPhoneLayout);
        } else if (v == mNextBtn) {
            Intent intent = new Intent(this, VerifyCodeActivity.class);
            intent.putExtras(mBundle);

            // Flag 11 maps to purpose 25 and flag 17 to purpose 26; any other flag adds no purpose
            // here, though one copied from mBundle may still be present.
            if (mUserInfo.getFlag() == 11) {
                intent.putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_PURPOSE", 25);
            } else if (mUserInfo.getFlag() == 17) {
                intent.putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_PURPOSE", 26);
            }


            // Case-insensitive match on mType; each branch sends the matching masked value as the
            // info extra.
            if ("UPDATE_VALIDATE_OLD_PHONE".equalsIgnoreCase(mType)) {
                intent.putExtra("com.homeLifeCamEXTRA_OLD_VERIFYCODE_BIZ_TYPE", mType);
                intent.putExtra("com.homeLifeCamEXTRA_PHONE_OR_EMAIL_INFO", mUserInfo.getConfusedPhone());
            } else if ("UPDATE_VALIDATE_OLD_EMAIL".equalsIgnoreCase(mType)) {
                intent.putExtra("com.homeLifeCamEXTRA_PHONE_OR_EMAIL_INFO", mUserInfo.getConfusedEmail());
                intent.putExtra("com.homeLifeCamEXTRA_OLD_VERIFYCODE_BIZ_TYPE", mType);
            }

            // The same value under a second key, so the code screen also receives it as the
            // general business type.
            intent.putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_BIZ_TYPE", mType);
            startActivity(intent);
        }
    }

}
