package com.oblatix.localmgt.about;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.discovery.WebUtils;
import com.oblatix.open.ShareDialog;
import com.oblatix.open.common.IOpenShare;
import com.oblatix.open.common.OpenService;
import com.oblatix.update.UpdateActivity;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.constant.UrlManager;
import com.videogo.main.RootActivity;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.reactnative.RnBundleActivity;
import com.videogo.restful.bean.resp.RemoteVersion;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.update.CheckUpateCtrl;
import com.videogo.update.CheckVersionAsyncTask;
import com.videogo.update.ICheckVersionTaskCallBack;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;

import java.util.Calendar;

public class AboutActivity extends RootActivity implements View.OnClickListener, ICheckVersionTaskCallBack {
    
    /**
     * Non-cancelable progress dialog, created in initDate and shown while a version check runs;
     * the callback() branches and handleLocalNetWorkException dismiss it.
     */
    private WaitDialog mWaitDlg = null;
    
    private TitleBar mTitleBar;
    
    // 版本信息
    private TextView mVersionTv = null;
    /**
     * Singleton read once in findViews to build the version label.
     */
    private LocalInfo mLocalInfo = null;
    /**
     * Hidden as soon as it is found, but it still routes clicks to onClick, which opens
     * RnBundleActivity.
     */
    private ViewGroup rnBundleLayout;
    
    /**
     *  服务信息
     */
    private View mServiceInfoLayout;
    
    /**
     * 分享好友
     */
    private ViewGroup mShareToFriendLayout;
    
    /**
     * 热产官网
     */
    private ViewGroup mServiceWebLayout;
    
    /**
     * 客服电话
     */
    private ViewGroup mServicePhoneLayout;
    
    /**
     * 版权信息
     */
    private TextView mCopyRightTv;
    
    /**
     * 分享接口
     */
    private OpenService mOpenService;
    
    /**
     * url管理接口
     */
    private UrlManager mUrlManager;
    
