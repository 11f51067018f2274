/*
 * Runs the account security screen: a fingerprint-login toggle and a row that leads to permanent
 * account deletion. The toggle state is kept per username in a map held by
 * GlobalVariable.FINGERPRINTS_ENABLE; turning it off writes the change at once, while turning it
 * on first needs a successful fingerprint check. The verify-code listener callbacks either open
 * the terminal-bind verification screen or show an error toast.
 */
package com.oblatix.localmgt.accountsecurity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.oblatix.util.FingerprintUtils;
import com.videogo.common.FingerprintHelper;
import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.widget.GroupLayout;
import com.videogo.widget.TitleBar;

import java.util.Map;

public class AccountSecurityActivity extends RootActivity implements
        View.OnClickListener, GetVerifyCodeForFeatureCode.GetVerifyCodeForFeatureCodeListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
	@BindView(R.id.recent_login_layout)
    ViewGroup recentLoginLayout;//	最近登录设备列表
	@BindView(R.id.user_terminal_layout)
	ViewGroup userTerminalLayout;//	终端绑定设置
	@BindView(R.id.terminal_bind_retry)
	TextView terminalBindRetry;//	终端绑定设置重试
	@BindView(R.id.terminal_bind_btn)
	Button terminalBindBtn;//	终端绑定设置按钮
	@BindView(R.id.terminal_bind_pb)
	ProgressBar terminalBindPb;//	终端绑定设置进度
	@BindView(R.id.fingerprint_login_layout)
	GroupLayout mFingerprintLoginLayout;
	@BindView(R.id.delete_layout)
	LinearLayout mPermanentlyDeleteLayout;//	彻底删除

	@BindView(R.id.fingerprint_login_btn)
	Button mFingerprintLoginBtn;
	@BindView(R.id.fingerprint_desc)
	TextView mFingerprintDesc;

    /**
     * The page key is set before super.onCreate. ButterKnife.bind must run before initUi and
     * initListener, since both use the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setPageKey(30017);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_security_page);
        ButterKnife.bind(this);
        initUi();
        initListener();
    }
    
    private void initListener() {
        titleBar.addBackButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mPermanentlyDeleteLayout.setClickable(true);
        mPermanentlyDeleteLayout.setOnClickListener(this);
        mFingerprintLoginBtn.setOnClickListener(this);
    }

    private void initUi() {
        titleBar.setTitle(R.string.account_security);
        // The toggle works only when fingerprint hardware is supported and no external account is
        // set; a non-empty externalAccount greys out the description and disables the button.
        Boolean isSupportFingerPrint = FingerprintHelper.isSupported()&& TextUtils.isEmpty(LocalInfo.getInstance().externalAccount);
        if (isSupportFingerPrint) {
        	mFingerprintLoginBtn.setEnabled(true);
			mFingerprintDesc.setTextColor(Color.BLACK);
        	Map userFingerPrintsEnableMap = GlobalVariable.FINGERPRINTS_ENABLE.get(Map.class);
        	// A username with no entry gives null, which is shown as off, just like false.
        	Boolean isFingerPrintEnable = (Boolean) userFingerPrintsEnableMap.get(LocalInfo.getInstance().getUserName());
        	mFingerprintLoginBtn.setBackgroundResource(isFingerPrintEnable!=null&&isFingerPrintEnable?R.drawable.autologin_on:R.drawable.autologin_off);
        } else {
        	mFingerprintDesc.setTextColor(Color.GRAY);
        	mFingerprintLoginBtn.setEnabled(false);
        }
    }
    
    @Override
    public void onGetVerifyCodeForFeatureCodeSuccess(SmsRespInfo result)
    {
    	// The SMS response goes on unchanged as "smsinfo", with TERMINAL_ACTION set to 0.
    	Intent intent = new Intent(AccountSecurityActivity.this, TerminalBindVerifyCodeActivity.class);
		intent.putExtra("smsinfo", result);
		intent.putExtra("TERMINAL_ACTION", 0);
		startActivity(intent);
    }
    
    @Override
    public void onGetVerifyCodeForFeatureCodeFail(int error, String info)
    {
        // The get-code failure text, with the error code.
        Utils.showErrorToast(this, R.string.register_get_verify_code_fail, error);
    }
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_layout:
			startActivity(new Intent(this, PermanentlyDeleteAccountActivity.class));
			break;
		
		case R.id.fingerprint_login_btn:
			// The map is read fresh on every tap, and the callback below captures it, so a
			// successful check writes into the same map instance.
			Map userFingerPrintsEnableMap = GlobalVariable.FINGERPRINTS_ENABLE.get(Map.class);
			Boolean isFingerPrintEnable = (Boolean) userFingerPrintsEnableMap.get(LocalInfo.getInstance().getUserName());
			// On to off needs no check: the entry is set to false and saved before the button and
			// toast update.
			if (isFingerPrintEnable!=null&&isFingerPrintEnable) {
				userFingerPrintsEnableMap.put(LocalInfo.getInstance().getUserName(), false);
				GlobalVariable.FINGERPRINTS_ENABLE.set(userFingerPrintsEnableMap);
				mFingerprintLoginBtn.setBackgroundResource(R.drawable.autologin_off);
				Utils.showToast(this.getApplicationContext(), R.string.fingerprint_login_disabled);
			} else {
				// Off to on happens only inside onAuthenticationSucceeded; a failed or dismissed
				// check leaves the stored value and the button unchanged.
				FingerprintUtils.showFingerprintVerifyDialog(new FingerprintUtils.SimpleCallback(this, 2) {
					@Override
					public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
						super.onAuthenticationSucceeded(result);
						userFingerPrintsEnableMap.put(LocalInfo.getInstance().getUserName(), true);
						GlobalVariable.FINGERPRINTS_ENABLE.set(userFingerPrintsEnableMap);
						mFingerprintLoginBtn.setBackgroundResource(R.drawable.autologin_on);
						Utils.showToast(AccountSecurityActivity.this.getApplicationContext(), R.string.fingerprint_login_enabled);
					}
				});
			}
			break;
		}
	}
}
