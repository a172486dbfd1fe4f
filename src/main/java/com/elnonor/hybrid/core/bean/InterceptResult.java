/*
 * Carries the result of checking a URL against the shared protocol: whether it matched, the
 * address as received, and the resolved resource address.
 */
package com.elnonor.hybrid.core.bean;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 协议拦截结果
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@Builder
public class InterceptResult {
    /**
     * 是否拦截到通用协议
     */
    public boolean isHitted;

    /**
     * 请求原始地址,支持webview的load方式
     */
    public String originUrl;

    /**
     * 资源地址
     */
    public String targetUrl;

    /**
     * 构造封装拦截结果
     *
     * @param isHitted  是否拦截到通用协议
     * @param originUrl 原始请求地址；
     * @param targetUrl 解析后地址
     * @return InterceptResult
     */
    public static InterceptResult result(boolean isHitted, String originUrl, String targetUrl) {
        // The fields are public and also have Lombok setters, so callers can still change the
        // result after this factory returns it.
        return InterceptResult.builder()
                .isHitted(isHitted)
                .originUrl(originUrl)
                .targetUrl(targetUrl)
                .build();
    }
}
