/*
 * Holds the account data filled at sign-in in a lazily created singleton.
 */
package com.videogo.accountmgt;

import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.restful.bean.resp.UserConfig;

/** The signed-in account's data that sign-in brings: the user, its settings and the server's. */
public class AccountMgtCtrl {

    private static AccountMgtCtrl instance;

    /**
     * Both start as empty objects, so they are never null before sign-in; userInfo, by contrast,
     * stays null until setUserInfo is called.
     */
    public UserConfig userConfig = new UserConfig();
    public ServerConfig serverConfig = new ServerConfig();
    private UserInfo userInfo;

    public static synchronized AccountMgtCtrl getInstance() {
        if (instance == null) {
            instance = new AccountMgtCtrl();
        }
        return instance;
    }

    /**
     * A static shortcut to the singleton's userInfo; it returns null before sign-in.
     */
    public static UserInfo getUserInfo() {
        return getInstance().userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
