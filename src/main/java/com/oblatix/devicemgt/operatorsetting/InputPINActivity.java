/*
 * Lets the user enter a SIM card PIN for a device and send it, together with an enable flag, to
 * the presenter. initData looks up the device from the intent's device id and copies its PIN
 * status into a local DeviceStatusPINInfo. The check image toggles that copy's flag, and the
 * complete button sends the copy through simPINLockEnable. The presenter answers through
 * simPINLockEnableSuccess or simPINLockEnableFail, which move on, show the remaining attempts,
 * show a locked-card dialog or report an error. An intent flag marks the add-device flow, which
 * swaps the back button for a skip button and asks before leaving.
 */
package com.oblatix.devicemgt.operatorsetting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.R;
import com.oblatix.util.ActivityUtils;
import com.videogo.add.ActivityUtil;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.restful.model.devicemgr.DeviceStatusPINInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.dialog.EZDialog;

/**
 * Registers the screen under this router path; the extras value is handed to the router unchanged.
 */
@Route(path = "/device/InputPINActivity",extras= 5)
public class InputPINActivity extends BaseActivity<OperatorSettingContract.Presenter> implements OperatorSettingContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.input_pin_tip1)
    TextView mPinTip;

    @BindView(R.id.no_need_uplock_sim_card_img)
    ImageView mCheckImg;

    @BindView(R.id.complete_btn)
    Button mCompleteBtn;

    @BindView(R.id.pin_text)
    SingleEditText mPinEditText;

    /**
     * Device record found in initData; its stored PIN status is read again for the
     * remaining-attempt checks in onCompleteClick and simPINLockEnableFail.
     */
    private DeviceInfoEx mDevice;
    /**
     * Local copy of the device's PIN status; the typed PIN and the enable flag are written here,
     * and this copy is what goes to the presenter.
     */
    private DeviceStatusPINInfo deviceStatusPINInfo;
    /**
     * True only when the launching intent set the add-device extra; it decides between back and
     * skip behaviour and where success leads.
     */
    private boolean isFromAddDevice;


    /**
     * Starts the screen in the add-device flow, so back and skip ask before leaving and success
     * opens the finish guide.
     */
    public static void LauncherActivityFromAddDevice(Context context,String deviceId) {
        final Intent intent = new Intent(context, InputPINActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.homeLifeCam.EXTRA_IS_FROM_ADD_DEVICE",true);
        context.startActivity(intent);
    }

    /**
     * Starts the screen outside the add-device flow; without the boolean extra, initData reads
     * false.
     */
    public static void LauncherActivity(Context context,String deviceId) {
        final Intent intent = new Intent(context, InputPINActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pin);
        ButterKnife.bind(this);
        setPresenter(new OperatorSettingPresenter(this, this));
        // Asks for the soft keyboard on the PIN field, which is only possible after
        // ButterKnife.bind has filled mPinEditText.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mPinEditText,0);
        // initData must run before initTitleBar, because the title bar's buttons depend on
        // isFromAddDevice. initData may also call finish when the device is missing; Android then
        // skips onResume, so updateStatus never runs with a null deviceStatusPINInfo.
        initView();
        initData();
        initTitleBar();
    }

    private void initView() {
        // Listens to the inner EditText of the custom field, so the complete button's state
        // follows the length on every edit.
        mPinEditText.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the complete button is only enabled for a PIN of 4 to 8 characters
                if (!TextUtils.isEmpty(s) && s.length() >= 4 && s.length() <= 8) {
                    mCompleteBtn.setEnabled(true);
                    mCompleteBtn.setBackgroundResource(R.drawable.redbtn_register);
                    mCompleteBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    // Once the text leaves the allowed range, the button is drawn grey and
                    // disabled, so onCompleteClick cannot fire from it.
                    mCompleteBtn.setBackgroundResource(R.drawable.button_dis);
                    mCompleteBtn.setTextColor(getResources().getColor(R.color.gray));
                    mCompleteBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same logic as the skip button, so in the add-device flow a system
        // back press opens the confirmation dialog instead of closing.
        onSkipFinish();
    }

    private void onSkipFinish() {
        if(isFromAddDevice) {
            // In the add-device flow, leaving needs confirmation in a dialog that cannot be
            // cancelled; skip opens the finish guide instead of finishing, while cancel only
            // dismisses.
            EZDialog.Builder builder = new EZDialog.Builder(this).setMessage(R.string.skip_sim_setting_tip);
            builder.cancelable = false;
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setButton(DialogInterface.BUTTON_POSITIVE, R.string.skip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    RNActivityUtils.openW2DFinishAddGuide(InputPINActivity.this,mDevice.getDeviceID(), mDevice.getModel());
                }
            }).show();
        } else {
            finish();
        }
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.sim_card_setting);
        // The two conditions are complementary, so exactly one button is added: a back button
        // outside the add-device flow, a skip text button inside it.
        if (!isFromAddDevice){
            mTitleBar.addBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        if (isFromAddDevice) {
            mTitleBar.addRightTextButton(R.string.skip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSkipFinish();
                }
            });
        }
    }

    private void initData() {
        String deviceSerial = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        isFromAddDevice = getIntent().getBooleanExtra("com.homeLifeCam.EXTRA_IS_FROM_ADD_DEVICE",false);
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        // If any level of the PIN status chain is missing, a toast is shown and the screen closes
        // before deviceStatusPINInfo is built.
        if (mDevice == null || mDevice.getDeviceExtStatus() ==null || mDevice.getDeviceExtStatus().getDeviceStatusPINInfo() == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        // Fields are copied into a fresh object, so later edits stay out of the device record's
        // own status object.
        deviceStatusPINInfo = new DeviceStatusPINInfo();
        deviceStatusPINInfo.setLeftunlock(mDevice.getDeviceExtStatus().getDeviceStatusPINInfo().getLeftunlock());
        deviceStatusPINInfo.setCode(mDevice.getDeviceExtStatus().getDeviceStatusPINInfo().getCode());
        deviceStatusPINInfo.setStatus(mDevice.getDeviceExtStatus().getDeviceStatusPINInfo().getStatus());
        deviceStatusPINInfo.setEnable(mDevice.getDeviceExtStatus().getDeviceStatusPINInfo().getEnable());
        // The copied enable value is then replaced with 0, so the screen starts with the flag at 0
        // whatever the device reported.
        deviceStatusPINInfo.setEnable(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws each time the screen comes back to the foreground.
        updateStatus();

    }


    private void updateStatus() {
        // The tip appends the remaining attempt count in parentheses, taken from the local copy as
        // set in initData.
        mPinTip.setText(getResources().getString(R.string.input_sim_pin_tip) + "("
                + getResources().getString(R.string.input_sim_pin_count, deviceStatusPINInfo.getLeftunlock()) + ")");
        // An enable value of 1 shows select_icon, and any other value shows selected_icon.
        mCheckImg.setImageResource(deviceStatusPINInfo.getEnable() == 1 ?
                R.drawable.select_icon : R.drawable.selected_icon);
    }

    @OnClick
    void onCheckClicked() {
        // toggles the enable flag between 0 and 1
        deviceStatusPINInfo.setEnable(deviceStatusPINInfo.getEnable() ^ 1);
        updateStatus();
    }

    @OnClick
    void onCompleteClick() {
        // Reads the remaining attempts from the device record, not the local copy. At 0 or below,
        // no PIN is sent and a locked-card dialog is shown instead.
        if(mDevice.getDeviceExtStatus().getDeviceStatusPINInfo().getLeftunlock()<=0){
            EZDialog.Builder builder = new EZDialog.Builder(this).setMessage(R.string.sim_card_locked_tip);
            builder.cancelable = false;
            builder.setButton(DialogInterface.BUTTON_POSITIVE, android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
            return;
        }
        // Surrounding whitespace is trimmed here, so the code sent can be shorter than the length
        // the button check allowed.
        deviceStatusPINInfo.setCode(mPinEditText.editText.getText().toString().trim());
        showWaitingDialog(getResources().getString(R.string.checking_pin_code));
        // The result comes back through simPINLockEnableSuccess or simPINLockEnableFail.
        getPresenter().simPINLockEnable(mDevice.getDeviceID(),deviceStatusPINInfo);
    }



    @Override
    public void simPINLockEnableSuccess() {
        showToast(R.string.check_pin_success);
        // In the add-device flow, success opens the finish guide without finishing this activity;
        // otherwise the screen closes.
        if (isFromAddDevice) {
            RNActivityUtils.openW2DFinishAddGuide(InputPINActivity.this, mDevice.getDeviceID(), mDevice.getModel());
        } else {
            finish();
        }
    }

    @Override
    public void simPINLockEnableFail(Throwable e,boolean errorPin) {
        // Redraws from the local copy before choosing which failure to show.
        updateStatus();
        // Cases are checked in order. First, no attempts left on the device record shows the
        // locked dialog. Then a wrong PIN shows a toast with the remaining count. Then SDK error
        // codes are mapped. Any other exception type shows nothing more.
        if(mDevice.getDeviceExtStatus().getDeviceStatusPINInfo().getLeftunlock()<=0){
            EZDialog.Builder builder = new EZDialog.Builder(InputPINActivity.this);
            builder.cancelable = false;
            builder.setMessage(R.string.sim_card_locked_tip)
                    .setButton(DialogInterface.BUTTON_POSITIVE, android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only in the add-device flow does confirming the locked dialog close
                            // the add-device screens and this one; otherwise the dialog just
                            // closes.
                            if(isFromAddDevice){
                                ActivityUtil.finishAddDeviceActivities();
                                finish();
                            }
                        }
                    })
                    .show();
        }else if(errorPin){
            showToast(getResources().getString(R.string.input_sim_pin_error_tip, mDevice.getDeviceExtStatus().getDeviceStatusPINInfo().getLeftunlock()));
        }else if (e instanceof VideoGoNetSDKException) {
            VideoGoNetSDKException baseException = (VideoGoNetSDKException) e;
            int errorCode = baseException.getErrorCode();
            // 106002: not supported by the hardware
            if (errorCode == VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR) {
                // A session error goes to the shared session handler.
                ActivityUtils.handleSessionException(this);
            } else if (errorCode == 106002) {
                ActivityUtils.handleHardwareError(this, null);
            } else {
                // Any other SDK code shows the generic failure toast with that code.
                showToast(R.string.operational_fail, errorCode);
            }
        }
    }

    /**
     * The remaining contract callbacks are not used by this screen and do nothing.
     */
    @Override
    public void mobileCellularNetworkEnableSuccess(int enable) {

    }

    @Override
    public void dataRoamingEnableSuccess(int enable) {

    }

    @Override
    public void setApnInfoSuccess() {

    }

    @Override
    public void folwRemindEnable(int enable) {

    }

}
