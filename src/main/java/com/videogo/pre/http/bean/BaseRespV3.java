package com.videogo.pre.http.bean;

/** The answer of a v3 call: its status, and the value it read, as JSON text. */
public class BaseRespV3 {

    public int httpCode;
    public String valueInfo;
}
