/*
 * Holds one detector setting as parallel lists: support holds the values, displaySupport holds
 * their labels at the same positions, and mCurrentIndex points at the value set. setValue moves
 * the index only when the value is in support, and getValue reads support at that index. The
 * setting travels between screens as a Parcelable, whose writer and CREATOR must keep the same
 * field order.
 */
package com.videogo.pre.http.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One setting of a detector attached to a device (its key, "sirea" for the siren, "devicetip"
 * for the device's tip): the values it supports, their labels, and which one is set.
 */
public class DetectorSettingInfo implements Parcelable {

    private String deviceSerial;
    private String detectoreSerial;
    private String key;
    /**
     * Replaced by the constructor's lists, which are kept as given; displaySupport at position i
     * labels support at position i.
     */
    private ArrayList<Integer> support = new ArrayList<Integer>();
    private ArrayList<String> displaySupport = new ArrayList<String>();
    /** The position in support of the value set. */
    public int mCurrentIndex;

    public DetectorSettingInfo(String deviceSerial, String detectoreSerial, String key,
                               ArrayList<Integer> support, ArrayList<String> displaySupport, int value) {
        this.deviceSerial = deviceSerial;
        this.detectoreSerial = detectoreSerial;
        this.key = key;
        this.support = support;
        this.displaySupport = displaySupport;
        // With a value missing from support, mCurrentIndex stays 0, the first supported value;
        // example: support [0, 1, 2] with value 5 leaves index 0.
        setValue(value);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDetectoreSerial() {
        return detectoreSerial;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<Integer> getSupport() {
        return support;
    }

    public ArrayList<String> getDisplaySupport() {
        return displaySupport;
    }

    /** The value set; mCurrentIndex moves to it (a value not supported leaves it where it was). */
    public int getValue() {
        // Example: support [10, 20, 30] with mCurrentIndex 1 gives 20.
        return support.get(mCurrentIndex);
    }

    public void setValue(int value) {
        // indexOf compares by equals and returns the first match, so a duplicate value maps to its
        // first position.
        int index = support.indexOf(value);
        if (index >= 0) {
            mCurrentIndex = index;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(detectoreSerial);
        dest.writeString(key);
        dest.writeList(support);
        dest.writeStringList(displaySupport);
        // Written last and read last; the order of writes here is the order createFromParcel
        // reads.
        dest.writeInt(mCurrentIndex);
    }

    public static final Creator<DetectorSettingInfo> CREATOR = new Creator<DetectorSettingInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public DetectorSettingInfo createFromParcel(Parcel in) {
            String deviceSerial = in.readString();
            String detectorSerial = in.readString();
            String key = in.readString();
            ArrayList<Integer> support = in.readArrayList(Integer.class.getClassLoader());
            ArrayList<String> display = in.createStringArrayList();
            // Built with value 0 only to fill the fields; the index is then overwritten from the
            // parcel, so the saved position holds even when 0 is not in support.
            DetectorSettingInfo info = new DetectorSettingInfo(deviceSerial, detectorSerial, key, support, display, 0);
            info.mCurrentIndex = in.readInt();
            return info;
        }

        @Override
        public DetectorSettingInfo[] newArray(int size) {
            return new DetectorSettingInfo[size];
        }
    };
}
