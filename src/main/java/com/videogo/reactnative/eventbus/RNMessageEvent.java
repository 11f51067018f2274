/*
 * Carries one WritableMap payload, fixed when the event is built, from the poster to the EventBus
 * subscribers.
 */
package com.videogo.reactnative.eventbus;

import com.facebook.react.bridge.WritableMap;

/** A message for the React Native pages, posted on the EventBus. */
public class RNMessageEvent {

    public final WritableMap message;

    public RNMessageEvent(WritableMap message) {
        this.message = message;
    }
}
