/*
 * Serializable bean of a SIM PIN block, nested in DeviceStatus. Every field has a getter and a
 * setter, so it can be filled by a parser or edited in place.
 */
package com.videogo.restful.model.devicemgr;

import java.io.Serializable;

/** The SIM card's PIN lock: the code, whether the lock is on, and the tries left. */
public class DeviceStatusPINInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int leftunlock;
    private String code;
    /**
     * Kept apart from enable; this class sets no rule linking the two ints.
     */
    private int status;
    private int enable;

    public int getLeftunlock() {
        return leftunlock;
    }

    public void setLeftunlock(int leftunlock) {
        this.leftunlock = leftunlock;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
