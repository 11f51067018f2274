/*
 * Gson fills result and sw_ver from JSON fields of the same names; getResult returns null when the
 * answer has no result.
 */
package com.videogo.pre.http.bean;

/** The base station's basic information: its software version. */
public class RouterVersonResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String sw_ver;

        public String getSw_ver() {
            return sw_ver;
        }
    }
}
