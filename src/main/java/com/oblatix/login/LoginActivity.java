/*
 * Prefills the last user name, checks that both fields are filled, then signs in on a worker
 * thread through AccountCtrl. The login button stays disabled while the request runs and is
 * re-enabled on any failure; success opens the main tab and closes this screen. A terminal-limit
 * error leads to the terminal list in check mode instead, with the typed credentials passed along.
 */
package com.oblatix.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.oblatix.R;
import com.oblatix.localmgt.accountsecurity.UserTerminalActivity;
import com.oblatix.main.MainTabActivity;
import com.videogo.account.AccountCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;

/** Sign-in with user name and password; on success the device list opens. */
public class LoginActivity extends RootActivity {

    private EditText userNameEt;
    private EditText passwordEt;
    private View loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.login);
        userNameEt = (EditText) findViewById(R.id.user_name_et);
        passwordEt = (EditText) findViewById(R.id.password_et);
        loginBtn = findViewById(R.id.login_btn);
        // Only the user name is restored from LocalInfo; the password field starts empty.
        userNameEt.setText(LocalInfo.getInstance().getUserName());
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The user name is trimmed, but the password is taken exactly as typed, spaces included.
        final String userName = userNameEt.getText().toString().trim();
        final String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Utils.showToast(this, R.string.login_input_empty);
            return;
        }
        // Disabled so a second tap cannot start a parallel sign-in; every failure path re-enables
        // it, and success closes the screen.
        loginBtn.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AccountCtrl.getInstance().login(userName, password, null);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
                            // Finishing after the main tab starts keeps the sign-in screen out of
                            // the back stack.
                            finish();
                        }
                    });
                } catch (final VideoGoNetSDKException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginBtn.setEnabled(true);
                            if (e.getErrorCode() == VideoGoNetSDKException.VIDEOGONETSDK_TERMINAL_LIMIT) {
                                // Too many terminals bound: choose the ones to unbind, then sign in again.
                                startActivity(new Intent(LoginActivity.this, UserTerminalActivity.class)
                                        .putExtra(UserTerminalActivity.USER_TERMINAL_ACTION, UserTerminalActivity.USER_TERMINAL_CHECK_MODE)
                                        .putExtra("com.videogoEXTRA_USERNAME", userName).putExtra("com.videogoEXTRA_PWD", password));
                                // Returning here skips the generic failure toast, so the
                                // terminal-limit case shows no error message.
                                return;
                            }
                            Utils.showErrorToast(LoginActivity.this, R.string.login_fail, e.getErrorCode());
                        }
                    });
                }
            }
        }).start();
    }
}
