package com.elnonor.hybrid.core.bean;

import lombok.Data;

/**
 * 请求对象封装
 *
 */
@Data
public class Request {
    /**
     * 请求id
     */
    private String id;

    /**
     * 方法名称/回调名称
     */
    private String method;

    /**
     * 业务参数信息
     */
    private Object params;
}
