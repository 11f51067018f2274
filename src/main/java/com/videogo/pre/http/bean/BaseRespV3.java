/*
 * Filled by Gson from each v3 answer; the v3 call adapter turns a non-zero resultCode into an
 * error.
 */
package com.videogo.pre.http.bean;

/** The answer of a v3 call: its status, and the value it read, as JSON text. */
public class BaseRespV3 {

    public int httpCode;
    /** The refusal's code, 0 when the call was done. */
    public int resultCode;
    public String valueInfo;
}
