/*
 * Read-only bean of the account, filled from the server's answer; every field has only a getter,
 * and being Serializable lets it be passed in an Intent.
 */
package com.videogo.pre.http.bean.user;

import java.io.Serializable;

/** The signed-in user as the server describes it. */
public class UserInfo implements Serializable {

    /**
     * Kept fixed so instances serialized earlier still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String username;
    private int areaId;
    /** 1 for a company account, 0 for a personal one. */
    private int userType;
    /** The phone and e-mail with their middle hidden, as the server shows them. */
    private String phone;
    private String email;
    private String confusedPhone;
    private String confusedEmail;
    /** What the account may change: 11 its phone, 17 its e-mail. */
    private int flag;

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getConfusedPhone() {
        return confusedPhone;
    }

    public String getConfusedEmail() {
        return confusedEmail;
    }

    public int getFlag() {
        return flag;
    }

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
