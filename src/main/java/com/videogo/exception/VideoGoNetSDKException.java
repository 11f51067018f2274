/*
 * Three constructors lead into BaseException. No argument means the network error code, a bare
 * code gets a generated message, and a message given with a code is kept as it is.
 */
package com.videogo.exception;

/**
 * A failed call to the cloud: the server's result code, or
 * {@link #VIDEOGONETSDK_NETWORK_ERROR} when the server could not be reached or answered nonsense.
 */
public class VideoGoNetSDKException extends BaseException {

    /** The session is no longer valid: the user has to sign in again. */
    public static final int VIDEOGONETSDK_SESSION_ERROR = 99997;
    public static final int VIDEOGONETSDK_NETWORK_ERROR = 99999;
    /** Sign-in refused: the account has as many terminals bound as it may have. */
    public static final int VIDEOGONETSDK_TERMINAL_LIMIT = 1050;

    public VideoGoNetSDKException() {
        this(VIDEOGONETSDK_NETWORK_ERROR);
    }

    /**
     * For example, new VideoGoNetSDKException(1050) carries the message "VideoGoNetSDK error
     * 1050", which getResultDes then returns.
     */
    public VideoGoNetSDKException(int errorCode) {
        this("VideoGoNetSDK error " + errorCode, errorCode);
    }

    public VideoGoNetSDKException(String message, int errorCode) {
        super(message, errorCode);
    }
}
