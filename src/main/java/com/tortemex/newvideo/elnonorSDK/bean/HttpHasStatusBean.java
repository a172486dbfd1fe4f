package com.tortemex.newvideo.elnonorSDK.bean;

/**
 * A server answer with a status ("0" is success) and its data.
 */
public class HttpHasStatusBean<T> {
    private String status;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
