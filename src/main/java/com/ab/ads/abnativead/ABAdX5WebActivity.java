/*
 * Shows an ad landing page in an X5 WebView, optionally with a floating app-download bar and an
 * inline video. onCreate reads an AdEntity from the "intent_data" extra and loads its landing URL.
 * Toolbar buttons, long clicks, downloads and page events go to listener and client objects that
 * are given this activity. Web file uploads use the fileCallback and fileCallbacks fields: a
 * chooser or camera intent starts with request code 5173, 100 or 120, and onActivityResult passes
 * the result to the pending callback and then clears it. Resume and destroy are reported to
 * AdEventHub.landingPageListener when one is set.
 */
package com.ab.ads.abnativead;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * 落地页（X5 WebView）
 */
public class ABAdX5WebActivity extends AppCompatActivity {

    /**
     * Built in code rather than taken from the layout, so that a failure to create it can be
     * caught in onCreate; onDestroy destroys it and sets the field back to null.
     */
    WebView webView;
    TextView titleView;
    /**
     * Single-URI upload callback; deliverResult answers it only below Lollipop, and the 5173
     * branch uses it only when fileCallbacks is null.
     */
    ValueCallback<Uri> fileCallback = null;             //回调
    /**
     * Multi-URI upload callback; deliverResult answers it on Lollipop and above, and the 5173
     * branch prefers it over fileCallback.
     */
    ValueCallback<Uri[]> fileCallbacks = null;          //回调，5.0及以上版本
    /**
     * Set in onCreate from the intent extra; later steps call its getters with no null check, so
     * the launching intent must carry this entity.
     */
    AdEntity adInfo;

    String landingUrl;
    String clickUrl;

    AdDialog adDialog;
    AdView2 adView;

    boolean initialized = false;
    boolean paused = false;
    boolean pageLoaded;

    /**
     * Created with no looper argument at the end of onCreate, so it is bound to the thread that
     * runs onCreate.
     */
    private Handler handler;

    /**
     * 100 拍照  120 拍摄
     */
    private Uri cameraUri;
    /**
     * Output location given to the video recorder; onActivityResult falls back to it when
     * recording returns OK without a data URI.
     */
    private Uri videoUri;

