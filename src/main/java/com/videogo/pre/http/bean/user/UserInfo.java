package com.videogo.pre.http.bean.user;

import java.io.Serializable;

/** The signed-in user as the server describes it. */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String username;
    private int areaId;
    /** 1 for a company account, 0 for a personal one. */
    private int userType;

    public int getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public int getAreaId() {
        return areaId;
    }
}
