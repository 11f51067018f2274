/*
 * Playback report for RTSP playback. It adds the vtm and vtdu addresses and ports, which are
 * written to the parcel after the base-class fields. There is no applyStatistics here, so the
 * fields keep "" and 0 unless their public fields are assigned directly.
 */
package com.videogo.report.playback;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.restful.annotation.Serializable;

public class PlayBackRtspInfo extends PlayBackInfo {

    @Serializable(name = "vtmIP")
    public String vtmIp = "";
    @Serializable(name = "vtmPort")
    public int vtmPort = 0;
    @Serializable(name = "vtduIP")
    public String vtduIp = "";
    @Serializable(name = "vtduPort")
    public int vtduPort = 0;

    public PlayBackRtspInfo() {}

    protected PlayBackRtspInfo(Parcel in) {
        // Base fields first, then the four address fields in the order writeToParcel writes them.
        super(in);
        vtmIp = in.readString();
        vtmPort = in.readInt();
        vtduIp = in.readString();
        vtduPort = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(vtmIp);
        dest.writeInt(vtmPort);
        dest.writeString(vtduIp);
        dest.writeInt(vtduPort);
    }

    public static final Parcelable.Creator<PlayBackRtspInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PlayBackRtspInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PlayBackRtspInfo[size];
        }
    };
}
