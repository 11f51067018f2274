/*
 * Playback report for direct playback. It adds the device and CAS addresses and ports, filled from
 * a DirectPlaybackStatistics object. In the parcel these fields come after the base-class fields.
 */
package com.videogo.report.playback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblatix.statistics.DirectPlaybackStatistics;
import com.videogo.restful.annotation.Serializable;

public class PlayBackCasInfo extends PlayBackInfo {

    @Serializable(name = "deviceIP")
    public String deviceIp = "";
    @Serializable(name = "devicePort")
    public int devicePort = 0;
    @Serializable(name = "casIP")
    public String casIp = "";
    @Serializable(name = "casPort")
    public int casPort = 0;

    public PlayBackCasInfo() {}

    protected PlayBackCasInfo(Parcel in) {
        // The base fields are read first, matching the order of super.writeToParcel.
        super(in);
        deviceIp = in.readString();
        devicePort = in.readInt();
        casIp = in.readString();
        casPort = in.readInt();
    }

    public final void applyStatistics(DirectPlaybackStatistics statistics) {
        super.applyStatistics(statistics);
        deviceIp = statistics.deviceIP;
        devicePort = statistics.devicePort;
        // An empty or missing CAS IP is reported as "0"; deviceIp is copied as it is.
        casIp = TextUtils.isEmpty(statistics.casIP) ? "0" : statistics.casIP;
        casPort = statistics.casPort;

        // Hands the statistics' load time to the base class's playTimeInfo through setLoadTime,
        // which assigns unconditionally and so replaces any value measured earlier.
        playTimeInfo.setLoadTime(statistics.loadTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then these four, in the order the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(deviceIp);
        dest.writeInt(devicePort);
        dest.writeString(casIp);
        dest.writeInt(casPort);
    }

    public static final Parcelable.Creator<PlayBackCasInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PlayBackCasInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PlayBackCasInfo[size];
        }
    };
}
