/*
 * Playback report for cloud playback. It adds the cloud server IP and port, copied from a
 * CloudPlaybackStatistics object after the base class has applied the shared fields, and parcels
 * them after the base-class fields.
 */
package com.videogo.report.playback;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblatix.statistics.CloudPlaybackStatistics;
import com.videogo.restful.annotation.Serializable;

public class PlayBackCloudInfo extends PlayBackInfo {

    @Serializable(name = "cloudIP")
    public String cloudIp = "";
    @Serializable(name = "cloudPort")
    public int cloudPort = 0;

    public PlayBackCloudInfo() {}

    protected PlayBackCloudInfo(Parcel in) {
        // Base fields first, matching super.writeToParcel.
        super(in);
        cloudIp = in.readString();
        cloudPort = in.readInt();
    }

    public final void applyStatistics(CloudPlaybackStatistics statistics){
        super.applyStatistics(statistics);
        // Unlike the CAS and stream variants, an empty IP is copied as it is, with no "0"
        // substitute.
        cloudIp = statistics.cloudIP;
        cloudPort = statistics.cloudPort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cloudIp);
        dest.writeInt(cloudPort);
    }

    public static final Parcelable.Creator<PlayBackCloudInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PlayBackCloudInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PlayBackCloudInfo[size];
        }
    };
}
