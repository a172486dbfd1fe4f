/*
 * Uploads images from a hybrid WebView page to Aliyun OSS as one RxJava chain with three steps.
 * First, prepare_upload asks the app server for an upload slot, which returns temporary STS
 * credentials, bucket, region, object path and an _id. Next, the file or the decoded bytes are put
 * to that bucket and key. Finally, completed_upload reports the _id and the image size to the
 * server. The network work runs on an io thread, and the chain then moves to the main thread to
 * answer the page's JavaScript sendResponse with the request id and status 200 plus the server
 * reply, or with status 500 on any error. One shared instance comes from getInstance, and mOSS is
 * set each time a client is built and cleared after each put.
 */
package com.tortemex.newvideo.elnonorSDK.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.webkit.WebView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.elnonorSDK.bean.FileBean;
import com.tortemex.newvideo.elnonorSDK.bean.H5ForOssDataBean;
import com.tortemex.newvideo.elnonorSDK.bean.HttpHasStatusBean;
import com.tortemex.newvideo.elnonorSDK.bean.TokenBean;
import com.tortemex.newvideo.serverapi.FengShowConfigAPI;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.Base64Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssManager {

    private static OssManager mInstance;

    /**
     * Each upload builds its own client from the credentials in that request's token response.
     * This field is reset to null after every put, whether the put succeeded or failed.
     */
    private OSSClient mOSS;
    private static final Logger log = LoggerFactory.getLogger(OssManager.class);

    //oss配置
    public static String  endpoint = "https://oss-xxxx.com";
    /**
     * Uploads take their endpoint and bucket from each token response, not from these fields.
     * Within this class, prefix is read only by the success log in uploadForByte.
     */
    public static String  prefix = "http://c1.cdn.example/";
    public static String  bucketName = "xxx";
    public static String  dir = "app/";

    /**
     * The first call creates the instance while holding the class lock. Every later call returns
     * that same object.
     */
    public static OssManager getInstance() {
        if (mInstance == null) {
            synchronized (OssManager.class) {
                mInstance = new OssManager();
            }
        }
        return mInstance;
    }

    /**
     * Builds a new OSSClient on every call from the temporary key id, secret and security token.
     * It uses 15-second connect and socket timeouts, at most five concurrent requests and up to
     * two retries on error, and stores the client in mOSS as well as returning it.
     */
    private OSSClient getOSS(Context applicationContext, String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        mOSS = null;
        if (mOSS == null) {
            //构造阿里云鉴权对象
            OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            //初始化OSSClient
            OSSClient client = new OSSClient(applicationContext, endpoint, ossCredentialProvider, conf);
            mOSS = client;
            return client;
        }
        return mOSS;
    }

    /**
     * Uploads the image at filePath, a local file path. The page receives a reply under req_id
     * once the server has confirmed the upload, or an error reply if any step throws.
     */
    public void upload(final WebView webView, final String filePath, final String sub_id, final String req_id,
                       final OnUploadListener onUploadListener) {
        ServerV2.getUserRetrofitInstance("https://10.0.15.45:8981").create(FengShowConfigAPI.class)
                .prepare_upload(3,"",sub_id)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpHasStatusBean<H5ForOssDataBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(HttpHasStatusBean<H5ForOssDataBean> tokenResponse) throws Exception {
                        // Only the string status "0" counts as success; null or any other status
                        // ends the chain in the error consumer, which answers the page with an
                        // error.
                        if (null == tokenResponse || !"0".equals(tokenResponse.getStatus())) {
                            throw new IllegalArgumentException("Oss token data is illegal");
                        }
                        log.info("ossToken -> received");
                        H5ForOssDataBean h5ForOss_dataBean = tokenResponse.getData();
                        TokenBean tokenBean = h5ForOss_dataBean.getToken();       //实体类--->内容
                        final String path = h5ForOss_dataBean.getPath();
                        final String _id = h5ForOss_dataBean.get_id();
                        final String accessKeyId = tokenBean.getAccessKeyId();
                        final String accessKeySecret = tokenBean.getAccessKeySecret();
                        final String securityToken = tokenBean.getSecurityToken();
                        // The endpoint is built from the region, e.g. region "r1" gives
                        // "r1.aliyuncs.com".
                        final String endpoint = tokenBean.getRegion() + ".aliyuncs.com";
                        final String buckeName = tokenBean.getBucket();
                        final OSSClient oss = getOSS(IfengApplication.getAppContext(), accessKeyId, accessKeySecret, securityToken, endpoint);
                        // The object key drops the first character of the server path, e.g.
                        // "/app/a.png" becomes "app/a.png". An empty path makes substring throw,
                        // which ends in the error reply.
                        String key = path.substring(1);
                        final PutObjectRequest put = new PutObjectRequest(buckeName, key, filePath);
                        // 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                log.debug("圖片上傳中");

                            }
                        });
                        // The put runs on this io thread, so completed_upload follows a finished
                        // upload only; a failed put throws to the error consumer.
                        try {
                            oss.putObject(put);
                        } finally {
                            // Clearing in finally means no client is kept in the field after this
                            // request, even when putObject throws.
                            mOSS = null;
                        }
                        log.debug("圖片上傳成功");
                        // Packs _id and the path into one string for the next step, which splits
                        // it at the first "/". This only works when _id has no "/" and filePath
                        // begins with one.
                        return Observable.just(_id + filePath);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {             //拆分 _id 与文件路径
                    @Override
                    public ObservableSource<JSONObject> apply(String s) throws Exception {
                        // E.g. "abc/sdcard/a.png": indexOf gives 3, so _id is "abc" and filepath
                        // is "/sdcard/a.png". With no "/" at all, indexOf returns -1 and substring
                        // throws, which leads to the error reply.
                        String _id = s.substring(0, s.indexOf("/"));
                        String filepath = s.substring(_id.length());

                        log.debug("_id = {},filepath = {}", _id, filepath);
                        // With inJustDecodeBounds set, decodeFile reads only the image header and
                        // fills outWidth and outHeight without allocating pixels. If the file
                        // can't be decoded they are -1, and that value is sent on as is.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filepath, options);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        log.debug("width = {}, height = {}", width, height);

                        // The JSONObject this server call emits is what the page receives as
                        // "data".
                        return ServerV2.getUserRetrofitInstance("https://10.0.15.45:8981").create(FengShowConfigAPI.class)
                                .completed_upload("111",width, height, _id,sub_id);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject2) throws Exception {
                        log.debug(jsonObject2.toString());

                        // The reply has the shape {"id": req_id, "status": 200, "data": server
                        // reply}. A JSONException is only printed, and the partly filled object is
                        // still sent.
                        JSONObject callBack = new JSONObject();
                        try {
                            callBack.put("id", req_id);
                            callBack.put("status", 200);
                            callBack.put("data", jsonObject2);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        log.debug("sendResponse回調給Web的數據  " +callBack.toString());
                        // The JSONObject's toString output is inserted as a JavaScript object
                        // literal argument.
                        webView.loadUrl("javascript:sendResponse(" + callBack + ")");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are printed and the page gets an error reply.
                        throwable.printStackTrace();
                        sendErrorResponse(webView, req_id);
                    }
                });
    }

    /**
     * Error reply to the page with status 500 and no data field.
     */
    private static void sendErrorResponse(WebView webView, String req_id) {
        JSONObject callBack = new JSONObject();
        try {
            callBack.put("id", req_id);
            callBack.put("status", 500);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:sendResponse(" + callBack + ")");
    }

    /**
     * Per-item callbacks keyed by an index: success with the uploaded URL and the object key,
     * failure, and byte progress.
     */
    public interface OnUploadListener {
        void onSuccess(int index, String uploadUrl, String objectKey);

        void onFailure(int index);

        void onProgress(int index, long currentSize, long totalSize);
    }

    /**
     * The same callbacks as OnUploadListener, except that success carries only the URL.
     */
    public interface OnUploadListenerForByte {
        void onSuccess(int index, String uploadUrl);

        void onFailure(int index);

        void onProgress(int index, long currentSize, long totalSize);
    }

    /**
     * Uploads Base64 image data from a FileBean; the decoding happens on the caller's thread
     * before any request is made. Width and height come from the FileBean rather than from reading
     * the image. The pid is passed to prepare_upload, and the page is answered under req_id just
     * as in upload.
     */
    public void uploadForByte(final WebView webView, final String sub_id, FileBean file_dataBean, final String req_id, final OnUploadListenerForByte oulfb) {
        byte[] data = Base64Utils.decode(file_dataBean.getBase64());
        final int width = file_dataBean.getWidth();
        final int height = file_dataBean.getHeight();
        file_dataBean.getName();
        String pid = file_dataBean.getPid();

        ServerV2.getUserRetrofitInstance("https://10.0.15.45:8981").create(FengShowConfigAPI.class)
                .prepare_upload(3, pid,sub_id)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpHasStatusBean<H5ForOssDataBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(HttpHasStatusBean<H5ForOssDataBean> tokenResponse) throws Exception {
                        if (null == tokenResponse || !"0".equals(tokenResponse.getStatus())) {
                            throw new IllegalArgumentException("Oss token data is illegal");
                        }
                        log.info("ossToken -> received");
                        H5ForOssDataBean h5ForOss_dataBean = tokenResponse.getData();
                        TokenBean tokenBean = h5ForOss_dataBean.getToken();
                        final String path = h5ForOss_dataBean.getPath();
                        final String _id = h5ForOss_dataBean.get_id();
                        final String accessKeyId = tokenBean.getAccessKeyId();
                        final String accessKeySecret = tokenBean.getAccessKeySecret();
                        final String securityToken = tokenBean.getSecurityToken();
                        final String endpoint = tokenBean.getRegion() + ".aliyuncs.com";
                        final String buckeName = tokenBean.getBucket();
                        final OSSClient oss = getOSS(IfengApplication.getAppContext(), accessKeyId, accessKeySecret, securityToken, endpoint);
                        String key = path.substring(1);
                        // The decoded byte array is put directly, so no local file is needed.
                        final PutObjectRequest put = new PutObjectRequest(buckeName, key, data);
                        // 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                log.debug("圖片上傳中");
                            }
                        });
                        // The put runs on this io thread; a failed put throws to the error consumer.
                        try {
                            oss.putObject(put);
                        } finally {
                            mOSS = null;
                        }
                        log.debug("圖片上傳成功" + prefix + put.getObjectKey());
                        // Only _id goes on to the next step, because width and height were
                        // captured before the chain started.
                        return Observable.just(_id);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(String _id) throws Exception {
                        return ServerV2.getUserRetrofitInstance("https://10.0.15.45:8981").create(FengShowConfigAPI.class)
                                .completed_upload("222",width, height, _id,sub_id);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        log.debug(jsonObject.toString());

                        JSONObject callBack = new JSONObject();
                        try {
                            callBack.put("id", req_id);
                            callBack.put("status", 200);
                            callBack.put("data", jsonObject);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        log.debug("sendResponse回調給Web的數據  " +callBack.toString());
                        webView.loadUrl("javascript:sendResponse(" + callBack + ")");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        sendErrorResponse(webView, req_id);
                    }
                });
    }
    /**
     * Returns a random file name: 32 characters drawn with java.util.Random from the 62 letters
     * and digits, plus ".png", so 36 characters in total.
     */
    public static String getUUIDByRules32Image() {
        StringBuffer newString = null;
        try {
            newString = new StringBuffer();
            Random rd = new Random();
            String sources = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            for (int i = 0; i < 32; i++) {
                int temp = rd.nextInt(sources.length());
                newString.append(sources.substring(temp, temp + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback name is used only if the buffer was never created.
        return newString==null?"getUUIDByRules32Image.png":newString+".png";
    }

}
