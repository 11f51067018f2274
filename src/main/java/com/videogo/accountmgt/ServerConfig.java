/*
 * Holds switches from the server; cloudStorageDisplayByRN stays false unless the parsed sign-in
 * data sets it.
 */
package com.videogo.accountmgt;

/** Switches the server gives the app at sign-in. */
public class ServerConfig {

    private boolean cloudStorageDisplayByRN;

    /** Whether the cloud-storage page is the React Native one instead of the web page. */
    public boolean isCloudStorageDisplayByRN() {
        return cloudStorageDisplayByRN;
    }
}
