/*
 * Shows a router's web pages in a web view and, when opened from the home page, polls the router
 * until it reports a connection. initData reads the base URL and the source page from the intent.
 * The connect-IPC and advanced-settings sources append a fixed subpage, while the home source
 * starts a version request. That request retries after 1 s on error and after 2 s on an empty
 * reply, then hands off to a status poll. The poll retries every 3 s until the connection flag is
 * true, and then the activity finishes with RESULT_OK. Each finished page stores its cookie in
 * AppConfig, and onDestroy clears it.
 */
package com.oblatix.devicelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.oblatix.discovery.HikWebView;
import com.oblatix.discovery.WebActivity;
import com.videogo.pre.http.api.RouterApi;
import com.videogo.pre.http.bean.RouterResponse;
import com.videogo.pre.http.bean.RouterVersonResponse;
import com.videogo.pre.http.core.RetrofitFactory;
import com.videogo.util.LogUtil;
import com.videogo.util.AppConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RouteConfigWebviewAcitivity extends WebActivity {
	public static final String TAG = RouteConfigWebviewAcitivity.class.getName();
	private String mUrl;
    private int mFromPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // initData runs first so that mUrl is set, and the home-source polling has started, before
        // the title bar and web content are set up.
        initData();
        initTitleBar();
        initWebContent();
	}

	private void initData() {
		mUrl = getIntent().getStringExtra("com.videogo.EXTRA_URL");
        // With no extra given, the source defaults to the home page, which starts router polling.
        mFromPage = getIntent().getIntExtra(RouterConfigWifiActivity.TAGET_PAGE,
				RouterConfigWifiActivity.TAGET_PAGE_HOME);
		if (mFromPage == RouterConfigWifiActivity.TAGET_PAGE_HOME) {
			getW2sDeviceVersion();
		} else if (mFromPage == RouterConfigWifiActivity.TAGET_PAGE_CONNET_IPC) {
			// A base URL X becomes X/mobile/setting-vidicons.html; the home source keeps X
			// unchanged.
			mUrl = mUrl + "/mobile/setting-vidicons.html";
		} else if (mFromPage == RouterConfigWifiActivity.TAGET_PAGE_LAN_SUPER_CONFIG) {
			mUrl = mUrl + "/mobile/setting-advance.html";
		}
	}

	private void initTitleBar() {
		addTitleBack();
		addTitleMenuButton();
		setHistoryBack(false);
	}

	@Override
	protected void onWebViewInited(int id, HikWebView webView) {
		super.onWebViewInited(id, webView);
		// Replaces the client so that each finished page updates the title and the stored cookie.
		webView.setWebViewClient(new MyWebViewClient());
		webView.loadUrl(mUrl);
	}

	private class MyWebViewClient extends CustomWebViewClient {

		private MyWebViewClient() {
			super();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			setTitle(view.getTitle());
			String cookieStr = CookieManager.getInstance().getCookie(url);
			// Stored even when null, which overwrites any earlier cookie.
			AppConfig.getInstance().setCookie(cookieStr);
			if (cookieStr != null) {
				LogUtil.debugLog(TAG, "CookieStr:" + cookieStr);
			}
		}
	}

	private void getW2sDeviceVersion() {
		RouterApi api = RetrofitFactory.getRouterRetrofit().create(RouterApi.class);
		api.getW2sVersion(mUrl + "/get_basic_info.json")
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RouterVersonResponse>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				// Retries are posted on the web view only while the activity is not finishing, so
				// a closed screen stops polling.
				if (!isFinishing()) {
					getWebView().postDelayed(new Runnable() {
						@Override
						public void run() {
							getW2sDeviceVersion();
						}
					}, 1000);
				}
			}

			@Override
			public void onNext(RouterVersonResponse response) {
				if (!isFinishing()) {
					if (response != null && response.getResult() != null
							&& !TextUtils.isEmpty(response.getResult().getSw_ver())) {
						LogUtil.debugLog(TAG, "version result:" + response.getResult().getSw_ver());
						// The version string goes to the status poll, which passes it along
						// unchanged on every retry.
						checkRouterConnected(response.getResult().getSw_ver());
					} else {
						LogUtil.debugLog(TAG, "version result: 请求失败 ，等待继续重新获取");
						getWebView().postDelayed(new Runnable() {
							@Override
							public void run() {
								getW2sDeviceVersion();
							}
						}, 2000);
					}
				}
			}
		});
	}

	private void checkRouterConnected(final String version) {
		version.replace("V", "").replace(".", "");
		// Status comes from the same base URL as the version request.
		String url = mUrl + "/get_device_status.json";
		RouterApi api = RetrofitFactory.getRouterRetrofit().create(RouterApi.class);
		api.getStatus(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RouterResponse>() {
			@Override
			public void onCompleted() {
				LogUtil.infoLog(TAG, "setCheckNeedReview onCompleted");
			}

			@Override
			public void onError(Throwable e) {
				if (!isFinishing()) {
					getWebView().postDelayed(new Runnable() {
						@Override
						public void run() {
							checkRouterConnected(version);
						}
					}, 3000);
				}
			}

			@Override
			public void onNext(RouterResponse response) {
				// A true flag ends the screen with RESULT_OK; a false one schedules another check
				// in 3 s.
				if (response.getResult().getOblatix_connection_status()) {
					setResult(RESULT_OK);
					finish();
				} else {
					if (!isFinishing()) {
						getWebView().postDelayed(new Runnable() {
							@Override
							public void run() {
								checkRouterConnected(version);
							}
						}, 3000);
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the cookie saved by onPageFinished so it does not outlive this screen.
		AppConfig.getInstance().setCookie("");
	}
}
