/*
 * Gson fills remoteFile from the JSON key remote_file, while uri keeps its own name.
 */
package com.elnonor.hybrid.core.router;

import com.google.gson.annotations.SerializedName;

/**
 * 路由表中的一项：uri 正则与对应的页面文件
 */
public class Route {

    public String uri;

    @SerializedName("remote_file")
    public String remoteFile;
}
