/*
 * Performs sign-in through VideoGoNetSDK and spreads the answer over LocalInfo, AppConfig and the
 * AccountMgtCtrl singleton.
 */
package com.videogo.account;

import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.accountmgt.ServerConfig;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.restful.bean.resp.UserConfig;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.AppConfig;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;

/** Signs the user in and keeps who is signed in. */
public class AccountCtrl {

    private static AccountCtrl instance;

    /**
     * Created lazily; synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized AccountCtrl getInstance() {
        if (instance == null) {
            instance = new AccountCtrl();
        }
        return instance;
    }

    /**
     * Signs in with the account's name and password (and the SMS code the server asked for, or
     * null) and returns the account's photo URL ("" when it has none).
     */
    public String login(String userName, String password, String verifyCode) throws VideoGoNetSDKException {
        // The network call comes first, so if it throws, nothing below is stored.
        JSONObject result = VideoGoNetSDK.getInstance().login(userName, password, verifyCode);
        LocalInfo.getInstance().setUserName(userName);
        AppConfig.getInstance().setPassword(password);
        // An absent userId is stored as an empty string.
        LocalInfo.getInstance().setUserId(result.optString("userId"));
        AccountMgtCtrl accountMgt = AccountMgtCtrl.getInstance();
        // A missing section falls back to "{}" before parsing. userInfo goes through the setter,
        // while the two configs are assigned to public fields.
        accountMgt.setUserInfo(JsonUtils.fromJson(result.optString("userInfo", "{}"), UserInfo.class));
        accountMgt.userConfig = JsonUtils.fromJson(result.optString("userConfig", "{}"), UserConfig.class);
        accountMgt.serverConfig = JsonUtils.fromJson(result.optString("serverConfig", "{}"), ServerConfig.class);
        return result.optString("photoUrl", "");
    }
}
