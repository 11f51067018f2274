/*
 * Holds a record of one direct CAS preview attempt: device and CAS addresses plus four numbered
 * pairs (t1/r1 to t4/r4) of a long and an int. Instances are filled from a DirectPreviewStatistics
 * through applyDirectPreviewStatistics, or copied between components as a Parcelable. The parent's
 * state comes first in the parcel and this class's fields follow it. The read and write methods
 * must keep the same field order.
 */
package com.videogo.report.realplay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblatix.statistics.DirectPreviewStatistics;
import com.videogo.exception.EZStreamClientException;
import com.videogo.restful.annotation.Serializable;

public class RealPlayCasInfo extends RealPlayInfo {
    @Serializable(name = "deviceIP")
    public String deviceIP = "";
    @Serializable(name = "devicePort")
    public int devicePort;
    @Serializable(name = "casIP")
    public String casIP = "";
    @Serializable(name = "casPort")
    public int casPort;
    @Serializable(name = "t1")
    public long timestamp1;
    @Serializable(name = "r1")
    public int errorCode1 = 0;
    /**
     * Starts at -1 rather than 0. applyDirectPreviewStatistics never sets this field or value2, so
     * it stays -1 unless a caller assigns it.
     */
    @Serializable(name = "t2")
    public long timestamp2 = -1;
    @Serializable(name = "r2")
    public int value2 = 0;
    @Serializable(name = "t3")
    public long timestamp3;
    @Serializable(name = "r3")
    public int errorCode3 = 0;
    @Serializable(name = "t4")
    public long timestamp4;
    @Serializable(name = "r4")
    public int value4 = 0;

    /**
     * Rebuilds an instance through the protected Parcel constructor, so reading stays in step with
     * writeToParcel.
     */
    public static final Parcelable.Creator<RealPlayInfo> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new RealPlayCasInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new RealPlayCasInfo[size];
        }
    };


    public RealPlayCasInfo() {
    }


    /**
     * Calls super first because the parent's fields lead the parcel. The reads after it must
     * follow writeToParcel's order exactly, or every later value is read from the wrong position.
     */
    protected RealPlayCasInfo(Parcel source) {
        super(source);

        deviceIP = source.readString();
        devicePort = source.readInt();

        casIP = source.readString();
        casPort = source.readInt();

        timestamp1 = source.readLong();
        errorCode1 = source.readInt();

        timestamp2 = source.readLong();
        value2 = source.readInt();

        timestamp3 = source.readLong();
        errorCode3 = source.readInt();

        timestamp4 = source.readLong();
        value4 = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(deviceIP);
        dest.writeInt(devicePort);

        dest.writeString(casIP);
        dest.writeInt(casPort);

        dest.writeLong(timestamp1);
        dest.writeInt(errorCode1);

        dest.writeLong(timestamp2);
        dest.writeInt(value2);

        dest.writeLong(timestamp3);
        dest.writeInt(errorCode3);

        dest.writeLong(timestamp4);
        dest.writeInt(value4);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void applyDirectPreviewStatistics(DirectPreviewStatistics statistics) {
        super.applyPreviewStatistics(statistics);
        this.deviceIP = statistics.deviceIP;
        this.devicePort = statistics.devicePort;

        // An empty or null CAS address is stored as "0" instead of being left blank.
        this.casIP = TextUtils.isEmpty(statistics.casIP) ? "0" : statistics.casIP;
        this.casPort = statistics.casPort;

        this.timestamp1 = statistics.t1;
        // The raw r1 code from the statistics is passed through
        // EZStreamClientException.convertErrorCode before it is stored, and r3 is handled the same
        // way. The t2/r2 and t4/r4 pairs are left untouched here.
        this.errorCode1 = EZStreamClientException.convertErrorCode(statistics.r1);

        this.timestamp3 = statistics.t3;
        this.errorCode3 = EZStreamClientException.convertErrorCode(statistics.r3);
    }

}
