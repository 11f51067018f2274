/*
 * Plain holder of one channel's algorithm setting, with public fields read and written directly.
 */
package com.videogo.restful.bean.resp;

/** One detection algorithm setting of a device's channel: its type ("0" motion) and value. */
public class AlgorithmInfo {

    public int channel;
    public String type;
    public String value;
}
