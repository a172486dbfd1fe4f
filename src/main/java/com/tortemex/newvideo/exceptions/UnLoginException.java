/*
 * Unchecked IllegalStateException subtype that carries only a message string.
 */
package com.tortemex.newvideo.exceptions;

/**
 * Desc: 没有登录
 */
public class UnLoginException extends IllegalStateException {

    public UnLoginException(String s) {
        super(s);
    }
}
