/*
 * Drives the upload service against an in-process fake FTP server. Each test queues a temp file
 * for one device serial, starts that device's uploads, and waits with TestCloud.waitFor until the
 * Recorder has seen "done". It then checks what reached the fake file system and the exact order
 * of the recorded events. setUp builds a fresh server for every test on a free port, with one
 * account whose home folder is /upload. For that reason the FtpServerInfo given to the service
 * must carry the port read back from the running server.
 */
package com.oblatix.fileupdate;

import com.oblatix.TestCloud;
import com.oblatix.fileupdate.util.FtpServerInfo;
import com.oblatix.fileupdate.util.UploadFile;
import com.oblatix.fileupdate.util.UploadTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    private FakeFtpServer ftp;
    private UnixFakeFileSystem files;

    @Before
    public void setUp() {
        ftp = new FakeFtpServer();
        // Port 0 lets the fake server take any free port, so tests never collide over a fixed one;
        // the real port is only known after start and is read back with getServerControlPort when
        // the server info is built.
        ftp.setServerControlPort(0);
        files = new UnixFakeFileSystem();
        // /upload is the only folder added, and it is both the account's home and the target of
        // the first test; the second test aims at /missing, which never exists, so that upload has
        // to fail.
        files.add(new DirectoryEntry("/upload"));
        ftp.setFileSystem(files);
        // FtpServerInfo in both tests must use this same user name and password, or the login to
        // the fake server would be refused before any file is sent.
        ftp.addUserAccount(new UserAccount("camera", "secret", "/upload"));
        ftp.start();
    }

    @After
    public void tearDown() {
        // Stopping here frees the port and the in-memory file system, so each test starts from an
        // empty /upload.
        ftp.stop();
    }

    @Test
    public void queuedFileArrivesOnTheFtpServerAndShowsInTheLog() throws Exception {
        // createTempFile gives a unique name, and the check after the upload looks it up under
        // /upload by that bare name, so the service must upload the file under its local name.
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), "video bytes".getBytes(StandardCharsets.UTF_8));
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        final List<String> events = new ArrayList<String>();
        // The listener is set for the same serial that is later used to queue and start, before
        // startUpload, so the begin event cannot be missed.
        service.setUploadManagerTaskLisenter("C3A000002", new Recorder(events));
        FtpServerInfo server = new FtpServerInfo("127.0.0.1", ftp.getServerControlPort(), "camera", "secret", "/upload");
        service.addFtpUploadPath("C3A000002", file.getPath(), server, null);
        try {
            // Queuing a path whose file does not exist is refused at once with
            // FileNotFoundException; only the real file stays queued, which is why the events
            // later show exactly one "end".
            service.addFtpUploadPath("C3A000002", file.getPath() + ".missing", server, null);
            fail("a missing file is refused");
        } catch (FileNotFoundException expected) {
            // refused
        }
        // The last client leaving keeps the queued file.
        service.onUnbind(null);
        // onUnbind(null) above acts as the last client leaving; the service must not stop itself
        // while a file is still queued, or the queued upload would be lost before startUpload is
        // called.
        assertFalse(shadowOf(service).isStoppedBySelf());
        service.startUpload("C3A000002");
        // The upload runs off the test thread, so the test polls until the final "done" event
        // instead of checking right away.
        TestCloud.waitFor(() -> events.contains("done"));

        // If the file never arrived, getEntry gives null and the read below fails with a
        // NullPointerException rather than an assertion message.
        FileEntry entry = (FileEntry) files.getEntry("/upload/" + file.getName());
        try (InputStream in = entry.createInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            // The bytes on the server must equal what was written locally, so the content is
            // compared and not only the presence of the file.
            assertEquals("video bytes", new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
        // The upload log for the serial lists the local path of each uploaded file, with this one
        // first.
        assertEquals(file.getPath(), service.getUploadLogPath("C3A000002").get(0));
        assertTrue(service.isUploadWorkDone("C3A000002"));
        // The exact list proves one work begin, one end for the single file, no error, and one
        // final done; progress callbacks are not recorded, so the list does not depend on how the
        // file is sent in chunks.
        assertEquals(Arrays.asList("begin", "end", "done"), events);
        // With no client bound, the service stops once its device's uploads are done.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aFileForAFolderTheServerLacksFails() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        final List<String> events = new ArrayList<String>();
        service.setUploadManagerTaskLisenter("C3A000002", new Recorder(events));
        // Same credentials and port as the first test, but the remote folder is /missing, which
        // the fake file system does not have.
        service.addFtpUploadPath("C3A000002", file.getPath(), new FtpServerInfo("127.0.0.1", ftp.getServerControlPort(), "camera", "secret", "/missing"), null);
        service.startUpload("C3A000002");
        TestCloud.waitFor(() -> events.contains("done"));
        // A failed file gives "error" in place of "end", and "done" still follows, so the wait
        // above ends even when nothing uploads.
        assertEquals(Arrays.asList("begin", "error", "done"), events);
        // The failure must not leave a copy in the account's home folder either.
        assertFalse(files.exists("/upload/" + file.getName()));
    }

    /** Records the steps the service hands on. */
    private static class Recorder implements UploadTaskManager.UploadManagerTaskLisenter {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        /**
         * Progress, begin and update are left empty so the recorded list holds only the per-file
         * outcome and the work boundaries, which the tests compare exactly.
         */
        public void uploadProgress(UploadTaskManager task) {
        }

        public void uploadBegin(UploadTaskManager task, UploadFile uf) {
        }

        public void uploadUpdate(UploadTaskManager task, UploadFile uf) {
        }

        public void uploadError(UploadTaskManager task, UploadFile uf) {
            events.add("error");
        }

        public void uploadEnd(UploadTaskManager task, UploadFile uf) {
            events.add("end");
        }

        public void uploadWorkBegin(UploadTaskManager task) {
            events.add("begin");
        }

        public void uploadAllWorkDone(UploadTaskManager task) {
            events.add("done");
        }
    }
}
