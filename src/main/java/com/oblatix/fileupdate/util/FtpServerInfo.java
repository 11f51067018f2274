/*
 * Fixed FTP target for uploads. UploadTaskManager.send connects to host and port, logs in with the
 * account, and stores files in remoteDir.
 */
package com.oblatix.fileupdate.util;

/** The FTP server a device's files go to: address, account and the folder to put them in. */
public class FtpServerInfo {

    public final String host;
    public final int port;
    public final String userName;
    public final String password;
    public final String remoteDir;

    public FtpServerInfo(String host, int port, String userName, String password, String remoteDir) {
        this.host = host;
        this.port = port;
        this.userName = userName;
        this.password = password;
        this.remoteDir = remoteDir;
    }
}
