/*
 * Mutable Parcelable holder of a device's whistle settings, built empty and filled through
 * setters, so every int field is 0 and the serial null until set. It crosses screens as a parcel,
 * and writeToParcel and CREATOR share one field order: serial, duration, volume, status.
 */
package com.videogo.pre.model.device;

import android.os.Parcel;
import android.os.Parcelable;

/** The device's alarm whistle: on (1) or off, how long it sounds (seconds) and how loud. */
public class DeviceWhistle implements Parcelable {

    private String deviceSerial;
    private int duration;
    private int volume;
    private int status;

    public DeviceWhistle() {
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeInt(duration);
        dest.writeInt(volume);
        dest.writeInt(status);
    }

    public static final Creator<DeviceWhistle> CREATOR = new Creator<DeviceWhistle>() {
        @Override
        public DeviceWhistle createFromParcel(Parcel in) {
            // CREATOR sets the fields directly rather than through setters, in the exact order
            // writeToParcel wrote them; reordering either side would swap duration, volume and
            // status without any error, since all three are ints.
            DeviceWhistle whistle = new DeviceWhistle();
            whistle.deviceSerial = in.readString();
            whistle.duration = in.readInt();
            whistle.volume = in.readInt();
            whistle.status = in.readInt();
            return whistle;
        }

        @Override
        public DeviceWhistle[] newArray(int size) {
            return new DeviceWhistle[size];
        }
    };
}