    /**
     * Builds the WebView first and leaves early if that fails, then configures settings and
     * clients, loads the landing URL and adds the optional float bar and video.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab_activity_web_x5);

        FrameLayout fl_webContainer = findViewById(R.id.fl_web_container);
        // Creating the WebView can throw when no system WebView package is installed; the stack
        // trace text is searched for MissingWebViewPackageException to show a toast in that case,
        // and any failure finishes the activity and returns before later code touches webView.
        try {
            webView = new WebView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(lp);
            fl_webContainer.addView(webView);
        } catch (Exception e) {
            String exceptionStr = Log.getStackTraceString(e);
            if (exceptionStr.contains("MissingWebViewPackageException")) {
                ToastUtils.getInstance().show("缺少webview组件，无法打开网页!");
                finish();
                return;
            } else {
                LogUtils.e(Log.getStackTraceString(e), true);
                finish();
                return;
            }
        }


        // The load step below uses landingUrl unconditionally, so the entity must carry one.
        Intent intent = getIntent();
        if (intent != null) {
            adInfo = (AdEntity) intent.getSerializableExtra("intent_data");

            landingUrl = adInfo.GetLandingUrl();
            clickUrl = adInfo.GetClickUrl();
        }
        titleView = findViewById(R.id.web_title);
        ImageView backView = findViewById(R.id.web_back);
        ImageView forwardView = findViewById(R.id.web_forward);
        ImageView closeView = findViewById(R.id.web_close);
        ImageView menuView = findViewById(R.id.web_share);
        closeView.setOnClickListener(new CloseClickListener(this));
        backView.setOnClickListener(new BackClickListener(this));
        forwardView.setOnClickListener(new ForwardClickListener(this));
        menuView.setOnClickListener(new ShareClickListener(this));

        // The extension may be null, so scrollbar fading is changed only when it is present.
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
        //close scrollbar
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Exposes an Android instance to page scripts under the name "android", which is how a
        // page reaches setUrlInfo; JavaScript itself is enabled a few lines below.
        webView.addJavascriptInterface(new Android(), "android");
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(2);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // These setters exist only from Jelly Bean on, so file-URL cross-access is turned off just
        // on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setSupportZoom(true);
        // Third-party cookies are accepted for this WebView only where the per-WebView setter
        // exists, on Lollipop and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(new PageWebViewClient(this, backView, forwardView));
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setOnLongClickListener(new LongClickListener(this));
        webView.setDownloadListener(new DownloadListener(this));
        // Every space is removed before loading; for example "a b/c d" becomes "ab/cd".
        landingUrl = landingUrl.replaceAll(" ", "");
        webView.loadUrl(landingUrl);

        // The floating download bar is shown only when the ad has an icon URL; its values are
        // captured as finals so the listener can receive them.
        if (adInfo.GetIconUrl() != null) {
            final String downloadUrl = adInfo.GetDownloadUrl();
            final String iconUrl = adInfo.GetIconUrl();
            final String title = adInfo.GetTitle();
            final String desc = adInfo.GetDesc();
            final String appName = adInfo.GetAppName();
            final String pkgName = adInfo.GetPkgName();

            View flView = findViewById(R.id.float_layer);
            flView.setVisibility(View.VISIBLE);
            flView.setOnClickListener(new FloatLayerClickListener(this));

            ImageView ivIcon = findViewById(R.id.float_layer_icon);
            TextView tvTitle = findViewById(R.id.float_layer_title);
            TextView tvDesc = findViewById(R.id.float_layer_desc);
            TextView tvDownload = findViewById(R.id.float_layer_download);
            GlideUtils.getInstance().load(this, iconUrl, ivIcon);
            tvTitle.setText(title);
            tvDesc.setText(desc);
            tvDownload.setOnClickListener(new FloatDownloadClickListener(this, downloadUrl, appName, pkgName));
        }

        String videoUrl = adInfo.GetVideoUrl();
        // The video block is added only when the ad has a video URL; playback starts with volume
        // on, and the volume icon is set to match before VoiceClickListener receives both the view
        // and the icon.
        if (videoUrl != null) {
            Image coverImg = adInfo.GetCoverImg();
            int videoPos = adInfo.GetVideoPos();

            ABAdNativeVideoPolicy videoPolicy = adInfo.GetVideoPolicy();
            final ADVideoView adVideoView = new ADVideoView(this, videoUrl, coverImg, videoPos, videoPolicy);
            adVideoView.setVolume(true);

            final ImageView ivVolume = findViewById(R.id.video_voice);
            ivVolume.setVisibility(View.VISIBLE);
            ivVolume.setImageResource(R.drawable.ab_ic_native_volume_on);
            ivVolume.setOnClickListener(new VoiceClickListener(this, adVideoView, ivVolume));

            FrameLayout videoHolder = findViewById(R.id.video_holder);
            videoHolder.addView(adVideoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            RelativeLayout rl = findViewById(R.id.video_relate);
            rl.setVisibility(View.VISIBLE);
        }

        handler = new Handler();
    }

    final private File tempImageFile = new File(Environment.getExternalStorageDirectory().getPath()
            + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");

    /**
     * Makes a timestamp-named JPEG in the external cache, or in the internal cache when storage is
     * not mounted or has no cache dir, stores its URI in cameraUri and starts a capture with
     * request code 100. Returns true only when the capture activity was started; a missing
     * permission (after a toast), no handler app or a throw all return false.
     */
    final boolean openCamera() {
        File filePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            filePath = getExternalCacheDir();
        } else {
            filePath = null;
        }
        if (filePath == null) {
            filePath = getCacheDir();
        }

        File file = new File(filePath, System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Above Marshmallow a FileProvider content URI is used, since passing a file URI to
        // another app throws there; the authority is the package name plus ".fileprovider" and
        // must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String auth = getPackageName() + ".fileprovider";
            cameraUri = FileProvider.getUriForFile(this, auth, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        // The permission is checked after the intent is built, so cameraUri is replaced even when
        // nothing is launched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(getPackageManager()) == null) {
                return false;
            }
            try {
                startActivityForResult(intent, 100);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            ToastUtils.getInstance().show("请开启相机权限");
        }

        return false;
    }