    /**
     * findViews must run first, because initDate and initTitleBar use the fields it assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_page);
        
        findViews();
        
        initDate();
        
        initTitleBar();
    }
    
    private void findViews()
    {
        mTitleBar = (TitleBar)findViewById(R.id.title_bar);
        mVersionTv = (TextView)findViewById(R.id.version_text);
        mServiceInfoLayout = findViewById(R.id.service_intro_layout);
        mShareToFriendLayout = (ViewGroup)findViewById(R.id.share_to_friend_layout);
        mServiceWebLayout = (ViewGroup)findViewById(R.id.service_web_layout);
        mServicePhoneLayout = (ViewGroup)findViewById(R.id.service_phone_layout);
        mCopyRightTv = (TextView)findViewById(R.id.copy_right_tv);
        rnBundleLayout = (ViewGroup) findViewById(R.id.rn_bundle_layout);
        rnBundleLayout.setOnClickListener(this);
        // No shown code makes this row visible again after hiding it here.
        rnBundleLayout.setVisibility(View.GONE);
        // 加载当前版本
        mLocalInfo = LocalInfo.getInstance();
        // The label is "V" plus versionName, so a versionName of "4.2.1" shows "V4.2.1"; with no
        // LocalInfo it falls back to "New".
        if (mLocalInfo != null)
        {
            mVersionTv.setText("V" + mLocalInfo.versionName);
        }
        else
        {
            // 当前版本异常时,当前显示为new
            mVersionTv.setText("New");
        }
    }
    
    private void initDate(){
        // The year is clamped to no earlier than 2018, so a device clock reading 2015 prints 2018
        // and 2024 prints 2024; the string resource takes that integer as a format argument.
        int year =Calendar.getInstance().get(Calendar.YEAR);
        if(year < 2018){
            year = 2018;
        }
        mCopyRightTv.setText(String.format(getString(R.string.copyright_txt),year));
        
        mUrlManager = UrlManager.getInstance();
        mWaitDlg = new WaitDialog(this);
        mWaitDlg.setCancelable(false);
        
        mShareToFriendLayout.setVisibility(View.GONE); // 隐藏 分享好友
        mServiceWebLayout.setVisibility(View.GONE); // 隐藏 热产官网
        mServicePhoneLayout.setVisibility(View.GONE); // 隐藏 客服电话 
        
        TextView websitetext = (TextView) findViewById(R.id.about_page_web_tv);
        // Uses the same formatted SITE_URL that gotoSiteStat opens, so the shown text matches the
        // link target.
        websitetext.setText(UrlManager.formatUrl(UrlManager.SITE_URL));
        
        // Reads the RemoteVersion cached in CheckUpateCtrl (callback case 1 stores it), so no
        // request is made here; only update type 1 shows the hint and icon.
        RemoteVersion rm = CheckUpateCtrl.getInstance().remoteVersion;
        if (rm!=null && rm.getUpdateType() == 1){
            String latestVerison = rm.getLatestVersionName();
            // When the latest version name is null, the hint view is still made visible but keeps
            // the text from its layout.
            if (latestVerison!=null){
                String versionUpdateTo = getResources().getString(R.string.version_update_to) + latestVerison;
                ((TextView) findViewById(R.id.version_update_to)).setText(versionUpdateTo);
            }
            findViewById(R.id.version_update_to).setVisibility(View.VISIBLE);
            findViewById(R.id.update_iv).setVisibility(View.VISIBLE);
        }
    
        // Both branches set GONE, so the service intro row stays hidden whatever the area id is.
        UserInfo userInfo = AccountMgtCtrl.getUserInfo();
        if (userInfo.getAreaId() == 314 || userInfo.getAreaId() == 315 || userInfo.getAreaId() ==  312){
            mServiceInfoLayout.setVisibility(View.GONE);
        }else {
            mServiceInfoLayout.setVisibility(View.GONE); // 隐藏 服务说明
        }
      
    }
    
    private void initTitleBar()
    {
        mTitleBar.setTitle(R.string.localmgt_about_txt);
        mTitleBar.addBackButton(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }
    
    // 热产官网
    private void gotoSiteStat(){
        // Records the stat event first, then hands the formatted site URL to any app that handles
        // ACTION_VIEW.
        HikStat.onEvent(HikAction.ABOUT_gotoshipin7);
        String servieweb = UrlManager.formatUrl(UrlManager.SITE_URL);
        Uri servicewebUri = Uri.parse(servieweb);
        Intent it = new Intent(Intent.ACTION_VIEW, servicewebUri);
        startActivity(it);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.promotion_layout:
                startActivity(new Intent(this, PromotionActivity.class));
                break;
         
            case R.id.privacy_policy_layout:
                // Area id 114 gets a fixed address; every other area gets a template whose %s is
                // filled by UrlManager.formatUrl.
                if(AccountMgtCtrl.getInstance().getUserInfo().getAreaId()==114)
                    WebUtils.openWebView(this,"https://m.ezvizru.com/p/legal/privacy-policy", null);
                else
                    WebUtils.openWebView(this, UrlManager.getInstance().formatUrl("https://m.ezvizlife.com/%s/legal/privacy-policy"), null);
                break;
            case R.id.service_intro_layout:
                HikStat.onEvent(HikAction.ABOUT_servIntroduce);
                gotoServiceIntroPage();
                break;
            case R.id.service_terms_layout:
                HikStat.onEvent(HikAction.ABOUT_termOfService);
                gotoServiceTermPage();
                break;
            case R.id.version_check_layout:
                HikStat.onEvent(HikAction.ABOUT_checkVersion);
                // The task reports its outcome to callback(), which dismisses the wait dialog on
                // every path.
                mWaitDlg.show();
                new CheckVersionAsyncTask(this, false).execute();
                break;
            case R.id.share_to_friend_layout:
                // The listener ignores which of the four items was picked and sends the same web
                // page every time.
                ShareDialog shareDlg = new ShareDialog(this, new ShareDialog.ShareItem[] {
                    ShareDialog.ShareItem.WECHAT_FRIEND,
                    ShareDialog.ShareItem.WECHAT_TIMELINE,
                    ShareDialog.ShareItem.SINA_WEIBO,
                    ShareDialog.ShareItem.TENCENT_WEIBO
                });
                shareDlg.setOnShareListener(new ShareDialog.OnShareListener()
                {
                    @Override
                    public void onShare(DialogInterface dialog, ShareDialog.ShareItem item)
                    {
                        // instanceof is false for null, so nothing is sent while mOpenService is
                        // unset.
                        if (mOpenService instanceof IOpenShare){
                            ((IOpenShare)mOpenService).sendWebPage(mUrlManager.formatUrl(UrlManager.SHARE_URL),getString(R.string.app_name),null,BitmapFactory.decodeResource(AboutActivity.this.getResources(), R.drawable.weixin_share_icon));
                        }
                    }
                });
                shareDlg.show();
                break;
                
            case R.id.rn_bundle_layout:{
                startActivity(new Intent(AboutActivity.this, RnBundleActivity.class));
            }
            break;
                
            case R.id.service_web_layout:
                gotoSiteStat();
                break;
                
            // Tapping the phone row does nothing.
            case R.id.service_phone_layout:
                break;
            
            case R.id.cookie_user_policy_layout:
                        // Same area split as the privacy and terms pages: 114 gets a fixed page,
                        // other areas get the formatted template.
                        int areaid = AccountMgtCtrl.getUserInfo().getAreaId();
                if(areaid==114)
                    WebUtils.openWebView(this, "https://m.ezvizru.com/p/legal/use-of-cookies", null);
                else
                    WebUtils.openWebView(this, UrlManager.getInstance().formatUrl("https://m.ezvizlife.com/%s/legal/use-of-cookies"), null);
                break; 
            default:
                break;
        }
    }
    
    /**
     * 服务说明
     */
    private void gotoServiceIntroPage(){
        // Opens one fixed address, whatever the user's area is.
        WebUtils.openWebView(this,  "https://m.ezvizlife.com/app3.html", null);
    }
    
