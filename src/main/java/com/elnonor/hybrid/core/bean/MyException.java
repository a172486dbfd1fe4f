/*
 * A runtime exception that carries a StatusCode and a message, which Response.fail turns into an
 * error response.
 */
package com.elnonor.hybrid.core.bean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 自定义异常
 *
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public class MyException extends RuntimeException {
    /**
     * 异常状态码
     */
    private StatusCode statusCode;

    /**
     * 异常消息
     */
    private String msg;

    /**
     * The message is stored only in msg and is not passed to the superclass, so getMessage returns
     * null.
     */
    public MyException(StatusCode statusCode, String msg){
        this.statusCode = statusCode;
        this.msg = msg;
    }
}
