/*
 * Parcelable value of one channel's whistle flag, passed between screens; only status can change
 * after construction. writeToParcel and CREATOR use the same order (serial, then channel, then
 * status) and must change together.
 */
package com.videogo.pre.model.device;

import android.os.Parcel;
import android.os.Parcelable;

/** Whether one channel (camera) of a device whistles with it: status 1 yes, 0 no. */
public class ChannelWhistle implements Parcelable {

    private String deviceSerial;
    private int channel;
    private int status;

    public ChannelWhistle(String deviceSerial, int channel, int status) {
        this.deviceSerial = deviceSerial;
        this.channel = channel;
        this.status = status;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannel() {
        return channel;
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
        dest.writeInt(channel);
        dest.writeInt(status);
    }

    public static final Creator<ChannelWhistle> CREATOR = new Creator<ChannelWhistle>() {
        @Override
        public ChannelWhistle createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the two readInt calls get channel and
            // then status, in the order they were written.
            return new ChannelWhistle(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public ChannelWhistle[] newArray(int size) {
            return new ChannelWhistle[size];
        }
    };
}
