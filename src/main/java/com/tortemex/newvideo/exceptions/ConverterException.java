/*
 * Unchecked IllegalStateException subtype that only carries a message string.
 */
package com.tortemex.newvideo.exceptions;

/**
 * Desc: 转化异常
 */
public class ConverterException extends IllegalStateException {

    public ConverterException(String s) {
        super(s);
    }
}
