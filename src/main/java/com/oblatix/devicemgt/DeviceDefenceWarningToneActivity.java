package com.oblatix.devicemgt;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblatix.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.TitleBar;

/** The warning tone of an alarm box: short, long or silent. */
public class DeviceDefenceWarningToneActivity extends RootActivity {

    private DeviceInfoEx mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.warning_tone);
        titleBar.addBackButton(v -> onBackPressed());
        mDevice = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("serialno"));
        if (mDevice == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.choose_language_item, R.id.name,
                getResources().getStringArray(R.array.warning_tones)));
        list.setOnItemClickListener((parent, view, position, id) -> runCloudCall(new CloudCall() {
            public void run() throws VideoGoNetSDKException {
                VideoGoNetSDK.getInstance().setAlarmSoundMode(mDevice.getDeviceID(), position);
            }

            public void done() {
                mDevice.setAlarmSoundMode(position);
            }
        }));
    }
}
