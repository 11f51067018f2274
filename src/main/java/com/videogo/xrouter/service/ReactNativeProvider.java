/*
 * Declares the React Native side's start-up, bundle and session-event calls; the interface fixes
 * no order among them.
 */
package com.videogo.xrouter.service;

import android.content.Context;

/** The React Native side of the app, as the router hands it to the rest. */
public interface ReactNativeProvider {

    void init(Context context);

    void sendRNSessionEvent(String sessionId);

    void initBundleInfo();

    void checkBundleInfo();

    void initReactContextManager();
}
