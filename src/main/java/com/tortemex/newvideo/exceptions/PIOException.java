/*
 * Checked IOException subtype holding a message and, through the second constructor, an underlying
 * cause, so callers must catch or declare it.
 */
package com.tortemex.newvideo.exceptions;

import java.io.IOException;

public class PIOException extends IOException {

    public PIOException(String message) {
        super(message);
    }

    public PIOException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
