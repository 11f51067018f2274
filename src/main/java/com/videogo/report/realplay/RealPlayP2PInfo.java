/*
 * Holds the P2P preview report: connect and disconnect counts, the CAS, STUN and device endpoints,
 * three string/int pairs, one long/int pair and a description string. It has no method that fills
 * it from a statistics object. Values arrive through its public fields or are restored from a
 * Parcel, and the parent's data is written before this class's fields.
 */
package com.videogo.report.realplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.restful.annotation.Serializable;

public class RealPlayP2PInfo extends RealPlayInfo {
    @Serializable(name = "cnt")
    public int connectCount;
    @Serializable(name = "dnt")
    public int disconnectCount;

    @Serializable(name = "casIP")
    public String casIP = "";
    @Serializable(name = "casPort")
    public int casPort;
    @Serializable(name = "deviceIP")
    public String deviceIP = "";
    @Serializable(name = "devicePort")
    public int devicePort;
    @Serializable(name = "stunIP")
    public String stunIp;
    @Serializable(name = "stunPort")
    public int stunPort;
    @Serializable(name = "t1")
    public String token1;
    @Serializable(name = "r1")
    public int value1;
    @Serializable(name = "t2")
    public String token2;
    @Serializable(name = "r2")
    public int value2;
    @Serializable(name = "t3")
    public String token3;
    @Serializable(name = "r3")
    public int value3;
    @Serializable(name = "t4")
    public long timestamp4;
    @Serializable(name = "r4")
    public int value4;
    @Serializable(name = "des")
    private String des = "";

    /**
     * Typed to this class, so callers receive a RealPlayP2PInfo without a cast.
     */
    public static final Parcelable.Creator<RealPlayP2PInfo> CREATOR = new Parcelable.Creator<RealPlayP2PInfo>() {
        @Override
        public RealPlayP2PInfo createFromParcel(Parcel source) {
            return new RealPlayP2PInfo(source);
        }

        @Override
        public RealPlayP2PInfo[] newArray(int size) {
            return new RealPlayP2PInfo[size];
        }
    };

    public RealPlayP2PInfo() {
    }


    /**
     * The STUN endpoint is read before the device endpoint, even though the fields are declared
     * the other way round. The parcel order is what counts and must match writeToParcel.
     */
    protected RealPlayP2PInfo(Parcel source) {
        super(source);
        connectCount = source.readInt();
        disconnectCount = source.readInt();

        casIP = source.readString();
        casPort = source.readInt();

        stunIp = source.readString();
        stunPort = source.readInt();

        deviceIP = source.readString();
        devicePort = source.readInt();

        // The t1 to t3 values are strings here, unlike the long t fields in the sibling classes.
        // Parcel.readString returns null when a null was written.
        token1 = source.readString();
        value1 = source.readInt();

        token2 = source.readString();
        value2 = source.readInt();

        token3 = source.readString();
        value3 = source.readInt();

        timestamp4 = source.readLong();
        value4 = source.readInt();

        // The private des field travels only through the parcel and its @Serializable name, since
        // the class declares no accessor for it.
        des = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(connectCount);
        dest.writeInt(disconnectCount);

        dest.writeString(casIP);
        dest.writeInt(casPort);

        dest.writeString(stunIp);
        dest.writeInt(stunPort);

        dest.writeString(deviceIP);
        dest.writeInt(devicePort);

        dest.writeString(token1);
        dest.writeInt(value1);

        dest.writeString(token2);
        dest.writeInt(value2);

        dest.writeString(token3);
        dest.writeInt(value3);

        dest.writeLong(timestamp4);
        dest.writeInt(value4);

        dest.writeString(des);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
