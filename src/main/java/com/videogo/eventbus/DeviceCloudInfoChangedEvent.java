package com.videogo.eventbus;

/** Posted when a device's cloud-storage state changed in the device cache. */
public class DeviceCloudInfoChangedEvent {
}