    /**
     * Same flow as openCamera, but it records video to an .mp4, keeps the URI in videoUri and
     * starts with request code 120.
     */
    final boolean openVideoCamera() {
        File filePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            filePath = getExternalCacheDir();
        } else {
            filePath = null;
        }
        if (filePath == null) {
            filePath = getCacheDir();
        }
        File file = new File(filePath, System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // EXTRA_DURATION_LIMIT is given in seconds, so recordings stop after 5 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String auth = getPackageName() + ".fileprovider";
            videoUri = FileProvider.getUriForFile(this, auth, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            videoUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(getPackageManager()) == null) {
                return false;
            }
            try {
                startActivityForResult(intent, 120);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            ToastUtils.getInstance().show("请开启相机权限");
        }

        return false;
    }

    /**
     * Routes by request code: 120 and 100 go through deliverResult, and 5173 answers the chooser
     * callbacks here. The two tests are separate if statements, but the codes differ, so each
     * result takes one path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A data URI from the recorder is preferred; if the result is OK but has none, the
        // videoUri given as output is used, and a cancel sends null.
        if (requestCode == 120) {
            Uri uri = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                uri = data.getData();
            }
            if (uri == null && resultCode == Activity.RESULT_OK) {
                uri = videoUri;
            }
            deliverResult(uri);
        } else if (requestCode == 100) {
            // A photo result is read from cameraUri, where the capture was told to write, and data
            // is not looked at.
            deliverResult(resultCode == Activity.RESULT_OK ? cameraUri : null);
        }

        // With no callback waiting the result is dropped, so a stray result changes nothing.
        if (requestCode == 5173) {
            if (null == fileCallback && null == fileCallbacks) {
                return;
            }
            Uri result = null;
            if (null != data && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            if (null != fileCallbacks) {
                if (5173 == requestCode && null != fileCallbacks) {
                    Uri[] results = null;
                    if ((resultCode == Activity.RESULT_OK && null != data)) {
                        // ClipData holds a multi-selection, but a non-null data string then
                        // replaces that array with a single URI; for example, two clip items plus
                        // a data string give a one-element array.
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        if (null != clipData) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (null != dataString)
                            results = new Uri[]{Uri.parse(dataString)};
                    }
                    // Null is sent on cancel or when neither source had a URI, and the callback is
                    // then cleared so it is answered only once.
                    fileCallbacks.onReceiveValue(results);

                    fileCallbacks = null;
                }
            } else if (null != fileCallback) {
                // Gets data.getData() on OK, otherwise null, and is then cleared.
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    /**
     * Picks the callback by API level, not by which one is set: Lollipop and above uses only
     * fileCallbacks, lower versions only fileCallback. A null uri is passed on as null, and the
     * field is cleared afterwards.
     */
    private void deliverResult(Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (fileCallbacks != null) {
                if (uri != null) {
                    fileCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    fileCallbacks.onReceiveValue(null);
                }
                fileCallbacks = null;
            }
        } else {
            if (fileCallback != null) {
                if (uri != null) {
                    fileCallback.onReceiveValue(uri);
                } else {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = null;
            }
        }
    }

    /**
     * Runs on every resume, including a return from the camera or the chooser, so the show event
     * can fire more than once per page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AdEventHub.landingPageListener != null) {
            AdEventHub.landingPageListener.onAdLandingPageShow();
        }
    }

    /**
     * The WebView is removed from its parent before destroy() and the field is nulled; the dialog
     * is dismissed and the dismiss event is reported after super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        if (adDialog != null) {
            adDialog.dismiss();
        }
        if (AdEventHub.landingPageListener != null) {
            AdEventHub.landingPageListener.onAdLandingPageDismiss();
        }
    }

    // Opens the system file chooser; the result arrives with request code 5173.
    static void openFileChooser(ABAdX5WebActivity activity) {
        // Lets the user pick any openable file type; the intent is wrapped in a chooser before it
        // is started.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 5173);
    }

    public final class Android {
        /**
         * Bridge calls arrive on a background thread, not the UI thread, so url and title are
         * handed to SetUrlRunnable through runOnUiThread; the thread name is logged first.
         */
        @JavascriptInterface
        public final void setUrlInfo(String json, String url, String title) {
            LogUtils.e("ABWebActivity", Thread.currentThread().getName(), true);
            runOnUiThread(new SetUrlRunnable(this, url, title));
        }
    }

}
