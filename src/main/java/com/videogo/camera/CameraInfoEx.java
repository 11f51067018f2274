/*
 * A serializable record of one channel of a device, identified by deviceID and channelNo.
 * CameraManager looks cameras up by that pair, and CaptureManager builds picture URLs and paths
 * from it.
 */
package com.videogo.camera;

/** One camera (channel) of a device. */
public class CameraInfoEx implements java.io.Serializable {

    /**
     * A fixed version keeps serialized copies readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The device serial that CameraManager calls equals on, so a cached camera must not have it
     * null.
     */
    private String deviceID;
    private int channelNo;
    private String cameraName;
    private int videoLevel;
    private int batteryRemain;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    /** The camera's battery left, in percent. */
    public int getBatteryRemain() {
        return batteryRemain;
    }

    public void setBatteryRemain(int batteryRemain) {
        this.batteryRemain = batteryRemain;
    }

    /** The stream's quality level: 2 and 3 are the high-definition ones. */
    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }
}
