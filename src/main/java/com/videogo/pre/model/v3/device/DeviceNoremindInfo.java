package com.videogo.pre.model.v3.device;

/** The device's "nobody home" reminder settings, as the React Native page edits them. */
public class DeviceNoremindInfo {
}
