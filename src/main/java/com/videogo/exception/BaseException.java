/*
 * Pairs an exception message with an integer error code. getResultDes returns that message, and
 * each subclass adds only its own kind.
 */
package com.videogo.exception;

/**
 * Base of the app's checked errors: a message and the numeric error code the server or SDK gave.
 */
public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getResultDes() {
        return getMessage();
    }
}
