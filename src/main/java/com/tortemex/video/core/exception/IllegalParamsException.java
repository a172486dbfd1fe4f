package com.tortemex.video.core.exception;

/**
 * A call got a parameter it can't work with (for a download: no url or no target path).
 */
public class IllegalParamsException extends Exception {

    public IllegalParamsException(String message) {
        super(message);
    }
}
