/*
 * Read-only part of the sign-in answer, left for a JSON parser to fill; getBindTerminalList
 * returns whatever was set, or null if nothing filled it.
 */
package com.videogo.restful.bean.resp;

import java.util.List;

/**
 * What the last sign-in answer said of the account's terminals: the bound ones, and how many may
 * be bound (a sign-in from another phone is refused once the limit is reached).
 */
public class LoginRespData {

    private List<BindTerminal> bindTerminalList;
    private int limit;

    public List<BindTerminal> getBindTerminalList() {
        return bindTerminalList;
    }

    public int getLimit() {
        return limit;
    }
}
