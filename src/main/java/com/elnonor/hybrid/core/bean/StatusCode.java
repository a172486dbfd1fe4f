/*
 * Pairs each response outcome with an HTTP-style code: OK is 200 and ERROR is 500.
 */
package com.elnonor.hybrid.core.bean;

/**
 * 响应状态码
 */
public enum StatusCode {
    OK(200),
    ERROR(500);

    private final int status;

    StatusCode(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
