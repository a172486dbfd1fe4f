package com.elnonor.hybrid.core.bean;

import lombok.Builder;
import lombok.Data;

/**
 * 响应实体类
 *
 */
@Data
public class Response {
    /**
     * 请求id，该请求响应结果id
     */
    private String id;

    /**
     * 本次请求的状态码
     */
    private int status;

    /**
     * 信息主体
     */
    private Object data;

    /**
     * 信息描述
     */
    private String msg;

    /**
     * The constructor is package-private, so other packages build instances through builder() or
     * the factories.
     */
    @Builder(builderClassName = "ResponseBuilder", builderMethodName = "builder")
    Response(String id, int status, Object data, String msg) {
        this.id = id;
        this.status = status;
        this.data = data;
        this.msg = msg;
    }

    /**
     * 请求成功后根据请求id，响应数据组装返回
     *
     * @param id   请求id
     * @param data 请求结果
     * @return 响应实体
     */
    public static Response success(String id, Object data) {
        return Response.builder()
                .id(id)
                .data(data)
                .status(StatusCode.OK.getStatus())
                .msg("ok")
                .build();
    }

    /**
     * 请求错误时根据请求id，异常状态码，异常描述组装异常响应
     *
     * @param id 请求id
     * @param e  异常
     * @return 异常相应
     */
    public static Response fail(String id, Exception e) {
        // This always reports StatusCode.ERROR with the exception's own message, which may be
        // null. Data stays null.
        return Response.builder()
                .id(id)
                .status(StatusCode.ERROR.getStatus())
                .msg(e.getMessage())
                .build();
    }

    /**
     * 请求错误时根据请求id，自定义异常状态码，异常描述组装异常响应
     *
     * @param id 请求id
     * @param e  自定义异常
     * @return 异常相应
     */
    public static Response fail(String id, MyException e) {
        // The overload is chosen by static type. A MyException held in an Exception variable goes
        // to the other fail and loses its own status code.
        return Response.builder()
                .id(id)
                .status(e.getStatusCode().getStatus())
                .msg(e.getMsg())
                .build();
    }
}
