/*
 * Handles upload calls from the page. It reads "file" and "headers" from the params, maps the file
 * part to a FileBean and branches on its source. For "album", the whole FsContext goes to
 * HybridActivity.selectImage. For "web_base64", the bean goes to OssManager.uploadForByte along
 * with the subscription id and the request id. Any other source does nothing and sends no reply.
 * completed_upload reports a finished upload to the server on an RxJava io thread and writes its
 * own reply object to the page.
 */
package com.tortemex.newvideo.elnonorSDK.file;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnonor.hybrid.core.bean.FsContext;
import com.tortemex.newvideo.elnonorSDK.bean.FileBean;
import com.tortemex.newvideo.elnonorSDK.utils.OssManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.activity.HybridActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Desc:  文件相关
 */
public class File {
    /**
     * These are compared with FileBean.getSource() using equals, so the match is exact and
     * case-sensitive.
     */
    public static final String FILE_SOURCE_album = "album";
    public static final String FILE_SOURCE_WEBBASE64 = "web_base64";
    private static final Logger log = LoggerFactory.getLogger(File.class);

    public File() {
    }

    /**
     * 如果是相册，则调用HybridActivity中的selectImage方法；
     * 如果是base64则上传到oss
     *
     * @param fsContext
     */
    public void upload(FsContext fsContext) {
        log.debug("upload");
        WebView webView = fsContext.getWebview();
        String uuid = fsContext.getRequest().getId();
        // The params are expected to hold both a "file" object and a "headers" object that carries
        // "subscriptionid".
        JSONObject jsonObject = (JSONObject) fsContext.getRequest().getParams();
        JSONObject fileJson = jsonObject.getJSONObject("file");
        JSONObject headersJson = jsonObject.getJSONObject("headers");
        String subscriptionid = headersJson.getString("subscriptionid");

        FileBean fileBean = JSON.toJavaObject(fileJson, FileBean.class);
        // This branch requires the WebView's context to be a HybridActivity, because that context
        // is cast before selectImage is called.
        if (FILE_SOURCE_album.equals(fileBean.getSource())) {
            ((HybridActivity) webView.getContext()).selectImage(fsContext);
        } else if (FILE_SOURCE_WEBBASE64.equals(fileBean.getSource())) {
            // The listener only logs, and upload does not send a reply itself.
            OssManager.getInstance().uploadForByte(webView, subscriptionid, fileBean, uuid, new OssManager.OnUploadListenerForByte() {
                @Override
                public void onSuccess(int result, String url) {
                    log.debug("上傳圖片成功地址 = {}", url);
                }

                @Override
                public void onFailure(int result) {
                    log.debug("上傳圖片失敗");
                }

                @Override
                public void onProgress(int result, long currentSize, long totalSize) {

                }
            });
        }
    }

    /**
     * The server call gets the url, width, length, id and an empty string. The name is used as the
     * reply's id so that the page can match the reply to its request.
     */
    private void completed_upload(int width, int length, String url, String id, String name, WebView webView) {
        ServerV2.getElnoNorConfigApi().completed_upload(url, width, length, id, "")
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<org.json.JSONObject>() {
                    @Override
                    public void accept(org.json.JSONObject object) throws Exception {
                        // The reply is built by hand with org.json instead of Response, using the
                        // keys id, status 200 and data, where data holds the server's object.
                        org.json.JSONObject data = new org.json.JSONObject();
                        data.put("id", name);
                        data.put("status", 200);
                        data.put("data", object);
                        log.debug(data.toString());
                        webView.loadUrl("javascript:sendResponse(" + data + ")");

                    }
                }, new Consumer<Throwable>() {
                    // When the server call fails, nothing is sent to the page.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
