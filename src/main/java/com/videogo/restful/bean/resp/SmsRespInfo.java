/*
 * The phone number is set once in the constructor and read through getPhone; being Serializable,
 * it can go into an intent or bundle.
 */
package com.videogo.restful.bean.resp;

import java.io.Serializable;

/** The answer to a request for an SMS code: where the code was sent. */
public class SmsRespInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String phone;

    public SmsRespInfo(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