    /**
     * 服务条款
     */
    private void gotoServiceTermPage(){
        // Area 114 opens a fixed terms page; any other area id goes through formatUrl to fill the
        // %s placeholder.
        int areaid=AccountMgtCtrl.getUserInfo().getAreaId();
        if(areaid==114){
        	WebUtils.openWebView(this, "https://m.ezvizru.com/p/legal/terms-of-service", null);
        }else{
	        WebUtils.openWebView(this, UrlManager.getInstance().formatUrl("https://m.ezvizlife.com/%s/legal/terms-of-service"), null);
        }
    }
    
    private void showNoUpdateDialog()
    {
        // Dismisses the wait dialog before building the alert; the confirm button does nothing
        // beyond closing the alert.
        mWaitDlg.dismiss();
        Dialog dialog = new AlertDialog.Builder(AboutActivity.this).setMessage(getString(R.string.about_page_version_no_update))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .create();
        if (dialog == null)
        {
            return;
        }
        // Skips show() once the activity is finishing, because showing a dialog on a window that
        // is going away fails on Android.
        if (!isFinishing())
        {
            dialog.show();
        }
    }
    
    /**
     * Handles the offline result: the wait dialog is closed before the offline toast.
     */
    private void handleLocalNetWorkException()
    {
        mWaitDlg.dismiss();
        showToast(R.string.offline_warn_text);
    }
    
    /**
     * Result codes map as follows: -1 and 0 show the no-update dialog, 1 opens the update flow,
     * 1000 shows the check-failed toast and 100 shows the offline toast; other codes do nothing
     * and leave the wait dialog up.
     */
    @Override
    public void callback(int callbackType, RemoteVersion remoteVersion, boolean isExist)
    {
        switch (callbackType)
        {
            case -1:
            case 0:
                showNoUpdateDialog();
                break;
            case 1:
                mWaitDlg.dismiss();
                // Caching here lets initDate show the update hint the next time this screen is
                // created.
                CheckUpateCtrl.getInstance().setRemoteVersion(remoteVersion);
                
                Intent intent = new Intent();
                // A bare broadcast with no extras, sent before UpdateActivity starts.
                intent.setAction("com.vedeogo.action.VERSION_UPDATE_BROADCAST_ACTION");
                sendBroadcast(intent);
                
                Intent intentUpdate = new Intent(this, UpdateActivity.class);
                intentUpdate.putExtra("client_version_info", remoteVersion);
                // The update is offered as optional, and isExist is passed through unchanged.
                intentUpdate.putExtra("update_force", false);
                // 判断应用是否已安装
                intentUpdate.putExtra("update_is_exist", isExist);
                startActivity(intentUpdate);
                break;
            case 1000:
                // 检测最新版本信息失败时进行toast提示
                mWaitDlg.dismiss();
                showToast(R.string.version_check_fail);
                break;
            case 100:
            {
                // 断网处理
                handleLocalNetWorkException();
                break;
            }
            default:
                break;
        }
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, whatever the request code, but only when a share
        // service has been set.
        if (mOpenService != null)
        {
            mOpenService.loadOnActivityResult(requestCode, resultCode, data);
        }
    }

}
