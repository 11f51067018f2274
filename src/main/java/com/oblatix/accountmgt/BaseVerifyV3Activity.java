/*
 * Base screen for entering an SMS verification code: it builds the title bar and input views,
 * enables the next button only once the code is long enough, and runs a countdown before the
 * re-request link can be used again. Subclasses supply the back, next and re-request actions
 * through the abstract hooks and drive the screen through the protected setters. The countdown
 * runs on a Timer thread and reaches the views only through mMsgHandler, which runs its messages
 * on the thread that created it in onCreate. A code can also arrive through fill, which writes
 * into the same field the user types in, so the same length rule applies.
 */
package com.oblatix.accountmgt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.password.SMSReceiver;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ConnectionDetector;
import com.videogo.widget.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements AutoFill so a received code can be pushed in through fill, and OnClickListener so one
 * onClick serves every view it is registered on.
 */
public abstract class BaseVerifyV3Activity extends BaseActivity<VerifyCodeContract.Presenter>  implements
        View.OnClickListener, SMSReceiver.AutoFill {

    private TitleBar mTitleBar;
    private EditText verifyCodeEditText;
    private Button delVerifyButton;
    private TextView tipTextView;
    private TextView mSubTipView;
    private Button verifyNextButton;
    private TextView regetVerifyCodeTextView;

    /**
     * Created anew by each startTimer call, and cancelled either by its own task after the last
     * tick or in onDestroy.
     */
    private Timer regetVerifyCodetimer;
    private TextView titleView;
    /**
     * Created in onCreate on the UI thread, so its messages run there; the timer task changes the
     * views only by posting to it.
     */
    private Handler mMsgHandler;
    private TextView help;
    /**
     * Message codes for mMsgHandler: MSG_UPDATE_TIME carries the seconds left in arg1, and
     * MSG_RESUME_NEXT_BUTTON makes the re-request link usable again.
     */
    private final static int MSG_UPDATE_TIME = 5;
    private final static int MSG_RESUME_NEXT_BUTTON = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_verifycode_page);

        // Must exist before startTimer runs, because sendMessage silently drops messages while the
        // handler is null.
        mMsgHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE_TIME:
                        updateTime(msg.arg1);
                        break;
                    case MSG_RESUME_NEXT_BUTTON:
                        enableRegetVerifyCode();
                        break;
                }
            }
        };
        // findViews must run before setListeners and initUI, because both use the fields it fills;
        // calling them earlier would dereference null views.
        initTitleBar();
        findViews();
        setListeners();
        initUI();
    }

    /**
     * Makes the re-request link unclickable, then ticks once a second after a one-second delay.
     * Trace: the first tick turns 60 into 59 and shows it, the sixtieth shows 0, and the
     * sixty-first reaches -1, which restores the link and cancels both the task and the timer,
     * about 61 seconds after the call.
     */
    protected void startTimer() {
        regetVerifyCodeTextView.setClickable(false);
        regetVerifyCodetimer = new Timer();
        regetVerifyCodetimer.schedule(new TimerTask() {
            // Per-task counter, read and changed only on the timer thread.
            int count = 60;

            @Override
            public void run() {
                count--;
                if (count == -1) {
                    // Posting through the handler moves the view update to the UI thread, because
                    // views must not be changed from this timer thread.
                    sendMessage(MSG_RESUME_NEXT_BUTTON);
                    this.cancel();
                    regetVerifyCodetimer.cancel();
                } else {
                    sendMessage(MSG_UPDATE_TIME, count);
                }

            }
        }, 1000, 1000);
    }

    /**
     * 初始化ui
     */
    private void initUI() {
        // Next starts unclickable and stays so until the text watcher sees at least four
        // characters.
        verifyNextButton.setClickable(false);

        // Asks for the soft keyboard on the code field, with no extra flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(verifyCodeEditText, 0);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty text hides the clear button and disables next; four or more characters
                // enable next with the active style, and one to three keep it disabled. Each
                // branch sets the clickable state and the look together, so the button's style
                // matches whether it responds.
                if (!TextUtils.isEmpty(s)) {
                    delVerifyButton.setVisibility(View.VISIBLE);
                    if (s.length() >= 4) {
                        verifyNextButton.setClickable(true);
                        verifyNextButton
                                .setBackgroundResource(R.drawable.redbtn_register);
                        verifyNextButton.setTextColor(getResources().getColor(
                                R.color.white));
                    } else {
                        verifyNextButton
                                .setBackgroundResource(R.drawable.button_dis);
                        verifyNextButton.setTextColor(getResources().getColor(
                                R.color.gray));
                        verifyNextButton.setClickable(false);
                    }
                } else {
                    delVerifyButton.setVisibility(View.GONE);
                    verifyNextButton
                            .setBackgroundResource(R.drawable.button_dis);
                    verifyNextButton.setTextColor(getResources().getColor(
                            R.color.gray));
                    verifyNextButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        help.setOnClickListener(this);
    }

    private void initTitleBar() {

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // 标题
        titleView = mTitleBar.setTitle(R.string.register_input_verify_code);
        // 返回事件
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow defers to the subclass hook rather than finishing the screen
                // here.
                onTitlteBackClick();
            }
        });
    }

    /**
     * 初始化view
     */
    private void findViews() {
        tipTextView = (TextView) findViewById(R.id.verify_code_tip_tv);
        verifyCodeEditText = (EditText) findViewById(R.id.verify_code_et);
        delVerifyButton = (Button) findViewById(R.id.del_verify_bt);
        verifyNextButton = (Button) findViewById(R.id.next_btn);
        regetVerifyCodeTextView = (TextView) findViewById(R.id.reget_verify_code_tv);
        mSubTipView = (TextView) findViewById(R.id.verify_code_tip2_tv);
        help = (TextView) findViewById(R.id.help);
    }

    @Override
    public void fill(String code) {
        // setText fires the TextWatcher, so an auto-filled code of four or more characters enables
        // next at once; the cursor is then moved to the end. code must not be null, because its
        // length is read.
        verifyCodeEditText.setText(code);
        verifyCodeEditText.setSelection(code.length());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.reget_verify_code_tv:
                onRegetVerifyCodePressed();
                break;
            case R.id.next_btn:
                verifyNextButtonPressed();
                break;
            case R.id.del_verify_bt:
                delVerifyButtonPressed();
                break;
        }
    }

    /**
     * 清除输入
     */
    private void delVerifyButtonPressed() {
        // Clearing goes through the TextWatcher, which then hides this button and disables next.
        verifyCodeEditText.setText("");
    }

    /**
     * 获取下一页
     */
    private void verifyNextButtonPressed() {
        // Checks the length rule again, so onNextClick is reached only with at least four
        // characters even if a click gets through.
        int len = verifyCodeEditText.getText().toString().length();
        if (len < 4) {
            showToast(R.string.verify_sms_code_must_4);
            return;
        }
        onNextClick();
    }

    /**
     * 点击重新获取验证码
     */
    private void onRegetVerifyCodePressed() {
        // Asks for confirmation: the positive button only closes the dialog, and the negative one
        // requests a new code.
        AlertDialog.Builder regetDialog = new AlertDialog.Builder(this);
        regetDialog
                .setMessage(getString(R.string.register_reget_sms_dialog_content));
        regetDialog.setPositiveButton(getString(R.string.wait),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });
        regetDialog.setNegativeButton(getString(R.string.reacquire),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                        // With no network it shows a toast and returns before regetVerifyCode, so
                        // the subclass never receives the request.
                        if (!ConnectionDetector.isNetworkAvailable(BaseVerifyV3Activity.this)) {
                            showToast(R.string.hardware_fail_network_exception);
                            return;
                        }
                        regetVerifyCode();
                    }
                });
        regetDialog.create().show();
    }


    /**
     * 发送消息
     */
    private void sendMessage(int id) {
        // Drops the message if the handler is null; obtainMessage takes a Message from the shared
        // pool.
        if (mMsgHandler != null) {
            Message msg = mMsgHandler.obtainMessage();
            msg.what = id;
            mMsgHandler.sendMessage(msg);
        }
    }

    /**
     * Same as above, with arg carried in arg1, as MSG_UPDATE_TIME expects.
     */
    private void sendMessage(int id, int arg) {
        if (mMsgHandler != null) {
            Message msg = mMsgHandler.obtainMessage();
            msg.what = id;
            msg.arg1 = arg;
            mMsgHandler.sendMessage(msg);
        }
    }

    /**
     * 设置提示文本
     */
    protected void setTip(CharSequence text) {
        tipTextView.setText(text);
    }

    /**
     * 设置副文本
     */
    protected void setSubTip(CharSequence text) {
        // Null or empty text hides the sub tip and clears it; any other text shows it.
        if (TextUtils.isEmpty(text)) {
            mSubTipView.setVisibility(View.GONE);
            mSubTipView.setText("");
        } else {
            mSubTipView.setVisibility(View.VISIBLE);
            mSubTipView.setText(text);
        }
    }

    protected void setTitleText(String text) {
        titleView.setText(text);
    }

    protected TitleBar getTitleBar() {
        return mTitleBar;
    }

    protected void setTitleText(int resid) {
        titleView.setText(resid);
    }

    protected void setNext(int resid) {
        verifyNextButton.setText(resid);
    }

    /**
     * 获得验证码内容
     */
    protected String getVerifyCode() {
        return verifyCodeEditText.getText().toString();
    }

    /**
     * 更新重新获取验证码TextVIew
     */
    private void updateTime(int second) {
        // Grey label with the seconds in full-width brackets: on the first tick, the re-request
        // string followed by （59）.
        regetVerifyCodeTextView.setTextColor(Color.GRAY);
        regetVerifyCodeTextView.setText(
                getString(R.string.register_reget_verify_code) + "（"
                        + second + "）");
    }

    /**
     * enable 获取验证码
     */
    public void enableRegetVerifyCode() {
        // Undoes what startTimer set: the link is clickable again, coloured c1, and shows the
        // label without a count.
        regetVerifyCodeTextView.setClickable(true);
        regetVerifyCodeTextView.setTextColor(getResources().getColor(
                R.color.c1));
        regetVerifyCodeTextView
                .setText(getString(R.string.register_reget_verify_code));
    }


    /**
     * Called from the title bar's back arrow.
     */
    protected abstract void onTitlteBackClick();

    /**
     * Called only after the code has at least four characters.
     */
    public abstract void onNextClick();


    /**
     * Called from the re-request dialog, and only when a network is available.
     */
    public abstract void regetVerifyCode();

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks, so the timer thread no longer posts to the handler of a
        // destroyed screen.
        if (regetVerifyCodetimer != null) {
            regetVerifyCodetimer.cancel();
            regetVerifyCodetimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
