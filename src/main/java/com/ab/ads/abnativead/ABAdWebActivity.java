/*
 * Shows an ad's landing page in a WebView built at runtime, with close, back, forward and reload
 * buttons, plus an optional app download bar and a video player filled from the AdEntity passed in
 * the intent. Navigation keeps http and https links inside the WebView and hands other schemes,
 * and any download, to external activities. A page's file-chooser request is answered by the
 * camera: onShowFileChooser stores the callback, openCamera starts the capture, and
 * onActivityResult sends the returned URI to deliverResult, which answers and clears the stored
 * callback. onResume and onDestroy report the landing page being shown and dismissed to
 * AdEventHub.listener.
 */
package com.ab.ads.abnativead;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.Image;
import com.ab.ads.bellalor.R;
import com.ab.ads.entity.AdEntity;
import com.ab.ads.event.AdEventHub;
import com.ab.ads.view.ADVideoView;
import com.ab.ads.view.AdDialog;
import com.ab.ads.view.AdView2;
import com.bellalor.commonlib.utils.LogUtils;
import com.bellalor.commonlib.utils.ToastUtils;
import com.bellalor.commonlib.utils.glide.GlideUtils;

import java.io.File;

public class ABAdWebActivity extends AppCompatActivity {

    /**
     * Read from the "intent_data" extra in onCreate; the rest of onCreate reads the landing URL,
     * download bar and video fields from it.
     */
    AdEntity adData;
    String landingUrl;
    String clickUrl;
    WebView webView;
    TextView titleView;
    /**
     * The pending chooser callback on Lollipop and later; it is set to null after each answer so
     * it is answered only once.
     */
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * The single-Uri callback form, which deliverResult uses below Lollipop.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * 拍照图片的uri
     */
    private Uri cameraImageUri;//拍照相关
    private Uri videoUri;//拍视频

