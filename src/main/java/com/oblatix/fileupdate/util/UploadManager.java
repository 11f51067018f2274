/*
 * Process-wide registry holding one UploadTaskManager per device id. Most calls look the manager
 * up, creating an empty one if needed, and pass the work on. Adding a file does not start sending
 * it; startUpload does that. Registry access is synchronized on this object, and each manager
 * guards its own queue.
 */
package com.oblatix.fileupdate.util;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The upload queues of all devices, one UploadTaskManager each. */
public class UploadManager {

    private static UploadManager instance;
    private final Map<String, UploadTaskManager> tasks = new HashMap<String, UploadTaskManager>();

    /**
     * The context is not used; every call returns the same instance.
     */
    public static synchronized UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * Creates an empty manager for an unknown id, so even read-only calls such as getUploadLog
     * register the device.
     */
    public synchronized UploadTaskManager getTaskMananger(String deviceId) {
        UploadTaskManager task = tasks.get(deviceId);
        if (task == null) {
            task = new UploadTaskManager(deviceId);
            tasks.put(deviceId, task);
        }
        return task;
    }

    /** Queues the file for the device's FTP server; a file that is not there is refused. */
    public UploadFile addFtpUploadPath(String deviceId, String path, FtpServerInfo ftpInfo, Object taskInfo)
            throws FileNotFoundException {
        // isFile is false for directories as well as for missing paths.
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        UploadFile file = new UploadFile(path, ftpInfo);
        // Only queued; nothing is sent until startUpload.
        getTaskMananger(deviceId).add(file);
        return file;
    }

    /** Takes a file out of the queue, unless it is already being sent. */
    public boolean removeUploadFileInQueue(String deviceId, UploadFile file) {
        // Returns false when the file is not in the queue or is no longer WAITING.
        return getTaskMananger(deviceId).remove(file);
    }

    /**
     * Does not create a manager: an unknown device counts as done.
     */
    public synchronized boolean isUploadWorkDone(String deviceId) {
        UploadTaskManager task = tasks.get(deviceId);
        return task == null || task.isWorkDone();
    }

    public List<UploadFile> getUploadLog(String deviceId) {
        return getTaskMananger(deviceId).getLog();
    }

    public List<UploadFile> getUploadFilesInQueue(String deviceId) {
        return getTaskMananger(deviceId).getQueue();
    }

    public List<UploadFile> getUploadLogAndInQueueFiles(String deviceId) {
        // The log comes first, then the queue, each copied under its own lock.
        List<UploadFile> files = new ArrayList<UploadFile>(getUploadLog(deviceId));
        files.addAll(getUploadFilesInQueue(deviceId));
        return files;
    }

    public void startUpload(String deviceId) {
        getTaskMananger(deviceId).start();
    }

    public void stopUpload(String deviceId) {
        getTaskMananger(deviceId).stop();
    }

    /**
     * Each manager only raises its stop flag; a file already being sent still finishes.
     */
    public synchronized void stopAllUpload() {
        for (UploadTaskManager task : tasks.values()) {
            task.stop();
        }
    }

    public void setUploadManagerTaskLisenter(String deviceId, UploadTaskManager.UploadManagerTaskLisenter listener) {
        getTaskMananger(deviceId).setListener(listener);
    }

    /**
     * Covers only the files still queued; finished files leave the queue and no longer count.
     */
    public int getUploadPercent(String deviceId) {
        return getTaskMananger(deviceId).getPercent();
    }
}
