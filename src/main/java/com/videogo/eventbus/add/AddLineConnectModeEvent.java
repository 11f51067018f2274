package com.videogo.eventbus.add;

/** Posted when a device being set up has reached the cloud. */
public class AddLineConnectModeEvent {
}
