/*
 * Plain bean of a doorbell's chime settings; only the type can be changed here, because the
 * duration has no setter.
 */
package com.videogo.pre.http.bean.device;

/** The chime a doorbell rings: its type (1 mechanical, 2 electronic, 3 none) and ring seconds. */
public class ChimeInfo {

    private int type;
    private int duration;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }
}
