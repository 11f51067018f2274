/*
 * Shows a device's SIM settings web page and closes itself once the device answers again. onCreate
 * reads the page URL, post data and device id from the Intent, then starts a background task that
 * polls the device every five seconds. The page loads in onWebViewInited with a client that shows
 * a loading title and, on a load error, a dialog whose button finishes the screen. The first
 * successful device query posts AddLineConnectModeEvent and finishes. onDestroy stops the polling.
 */
package com.oblatix.discovery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.R;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.eventbus.add.AddLineConnectModeEvent;
import com.videogo.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * SIM卡设置网页
 */
@Route(path = "/web/WlbSimSettingWebActivity", extras = 5)
public class WlbSimSettingWebActivity extends WebActivity {

    private String mUrl;
    private String mPostData;
    private String mDeviceId;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // initData runs before the web content is set up, so mUrl and mPostData are already filled
        // when the page is loaded.
        initData();
        initTitleBar();
        setHistoryBack(false);
        initWebContent();

        mDeviceStatusTask = new GetDeviceStatusTask();
        mDeviceStatusTask.execute();
    }

    private void initData() {
        mUrl = getIntent().getStringExtra("com.homeLifeCam.EXTRA_URL");
        mDeviceId = getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        LogUtil.debugLog("WlbSimSettingWebActivity", "mUrl = " + mUrl);
        mPostData = getIntent().getStringExtra("com.homeLifeCam.EXTRA_POST_DATA");
    }

    private void initTitleBar() {
        addTitleBack();
        addTitleMenuButton();
    }

    @Override
    protected void onWebViewInited(int initResult, final HikWebView webView) {
        super.onWebViewInited(initResult, webView);
        final String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua);
        webView.setWebViewClient(new MyWebViewClient());
        loadUrl(mUrl, mPostData);
    }

    private void showDialog() {
        final AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setMessage(R.string.w3_wifi_description)
                .setPositiveButton(R.string.dialog_known, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    /**
     * Kept so that onDestroy can stop the poll loop; it is created once in onCreate.
     */
    private GetDeviceStatusTask mDeviceStatusTask;

    @Override
    public void onDestroy() {
        if (mDeviceStatusTask != null) {
            mDeviceStatusTask.stop();
        }
        super.onDestroy();
    }

    class GetDeviceStatusTask extends HikAsyncTask<Void, Void, Boolean> {
        /**
         * Written by stop() on the main thread and read by the background loop, so it is volatile
         * to make the change visible across threads.
         */
        volatile boolean stop = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            while (!stop) {

                // 5秒刷新一次
                try {
                    // The loop sleeps before each query, so the first device check happens about
                    // five seconds after start. An interrupt is only logged, and the loop goes on.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // A stop during the sleep ends the task here without one more device query.
                if (stop) {
                    return false;
                }

                try {
                    // Only whether the call throws matters; the result is discarded. For example,
                    // two failures and then a success return true after about fifteen seconds.
                    CameraMgtCtrl.getDeviceInfo(mDeviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isFinish) {
            super.onPostExecute(isFinish);
            // False means the task was stopped, so the screen is left as it is.
            if (isFinish) {
                EventBus.getDefault().post(new AddLineConnectModeEvent());
                WlbSimSettingWebActivity.this.finish();
            }
        }

        public void stop() {
            stop = true;
        }
    }

    class MyWebViewClient extends CustomWebViewClient {
        private MyWebViewClient() {
            super();
        }

        @Override
        public void onPageStartedCompat(WebView view, final String url, Bitmap favicon) {
            super.onPageStartedCompat(view, url, favicon);
            WlbSimSettingWebActivity.this.setTitle(R.string.loading);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.debugLog("onReceivedError", "onReceivedError");
            // Skips the dialog when the activity is already destroyed, since a dialog cannot be
            // shown on a dead window.
            if (!isDestroyed()) {
                showDialog();
            }
        }
    }

}
