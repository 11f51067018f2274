package com.oblatix.devicemgt;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.restful.bean.resp.SmsRespInfo;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** Turns the video encryption off with the SMS code sent to the account's phone ("com.videogo.EXTRA_SMSINFO"). */
public class DeviceEncryptCloseActivity extends RootActivity {

    private DeviceInfoEx mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.encrypt_close);
        titleBar.addBackButton(v -> onBackPressed());
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("device_id"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        SmsRespInfo smsInfo = (SmsRespInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_SMSINFO");
        if (smsInfo != null) {
            ((TextView) findViewById(R.id.info)).setText(getString(R.string.verify_code_sent, smsInfo.getPhone()));
        }
        final EditText input = (EditText) findViewById(R.id.input);
        input.setHint(R.string.verify_code);
        findViewById(R.id.action).setOnClickListener(v -> {
            final String code = input.getText().toString().trim();
            runCloudCall(new CloudCall() {
                public void run() throws VideoGoNetSDKException {
                    DeviceInfoCtrl.getInstance().setDeviceEncrypt(mDevice.getDeviceID(), 0, code, null);
                }

                public void done() {
                }
            });
        });
    }
}
