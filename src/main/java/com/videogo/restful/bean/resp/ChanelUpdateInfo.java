/*
 * Carries one channel's upgrade result and can pass between Android components as a Parcelable.
 * writeToParcel and CREATOR must write and read the same two ints in the same order.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/** How the last firmware upgrade of one channel ended: code 0 (or 128) when it went well. */
public class ChanelUpdateInfo implements Parcelable {

    private int channelNo;
    private int code;

    public int getChannelNo() {
        return channelNo;
    }

    public int getCode() {
        return code;
    }

    /** Whether the channel's upgrade failed: any code but 0 and 128. */
    public boolean isFailed() {
        // Code 5 passes both tests, giving true; 128 fails the second test, giving false.
        return code != 0 && code != 128;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order: channelNo first, then code. Swapping either side
        // would swap the two values.
        dest.writeInt(channelNo);
        dest.writeInt(code);
    }

    public static final Creator<ChanelUpdateInfo> CREATOR = new Creator<ChanelUpdateInfo>() {
        @Override
        public ChanelUpdateInfo createFromParcel(Parcel in) {
            // Uses the no-argument constructor and sets the private fields directly, which the
            // creator can do because it is inside the class.
            ChanelUpdateInfo info = new ChanelUpdateInfo();
            info.channelNo = in.readInt();
            info.code = in.readInt();
            return info;
        }

        @Override
        public ChanelUpdateInfo[] newArray(int size) {
            return new ChanelUpdateInfo[size];
        }
    };
}
