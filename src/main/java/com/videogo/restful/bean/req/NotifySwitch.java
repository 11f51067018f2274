/*
 * Plain holder of a device serial, a notice type and an on/off status;
 * VideoGoNetSDK.setNotifySwitch reads them through the getters and sends them as the serial, type
 * and status form fields.
 */
package com.videogo.restful.bean.req;

/** A request to turn one of a device's notices on or off (type 1: the offline notice). */
public class NotifySwitch {

    private int reqType;
    private String serial;
    private int status;

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
