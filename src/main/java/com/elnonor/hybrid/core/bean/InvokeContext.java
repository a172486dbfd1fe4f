/*
 * Pulls the query key-value pairs out of a URL by matching it against the regular expression held
 * in uri, storing them in the query map. Callers set uri and url, then call build, which fills the
 * map in place.
 */
package com.elnonor.hybrid.core.bean;

import android.content.Context;

import com.elnonor.hybrid.core.logger.FsLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * URL解析封装类，用来封装协议解析后的结果
 *
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class InvokeContext {
    FsLogger logger = new FsLogger(InvokeContext.class);

    /**
     * URL 协议内容，包括参数模板和实际地址
     */
    private String uri;

    /***
     * URL 实参内容
     */
    private String url;

    private String remote_file;

    /**
     * method的值，或者callback的值，也可能是file的值；用来唯一标识每个请求；
     */
    private String _id;

    /**
     * 路由的上下文环境变量
     */
    private Context context;

    /**
     * 存储URL中参数占位符中的校验结果
     */
    private String[] params = new String[6];


    /**
     * 存储query部分的键值对
     */
    @Setter
    private Map<String,Object> query = new HashMap();

    /**
     * 构造并提取解析结果
     */
    public void build() {
        // uri is compiled as a regex on every call, so both uri and url must be set, and uri must
        // be a valid pattern, before build runs.
        Pattern pattern = Pattern.compile(this.uri);
        Matcher matcher = pattern.matcher(this.url);

        while (matcher.find()) {

            // Each "?" in the match becomes ";" so that one separator splits the path from the
            // query; for example, "a?x=1&y" becomes "a;x=1&y".
            String q = matcher.group().replace("?", ";");

            // A match with no query ends the whole method, so later matches are skipped and the
            // debug log is not written.
            if (!q.contains(";")){
                return;
            }

            if (this.url.split(";").length > 0) {
                String query = q.split(";")[1];
                // For "x=1&y" this stores x→"1" and y→""; a repeated key keeps its last value, and
                // every match adds to the same map.
                String[] keyValues = query.split("&");
                for (String string : keyValues) {
                    String key = string.split("=")[0];
                    String[] pair = string.split("=");
                    String value = pair.length > 1 ? pair[1] : "";
                    this.query.put(key, value);
                }
            }

        }

        logger.debug(this.query.toString());

    }

}
