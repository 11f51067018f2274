/*
 * Immutable pair of switch type and state, set once in the constructor and read back through the
 * getters.
 */
package com.videogo.restful.bean.resp;

/** One switch of a device: its type and whether it is on (1) or off (0). */
public class DeviceSwitchStatus {

    private final int type;
    private final int status;

    public DeviceSwitchStatus(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
