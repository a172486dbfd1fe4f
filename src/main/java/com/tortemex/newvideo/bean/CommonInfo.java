/*
 * Wraps an API reply as a status string, a message and a typed data payload.
 */
package com.tortemex.newvideo.bean;

import java.io.Serializable;

/**
 * @description 接口通用返回结构
 */
public class CommonInfo<T> implements Serializable {
    public String status ;
    public String message ;
    public T data;
}
