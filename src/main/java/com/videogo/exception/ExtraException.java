/*
 * Adds no behavior to BaseException; its type alone marks a failure on the phone's side.
 */
package com.videogo.exception;

/** A failure on the phone's side of a call (the answer lacked what was asked, for one). */
public class ExtraException extends BaseException {

    public ExtraException(String message, int errorCode) {
        super(message, errorCode);
    }
}
