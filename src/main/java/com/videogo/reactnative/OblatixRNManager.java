package com.videogo.reactnative;

/** State the React Native pages read. */
public class OblatixRNManager {

    /** Whether the PIR page was opened from the device's settings; the latest opener's value holds. */
    public static boolean mIsFromDeviceSetting;
}
