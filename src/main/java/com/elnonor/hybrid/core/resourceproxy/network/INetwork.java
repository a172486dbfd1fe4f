/*
 * Contract that answers an OkHttp request with a network response, or throws IOException.
 */
package com.elnonor.hybrid.core.resourceproxy.network;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Network请求接口，本地资源请求如何返回网络数据
 */
public interface INetwork {

    Response handle(Request request) throws IOException;
}
