/*
 * Screen for a device's picture settings, namely inversion and display mode. onCreate binds the
 * views, builds the presenter from the intent and a store, starts a live preview of the device's
 * first camera, and asks the presenter to load both modes. The presenter reports back through the
 * View methods. While the preview is starting or has failed, a block mark covers the options, and
 * it is hidden once playback succeeds. Back presses go to the presenter first, which may consume
 * them.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.pre.model.device.InverseMode;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

import java.util.List;

/**
 * 设备画质页
 * - 画面反转
 *   | 面放置位置在发生变化时需要选择一个方位定位
 * - 显示模式
 */
public class AdvancedGraphicActivity extends BaseActivity<AdvancedGraphicContract.Presenter>
        implements AdvancedGraphicContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.simple_preview_view)
    SimplePreviewView mSimplePreviewView;
    @BindView(R.id.inverse_layout_view)
    InverseLayoutView mInverseLayoutView;
    @BindView(R.id.display_mode_layout_view)
    DisplayModeLayoutView mDisplayModeLayoutView;
    @BindView(R.id.mark_block_view)
    MarkBlockView mMarkBlockView;

    private String mDeviceId;
    private DeviceInfoEx mDeviceInfoEx;
    private CameraInfoEx mCameraInfo;

    private PreviewControl mRealPlayControl;
    private AlertDialog mInverseExitDialog;

    public static void launch(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, AdvancedGraphicActivity.class);
        intent.putExtra("com.homeLifeCam.EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_graphic);
        // Views must be bound before initData, which hands mSimplePreviewView to the preview
        // control.
        ButterKnife.bind(this);
        // The presenter gets the intent and a store named "oblatix_device_config".
        SPStore spStore = SPStore.Factory.getInstance(this, "oblatix_device_config");
        // The presenter is set before initData and initView, because both call getPresenter.
        setPresenter(new AdvancedGraphicPresenter(this, new IntentDataParser(getIntent()), spStore));
        initData();
        initView();
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        mDeviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(mDeviceId);
        List<CameraInfoEx> cameraInfos = CameraManager.getInstance().getCameraInfoExList(mDeviceId);
        // Only the first camera of the device is used; with no cameras, no preview control is
        // created, and the play listener never toggles the block mark.
        if (cameraInfos.size() > 0) {
            mCameraInfo = cameraInfos.get(0);
        }

        if(mCameraInfo != null) {
            mRealPlayControl = new PreviewControl(this, mSimplePreviewView, mDeviceInfoEx, mCameraInfo);
            mRealPlayControl.setListener(new PreviewControl.PlayListener() {
                @Override
                public void onStartPlay() {
                    showOptDisable();
                }

                @Override
                public void onStartPlaySuccess() {
                    showOptEnable();
                }

                @Override
                public void onStartPlayFail() {
                    showOptDisable();
                }
            });
            mRealPlayControl.startRealPlay(null);
        }

        // Both loads run whether or not a camera was found.
        getPresenter().loadInverseMode();
        getPresenter().loadDisplayMode();
    }

    private void initView() {
        mTitleBar.addBackButton(v -> onBackPressed());
        mInverseLayoutView.setListener(new InverseLayoutView.Listener() {
            @Override
            public void onModeDisable() {
                getPresenter().disableInverseMode();
            }

            @Override
            public void onModeEnable() {
                // Turning inversion on passes INVERSE_MODE_AUTO, while a tapped position passes
                // that position's value, to the same presenter call.
                getPresenter().enableInverseMode(AdvancedGraphicConstants.INVERSE_MODE_AUTO);
            }

            @Override
            public void onPositionClick(int position) {
                getPresenter().enableInverseMode(position);
            }
        });

        mDisplayModeLayoutView.setListener(mode -> {
            getPresenter().changeDisplayMode(mode);
        });
    }

    @Override
    public void onBackPressed() {
        // A true result from the presenter consumes the press, and the screen stays open.
        if (getPresenter().handleOnExit()) return;

        super.onBackPressed();
    }

    @Override
    public void onSelectDisplayMode(int mode) {
        mDisplayModeLayoutView.setDisplayMode(mode);
    }

    @Override
    public void showInverseMode(InverseMode mode) {
        mInverseLayoutView.setInverseMode(mode);
    }

    @Override
    public void showNoInversePositionAlert() {
        // The dialog is built once and reused on later calls.
        if (mInverseExitDialog == null) {
            mInverseExitDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.graphic_dialog_no_position_desc)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {})
                    .setPositiveButton(R.string.confirm, (dialog, which) -> {
                        // Confirm closes the screen directly rather than through onBackPressed, so
                        // handleOnExit is not asked again; Cancel only dismisses the dialog.
                        finish();
                    })
                    .create();
        }
        mInverseExitDialog.show();
    }

    @Override
    public void showOptEnable() {
        mMarkBlockView.hideBlockMark();
    }

    @Override
    public void showOptDisable() {
        mMarkBlockView.showBlockMark();
    }

    /**
     * Both change-fail methods share one toast text, and both success methods share another.
     */
    @Override
    public void showChangeDisplayModeFail() {
        showToast(R.string.choose_fail_try_again);
    }

    @Override
    public void showChangeDisplayModeSuccess() {
        showToast(R.string.graphic_done);
    }

    @Override
    public void showChangeInverseModeFail() {
        showToast(R.string.choose_fail_try_again);
    }

    @Override
    public void showChangeInverseModeSuccess() {
        showToast(R.string.graphic_done);
    }
}
