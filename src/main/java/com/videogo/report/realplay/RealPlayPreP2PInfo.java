/*
 * Holds the report for the stage before a P2P preview: a tid, the CAS endpoint, one t1/r1 pair and
 * a description. applyP2PPreviewStatistics fills it from a P2PPreviewStatistics after the parent
 * copies its shared fields. The Parcel constructor and writeToParcel carry the same six fields in
 * one order, after the parent's block.
 */
package com.videogo.report.realplay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblatix.statistics.P2PPreviewStatistics;
import com.videogo.exception.EZStreamClientException;
import com.videogo.restful.annotation.Serializable;

public class RealPlayPreP2PInfo extends RealPlayInfo {
    @Serializable(name = "tid")
    public String tid = "";
    @Serializable(name = "casIP")
    public String casIp = "";
    @Serializable(name = "casPort")
    public int casPort;
    @Serializable(name = "t1")
    public long timestamp1;
    @Serializable(name = "r1")
    public int errorCode1;
    @Serializable(name = "des")
    public String description = "";

    public static final Parcelable.Creator<RealPlayPreP2PInfo> CREATOR = new Parcelable.Creator<RealPlayPreP2PInfo>() {
        @Override
        public RealPlayPreP2PInfo createFromParcel(Parcel source) {
            return new RealPlayPreP2PInfo(source);
        }

        @Override
        public RealPlayPreP2PInfo[] newArray(int size) {
            return new RealPlayPreP2PInfo[size];
        }
    };

    public RealPlayPreP2PInfo() {
    }


    /**
     * The six reads mirror writeToParcel one for one. Inserting a field in only one of the two
     * methods shifts every later value.
     */
    protected RealPlayPreP2PInfo(Parcel source) {
        super(source);
        tid = source.readString();
        casIp = source.readString();
        casPort = source.readInt();
        timestamp1 = source.readLong();
        errorCode1 = source.readInt();
        description = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(tid);
        dest.writeString(casIp);
        dest.writeInt(casPort);
        dest.writeLong(timestamp1);
        dest.writeInt(errorCode1);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void applyP2PPreviewStatistics(P2PPreviewStatistics statistics) {
        super.applyPreviewStatistics(statistics);
        this.tid = statistics.tid;
        // An empty CAS address becomes "0". The tid and des values are copied as given, so they
        // may be empty or null.
        this.casIp = TextUtils.isEmpty(statistics.casIP) ? "0" : statistics.casIP;
        this.casPort = statistics.casPort;
        this.timestamp1 = statistics.t1;
        // Stores the converted form of r1, not the raw code.
        this.errorCode1 = EZStreamClientException.convertErrorCode(statistics.r1);
        this.description = statistics.des;
    }
}
