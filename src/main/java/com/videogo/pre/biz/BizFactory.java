/*
 * Maps a business interface class to a new implementation on every call; IDeviceBiz is the only
 * class it knows, and any other class throws IllegalArgumentException.
 */
package com.videogo.pre.biz;

import com.videogo.pre.biz.device.DeviceBiz;
import com.videogo.pre.biz.device.IDeviceBiz;

/** Hands out the implementation of a business interface. */
public class BizFactory {

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> biz) {
        if (biz == IDeviceBiz.class) {
            return (T) new DeviceBiz();
        }
        throw new IllegalArgumentException("no implementation of " + biz.getName());
    }
}