    AdView2 floatingView;
    AdDialog landingDialog;
    /**
     * False from onPageStarted until onPageFinished for the current page.
     */
    boolean pageLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab_activity_web);

        FrameLayout alayout = findViewById(R.id.fl_web_container);
        // The WebView is built in code inside a try, so a device whose WebView package cannot be
        // loaded closes the activity instead of failing in setContentView.
        try {
            webView = new WebView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            webView.setLayoutParams(layoutParams);
            alayout.addView(webView);
        } catch (Exception e) {
            String errorStr = Log.getStackTraceString(e);
            // The error is recognized by its stack-trace text. Both branches finish and return, so
            // the rest of onCreate never runs with a null webView.
            if (errorStr.contains("MissingWebViewPackageException")) {
                ToastUtils.getInstance().show("缺少webview组件，无法打开网页!");
                finish();
                return;
            } else {
                LogUtils.e(Log.getStackTraceString(e), true);
                finish();
                return;
            }
        }

        Intent i = getIntent();
        if (i != null) {
            adData = (AdEntity) i.getSerializableExtra("intent_data");
            landingUrl = adData.GetLandingUrl();
            clickUrl = adData.GetClickUrl();
        }

        titleView = findViewById(R.id.web_title);

        ImageView closeBtn = findViewById(R.id.web_close);
        ImageView backBtn = findViewById(R.id.web_back);
        ImageView forwardBtn = findViewById(R.id.web_forward);
        // The view id says share, but this button reloads the current page.
        ImageView refreshBtn = findViewById(R.id.web_share);
        closeBtn.setOnClickListener(view -> ABAdWebActivity.this.finish());
        backBtn.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        forwardBtn.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        refreshBtn.setOnClickListener(v -> {
            webView.reload();
        });

        webView.setVerticalScrollBarEnabled(false);
        webView.addJavascriptInterface(new Android(), "android");
        WebSettings webSettings = webView.getSettings();
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
        webSettings.setDefaultTextEncodingName("utf-8");//设置字体编码
        webSettings.setPluginState(WebSettings.PluginState.ON);//设置是否运行嵌入浏览器的插件
        webSettings.setJavaScriptEnabled(true);//设置是否运行脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许脚本自动打开窗口
        webSettings.setDomStorageEnabled(true);//设置DOM存储API是否可用
        webSettings.setLoadsImagesAutomatically(true);//设置webview加载图片资源
        webSettings.setDatabaseEnabled(true);

        webSettings.setTextZoom(100); //  设置相对于100%显示网页的文本大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件
        // 是否允许通过file url加载的Javascript可以访问其他的源，包括其他的文件和http，https等其他的源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        webSettings.setSupportZoom(true);//支持缩放

        //如果web网页含有http的图片则https的网页无法显示，用如下方法解决
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http resources, and lets the page set third-party cookies.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared on every navigation start, and the title shows a loading text until
                // onPageFinished sets the page title.
                pageLoaded = false;
                if (titleView != null) {
                    titleView.setText("正在加载...");
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                pageLoaded = true;
                if (!TextUtils.isEmpty(webView.getTitle())) {
                    titleView.setText(webView.getTitle());
                }
                if (webView != null) {
                    // The back and forward buttons are enabled only when the WebView history
                    // allows that move after each finished page.
                    backBtn.setEnabled(webView.canGoBack());
                    forwardBtn.setEnabled(webView.canGoForward());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The "http" prefix also covers "https". These URLs are loaded in this same
                // WebView.
                if (s.startsWith("http")) {
                    webView.loadUrl(s);
                    return true;
                }
                try {
                    Uri uri = Uri.parse(s);
                    // Any other scheme goes to the system as a browsable VIEW intent, with
                    // component and selector cleared. If no activity handles it, the error is only
                    // logged. Returning true in both paths means the WebView never tries to load
                    // non-http URLs itself.
                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    viewIntent.setComponent(null);
                    viewIntent.setSelector(null);
                    startActivity(viewIntent);
                } catch (Exception e) {
                    // 不存在这样的Activity错误处理
                    LogUtils.i(Log.getStackTraceString(e), true);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // An earlier pending callback is answered with null before it is replaced, so each
                // request from the page gets exactly one answer.
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
                filePathCallbacks = filePathCallback;
                // If the camera cannot be started (no permission, no camera app or an exception),
                // the page gets null at once instead of waiting for a result.
                if (!openCamera() && filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
                // Returns true in every case, telling the WebView that this client has taken over
                // the request.
                return true;
            }
        });

        // 长按轻触时激发的方法
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    WebView.HitTestResult result = webView.getHitTestResult();
                    // Returning false in every path leaves long-press handling to the WebView. The
                    // hit-test extra is only logged.
                    if (null == result) return false;
                    int type = result.getType();
                    if (type == WebView.HitTestResult.UNKNOWN_TYPE) return false;
                    if (type == WebView.HitTestResult.EDIT_TEXT_TYPE) return false;

                    /*
                     * 获取链接地址
                     * getExtra  如果type为引用网址类型，可以获取到值
                     */
                    String extra = result.getExtra();
                    if (extra != null) {
                        LogUtils.i("-------extra---" + extra + "---------------type-----" + type, true);
                    }
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e), true);
                }
                return false;
            }
        });

        // 下载回调
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
                if (!TextUtils.isEmpty(url)) {
                    // Spaces are removed before parsing. The download itself is left to whatever
                    // external app handles the VIEW intent; the WebView does not download
                    // anything.
                    String parseUrl = url.replaceAll(" ", "");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(parseUrl);
                    intent.setData(uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(Log.getStackTraceString(e), true);
                    }
                }
            }
        });

        landingUrl = landingUrl.replaceAll(" ", "");
        webView.loadUrl(landingUrl);

        // 落地页下载按钮
        if (adData.GetIconUrl() != null) {
            final String downloadUrl = adData.GetDownloadUrl();
            String iconUrl = adData.GetIconUrl();
            String title = adData.GetTitle();
            String desc = adData.GetDesc();
            String appName = adData.GetAppName();
            String pkgName = adData.GetPkgName();

            View titleBar = findViewById(R.id.float_layer);
            titleBar.setVisibility(View.VISIBLE);
            // This empty listener absorbs taps on the bar so they do not reach the views
            // underneath it.
            titleBar.setOnClickListener(view -> {
                // 仅消费点击事件
            });
            ImageView iconView = findViewById(R.id.float_layer_icon);
            TextView titleView = findViewById(R.id.float_layer_title);
            TextView descView = findViewById(R.id.float_layer_desc);
            TextView downloadView = findViewById(R.id.float_layer_download);
            GlideUtils.getInstance().load(this, iconUrl, iconView);
            titleView.setText(title);
            descView.setText(desc);
            downloadView.setOnClickListener(view -> {
                // A fresh AdEntity with only the download URL, app name and package name is sent.
                // Nothing happens if AdEventHub.listener is null.
                AdEntity apkEntity = new AdEntity();
                apkEntity.SetDownloadUrl(downloadUrl);
                apkEntity.SetAppName(appName);
                apkEntity.SetPkgName(pkgName);
                if (AdEventHub.listener != null) {
                    AdEventHub.listener.onAdDownloadClicked(apkEntity);
                }
            });
        }

        // 落地页视频
        String videoUrl = adData.GetVideoUrl();

        if (videoUrl != null) {
            Image coverImg = adData.GetCoverImg();
            int videoPos = adData.GetVideoPos();
            ABAdNativeVideoPolicy policy = adData.GetVideoPolicy();
            // The video starts with sound on, matching the volume-on icon set below. Each tap on
            // the icon flips both the icon and the sound.
            ADVideoView videoView = new ADVideoView(this, videoUrl, coverImg, videoPos, policy);
            videoView.setVolume(true);

            ImageView voice = findViewById(R.id.video_voice);
            voice.setVisibility(View.VISIBLE);
            voice.setImageResource(R.drawable.ab_ic_native_volume_on);
            voice.setOnClickListener(view -> {
                if (videoView != null) {
                    if (videoView.isVolume()) {
                        voice.setImageResource(R.drawable.ab_ic_native_volume_off);
                        videoView.setVolume(false);
                    } else {
                        voice.setImageResource(R.drawable.ab_ic_native_volume_on);
                        videoView.setVolume(true);
                    }
                }
            });

            FrameLayout video = findViewById(R.id.video_holder);
            video.addView(videoView, new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            RelativeLayout videoLayout = findViewById(R.id.video_relate);
            videoLayout.setVisibility(View.VISIBLE);
        }
        handler = new Handler();
    }

    /**
     * The page reaches this object as "android" through addJavascriptInterface.
     */
    public final class Android {
        @JavascriptInterface
        public final void setUrlInfo(String clickLeft, String clickTop, String clickRight) {
            LogUtils.e("ABWebActivity", Thread.currentThread().getName(), true);

            // WebView calls JavaScript interface methods on a thread other than the UI thread, so
            // the landingUrl change is posted to the UI thread. Placeholders in landingUrl are
            // replaced with the values from the page. clickLeft is not used.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    landingUrl = landingUrl.replaceAll("ABCLICK_TOP_" + "XY", clickTop);
                    landingUrl = landingUrl.replaceAll("ABCLICK_RIGHT_" + "XY", clickRight);
                }
            });
        }
    }


    /**
     * Built once per activity, from the external storage root and the current thread's CPU time in
     * milliseconds. openCamera and openVideoCamera build their own file names.
     */
    private File tempPhotoFile = new File(Environment.getExternalStorageDirectory().getPath()
            + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");

    /**
     * Picks the external cache directory when storage is "mounted", otherwise the internal cache
     * directory, then names the photo by the current time in milliseconds. Returns true only when
     * the capture activity was started with request code 100.
     */
    final boolean openCamera() {
        File file = null;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File pathExternal = getExternalCacheDir();
            if (pathExternal != null) {
                file = pathExternal;
            }
        }
        if (file == null) {
            File pathInternal = getCacheDir();
            if (pathInternal != null) {
                file = pathInternal;
            }
        }

        File photoFile = new File(file, System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //  1.Android7.0之后使用FileProvider创建URI
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
            //  2.写入照片
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // 授予临时访问此Intent的内容URI所代表的数据的权限
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //  1.调用Uri的fromFile方法为该文件生成一个Uri对象
            cameraImageUri = Uri.fromFile(photoFile);
            //  2.写入照片
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            //指定APP的<category android:name=”android.intent.category.DEFAULT”/>通过该action过滤发送的Intent
            cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // Without the CAMERA permission, a toast is shown and the method returns false. No
        // permission request is made here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            //  3.判断如果==null则不能响应
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    startActivityForResult(cameraIntent, 100);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            ToastUtils.getInstance().show("请开启相机权限");
        }
        return false;
    }

    /**
     * Follows the same steps as openCamera, but for a video capped at 5 seconds. It keeps the
     * output URI in videoUri and uses request code 120.
     */
    final boolean openVideoCamera() {
        File file = null;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File pathExternal = getExternalCacheDir();
            if (pathExternal != null) {
                file = pathExternal;
            }
        }

        if (file == null) {
            File pathInternal = getCacheDir();
            if (pathInternal != null) {
                file = pathInternal;
            }
        }

        File fileVideo = new File(file, System.currentTimeMillis() + ".mp4");
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // 限制拍摄时长 单位为秒
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //  1.Android7.0之后使用FileProvider创建URI
            videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileVideo);
            //  2.写入视频
            videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            // 授予临时访问此Intent的内容URI所代表的数据的权限
            videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //  1.调用Uri的fromFile方法为该文件生成一个Uri对象
            videoUri = Uri.fromFile(fileVideo);
            //  2.写入视频
            videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            //指定APP的<category android:name=”android.intent.category.DEFAULT”/>通过该action过滤发送的Intent
            videoIntent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            //  3.判断如果==null则不能响应
            if (videoIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    startActivityForResult(videoIntent, 120);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            ToastUtils.getInstance().show("请开启相机权限");
        }
        return false;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For video, the URI returned by the camera app is preferred, and the videoUri set in
        // openVideoCamera is the fallback when none comes back. A video result that is not
        // RESULT_OK delivers nothing.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            //录像回调
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            if (uri == null) {
                uri = videoUri;
            }
            deliverResult(uri);

        } else if (requestCode == 100) {
            // 拍照回调
            deliverResult(resultCode == RESULT_OK ? cameraImageUri : null);
        }
        // 5173 is the request code used by openFileChooser. This can't overlap the branches above
        // because the codes differ.
        if (requestCode == 5173) {
            if (resultCode == RESULT_OK) {
                // If neither callback is pending, the picked file is dropped.
                if (uploadCallback == null && filePathCallbacks == null) {
                    return;
                }
                Uri result = data == null ? null : data.getData();
                if (filePathCallbacks != null) {
                    Uri[] results = null;
                    if (requestCode == 5173 && null != filePathCallbacks) {

                        if (resultCode == RESULT_OK && data != null) {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            // Example: three items picked and no data string gives three URIs.
                            // When a data string is present, it replaces the array with that
                            // single URI.
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            if (dataString != null)
                                results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    filePathCallbacks.onReceiveValue(results);
                    filePathCallbacks = null;
                } else if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            }
        }
    }

    /**
     * Uses uploadCallback below Lollipop and filePathCallbacks from Lollipop on. Each callback is
     * answered at most once and then set to null.
     */
    private void deliverResult(Uri uri) {
        // 俩种传参方式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (uploadCallback != null) {
                if (uri != null) {
                    uploadCallback.onReceiveValue(uri);
                } else {
                    uploadCallback.onReceiveValue(null);
                }
                uploadCallback = null;
            }
        } else {
            if (filePathCallbacks != null) {
                if (uri != null) {
                    filePathCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    filePathCallbacks.onReceiveValue(null);
                }
                filePathCallbacks = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AdEventHub.listener != null) {
            AdEventHub.listener.onAdLandingPageShow();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed here and the field set to null, so later code sees
        // no WebView.
        super.onDestroy();
        if (landingDialog != null) {
            landingDialog.dismiss();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        if (AdEventHub.listener != null) {
            AdEventHub.listener.onAdLandingPageDismiss();
        }
    }

    // 打开系统文件选择器
    static void openFileChooser(ABAdWebActivity activity) {
        // Any openable content type can be picked. The result comes back with request code 5173,
        // which onActivityResult sends to the pending callback.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 5173);
    }

    /**
     * Created at the end of onCreate.
     */
    private Handler handler;
    boolean hasStarted = false;
    boolean hasFinished = false;
    private boolean isLoading = false;
}
