/*
 * One device's uploads: a FIFO queue worked through by one thread. Each file stays at the head of
 * the queue while it is sent by FTP, then leaves it, and goes into the log only if it arrived. The
 * queue, log and worker are guarded by this object. Every listener event is posted to the main
 * thread. stop only ends the loop between files, and uploadAllWorkDone is sent only when the queue
 * ran dry.
 */
package com.oblatix.fileupdate.util;

import android.os.Handler;
import android.os.Looper;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The uploads of one device: a queue worked through in order on one thread, each file sent by
 * FTP to its server, and a log of the files that arrived. The listener hears each step on the
 * main thread.
 */
public class UploadTaskManager {

    public interface UploadManagerTaskLisenter {
        void uploadProgress(UploadTaskManager task);

        void uploadBegin(UploadTaskManager task, UploadFile uf);

        void uploadUpdate(UploadTaskManager task, UploadFile uf);

        void uploadError(UploadTaskManager task, UploadFile uf);

        void uploadEnd(UploadTaskManager task, UploadFile uf);

        void uploadWorkBegin(UploadTaskManager task);

        void uploadAllWorkDone(UploadTaskManager task);
    }

    /**
     * One handler for the main looper, so every event reaches listeners on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String taskID;
    /**
     * A file stays here while it is being sent, so getPercent still counts it.
     */
    private final List<UploadFile> queue = new ArrayList<UploadFile>();
    /**
     * Holds only files that arrived; failed files appear nowhere after they leave the queue.
     */
    private final List<UploadFile> log = new ArrayList<UploadFile>();
    /**
     * Volatile because notify reads it on the worker thread.
     */
    private volatile UploadManagerTaskLisenter listener;
    private Thread worker;
    private volatile boolean stopped;

    UploadTaskManager(String taskID) {
        this.taskID = taskID;
    }

    public String getTaskID() {
        return taskID;
    }

    void setListener(UploadManagerTaskLisenter listener) {
        this.listener = listener;
    }

    synchronized void add(UploadFile file) {
        queue.add(file);
    }

    synchronized boolean remove(UploadFile file) {
        // A file that is UPLOADING, DONE or FAILED is refused, so the one being sent cannot be
        // pulled out.
        return file.getState() == UploadFile.State.WAITING && queue.remove(file);
    }

    public synchronized List<UploadFile> getQueue() {
        return new ArrayList<UploadFile>(queue);
    }

    public synchronized List<UploadFile> getLog() {
        return new ArrayList<UploadFile>(log);
    }

    public synchronized boolean isWorkDone() {
        return queue.isEmpty();
    }

    /** Percent of the bytes of the files in the queue that have been sent. */
    public synchronized int getPercent() {
        long total = 0;
        long sent = 0;
        for (UploadFile file : queue) {
            total += file.getSize();
            sent += file.getUploadedBytes();
        }
        // An empty queue counts as 100. For example, files of 1000 and 3000 bytes with 500 sent
        // give 500*100/4000 = 12.
        return total == 0 ? 100 : (int) (sent * 100 / total);
    }

    synchronized void start() {
        // Only one worker at a time: a call while it is alive does nothing.
        if (worker != null && worker.isAlive()) {
            return;
        }
        stopped = false;
        worker = new Thread(this::work, "upload-" + taskID);
        worker.start();
    }

    void stop() {
        // Checked by next() between files, so the file being sent is still finished.
        stopped = true;
    }

    private synchronized UploadFile next() {
        // Returns the head without taking it off, so the file is still queued while it is sent.
        return stopped || queue.isEmpty() ? null : queue.get(0);
    }

    private void work() {
        notify(l -> l.uploadWorkBegin(this));
        for (UploadFile file = next(); file != null; file = next()) {
            final UploadFile current = file;
            current.setState(UploadFile.State.UPLOADING);
            notify(l -> l.uploadBegin(this, current));
            boolean sent = send(current);
            synchronized (this) {
                // The file leaves the queue whether or not it arrived; a failed file is dropped,
                // not retried.
                queue.remove(current);
                if (sent) {
                    log.add(current);
                }
            }
            current.setState(sent ? UploadFile.State.DONE : UploadFile.State.FAILED);
            notify(l -> {
                if (sent) {
                    l.uploadEnd(this, current);
                } else {
                    l.uploadError(this, current);
                }
            });
        }
        // After a stop the loop also ends, but without uploadAllWorkDone.
        if (!stopped) {
            notify(l -> l.uploadAllWorkDone(this));
        }
    }

    private boolean send(final UploadFile file) {
        FtpServerInfo server = file.getFtpInfo();
        FTPClient ftp = new FTPClient();
        // The file is opened first, so a missing file ends with IOException and false before any
        // connection.
        try (InputStream in = new FileInputStream(file.getPath())) {
            ftp.connect(server.host, server.port);
            // A reply outside 2xx or a refused login counts as a failure; finally still
            // disconnects.
            if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()) || !ftp.login(server.userName, server.password)) {
                return false;
            }
            // Passive mode makes the client open the data connection to the server.
            ftp.enterLocalPassiveMode();
            // Binary type so the bytes are stored unchanged.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            // remoteDir must already exist; it is not created.
            if (!ftp.changeWorkingDirectory(server.remoteDir)) {
                return false;
            }
            ftp.setCopyStreamListener(new CopyStreamAdapter() {
                @Override
                public void bytesTransferred(long total, int bytes, long size) {
                    // total is the running byte count of this transfer, so uploaded bytes only
                    // grow while it is sent.
                    file.setUploadedBytes(total);
                    UploadTaskManager.this.notify(l -> {
                        l.uploadProgress(UploadTaskManager.this);
                        l.uploadUpdate(UploadTaskManager.this, file);
                    });
                }
            });
            // Stored under the local file's own name in remoteDir, replacing a file of that name
            // if the server allows.
            boolean stored = ftp.storeFile(new File(file.getPath()).getName(), in);
            ftp.logout();
            return stored;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                // Runs on every path, success or failure, so no connection is left open.
                if (ftp.isConnected()) {
                    ftp.disconnect();
                }
            } catch (IOException ignored) {
                // the connection is gone either way
            }
        }
    }

    private interface Event {
        void send(UploadManagerTaskLisenter listener);
    }

    private void notify(final Event event) {
        // The listener is read once, so the event goes to whichever listener was set when it was
        // posted.
        final UploadManagerTaskLisenter l = listener;
        if (l != null) {
            // Nothing is queued while no listener is set.
            MAIN.post(() -> event.send(l));
        }
    }
}
