/*
 * Read-only record of one doorbell call; its fields are package-private, which lets Parceler's
 * generated wrapper read and write them without setters.
 */
package com.videogo.restful.bean.resp;

import org.parceler.Parcel;

/** One call at a doorbell: when it rang, who answered ("" for nobody), and whether it was seen. */
@Parcel
public class BellCallRecordInfo {

    String callingTime;
    String memberName;
    /** 0 unread, 1 read. */
    int status;

    public String getCallingTime() {
        return callingTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getStatus() {
        return status;
    }
}
