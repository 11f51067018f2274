/*
 * Playback report for private-stream playback. It holds five numbered time/result pairs plus the
 * vtm and vtdu addresses and ports. applyStatistics fills pairs 3 to 5 and both addresses from a
 * PrivateStreamPlaybackStatistics object, passing each raw result through
 * EZStreamClientException.convertErrorCode. Pairs 1 and 2 are not set here and stay 0 unless their
 * public fields are assigned. The parcel carries all fourteen values after the base-class fields.
 */
package com.videogo.report.playback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblatix.statistics.PrivateStreamPlaybackStatistics;
import com.videogo.exception.EZStreamClientException;
import com.videogo.restful.annotation.Serializable;

public class PlayBackStreamInfo extends PlayBackInfo {

    /**
     * Each tN/rN pair holds the time and the result code of step N.
     */
    @Serializable(name = "t1")
    public long firstTime = 0;
    @Serializable(name = "r1")
    public int code1 = 0;

    /**
     * Fields without an initializer still start at 0.
     */
    @Serializable(name = "t2")
    public long time2;
    @Serializable(name = "r2")
    public int code2 = 0;

    @Serializable(name = "t3")
    public long time3;
    @Serializable(name = "r3")
    public int code3 = 0;

    @Serializable(name = "t4")
    public long time4;
    @Serializable(name = "r4")
    public int code4 = 0;

    @Serializable(name = "t5")
    public long time5;
    @Serializable(name = "r5")
    public int code5 = 0;

    @Serializable(name = "vtmIP")
    public String vtmIp = "";
    @Serializable(name = "vtmPort")
    public int vtmPort = 0;
    @Serializable(name = "vtduIP")
    public String vtduIp = "";
    @Serializable(name = "vtduPort")
    public int vtduPort = 0;

    public PlayBackStreamInfo() {}

    protected PlayBackStreamInfo(Parcel in) {
        super(in);
        // The read order must match writeToParcel field for field: each time before its code, then
        // the vtm and vtdu fields.
        firstTime = in.readLong();
        code1 = in.readInt();
        time2 = in.readLong();
        code2 = in.readInt();
        time3 = in.readLong();
        code3 = in.readInt();
        time4 =  in.readLong();
        code4 = in.readInt();
        time5 = in.readLong();
        code5 = in.readInt();
        vtmIp = in.readString();
        vtmPort = in.readInt();
        vtduIp = in.readString();
        vtduPort = in.readInt();
    }

    public final void applyStatistics(PrivateStreamPlaybackStatistics statistics){
        super.applyStatistics(statistics);

        // An empty or missing address is reported as "0", as for vtdu below.
        vtmIp = TextUtils.isEmpty(statistics.vtmIP) ? "0" : statistics.vtmIP;
        vtmPort = statistics.vtmPort;
        time3 = statistics.t3;
        // Raw result codes from the statistics are converted before they are stored; results 3, 4
        // and 5 all go through the same conversion.
        code3 = EZStreamClientException.convertErrorCode(statistics.r3);

        vtduIp = TextUtils.isEmpty(statistics.vtduIP) ? "0" : statistics.vtduIP;
        vtduPort = statistics.vtduPort;
        time4 = statistics.t4;
        code4 = EZStreamClientException.convertErrorCode(statistics.r4);
        time5 = statistics.t5;
        code5 = EZStreamClientException.convertErrorCode(statistics.r5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written in the same order the Parcel constructor reads.
        dest.writeLong(firstTime);
        dest.writeInt(code1);
        dest.writeLong(time2);
        dest.writeInt(code2);
        dest.writeLong(time3);
        dest.writeInt(code3);
        dest.writeLong(time4);
        dest.writeInt(code4);
        dest.writeLong(time5);
        dest.writeInt(code5);
        dest.writeString(vtmIp);
        dest.writeInt(vtmPort);
        dest.writeString(vtduIp);
        dest.writeInt(vtduPort);
    }

    public static final Parcelable.Creator<PlayBackStreamInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PlayBackStreamInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PlayBackStreamInfo[size];
        }
    };
}
