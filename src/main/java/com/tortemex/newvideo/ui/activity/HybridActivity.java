/*
 * Hosts a hybrid web page in an FsWebView. The "hybrid_url" extra is loaded without its query
 * string, while its decoded "uri" query parameter is kept to read the "__fs" page style. Native
 * events reach the page by evaluating JavaScript sendMessage with a JSON object holding "method"
 * and "params". on_reload is sent on each onRestart, and on_user_status_change with the user
 * profile when a "loginCast" broadcast reports state 1. selectImage stores the caller's FsContext
 * and opens a one-image picker. onActivityResult then uploads the picked file through OssManager
 * using the request's id and "headers.subscriptionid". A separate routine asks the server for an
 * offline package and downloads and unzips it when the local version is absent or older.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.elnonor.hybrid.core.bean.FsContext;
import com.elnonor.hybrid.core.logger.FsLogger;
import com.elnonor.hybrid.core.utils.StringUtils;
import com.elnonor.hybrid.core.widget.FsWebView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.downloader.FileDownloadListenerImpl;
import com.tortemex.newvideo.elnonorSDK.bean.PageStyleBean;
import com.tortemex.newvideo.elnonorSDK.utils.OssManager;
import com.elnonor.core.bean.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.ZipUtils;
import com.tortemex.video.core.utils.FileUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.video.core.utils.PackageUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.elnonor.utils.URLDecoderUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridActivity extends BaseFragmentActivity {

    FsLogger logger = new FsLogger(HybridActivity.class);
    /**
     * Request code linking the picker launched by selectImage to onActivityResult.
     */
    public static final int AVATAR_REQUEST_CODE = 98;
    private FsWebView mWebView;
    public FrameLayout mRootLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Decoded "uri" query parameter of the launch URL. It is null before initData runs or if
     * decoding throws; onStart treats null as an empty string.
     */
    private String uriParams;
    /**
     * Set by selectImage and read in onActivityResult for the upload's headers and id. While it is
     * null, a picker result is ignored.
     */
    FsContext mReq_Context_params;

    /**
     * Parsed from "__fs" in onStart. onKeyUp checks it to choose the exit animation, and it stays
     * null when no style is given.
     */
    private PageStyleBean pageStyleBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid);
        // initView must run first, because initData loads the page into mWebView.
        initView();
        initData();
        registerLoginBroadcast();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logger.info("----onRestart()----");
        // Each return from the stopped state tells the page to reload through sendMessage.
        on_reload();
    }

    private void on_reload() {
        // Builds {"method":"webview.activity.on_reload","params":{}}. A JSONException is only
        // printed, and whatever was built is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "webview.activity.on_reload");
            JSONObject paramsJo = new JSONObject();
            jsonObject.put("params", paramsJo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSONObject's string form becomes a literal argument to the page's sendMessage function.
        mWebView.loadUrl("javascript:sendMessage(" + jsonObject + ")");
    }

    private void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("hybrid_url");
        intent.getStringExtra("hybrid_id");

        // Must run before the query is stripped, since "uri" is read from the full URL.
        getUriParams(url);


        String realUrl = url.indexOf("?") >= 0 ? url.substring(0, url.indexOf("?")) : url;
        mWebView.loadUri(realUrl);

        mWebView.enableRefresh(false);
    }

    private void initView() {
        mRootLayout = findViewById(R.id.ll_hybrid_root);
        mWebView = findViewById(R.id.fsWebView);
    }

    /**
     * 检测包内缓存是否存在，存在则加载，不存在则 下载zip完成再加载
     * 检测包内缓存是否存在，存在则判断版本号，如有新版本则 下载zip完成再加载 如没有新版本则加载本地缓存
     */
    private void checkLocalOrDownloadZip(String url, String id) {
        // Value sent to the server if the version lookup throws NameNotFoundException.
        String appVersion = "8000";
        try {
            appVersion = PackageUtils.getAppVersion(HybridActivity.this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String finalUrl = url;
        ServerV2.getElnoNorConfigApi().
                loadHybridOffline("" + appVersion, id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(hybridOfflineData -> {
                    // The first path segment names the package folder. The local path is <external
                    // files>/hybrid/<segment>/<id>; for example, path "/news/index" with id "7"
                    // gives hybrid/news/7.
                    List<String> arrayList = Uri.parse(finalUrl).getPathSegments();
                    File file = null;
                    if (!ListUtils.isEmpty(arrayList)) {
                        String fileName = arrayList.get(0);
                        String localPkgPath = getExternalFilesDir("hybrid").getAbsolutePath() + File.separator + fileName + File.separator + id;
                        file = new File(localPkgPath);
                    }

                    if (file.exists()) {
                        String verionStr = FileUtils.readStringFromFile(file, "__version.txt");
                        //判断是否存在__version.txt，并且如版本号比线上低，则下载
                        if (StringUtils.isNumeric(verionStr) && hybridOfflineData.version > Integer.parseInt(verionStr)) {
                            logger.info("__version.txt is exist, but lower the network __version");
                            startDownloadZip(hybridOfflineData.download_url);
                        }
                    } else {
                        logger.info("__version.txt is not exist: " + file.getAbsolutePath());
                        startDownloadZip(hybridOfflineData.download_url);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void startDownloadZip(String downloadUrl) {
        /**
         * 新建下载任务
         */
        String pkgName = String.valueOf(System.currentTimeMillis());
        String path = getExternalFilesDir("hybrid").getAbsolutePath() + File.separator + pkgName + ".zip";
        // Unzips into the hybrid root, so the archive's own folder layout decides where files
        // land.
        String unZipPath = getExternalFilesDir("hybrid").getAbsolutePath();

        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl()
                .create(downloadUrl)
                .setPath(path)
                .setAutoRetryTimes(3)
                .setListener(new FileDownloadListenerImpl() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        ToastUtils.getInstance().showShortToast("下載成功！");
                        try {
                            // Unzip failures are only printed; the success toast has already been
                            // shown.
                            ZipUtils.UnZipFolder(path, unZipPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        ToastUtils.getInstance().showShortToast("下載失敗！");
                    }
                });
        // Clears any stored progress and partial file for this task's id and path, so the download
        // starts fresh. Failed attempts are retried up to 3 times.
        FileDownloader.getImpl().clear(baseDownloadTask.getId(), path);
        baseDownloadTask.start();
    }

    /**
     * Makes the card slide-in play only on the first onStart, not when returning from other
     * screens.
     */
    private boolean isFirstOnStart = true;
    @Override
    protected void onStart() {
        super.onStart();

        //当页面为card时，底部进入的动画
        Uri uri = Uri.parse(uriParams == null ? "" : uriParams);
        // "__fs" holds a JSON object, for example {"style":"card"}, which is mapped onto
        // PageStyleBean.
        String queryParameter = uri.getQueryParameter("__fs");
        logger.debug("__fs_style = " + queryParameter);
        if (!TextUtils.isEmpty(queryParameter)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(queryParameter);
            pageStyleBean = JSON.toJavaObject(jsonObject, PageStyleBean.class);

            if ("card".equals(pageStyleBean.getStyle()) && isFirstOnStart) {
                overridePendingTransition(R.anim.common_push_bottom_in, R.anim.common_no_animation);
                isFirstOnStart = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unRegisterLoginBroadcast();

        // Teardown order: stop loading, blank the content, clear history, detach from the parent,
        // destroy the WebView. The field is then nulled so the block is skipped afterwards.
        if (mWebView != null) {
            logger.debug("webView Destroy.......");
            mWebView.getWebView().stopLoading();
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.getWebView().clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.getWebView().destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript is enabled again on every resume.
        mWebView.getWebView().getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back always closes the page. Card-style pages slide out downward as they close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            if (pageStyleBean != null && "card".equals(pageStyleBean.getStyle())) {
                overridePendingTransition(0, R.anim.common_below_out);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 取出 "uri" 查询参数并以 UTF-8 解码
     */
    private void getUriParams(String url) {
        Uri uri = Uri.parse(url);
        try {
            // Reads "uri" from the full URL and passes it through UTF-8 decoding. On an encoding
            // exception uriParams keeps its previous value.
            uriParams = URLDecoderUtils.decodeInUTF8(uri.getQueryParameter("uri"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
        logger.debug("uri_params = " + uriParams);
    }

    //打开相册或者相机的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == AVATAR_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);

                // The picker allows exactly one image, so only the first entry is read.
                String imagePath = picList.get(0).getPath();
                File tempfile = new File(imagePath);
                // Returns without uploading when the file is missing or no request context was
                // stored.
                if (!tempfile.exists() || mReq_Context_params == null) {
                    return;
                }

                // The stored request's params are expected to be a fastjson object holding a
                // "headers" object with "subscriptionid".
                com.alibaba.fastjson.JSONObject reqParams = (com.alibaba.fastjson.JSONObject) mReq_Context_params.getRequest().getParams();
                String appid = mReq_Context_params.getRequest().getId();
                com.alibaba.fastjson.JSONObject headObject = reqParams.getJSONObject("headers");
                String subscriptionid = headObject.getString("subscriptionid");

                uploadFile(imagePath, subscriptionid, appid);
            }
        }
        // Reached on every path except the early return above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void selectImage(FsContext fsContext) {

        // Saved before the picker opens, because the picked image arrives later in
        // onActivityResult.
        mReq_Context_params = fsContext;

        // Exactly one image, with the camera offered, no crop, no compression and no GIFs. The
        // result comes back with AVATAR_REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(false)
                .isGif(false)
                .showCropFrame(true)
                .forResult(AVATAR_REQUEST_CODE);
    }

    private void uploadFile(String filePath, String subscriptionid, String appid) {
        // Uploads through OssManager with the WebView passed along. The success and progress
        // callbacks do nothing here, and failure is only logged.
        OssManager.getInstance().upload(mWebView.getWebView(), filePath, subscriptionid, appid, new OssManager.OnUploadListener() {

            @Override
            public void onSuccess(int type, String uri, String appid) {
            }

            @Override
            public void onFailure(int type) {
                logger.debug("上傳圖片失敗");
            }

            @Override
            public void onProgress(int type, long currentSize, long totalSize) {
            }
        });
    }

    private BroadcastReceiver loginBroadcastReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("loginCast")) {
                // A missing "state" reads as 2, so only an explicit 1 sends the message.
                int loginState = intent.getIntExtra("state", 2);
                if (loginState == 1) {
                    // Sends on_user_status_change with the current User profile fields and the
                    // token under "token".
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("method", "webview.activity.on_user_status_change");
                        JSONObject paramsJo = new JSONObject();
                        paramsJo.put("address", User.getAddress());
                        paramsJo.put("birthday", User.getBirthday());
                        paramsJo.put("code", User.getCode());
                        paramsJo.put("gender", User.getGender());
                        paramsJo.put("icon", User.getIcon());
                        paramsJo.put("nation", User.getNation());
                        paramsJo.put("nickname", User.getNickname());
                        paramsJo.put("phone", User.getPhone());
                        paramsJo.put("region", User.getRegion());
                        paramsJo.put("token", User.getIfengToken());
                        jsonObject.put("params", paramsJo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mWebView.loadUrl("javascript:sendMessage(" + jsonObject + ")");
                }
            }
        }
    };

    private void registerLoginBroadcast() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("loginCast");
        registerReceiver(loginBroadcastReceiver, mIntentFilter);
    }

    private void unRegisterLoginBroadcast(){
        // Called from onDestroy, pairing with registerLoginBroadcast in onCreate.
        if (loginBroadcastReceiver != null) {
            unregisterReceiver(loginBroadcastReceiver);
        }
    }
}
