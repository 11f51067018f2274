/*
 * Holds an RTSP-path preview report: six numbered long/int pairs, the VTM and VTDU endpoints and a
 * stream type. The class offers no statistics-copy method. Values are set through its public
 * fields or restored from a Parcel, with the parent's data read and written first.
 */
package com.videogo.report.realplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.restful.annotation.Serializable;

/**
 * The parcel layout interleaves the endpoints with the pairs: t1/r1, VTM, t2/r2, t3/r3, VTDU,
 * t4/r4 to t6/r6, and finally type. This follows the declaration order.
 */
public class RealPlayRtspInfo extends RealPlayInfo {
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
    public int value3 = 0;
    @Serializable(name = "vtduIP")
    public String vtduIp = "";
    @Serializable(name = "vtduPort")
    public int vtduPort;
    @Serializable(name = "t4")
    public long timestamp4;
    @Serializable(name = "r4")
    public int value4 = 0;
    @Serializable(name = "t5")
    public long timestamp5;
    @Serializable(name = "r5")
    public int value5 = 0;
    @Serializable(name = "t6")
    public long timestamp6;
    @Serializable(name = "r6")
    public int value6 = 0;
    /**
     * streamType is the last value in the parcel. A field added later must be appended after it in
     * both the constructor and writeToParcel.
     */
    @Serializable(name = "type")
    public int streamType;

    public static final Parcelable.Creator<RealPlayRtspInfo> CREATOR = new Parcelable.Creator<RealPlayRtspInfo>() {
        @Override
        public RealPlayRtspInfo createFromParcel(Parcel source) {
            return new RealPlayRtspInfo(source);
        }

        @Override
        public RealPlayRtspInfo[] newArray(int size) {
            return new RealPlayRtspInfo[size];
        }
    };

    public RealPlayRtspInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, after super has consumed the
     * parent's block.
     */
    protected RealPlayRtspInfo(Parcel source) {
        super(source);
        timestamp1 = source.readLong();
        value1 = source.readInt();
        vtmIp = source.readString();
        vtmPort = source.readInt();
        timestamp2 = source.readLong();
        value2 = source.readInt();
        timestamp3 = source.readLong();
        value3 = source.readInt();
        vtduIp = source.readString();
        vtduPort = source.readInt();
        timestamp4 = source.readLong();
        value4 = source.readInt();
        timestamp5 = source.readLong();
        value5 = source.readInt();
        timestamp6 = source.readLong();
        value6 = source.readInt();
        streamType = source.readInt();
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
        dest.writeInt(value3);
        dest.writeString(vtduIp);
        dest.writeInt(vtduPort);
        dest.writeLong(timestamp4);
        dest.writeInt(value4);
        dest.writeLong(timestamp5);
        dest.writeInt(value5);
        dest.writeLong(timestamp6);
        dest.writeInt(value6);
        dest.writeInt(streamType);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
