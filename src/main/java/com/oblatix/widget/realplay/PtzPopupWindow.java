/*
 * Shows a pan/tilt popup below a live-play window and turns presses on its four direction buttons
 * into start and stop PTZ commands through the RealPlayerControl's helper. The constructor
 * inflates the layout, wires the listeners, sizes the popup to the screen height left below the
 * play window and shows it at once. Results come back through mHandler, whose message 123 is
 * turned into an error toast chosen by the code in arg1. The context must be an Activity, since it
 * is cast to one for window metrics and finishing checks. closePtzPopupWindow and the dismiss
 * listener both clear the popup and control layout.
 */
package com.oblatix.widget.realplay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.oblatix.R;
import com.oblatix.realplay.RealPlayerControl;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.Utils;

@SuppressLint("HandlerLeak")
public class PtzPopupWindow {
    private Context mContext;
    private PopupWindow mPtzPopupWindow;
    private LinearLayout mPtzControlLy;
    private RealPlayerControl mPlayerControl;
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the
     * constructing thread; the PTZ helper is given it to post results back.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // PTZ control failed
                case 123:
                    handlePtzControlFail(msg);
                    break;
            }
        }
    };
    /**
     * parentHeight keeps the play window height so updatePtzPopupWindow can recompute the popup
     * height later; height holds the latest computed value.
     */
    private int parentHeight;
    private int height;

    @SuppressLint("InflateParams")
    public PtzPopupWindow(Context context, RelativeLayout parentLayout, int playWndHeight, RealPlayerControl playerControl) {
        mContext = context;
        mPlayerControl = playerControl;
        this.parentHeight = playWndHeight;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup ptzView = (ViewGroup) inflater.inflate(R.layout.realplay_ptz_wnd, null, true);
        mPtzControlLy = (LinearLayout) ptzView.findViewById(R.id.ptz_control_ly);
        ImageButton ptz_close_btn = (ImageButton) ptzView.findViewById(R.id.ptz_close_btn);
        ptz_close_btn.setOnClickListener(new OnPtzPopClickListener());
        ImageButton ptz_top_btn = (ImageButton) ptzView.findViewById(R.id.ptz_top_btn);
        ptz_top_btn.setOnTouchListener(new OnPtzTouchListener());
        ImageButton ptz_bottom_btn = (ImageButton) ptzView.findViewById(R.id.ptz_bottom_btn);
        ptz_bottom_btn.setOnTouchListener(new OnPtzTouchListener());
        ImageButton ptz_left_btn = (ImageButton) ptzView.findViewById(R.id.ptz_left_btn);
        ptz_left_btn.setOnTouchListener(new OnPtzTouchListener());
        ImageButton ptz_right_btn = (ImageButton) ptzView.findViewById(R.id.ptz_right_btn);
        ptz_right_btn.setOnTouchListener(new OnPtzTouchListener());

        // The top of the visible display frame is taken as the status bar height, which is
        // subtracted along with the play window height.
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1920px-tall screen with an 810px play window and a 60px status bar gives
        // a popup 1050px high.
        height = dm.heightPixels - playWndHeight - statusBarHeight;
        mPtzPopupWindow = new PopupWindow(ptzView, LayoutParams.MATCH_PARENT, height, true);
        // A background drawable is set so the focusable, outside-touchable popup can be dismissed
        // by touching outside it.
        mPtzPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPtzPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        mPtzPopupWindow.setFocusable(true);
        mPtzPopupWindow.setOutsideTouchable(true);

        // Below API 24 the popup is placed at the bottom of the parent's window; from API 24 it is
        // shown as a drop-down anchored to parentLayout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPtzPopupWindow.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
        } else {
            mPtzPopupWindow.showAsDropDown(parentLayout, 0, 0, Gravity.BOTTOM);
        }

        // Clearing the fields before calling closePtzPopupWindow makes that call see null and
        // return, so a dismiss never triggers a second dismiss.
        mPtzPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPtzPopupWindow = null;
                mPtzControlLy = null;
                PtzPopupWindow.this.closePtzPopupWindow();
            }
        });

        mPtzPopupWindow.update();
    }

    public PopupWindow getmPtzPopupWindow() {
        return mPtzPopupWindow;
    }

    /**
     * Recomputes the height from the current display metrics and stored play window height and
     * resizes the open popup; it does nothing after the popup has been closed.
     */
    public void updatePtzPopupWindow() {
        if (mPtzPopupWindow == null) {
            return;
        }
        Rect frame = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels - parentHeight - statusBarHeight;
        mPtzPopupWindow.update(LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Shows a network toast and sends nothing when camera info is missing or no network is
     * available; otherwise it requests a flip only if a real-play manager exists.
     */
    private void setPtzFlip() {
        if (mPlayerControl.getmCameraInfoEx() == null
                || !ConnectionDetector.isNetworkAvailable(mContext)) {
            Utils.showToast(mContext, R.string.local_network_exception);
            return;
        }

        if (mPlayerControl.getmRealPlayMgr() != null) {
            mPlayerControl.getmRealPlayerHelper().completePtzFlip(mPlayerControl.getmRealPlayMgr(), mHandler);
        }
    }

    /**
     * Skips dismissing when the Activity is already finishing, and ignores any exception dismiss
     * throws, so closing during teardown does not crash.
     */
    private void dismissPopWindow(PopupWindow pp) {
        if (pp != null
                && !((Activity) mContext).isFinishing()) {
            try {
                pp.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Can be called any number of times; after the first, mPtzPopupWindow is null and the call
     * does nothing. Dismissing also runs the dismiss listener, which clears the same fields.
     */
    public void closePtzPopupWindow() {
        if (mPtzPopupWindow != null) {
            dismissPopWindow(mPtzPopupWindow);
            mPtzPopupWindow = null;
            mPtzControlLy = null;
        }
    }

    /**
     * Maps the failure code in arg1 to a message string, with several codes sharing one string,
     * and passes the code itself to the toast. Any code not listed falls back to operational_fail.
     */
    private void handlePtzControlFail(Message msg) {
        switch (msg.arg1){
            case 380451:
                Utils.showErrorToast(mContext, R.string.ptz_control_timeout_sound_lacalization_failed, msg.arg1);
                break;
            case 380452:
                Utils.showErrorToast(mContext, R.string.ptz_control_timeout_cruise_track_failed, msg.arg1);
                break;
            case 380453:
                Utils.showErrorToast(mContext, R.string.ptz_preset_invalid_position_failed, msg.arg1);
                break;
            case 380454:
                Utils.showErrorToast(mContext, R.string.ptz_preset_current_position_failed, msg.arg1);
                break;
            case 380455:
                Utils.showErrorToast(mContext, R.string.ptz_preset_sound_localization_failed, msg.arg1);
                break;
            case 380461:
                Utils.showErrorToast(mContext, R.string.ptz_privacying_failed, msg.arg1);
                break;
            case 380464:
                Utils.showErrorToast(mContext, R.string.ptz_mirroring_failed, msg.arg1);
                break;
            case 380460:
                Utils.showErrorToast(mContext, R.string.ptz_preset_exceed_maxnum_failed, msg.arg1);
                break;
            case 380450:
            case 380456:
                Utils.showErrorToast(mContext, R.string.camera_lens_too_busy, msg.arg1);
                break;
            case 380457:
            case 380458:
            case 380462:
            case 380463:
                Utils.showErrorToast(mContext, R.string.ptz_operation_too_frequently, msg.arg1);
                break;
            case 380459:
                Utils.showErrorToast(mContext, R.string.operational_fail, msg.arg1);
                break;
            default:
                if (msg.arg2 == 9) {
                    Utils.showErrorToast(mContext, R.string.operational_fail, msg.arg1);
                } else {
                    Utils.showErrorToast(mContext, R.string.operational_fail, msg.arg1);
                }
                break;
        }
    }

    /**
     * The close button id dismisses the popup and the flip button id requests a PTZ flip; any
     * other id is ignored.
     */
    class OnPtzPopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ptz_close_btn:
                    PtzPopupWindow.this.closePtzPopupWindow();
                    break;
                case R.id.ptz_flip_btn:
                    setPtzFlip();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each direction button gets its own instance; the pressed button's id selects the direction
     * index and the highlight drawable for the control layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    class OnPtzTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN starts movement with true and UP (or a cancelled touch) stops it with false,
            // using the same direction index: top 0, bottom 1, left 2, right 3. The control
            // background shows the pressed direction until then, when it goes back to ptz_bg.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.ptz_top_btn:
                            mPtzControlLy .setBackgroundResource(R.drawable.ptz_up_sel);
                            mPlayerControl.getmRealPlayerHelper().ptzControl(mPlayerControl.getmRealPlayMgr(), mHandler,
                                    0, true);
                            break;
                        case R.id.ptz_bottom_btn:
                            mPtzControlLy .setBackgroundResource(R.drawable.ptz_bottom_sel);
                            mPlayerControl.getmRealPlayerHelper().ptzControl(mPlayerControl.getmRealPlayMgr(), mHandler,
                                    1, true);
                            break;
                        case R.id.ptz_left_btn:
                            mPtzControlLy .setBackgroundResource(R.drawable.ptz_left_sel);
                            mPlayerControl.getmRealPlayerHelper().ptzControl(mPlayerControl.getmRealPlayMgr(), mHandler,
                                    2, true);
                            break;
                        case R.id.ptz_right_btn:
                            mPtzControlLy .setBackgroundResource(R.drawable.ptz_right_sel);
                            mPlayerControl.getmRealPlayerHelper().ptzControl(mPlayerControl.getmRealPlayMgr(), mHandler,
                                    3, true);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    switch (v.getId()) {
                        case R.id.ptz_top_btn:
                            mPtzControlLy .setBackgroundResource(R.drawable.ptz_bg);
                            mPlayerControl.getmRealPlayerHelper().ptzControl(mPlayerControl.getmRealPlayMgr(), mHandler,
                                    0, false);
                            break;
                        case R.id.ptz_bottom_btn:
                            mPtzControlLy .setBackgroundResource(R.drawable.ptz_bg);
                            mPlayerControl.getmRealPlayerHelper().ptzControl(mPlayerControl.getmRealPlayMgr(), mHandler,
                                    1, false);
                            break;
                        case R.id.ptz_left_btn:
                            mPtzControlLy .setBackgroundResource(R.drawable.ptz_bg);
                            mPlayerControl.getmRealPlayerHelper().ptzControl(mPlayerControl.getmRealPlayMgr(), mHandler,
                                    2, false);
                            break;
                        case R.id.ptz_right_btn:
                            mPtzControlLy .setBackgroundResource(R.drawable.ptz_bg);
                            mPlayerControl.getmRealPlayerHelper().ptzControl(mPlayerControl.getmRealPlayMgr(), mHandler,
                                    3, false);
                            break;
                    }
                    break;
            }
            // Returning false leaves the event to the ImageButton's own touch handling, which
            // takes the DOWN so this listener still receives the matching UP or CANCEL that stops
            // the movement.
            return false;
        }

    }
}
