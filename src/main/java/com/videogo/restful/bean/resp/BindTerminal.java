/*
 * Read-only bean of one bound terminal: with no setters and no constructor arguments, its private
 * fields can only be set by reflection, as a JSON parser such as Gson does. It arrives inside
 * LoginRespData and from the bound-terminal query.
 */
package com.videogo.restful.bean.resp;

/**
 * A phone or computer bound to the account: its sign (the id the app makes for itself), name,
 * type ("Android", "iPhone", or a computer's), how it was bound ("Bind" for a phone verified with
 * an SMS code) and when it was added and last signed in.
 */
public class BindTerminal {

    private String sign;
    private String name;
    private String type;
    private String signType;
    private String addTime;
    private String lastModifytime;

    public String getSign() {
        return sign;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSignType() {
        return signType;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getLastModifytime() {
        return lastModifytime;
    }
}
