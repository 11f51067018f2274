/*
 * Finds the device and the camera on the requested channel in the caches, titles the screen with
 * the camera's name, and starts live playback through PreviewControl. Playback lasts for the
 * activity's lifetime and is stopped in onDestroy.
 */
package com.oblatix.realplay;

import android.os.Bundle;

import com.oblatix.R;
import com.oblatix.devicemgt.advancedsetting.PreviewControl;
import com.oblatix.devicemgt.advancedsetting.SimplePreviewView;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

/** The live view of one camera ("deviceSerial", "channelNo"), on the preview's player. */
public class MultiRealPlayActivity extends BaseActivity {

    private PreviewControl mPreviewControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_realplay_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(v -> onBackPressed());
        String deviceSerial = getIntent().getStringExtra("deviceSerial");
        // Channel 1 is used when the caller gives none.
        int channelNo = getIntent().getIntExtra("channelNo", 1);
        DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        CameraInfoEx camera = null;
        for (CameraInfoEx cameraInfo : CameraManager.getInstance().getCameraInfoExList(deviceSerial)) {
            if (cameraInfo.getChannelNo() == channelNo) {
                // The loop keeps going after a match, so if channel numbers repeat, the last match
                // wins.
                camera = cameraInfo;
            }
        }
        // When no camera matches, the generic live-view title is used, and PreviewControl still
        // receives a null camera.
        titleBar.setTitle(camera == null ? getString(R.string.live_view) : camera.getCameraName());
        mPreviewControl = new PreviewControl(this, (SimplePreviewView) findViewById(R.id.simple_preview_view), device, camera);
        mPreviewControl.startRealPlay(null);
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, so playback ends while the activity is still intact.
        mPreviewControl.stopRealPlay(false);
        super.onDestroy();
    }
}
