/*
 * One queued upload. Its path, server and size are fixed when it is made; its progress and state
 * are updated by the upload thread and read by other threads. Only classes in this package can
 * create or update it.
 */
package com.oblatix.fileupdate.util;

import java.io.File;

/** One file to upload: where it is, where it goes, and how far it has got. */
public class UploadFile {

    public enum State { WAITING, UPLOADING, DONE, FAILED }

    private final String path;
    private final FtpServerInfo ftpInfo;
    private final long size;
    /**
     * Volatile because the upload thread writes this and getPercent reads it on other threads.
     */
    private volatile long uploadedBytes;
    /**
     * Starts at WAITING; remove() refuses a file once this has moved on.
     */
    private volatile State state = State.WAITING;

    UploadFile(String path, FtpServerInfo ftpInfo) {
        this.path = path;
        this.ftpInfo = ftpInfo;
        // The size is taken once, here; File.length gives 0 when the path is not a file.
        this.size = new File(path).length();
    }

    public String getPath() {
        return path;
    }

    public FtpServerInfo getFtpInfo() {
        return ftpInfo;
    }

    public long getSize() {
        return size;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    void setUploadedBytes(long uploadedBytes) {
        this.uploadedBytes = uploadedBytes;
    }

    public State getState() {
        return state;
    }

    void setState(State state) {
        this.state = state;
    }
}
