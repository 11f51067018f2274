/*
 * Bean of what a device model supports, made parcelable by code the Parceler library generates;
 * the fields are package-private, which lets that code reach them without reflection.
 */
package com.videogo.pre.model.device;

import org.parceler.Parcel;

/** What the device being added supports, as the cloud describes its model. */
@Parcel
public class DeviceConfigInfo {

    boolean supportNewSoundWave;
    int supportApMode;
    int supportQrCode;
    int supportBatteryManage;

    public boolean isSupportNewSoundWave() {
        return supportNewSoundWave;
    }

    public int getSupportApMode() {
        return supportApMode;
    }

    public int getSupportQrCode() {
        return supportQrCode;
    }

    /** 1 when the device runs on a battery. */
    public int getSupportBatteryManage() {
        return supportBatteryManage;
    }
}
