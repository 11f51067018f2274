/*
 * Holds the model, firmware version and capacity strings for the about screen as a bindable bean,
 * which Parceler puts in a parcel through its getters and setters.
 */
package com.oblatix.devicemgt.aboutdevice;

import android.databinding.BaseObservable;

import org.parceler.Parcel;

/** What the about screen shows of a device: model, firmware version and what it can do. */
@Parcel(Parcel.Serialization.BEAN)
public class AboutDeviceInfo extends BaseObservable {

    private String fullModel;
    private String deviceVersion;
    private String capacity;

    /**
     * The empty constructor is what the bean form of parceling builds the object with.
     */
    public AboutDeviceInfo() {
    }

    public AboutDeviceInfo(String fullModel, String deviceVersion) {
        this.fullModel = fullModel;
        this.deviceVersion = deviceVersion;
    }

    public String getFullModel() {
        return fullModel;
    }

    public void setFullModel(String fullModel) {
        this.fullModel = fullModel;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getCapacity() {
        return capacity;
    }

    /** Sets the capacities; the bound screen shows them. */
    public void setCapacity(String capacity) {
        // Only this setter calls notifyChange, so setting the model or version after binding does
        // not by itself refresh the screen.
        this.capacity = capacity;
        notifyChange();
    }
}
