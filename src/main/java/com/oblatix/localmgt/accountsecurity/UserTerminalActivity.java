/*
 * Lists the terminals bound to the account and deletes the ones the user checks. In check mode the
 * list and limit come from the stored login response, edit mode is forced, and delete stays
 * disabled until enough terminals are checked to get within the limit. Otherwise a background
 * thread loads the list through the handler, and a title button toggles edit mode. Deletion first
 * requests an SMS code and opens TerminalBindVerifyCodeActivity when the hardware is not verified;
 * otherwise it runs DeleteTerminalTask directly. Either success path sends check mode back to
 * login and otherwise removes the checked rows and leaves edit mode.
 */
package com.oblatix.localmgt.accountsecurity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.util.ActivityUtils;
import com.videogo.common.HikHandler;
import com.videogo.thread.QueryBindTerminalThread;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.BindTerminal;
import com.videogo.restful.bean.resp.LoginRespData;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.TitleBar;

import java.util.List;

/**
 * 终端管理界面
 * 
 */
public class UserTerminalActivity extends RootActivity implements View.OnClickListener, DeleteTerminalTask.DeleteTerminalListener,
																	GetVerifyCodeForFeatureCode.GetVerifyCodeForFeatureCodeListener,
																	UserTerminalAdapter.OnUserTerminalCheckedListener{
	/**终端管理 动作**/
	public static final String USER_TERMINAL_ACTION = "USER_TERMINAL_ACTION";
	
	/**检查模式**/
	public static final int USER_TERMINAL_CHECK_MODE = 1;
	
	/**删除请求码**/
	public static final int TERMINAL_DELETE_REQUEST_CODE = 1;
	
	/**标题条**/
	private TitleBar mTitleBar;
	
	/**终端标题**/
	private TextView userTerminalTitle; 
	
	/**终端列表**/
	private ListView userTerminalList;
	
	/**删除按钮**/
	private TextView userTerminalDeleteTv;
	
	/**动作**/
	private int mChcekMode = 0;
	
	/**终端适配器**/
	private UserTerminalAdapter userTerminalAdapter = null;
	
	/**编辑按钮**/
	private CheckTextButton mCheckModeButton;
	
	//临时保存用户名上次登录的密码，为了删除终端时效验身份
	private String mPwd;
	
	/**
	 * Sent with mPwd in the verify-code request before a delete.
	 */
	private String mUserName;
	
	/**
	 * Set only in check mode; supplies the terminal list and the limit used by updateUI and
	 * onUserTerminalChecked.
	 */
	private LoginRespData mTerminalData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_terminal_layout);
		
		initData();
		
		initUi();
		
		initListener();
		
		if(mChcekMode == USER_TERMINAL_CHECK_MODE){
            mTerminalData = VideoGoNetSDK.getInstance().getLoginRespData();
			// Check mode needs no network query: the adapter is built from the terminals in the
			// login response.
			userTerminalAdapter = new UserTerminalAdapter(UserTerminalActivity.this, mTerminalData.getBindTerminalList(), this);
			userTerminalList.setAdapter(userTerminalAdapter);
			updateUI();
		}else{
			queryDetail();
		}
	}
	
	/***
	 * 初始化数据
	 */
	private void initData(){
		Intent intent = getIntent();
		if(null != intent){
			// Missing extra gives 0, the normal management mode.
			mChcekMode = intent.getIntExtra(USER_TERMINAL_ACTION, 0);
			mPwd = intent.getStringExtra("com.videogoEXTRA_PWD");
			mUserName = intent.getStringExtra("com.videogoEXTRA_USERNAME");
		}
	}
	
	/**
	 * 更新 UI界面
	 */
	private void updateUI(){
		int count = 0;
		if(null != userTerminalAdapter){
			count = userTerminalAdapter.getCount();
		}
		userTerminalTitle.setVisibility(View.VISIBLE);
		if(mChcekMode == USER_TERMINAL_CHECK_MODE){
			userTerminalAdapter.setEditMode(true); 
			
			// Number of terminals that must be checked before delete is enabled: with a limit of 5
			// and 7 terminals, 7 + 1 − 5 = 3.
			int minChecked = count + 1 - mTerminalData.getLimit();
			
			userTerminalTitle.setText(getString(R.string.user_terminal_prompt, 
									mTerminalData.getLimit(),
									count, 
									minChecked));
			setUserTerminalDeleteTvEnabled(userTerminalAdapter.getCheckedNum() >=  minChecked ? true : false);
		} else {
			// The edit button appears only when more than one terminal is bound.
			mCheckModeButton.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
			userTerminalTitle.setText(String.format(getString(R.string.user_terminal_tip), count));
			userTerminalDeleteTv.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
			setUserTerminalDeleteTvEnabled(userTerminalAdapter.getCheckedNum() <=  0 ? false : true);
			userTerminalDeleteTv.setText(R.string.delete);
			// The final visibility follows the edit toggle and overrides the count-based
			// visibility set just above.
			userTerminalDeleteTv.setVisibility(mCheckModeButton.isChecked() ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * 查询绑定的终端
	 */
	private void queryDetail() {
		// When offline only a toast is shown; no adapter is created and the list stays empty.
		if(!ConnectionDetector.isNetworkAvailable(this)){
			//当前网络不可用
			Utils.showToast(this, R.string.login_fail_network_exception);
		} else{
			// 获取终端列表
			(new QueryBindTerminalThread(this, handler)).start();
		}
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListener() {
		mTitleBar.setTitle(R.string.user_terminal_manager);
		mTitleBar.addBackButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		userTerminalDeleteTv.setOnClickListener(this);
	}
	
	/**
	 * 初始化ui
	 */
	private void initUi() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTitle(R.string.user_terminal_manager);
		// Clears the title bar's buttons before the edit check button is added, and before
		// initListener adds the back button.
		mTitleBar.clearButtons();
		userTerminalTitle = (TextView) findViewById(R.id.user_terminal_title);
		userTerminalList = (ListView) findViewById(R.id.user_terminal_list);
		userTerminalDeleteTv = (TextView) findViewById(R.id.user_terminal_delete_tv);
		if(mChcekMode != USER_TERMINAL_CHECK_MODE){
			userTerminalDeleteTv.setVisibility(View.GONE);
			mCheckModeButton =  mTitleBar.addRightCheckButton(getText(R.string.edit_txt), getText(R.string.cancel), new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The edit button stays invisible until updateUI shows it, which happens only
					// once an adapter exists, so the adapter is set whenever this runs.
					userTerminalAdapter.setEditMode(isChecked);
					userTerminalAdapter.notifyDataSetChanged();
					updateUI();
				}
			});
			mCheckModeButton.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeHandler(handler);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 删除终端按钮
		case R.id.user_terminal_delete_tv:
			// Without hardware verification a deletion must first pass an SMS code check in a
			// separate screen.
			if(!VideoGoNetSDK.getInstance().isHardwareVerified()){
				new AlertDialog.Builder(this).setMessage(R.string.sms_terminal_delete_dialog)
									.setPositiveButton(R.string.hardware_verfy_now, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											HikStat.onEvent(UserTerminalActivity.this, HikAction.ACTION_user_terminal_limit_delete);
											// Results arrive in
											// onGetVerifyCodeForFeatureCodeSuccess or
											// onGetVerifyCodeForFeatureCodeFail.
											new GetVerifyCodeForFeatureCode(UserTerminalActivity.this,mUserName, mPwd, 1, UserTerminalActivity.this).execute();
										}
									}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									}).setCancelable(false).show();
			} else {
				// The checked terminals are deleted right away; the outcome arrives in
				// onDeleteTerminalSuccess or onDeleteTerminalFail.
				new DeleteTerminalTask(this, "", userTerminalAdapter.getCheckedSigns(), this).execute();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK from the verify-code screen means the deletion succeeded there, so the same
		// steps as onDeleteTerminalSuccess follow; the request code is not checked.
		if(resultCode == Activity.RESULT_OK){
			if(mChcekMode == USER_TERMINAL_CHECK_MODE){
				ActivityUtils.goToLogin(this);
				finish();
			}else{
				if(null != userTerminalAdapter){
					userTerminalAdapter.deleteCheckedTerminal();	
					userTerminalAdapter.setEditMode(false);
					userTerminalAdapter.notifyDataSetChanged();
					mCheckModeButton.setChecked(false);
					updateUI();
				}
			}
		}
	}

	/*
	 * 处理返回事件
	 */
	@Override
	public void onBackPressed() {
		// In check mode the user cannot go back into the app without getting within the limit, so
		// back returns to login.
		if(mChcekMode == USER_TERMINAL_CHECK_MODE){
			ActivityUtils.goToLogin(this);
		}
		finish();
	}

	@Override
	public void onUserTerminalChecked(BindTerminal terminal) {
		int checkNum = userTerminalAdapter.getCheckedNum();
		// Label shows how many terminals are checked, or the plain delete text when none are.
		userTerminalDeleteTv.setText(checkNum > 0 ? String.format(getString(R.string.user_terminal_delete), checkNum) : getString(R.string.delete));
		
		if(mChcekMode == USER_TERMINAL_CHECK_MODE){
			int count = 0;
			if(null != userTerminalAdapter){
				count = userTerminalAdapter.getCount();
			}
			// Same threshold as updateUI: checked must reach count + 1 − limit; with 6 terminals
			// and a limit of 5, 2 must be checked.
			count += 1;
			setUserTerminalDeleteTvEnabled(checkNum >= count - mTerminalData.getLimit() ? true : false );
		} else {
			setUserTerminalDeleteTvEnabled(checkNum <= 0 ? false : true);
		}
	}
	
	
	/***
	 * 设置删除按钮是否可点击
	 * @param enabled
	 */
	private void setUserTerminalDeleteTvEnabled(boolean enabled){
		if(null != userTerminalDeleteTv ){
			userTerminalDeleteTv.setEnabled(enabled);
			// Disabled state is also shown by a different background color, not only by
			// setEnabled.
			userTerminalDeleteTv.setBackgroundColor(enabled ? getResources().getColor(R.color.c1) :getResources().getColor(R.color.terminal_delete_bg_unenabled) );;
		}
	}
	
	/**
	 * 处理查询绑定终端列表
	 */
	private HikHandler handler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {
        	// Messages that arrive after finish are dropped before any view is touched.
        	if (isFinishing()) {
        		return;
        	}
            super.handleMessage(msg);
            switch (msg.what) {

                // 查询绑定终端成功
                case 69:
                	@SuppressWarnings("unchecked")
                	List<BindTerminal> bindTerminals = (List<BindTerminal>)msg.obj;
                	// A successful query replaces the adapter with one built from the fresh list.
                	userTerminalAdapter = new UserTerminalAdapter(UserTerminalActivity.this, bindTerminals, UserTerminalActivity.this);
        			userTerminalList.setAdapter(userTerminalAdapter);
        			updateUI();
                    break;
                    
                // 查询绑定终端失败
                case 70:
                	Utils.showErrorToast(UserTerminalActivity.this, (String)msg.obj, msg.arg1, R.string.get_user_terminal_fail);
                	// If the list cannot be loaded the screen closes after the error toast.
                	finish();
                    break;
                    
                default:
                    break;
            }
        }
    };

	@Override
	public void onGetVerifyCodeForFeatureCodeSuccess(SmsRespInfo respInfo) {
		// The checked signs go with the SMS info so the verify screen can perform the delete; its
		// outcome returns through onActivityResult.
		startActivityForResult(new Intent(this, TerminalBindVerifyCodeActivity.class).putExtra("smsinfo", respInfo)
				.putExtra("TERMINAL_ACTION", TERMINAL_DELETE_REQUEST_CODE)
				.putExtra("TERMINAL_SIGNS", userTerminalAdapter.getCheckedSigns()),
				TERMINAL_DELETE_REQUEST_CODE);
		overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
	}

	@Override
	public void onGetVerifyCodeForFeatureCodeFail(int errorCode, String error) {
		switch (errorCode) {
		case 101011:// 验证码错误
			showToast(error, errorCode, R.string.verify_code_error);
			break;
		case 101060:// 没有绑定手机号码
			showToast(error, errorCode, R.string.hardware_verify_account_not_bind_phone);
			break;
		case 101010:// 验证码获取操作过于频繁
			showToast(error, errorCode, R.string.obtain_verify_code_fail);
			break;
		case 101012:// 验证次数已超过上限
			showToast(error, errorCode, R.string.verifytime_limited);
			break;
		case 101013:// 用户不存在
			showToast(error, errorCode, R.string.user_name_not_exist);
			break;
		case 101043:// 验证码错误次数超过上限
			showToast(error, errorCode, R.string.code_error_limit);
			break;
		case 101014:// 密码错误
			showToast(error, errorCode, R.string.password_error);
			break;
		default:
			showToast(error, errorCode, R.string.register_get_verify_code_fail, true);
			break;
		}
	}

	@Override
	public void onDeleteTerminalSuccess() {
		Utils.showToast(this, R.string.delete_success);
		// In check mode, as after the code screen, the user goes back to login to sign in again.
		if(mChcekMode == USER_TERMINAL_CHECK_MODE){
			ActivityUtils.goToLogin(this);
			finish();
			return;
		}
		// Updates the list on the device instead of querying again: checked rows are removed, edit
		// mode ends and the edit button is unchecked.
		userTerminalAdapter.deleteCheckedTerminal();	
		userTerminalAdapter.setEditMode(false);
		userTerminalAdapter.notifyDataSetChanged();
		mCheckModeButton.setChecked(false);
		updateUI();
	}

	@Override
	public void onDeleteTerminalFail(VideoGoNetSDKException e) {
		Utils.showToast(this, R.string.delete_fail);
	}
	
}
