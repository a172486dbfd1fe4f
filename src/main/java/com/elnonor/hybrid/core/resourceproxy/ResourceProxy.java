/*
 * Holds the single INetwork used to fetch resources. It is created lazily, with a default that
 * runs requests on Elnonor's shared OkHttpClient, unless setNetwork supplies another.
 */
package com.elnonor.hybrid.core.resourceproxy;

import com.elnonor.hybrid.core.constants.Elnonor;
import com.elnonor.hybrid.core.resourceproxy.network.INetwork;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 本地资源请求的网络出口；默认用 Elnonor 的 OkHttpClient
 */
public class ResourceProxy {

    private static ResourceProxy sInstance;
    private INetwork mNetwork;

    public static synchronized ResourceProxy getInstance() {
        if (sInstance == null) {
            sInstance = new ResourceProxy();
        }
        return sInstance;
    }

    public void setNetwork(INetwork network) {
        mNetwork = network;
    }

    public INetwork getNetwork() {
        // Passing null to setNetwork brings back the default on the next call here. execute()
        // blocks the calling thread, so handle must run off the main thread.
        if (mNetwork == null) {
            mNetwork = new INetwork() {
                @Override
                public Response handle(Request request) throws IOException {
                    return Elnonor.getOkHttpClient().newCall(request).execute();
                }
            };
        }
        return mNetwork;
    }
}
