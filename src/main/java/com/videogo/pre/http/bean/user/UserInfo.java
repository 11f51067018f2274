package com.videogo.pre.http.bean.user;

/** The signed-in user as the server describes it. */
public class UserInfo {

    private String username;
    private int areaId;

    public String getUsername() {
        return username;
    }

    public int getAreaId() {
        return areaId;
    }
}
