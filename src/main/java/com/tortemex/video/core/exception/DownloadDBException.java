package com.tortemex.video.core.exception;

/**
 * A download could not be recorded where it is kept (its target folder can't be made).
 */
public class DownloadDBException extends Exception {

    public DownloadDBException(String message) {
        super(message);
    }
}
