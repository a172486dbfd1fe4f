/*
 * Serializable response holder with public status, message and one typed data object.
 */
package com.tortemex.newvideo.bean.praise;

import java.io.Serializable;

/**
 * 单个主播点赞相关数据返回实体
 *
 */
public class BasePraiseDataJson<T> implements Serializable {
    public String status;
    public String message;
    public T data;
}
