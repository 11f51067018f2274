/*
 * Holds the report for a private-stream preview: five numbered long/int pairs, the VTM and VTDU
 * endpoints, stream type, pid and gvp, a network protocol, and three private fields for p2p/direct
 * status and time. applyPrivateStreamPreviewStatistics copies most values from a
 * PrivateStreamPreviewStatistics after the parent copies its share. setRpIfUnset records rp only
 * once. The Parcel constructor and writeToParcel share one field order, beginning with the
 * parent's block.
 */
package com.videogo.report.realplay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblatix.statistics.PrivateStreamPreviewStatistics;
import com.videogo.exception.EZStreamClientException;
import com.videogo.restful.annotation.Serializable;

public class RealPlayStreamInfo extends RealPlayInfo {
    @Serializable(name = "t1")
    public long timestamp1 = 0;
    @Serializable(name = "r1")
    public int value1 = 0;
    @Serializable(name = "vtmIP")
    public String vtmIp = "";
    @Serializable(name = "vtmPort")
    public int vtmPort;
    @Serializable(name = "t2")
    public long timestamp2;
    @Serializable(name = "r2")
    public int value2 = 0;
    @Serializable(name = "t3")
    public long timestamp3;
    @Serializable(name = "r3")
    public int errorCode3 = 0;
    @Serializable(name = "vtduIP")
    public String vtduIp = "";
    @Serializable(name = "vtduPort")
    public int vtduPort;
    @Serializable(name = "t4")
    public long timestamp4;
    @Serializable(name = "r4")
    public int errorCode4 = 0;
    @Serializable(name = "t5")
    public long timestamp5;
    @Serializable(name = "r5")
    public int errorCode5 = 0;
    @Serializable(name = "type")
    public int streamType;
    @Serializable(name = "pid")
    public String pid;
    @Serializable(name = "gvp")
    public int gvp;

    /**
     * These three private fields are set only by applyPrivateStreamPreviewStatistics or restored
     * from a parcel.
     */
    @Serializable(name = "p2pstatus")
    private int p2pStatus;
    @Serializable(name = "directstatus")
    private int directStatus;
    @Serializable(name = "directTime")
    private int directTime;

    @Serializable(name = "np")
    public int networkProtocol;

    /**
     * Changed only through setRpIfUnset or the parcel. A value of 0 means not yet set.
     */
    @Serializable(name = "rp")
    private int rp;

    public static final Parcelable.Creator<RealPlayStreamInfo> CREATOR = new Parcelable.Creator<RealPlayStreamInfo>() {
        @Override
        public RealPlayStreamInfo createFromParcel(Parcel source) {
            return new RealPlayStreamInfo(source);
        }

        @Override
        public RealPlayStreamInfo[] newArray(int size) {
            return new RealPlayStreamInfo[size];
        }
    };

    public RealPlayStreamInfo() {
    }

    /**
     * The parcel order differs from the declaration order: np and rp come before p2pstatus,
     * directstatus and directTime. This must stay identical to writeToParcel.
     */
    protected RealPlayStreamInfo(Parcel source) {
        super(source);
        timestamp1 = source.readLong();
        value1 = source.readInt();
        vtmIp = source.readString();
        vtmPort = source.readInt();
        timestamp2 = source.readLong();
        value2 = source.readInt();
        timestamp3 = source.readLong();
        errorCode3 = source.readInt();
        vtduIp = source.readString();
        vtduPort = source.readInt();
        timestamp4 = source.readLong();
        errorCode4 = source.readInt();
        timestamp5 = source.readLong();
        errorCode5 = source.readInt();
        streamType = source.readInt();
        pid = source.readString();
        gvp = source.readInt();

        // networkProtocol is carried in the parcel here, but applyPrivateStreamPreviewStatistics
        // never sets it or gvp.
        networkProtocol = source.readInt();
        rp = source.readInt();

        p2pStatus = source.readInt();
        directStatus = source.readInt();
        directTime = source.readInt();

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp1);
        dest.writeInt(value1);
        dest.writeString(vtmIp);
        dest.writeInt(vtmPort);
        dest.writeLong(timestamp2);
        dest.writeInt(value2);
        dest.writeLong(timestamp3);
        dest.writeInt(errorCode3);
        dest.writeString(vtduIp);
        dest.writeInt(vtduPort);
        dest.writeLong(timestamp4);
        dest.writeInt(errorCode4);
        dest.writeLong(timestamp5);
        dest.writeInt(errorCode5);
        dest.writeInt(streamType);
        dest.writeString(pid);
        dest.writeInt(gvp);

        dest.writeInt(networkProtocol);
        dest.writeInt(rp);

        dest.writeInt(p2pStatus);
        dest.writeInt(directStatus);
        dest.writeInt(directTime);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the VTM and VTDU endpoints, the t3 to t5 pairs, type, pid and the three status
     * values. t1/r1, t2/r2, gvp, np and rp keep whatever they held before.
     */
    public final void applyPrivateStreamPreviewStatistics(PrivateStreamPreviewStatistics statistics) {
        super.applyPreviewStatistics(statistics);
        // An empty VTM address becomes "0", and an empty VTDU address is handled the same way
        // below.
        this.vtmIp = TextUtils.isEmpty(statistics.vtmIP) ? "0" : statistics.vtmIP;
        this.vtmPort = statistics.vtmPort;
        this.timestamp3 = statistics.t3;
        // Each r code from the statistics is converted before storage. The t values are copied
        // unchanged.
        this.errorCode3 = EZStreamClientException.convertErrorCode(statistics.r3);
        this.vtduIp = TextUtils.isEmpty(statistics.vtduIP) ? "0" : statistics.vtduIP;
        this.vtduPort = statistics.vtduPort;
        this.timestamp4 = statistics.t4;
        this.errorCode4 = EZStreamClientException.convertErrorCode(statistics.r4);
        this.timestamp5 = statistics.t5;
        this.errorCode5 = EZStreamClientException.convertErrorCode(statistics.r5);
        this.streamType = statistics.type;
        this.pid = statistics.pid;

        this.p2pStatus = statistics.p2pstatus;
        this.directStatus = statistics.directstatus;
        this.directTime = statistics.directTime;
    }

    /**
     * The first nonzero value wins. Starting from 0, calling with 3 stores 3, and a later call
     * with 5 leaves 3. Calling with 0 changes nothing, so a later nonzero call can still set the
     * field.
     */
    public final void setRpIfUnset(int rp) {
        if (this.rp == 0) {
            this.rp = rp;
        }
    }
}
