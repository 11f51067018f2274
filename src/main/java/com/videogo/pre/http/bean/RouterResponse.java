/*
 * Gson fills result and its flag from JSON fields of the same names; result stays null when the
 * answer has none.
 */
package com.videogo.pre.http.bean;

/** The base station's status: whether it has reached the cloud. */
public class RouterResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private boolean oblatix_connection_status;

        public boolean getOblatix_connection_status() {
            return oblatix_connection_status;
        }
    }
}
