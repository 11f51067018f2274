package com.oblatix.devicemgt.storage;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.discovery.HikWebView;
import com.oblatix.discovery.WebActivity;
import com.videogo.constant.UrlManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.eventbus.DeviceCloudInfoChangedEvent;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.LanguageMode;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云存储管理网页界面
 */
@Route(path = "/device/CloudManageActivity", extras = 5)
public class CloudManageActivity extends WebActivity {
    /**
     * Cloud type extra, default 1; the value 2 selects the session/serial query form, and any
     * other value selects the sessionId/subSerial form with the extra URL parameters.
     */
    private int mCloudType;
    /**
     * Server base URL plus the cloud path; the query string is appended only when the page is
     * loaded.
     */
    private String mUrl;
    /**
     * Stays empty when the serial extra is absent, in which case the serial parameter is sent with
     * no value.
     */
    private String mDeviceId = "";
    private static final String PATH_CLOUD_IT = "/cloud/mallAuth";
    private static final String PATH_CLOUD_EN = "/cloud/mallAuth";
    /**
     * Only positive values add a channelNo parameter; for example, 0 omits it from the query.
     */
    private int mChannelNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

        initTitleBar();

        initWebContent();
    }

    private void initData() {
        // CloudStateHelperUtls leaves this extra out when cloudFrom is negative, so that case
        // falls back to 1.
        mCloudType = this.getIntent().getIntExtra("com.homeLifeCam.EXTRA_CLOUD_TYPE", 1);
        String fullUrl = LocalInfo.getInstance().getServerUrl(false);
        mUrl = fullUrl;
        if (new LanguageMode(this).getLanguage().equals("it")) {
            mUrl = fullUrl + PATH_CLOUD_IT;
        } else {
            mUrl = fullUrl + PATH_CLOUD_EN;
        }
        if (this.getIntent().hasExtra("com.homeLifeCam.EXTRA_DEVICE_ID")) {
            mDeviceId = this.getIntent().getStringExtra("com.homeLifeCam.EXTRA_DEVICE_ID");
        }

        if (this.getIntent().hasExtra("com.homeLifeCam.EXTRA_CHANNEL_NO")) {
            mChannelNo = this.getIntent().getIntExtra("com.homeLifeCam.EXTRA_CHANNEL_NO", 1);
        }
    }

    private void initTitleBar() {
        addTitleBack();
        addTitleMenuButton();
    }

    @Override
    public void onWebViewInited(int index, HikWebView ewebview) {
        super.onWebViewInited(index, ewebview);

        ewebview.setWebViewClient(new MyWebViewClient());

        // Example: type 2, serial ABC, channel 1 loads
        // mUrl?session=<sessionId>&serial=ABC&channelNo=1.
        if (mCloudType == 2) {
            String param = "session=";
            param += VideoGoNetSDK.getInstance().getSessionId();
            param += "&serial=" + mDeviceId;
            param += (mChannelNo > 0 ? ("&" + "channelNo=" + mChannelNo) : "");
            ewebview.loadUrl(mUrl + "?" + param);
        } else {
            String param = "sessionId=";
            param += VideoGoNetSDK.getInstance().getSessionId();
            param += "&subSerial=" + mDeviceId;
            param += (mChannelNo > 0 ? ("&" + "channelNo=" + mChannelNo) : "");
            param += UrlManager.EXTRA_URL_PARAMS;
            LogUtil.debugLog("CloudManage", "cloud url : " + mUrl);
            ewebview.loadUrl(mUrl + "?" + param);
        }
    }

    class MyWebViewClient extends CustomWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("shipin7://")) {
                Uri uri = Uri.parse(url);
                if ("mobileCloud".equals(uri.getHost())) {
                    // The info parameter is wrapped in an object so it can be read as an array;
                    // info=[{"serial":"A","state":1}] becomes {"cloudInfos":[...]}. A missing info
                    // parameter yields "null", and getJSONArray then throws into the catch below.
                    String cloudInfo = "{" + "\"cloudInfos\":" + uri.getQueryParameter("info") + "}";
                    try {
                        JSONArray cloudInfoArray = (new JSONObject(cloudInfo)).getJSONArray("cloudInfos");
                        for (int i = 0; i < cloudInfoArray.length(); i++) {
                            String deviceSerial = cloudInfoArray.getJSONObject(i).optString("serial");
                            // Missing fields read as an empty serial and state 0.
                            int cloudState = cloudInfoArray.getJSONObject(i).optInt("state");
                            DeviceInfoEx deviceInfoEx = DeviceManager.getInstance()
                                .getDeviceInfoExById(deviceSerial);
                            // Serials that are not in the device cache are skipped without posting
                            // an event.
                            if (deviceInfoEx != null) {
                                deviceInfoEx.setCloudServiceStatus(cloudState);
                                // A status of 1 also sets the device's cloud type to 1.
                                if (deviceInfoEx.getCloudServiceStatus() == 1) {
                                    deviceInfoEx.setCloudType(1);
                                }
                                // One event is posted per matched device, so a batch of entries
                                // can post several events.
                                EventBus.getDefault().post(new DeviceCloudInfoChangedEvent());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Returning true stops the WebView from navigating to the custom-scheme link,
                    // even when parsing failed.
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CloudManageActivity.this.setTitle(view.getTitle());
        }
    }

    @Override
    public void finish() {
        // Callers that used startActivityForResult, such as those passing REQUEST_CODE_CLOUD, get
        // RESULT_OK however the page was left.
        setResult(RESULT_OK, getIntent());
        super.finish();
    }
}
