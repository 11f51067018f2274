package com.oblatix.devicemgt.safemode;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** Changes the device's video password: the old one, then the new one. */
public class CheckOldSafeModeActivity extends RootActivity {

    private DeviceInfoEx mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.modify_video_password);
        titleBar.addBackButton(v -> onBackPressed());
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        final EditText oldPassword = (EditText) findViewById(R.id.input);
        final EditText newPassword = (EditText) findViewById(R.id.input2);
        oldPassword.setHint(R.string.old_password);
        newPassword.setVisibility(View.VISIBLE);
        findViewById(R.id.action).setOnClickListener(v -> {
            final String password = newPassword.getText().toString();
            final String old = oldPassword.getText().toString();
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    VideoGoNetSDK.getInstance().modifyDeviceEncryptPassword(mDevice.getDeviceID(), old, password);
                }

                public void done() {
                    mDevice.setEncryptPwd(password);
                }
            });
        });
    }
}
