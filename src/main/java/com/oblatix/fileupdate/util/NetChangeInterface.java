/*
 * Network callbacks with one method per state: Wi-Fi, mobile data or none.
 */
package com.oblatix.fileupdate.util;

/** Told when the phone's network changes while files upload. */
public interface NetChangeInterface {
    void wifiConnected();

    void mobileNetConnected();

    void connectLost();
}
