/*
 * A preview frame that layers a video SurfaceView under three overlay panels. At most one panel is
 * visible at a time, and showPlaySuccess hides all three. The first panel shows loading progress
 * or reconnecting, the second shows a device or failure state from State2Item, and the third is
 * the play control shown by showRetry. Taps on the state panel are passed to a Listener according
 * to the state last shown, which lets the owner retry, unlock or wake the device.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.widget.loading.LoadingView;

public class SimplePreviewView extends FrameLayout {

    /**
     * Video renders here, and its holder is what getHolder returns.
     */
    private SurfaceView mPlaySurface;

    /**
     * Loading or reconnecting panel: icon or spinner plus a text line.
     */
    private ViewGroup mLayoutType1;
    private ImageView mDescribeIcon;
    private LoadingView mLoadingView;
    private TextView mDescribe;

    /**
     * State panel: icon, state text and an optional button label.
     */
    private ViewGroup mLayoutType2;
    private ImageView mStateIcon;
    private TextView mState;
    private TextView mNext;

    /**
     * Play control panel, shown by showRetry.
     */
    private ViewGroup mLayoutPlayControl;
    private View mPlay;

    /**
     * Set by every showLayoutType2 call and read when the state panel is tapped.
     */
    private State2Item mState2Item;

    /**
     * Nothing is dispatched while this is null.
     */
    private Listener mListener;

    public SimplePreviewView(Context context) {
        this(context, null);
    }

    public SimplePreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaches the layout to this frame, so every child lookup below runs on the inflated
        // tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_simple_preview, this, true);
        mPlaySurface = (SurfaceView) view.findViewById(R.id.playSurface);

        mLayoutType1 = (ViewGroup) view.findViewById(R.id.layout_type_1);
        mDescribeIcon = (ImageView) view.findViewById(R.id.describe_icon);
        mLoadingView = (LoadingView) view.findViewById(R.id.loading_view);
        mDescribe = (TextView) view.findViewById(R.id.describe);

        mLayoutType2 = (ViewGroup) view.findViewById(R.id.layout_type_2);
        mStateIcon = (ImageView) view.findViewById(R.id.state_icon);
        mState = (TextView) view.findViewById(R.id.state);
        mNext = (TextView) view.findViewById(R.id.next);

        mLayoutPlayControl = (ViewGroup) view.findViewById(R.id.layout_play_control);
        mPlay = view.findViewById(R.id.play);

        // A tap anywhere on the state panel is routed by the state it shows; the loading and play
        // control panels have no handler here.
        mLayoutType2.setOnClickListener(v -> {
            if (mListener == null) return;
            switch (mState2Item) {
                case STATE_DEVICE_LOCKED:
                    //显示加密对话框
                    mListener.onLockedClick();
                    break;
                case STATE_DEVICE_OFFLINE:
                    mListener.onOfflineClick();
                    break;
                case STATE_DEVICE_SLEEPING:
                    mListener.onWakeUp();
                    break;
                case STATE_DEVICE_PRIVACY:
                    mListener.onPrivacyClick();
                    break;
                case STATE_LOAD_FAIL:
                    //重试
                    mListener.onReload();
                    break;
            }
        });

    }

    /**
     * Callers register the surface callback through this.
     */
    public SurfaceHolder getHolder() {
        return mPlaySurface.getHolder();
    }

    /**
     * With every panel gone, only the video surface stays visible.
     */
    public void showPlaySuccess() {
        mLayoutType1.setVisibility(GONE);
        mLayoutType2.setVisibility(GONE);
        mLayoutPlayControl.setVisibility(GONE);
    }

    /**
     * The load-fail panel, whose tap retries, with the failure and its code as its text.
     */
    public void showPlayFail(int errorCode) {
        showLayoutType2(State2Item.STATE_LOAD_FAIL);
        // Replaces the description set by showLayoutType2, so this line must come after it; code 5
        // appends "5" to the failure text.
        mState.setText(getContext().getString(R.string.realplay_play_fail) + errorCode);
    }

    //显示播放进度
    public void showLoadingProgress(int progress) {
        // A progress of 57 shows "57%".
        showLayoutType1();

        mLoadingView.setVisibility(VISIBLE);//设置加载视图可见
        mDescribeIcon.setVisibility(GONE);
        mDescribeIcon.setImageResource(R.drawable.icon_loading_logo);
        mDescribe.setText(progress + "%");
    }

    /**
     * 显示连接重连
     */
    public void showReconnecting() {
        // Reuses the loading panel with a network icon in place of the spinner.
        showLayoutType1();

        mLoadingView.setVisibility(GONE);//正在连接重连
        mDescribeIcon.setVisibility(VISIBLE);
        mDescribeIcon.setImageResource(R.drawable.icon_networkunstable);
        mDescribe.setText(R.string.realplay_network_reconnecting);
    }

    /**
     * 显示设备已锁
     */
    public void showDeviceLocked() {
        showLayoutType2(State2Item.STATE_DEVICE_LOCKED);
    }

    /**
     * 显示设备离线
     */
    public void showDeviceOffline() {
        showLayoutType2(State2Item.STATE_DEVICE_OFFLINE);
    }

    /**
     * 显示设备隐私设置
     */
    public void showDevicePrivacy() {
        showLayoutType2(State2Item.STATE_DEVICE_PRIVACY);
    }

    /**
     * Its tap is routed to onWakeUp.
     */
    public void showDeviceSleeping() {
        showLayoutType2(State2Item.STATE_DEVICE_SLEEPING);
    }

    /**
     * 显示加载失败
     */
    public void showLoadFail() {
        showLayoutType2(State2Item.STATE_LOAD_FAIL);
    }

    /**
     * Hides both message panels and shows only the play control.
     */
    public void showRetry() {
        mLayoutType1.setVisibility(GONE);
        mLayoutType2.setVisibility(GONE);
        mLayoutPlayControl.setVisibility(VISIBLE);
    }

    /**
     * Shows the loading panel and hides the other two.
     */
    private void showLayoutType1() {
        mLayoutType1.setVisibility(VISIBLE);
        mLayoutType2.setVisibility(GONE);
        mLayoutPlayControl.setVisibility(GONE);
    }

    private void showLayoutType2(State2Item state) {

        // Stored before the views change, so a tap always matches the panel on screen.
        mState2Item = state;

        mLayoutType1.setVisibility(GONE);
        mLayoutType2.setVisibility(VISIBLE);
        mLayoutPlayControl.setVisibility(GONE);

        mStateIcon.setImageResource(state.icon);
        mState.setText(state.desc);
        mNext.setText(state.button);
        // Only the offline state hides the button label.
        mNext.setVisibility(state.showButton ? VISIBLE : GONE);
    }


    public void setListener(Listener listener) {
        mListener = listener;
    }

    //=======================inner===========================//
    enum State2Item {

        //需要密码
        STATE_DEVICE_LOCKED(R.drawable.icon_locked, R.string.realplay_password_lock, R.string.start_live_play),

        //设备离线
        STATE_DEVICE_OFFLINE(R.drawable.icon_offline, R.string.realplay_fail_device_not_exist, R.string.localmgt_help_txt, false),

        //设备休眠中
        STATE_DEVICE_SLEEPING(R.drawable.icon_devicesleep, R.string.realplay_fail_device_not_exist, R.string.confirm),

        //播放失败
        STATE_LOAD_FAIL(R.drawable.icon_wififailed, R.string.load_fail, R.string.retry),

        //设备隐私
        STATE_DEVICE_PRIVACY(R.drawable.icon_privacy, R.string.graphic_privacy_hint, R.string.confirm);

        /**
         * Icon, description and button label resources for the state panel.
         */
        @DrawableRes
        public int icon;
        @StringRes
        public int desc;
        @StringRes
        public int button;

        /**
         * Stays true unless the four-argument constructor sets it.
         */
        public boolean showButton = true;

        /**
         * Leaves showButton true.
         */
        State2Item(int icon, int desc, int button) {
            this.icon = icon;
            this.desc = desc;
            this.button = button;
        }

        State2Item(int icon, int desc, int button, boolean show) {
            this.icon = icon;
            this.desc = desc;
            this.button = button;
            showButton = show;
        }
    }

    public interface Listener {

        /**
         * Sent when the locked panel is tapped.
         */
        void onLockedClick();

        /**
         * Sent when the load-fail panel is tapped.
         */
        void onReload();

        void onWakeUp();

        void onOfflineClick();

        /**
         * Sent when the privacy panel is tapped.
         */
        void onPrivacyClick();
    }
}
