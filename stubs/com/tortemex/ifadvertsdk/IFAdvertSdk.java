package com.tortemex.ifadvertsdk;

import com.tortemex.params.IFAdvertParam;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Stand-in for the in-house ad SDK (com.tortemex.ifadvertsdk.IFAdvertSdk), which can't be had. It
 * reports an ad exposure or click the plain way: one GET to each of the ad's report urls, in the
 * background, failures ignored. Only the members the app calls.
 */
public class IFAdvertSdk {

    private static final IFAdvertSdk INSTANCE = new IFAdvertSdk();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static IFAdvertSdk getAdvertSdk() {
        return INSTANCE;
    }

    public void sendAdvertReq(IFAdvertParam param) {
        if (param == null || param.getUrlList() == null) {
            return;
        }
        for (String url : param.getUrlList()) {
            executor.execute(() -> ping(url));
        }
    }

    private static void ping(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.getResponseCode();
        } catch (Exception ignored) {
            // a report that can't be sent is dropped
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
