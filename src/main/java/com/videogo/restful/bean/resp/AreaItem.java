/*
 * Serializable bean of one area row, so it can be put in an intent or bundle; the setters fill it
 * and the getters read it back.
 */
package com.videogo.restful.bean.resp;

import java.io.Serializable;

/**
 * One row of the area list: the area's id, name, telephone code and the name Android's country
 * list gives it.
 */
public class AreaItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * Starts empty rather than null, so a row never given a code still reads as a usable string.
     */
    private String telephoneCode = "";
    private String androidName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephoneCode() {
        return telephoneCode;
    }

    public void setTelephoneCode(String telephoneCode) {
        this.telephoneCode = telephoneCode;
    }

    public void setAndroidName(String androidName) {
        this.androidName = androidName;
    }
}
