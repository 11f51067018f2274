/*
 * Screen for entering a new phone number or email during an account change; the integer purpose
 * extra selects which one, and with it the title, input type and the business type passed on. In
 * phone mode an area code starting at 1 is shown and can be changed through the area picker, whose
 * result arrives in onActivityResult. The next button forwards the input, along with every extra
 * this screen received, to the verification code screen.
 */
package com.oblatix.accountmgt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.AreaItem;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;

public class InputPhoneEmailActivity extends RootActivity {
    private static final String TAG = "InputPhoneEmailActivity";

    @BindView(R.id.title_bar)
    TitleBar mTitlebar;

    @BindView(R.id.info_tip_tv)
    TextView mInfoTipTV;

    @BindView(R.id.info_et)
    EditText mInfoEt;

    @BindView(R.id.next_btn)
    Button mNextBtn;

    @BindView(R.id.area_code_text)
    TextView mAreaCodeTv;

    private String mEmail;
    private String mPhone;

    /**
     * Business type sent on next; stays empty if purpose is neither 25 nor 26.
     */
    private String mType = "";
    /**
     * Area code digits without the plus sign; they are prefixed to the phone number on next.
     */
    private String areaCode = "1";

    private VerifyCodePresenter mPresenter;



    private int purpose;

    /**
     * 区域选择
     */

    private static final int REQUEST_CODE_AREA = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone_email_page);
        ButterKnife.bind(this);

        // A missing extra gives 0, which falls into the finish branch below.
        purpose = getIntent().getIntExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_PURPOSE", 0);

        mTitlebar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (25 == purpose) {
            mTitlebar.setTitle(R.string.modify_phonenumber);
            mInfoTipTV.setText(R.string.input_new_phone);

            mType = "UPDATE_VALIDATE_NEW_PHONE";

            mInfoEt.setInputType(InputType.TYPE_CLASS_PHONE);
            mAreaCodeTv.setVisibility(View.VISIBLE);

        } else if (26 == purpose) {
            mTitlebar.setTitle(R.string.modify_email);
            mInfoTipTV.setText(R.string.input_new_email);
            mType = "UPDATE_VALIDATE_NEW_EMAIL";

            mInfoEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mAreaCodeTv.setVisibility(View.GONE);
        } else {
            // An unknown purpose closes the screen, though execution still continues and adds the
            // watcher below.
            finish();
        }

        mInfoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enables next for any non-empty text; spaces count here even though next trims
                // them.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    mNextBtn.setEnabled(true);
                } else {
                    mNextBtn.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns to AccountMgtActivity and, with CLEAR_TOP, removes the screens stacked
        // above an existing instance of it.
        Intent intent = new Intent(this, AccountMgtActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.next_btn)
    public void onNextBtnClick(View view) {

        final String info = mInfoEt.getText().toString().trim();

        LogUtil.debugLog(TAG, "info");

        Intent intent = new Intent(this, VerifyCodeActivity.class);
        // Copies all received extras, so the purpose and any other extras reach the next screen.
        intent.putExtras(getIntent().getExtras());


        if (25 == purpose) {
            // Area code and number are joined with no separator: area 1 and input 5551234 give
            // 15551234.
            intent.putExtra("com.homeLifeCamEXTRA_PHONE_OR_EMAIL_INFO", areaCode + info);
        } else if (26 == purpose) {
            intent.putExtra("com.homeLifeCamEXTRA_PHONE_OR_EMAIL_INFO", info);
        }

        intent.putExtra("com.homeLifeCamEXTRA_GET_VERIFYCODE_BIZ_TYPE", mType);
        startActivity(intent);
    }


    @OnClick(R.id.area_code_text)
    public void onAreaCodeTvClick(View view) {
        Intent intent = new Intent(this, AreaSelectActivity.class);
        // The result comes back to onActivityResult tagged with REQUEST_CODE_AREA, which is
        // matched there.
        intent.putExtra("requestCode", AreaSelectActivity.REGIONNUM_REQUEST);
        startActivityForResult(intent, REQUEST_CODE_AREA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code, or a result without an areaItem leaves areaCode
        // unchanged.
        if (requestCode == REQUEST_CODE_AREA && resultCode == RESULT_OK) {
            AreaItem areaItem = (AreaItem) data.getSerializableExtra("areaItem");
            if (areaItem != null) {
                areaCode = areaItem.getTelephoneCode();
                mAreaCodeTv.setText("+" + areaCode);
            }
        }
    }
}
