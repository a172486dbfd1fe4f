/*
 * Serves as the bridge a WebView's JavaScript calls. The page sends one JSON string to
 * webPostData, holding "type", "callback" and "data". parseJsonAndJumpNative picks an action by
 * type: it can open a native screen, share or save an image, return the login token, run a login,
 * or show a comment sheet. Replies go through sendCallBack, which wraps type, callback and a data
 * object into a call to window.JSBridge.handler. Bridge calls run on a WebView background thread,
 * so UI work is posted to the main looper with runOnUiThread. mSpecialInfo is kept across calls.
 */
package com.tortemex.newvideo.business.h5;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.SpecialInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.business.account.RxLogin;
import com.tortemex.newvideo.business.comment.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

public class JsInterface {
    /**
     * Must be a FragmentActivity for saveImage to do anything, and showCommentDialog casts it to
     * FragmentActivity.
     */
    private Context mContext;
    private WebView webView;
    /**
     * May arrive null. The first openCommentView call for a special then fills it, and later calls
     * reuse that same object.
     */
    private SpecialInfo mSpecialInfo;


    public JsInterface(Context context, WebView webView, SpecialInfo specialInfo) {
        mContext = context;
        this.webView = webView;
        this.mSpecialInfo = specialInfo;
    }

    /**
     * 接收web传来的数据
     */
    @JavascriptInterface
    public void webPostData(String value) {
        // Called on the WebView's bridge thread, not the main thread, so all parsing and dispatch
        // below starts off the UI thread.
        parseJsonAndJumpNative(value);
    }

    /**
     * 解析json并执行对应的原生操作
     */
    private void parseJsonAndJumpNative(String jsonStr) {
        AppLogUtils.INSTANCE.e("parseJsonAndJumpNative===" + jsonStr);
        JSONObject jsonObject = null;
        // Malformed JSON is only printed and the message is dropped, so no callback reaches the
        // page.
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }

        // A missing type becomes "" and falls to default. A missing callback is echoed back as "".
        String type = jsonObject.optString("type", "");
        String callback = jsonObject.optString("callback", "");
        JSONObject dataJson = jsonObject.optJSONObject("data");

        String resourceType = "";
        String resourceId = "";
        JSONObject extra = null;
        // Without a data object resourceType stays "", so navigateByRouter matches no case and
        // openCommentView does nothing.
        if (dataJson != null) {
            resourceType = dataJson.optString("resource_type", "");
            resourceId = dataJson.optString("resource_id");
            extra = dataJson.optJSONObject("extra");
        }
        // Replies go back only for getToken, shareImage, saveImage and a successful login.
        // navigateByRouter and openCommentView send nothing back.
        switch (type) {
            case "navigateByRouter":
                // Unknown resource types are ignored. Example: data
                // {"resource_type":"video","resource_id":"42"} opens the video detail screen for
                // id "42".
                switch (resourceType) {
                    case "article":
                        IntentUtils.toArticleDetailActivity(mContext, resourceId, null);
                        break;
                    case "ad":
                        // The id is passed in the argument position WebViewActivity uses for the
                        // page URL.
                        IntentUtils.startWebViewActivity(mContext, resourceId, "");
                        break;
                    case "awhile":
                        IntentUtils.startMomentVideoActivity(mContext, resourceId, null);
                        break;
                    case "special":
                        IntentUtils.toTopicWebViewDetailActivity(mContext, resourceId, null);
                        break;
                    case "ticker":
                        IntentUtils.toTickerDetailActivity(mContext, resourceId, null);
                        break;
                    case "subscription":
                        IntentUtils.toMediaDetailActivity(mContext, resourceId, null);
                        break;
                    case "video":
                        IntentUtils.toVideoDetailActivity(mContext, resourceId, null);
                        break;
                    case "live":
                        IntentUtils.toLiveDetailActivity(mContext, resourceId);
                        break;
                    case "program":
                        IntentUtils.toProgramActivity(mContext, resourceId, null);
                        break;
                    case "label":
                        // extra is forwarded as its JSON text only when the page supplied one.
                        if (extra != null) {
                            IntentUtils.startArticleLableActivity(mContext, resourceId, "", extra.toString());
                        } else {
                            IntentUtils.startArticleLableActivity(mContext, resourceId, "");
                        }
                        break;
                }
                break;
            case "shareImage":
                shareImg(dataJson, type, callback);
                break;
            case "getToken":
                JSONObject tokenJson = new JSONObject();
                String fengToken = User.getIfengToken();
                // A null or empty token becomes "", so the reply always carries a "token" key.
                if (TextUtils.isEmpty(fengToken)) {
                    fengToken = "";
                }
                try {
                    tokenJson.put("token", fengToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendCallBack(type, callback, tokenJson);
                break;
            case "saveImage":
                // Posted to the main thread because the permission request and download start from
                // there.
                runOnUiThread(() -> saveImage(dataJson, type, callback));
                break;
            case "login":
                runOnUiThread(() -> {
                    // Only a successful login replies. If the login fails or is cancelled, the
                    // page gets no callback at all.
                    new RxLogin(mContext).login().subscribe(b -> {
                        if (b) {
                            JSONObject loginJson = new JSONObject();
                            try {
                                // Unlike getToken, this token is not normalised to "".
                                loginJson.put("token", User.getIfengToken());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendCallBack(type, callback, loginJson);
                        }
                    });
                });
                break;
            case "openCommentView":
                // Only special resources open comments. If no SpecialInfo was given, a minimal one
                // is built from the id, with a one-space title.
                if ("special".equals(resourceType)) {
                    if (mSpecialInfo == null) {
                        mSpecialInfo = new SpecialInfo();
                        mSpecialInfo.set_id(resourceId);
                        mSpecialInfo.title = " ";
                        mSpecialInfo.resource_type = "special";
                    }
                    // The fragment transaction in showCommentDialog must run on the main thread.
                    runOnUiThread(() -> showCommentDialog(null, mSpecialInfo));
                }
                break;
            default:
                break;
        }
    }

    private void shareImg(JSONObject data, String type, String callback) {
        // H5ImageUtils turns the page data into a bitmap and hands it to the lambda. A null bitmap
        // skips the share screen and is reported as status 0, using the same reply shape as
        // saveImage.
        H5ImageUtils util = new H5ImageUtils(mContext);
        util.toBitmap(data, (bitmap) -> {
            if (bitmap != null) {
                IntentUtils.startShareImageActivity(mContext, bitmap, data.optString("linkDesc"));
            }
            sendSaveImageCallBack(type, callback, bitmap != null);
            return null;
        });
    }

    private void saveImage(JSONObject data, String type, String callback) {
        // If the context is not a FragmentActivity, nothing is saved and no reply is sent.
        if (mContext instanceof FragmentActivity) {
            final FragmentActivity activity1 = (FragmentActivity) mContext;
            // From Android 13 on, the download starts without asking for storage permission. Below
            // that, WRITE_EXTERNAL_STORAGE must be granted first.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                new H5DownloadUtils(mContext).download(data, (Boolean b) -> {
                    sendSaveImageCallBack(type, callback, b);
                    return null;
                });
                return;
            }
            new RxPermissions(activity1).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((grant -> {
                if (grant) {
                    H5DownloadUtils util = new H5DownloadUtils(mContext);
                    util.download(data, (Boolean b) -> {
                        sendSaveImageCallBack(type, callback, b);
                        return null;
                    });
                } else {
                    // A denial shows a toast and replies status 0. An error in the permission
                    // stream is only printed and sends no reply.
                    ToastUtils.getInstance().showShortToast("保存失敗，請允許開放存儲權限");
                    sendSaveImageCallBack(type, callback, false);
                }
            }), Throwable::printStackTrace);
        }
    }

    /**
     * 保存图片回调
     */
    private void sendSaveImageCallBack(String type, String callback, boolean bool) {
        JSONObject dataJson = new JSONObject();
        try {
            // Maps the result to 1 or 0. Example: a successful download gives data {"status":1}.
            dataJson.put("status", bool ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendCallBack(type, callback, dataJson);
    }

    private void showCommentDialog(CommentInfo commentInfo, SpecialInfo specialInfo) {
        CommentBottomSheetDialogFragment commentBottomDialogFragment = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        // The bundle keys are what the comment fragment reads. The count starts at 0, and
        // commentInfo is null from the only caller.
        bundle.putParcelable("comment_info", specialInfo);
        bundle.putInt("comment_count", 0);
        bundle.putParcelable("commentinfo", commentInfo);
        commentBottomDialogFragment.setArguments(bundle);
        commentBottomDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "article_dialog");
    }

    private void sendCallBack(String type, String callback, JSONObject data) {
        // With no WebView the reply is dropped silently.
        if (webView == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("callback", callback);
            json.put("data", data);
            // Example: getToken with callback "cb1" produces a call to handler with
            // {"type":"getToken","callback":"cb1","data":{"token":""}} inside single quotes.
            String action = "javascript:window.JSBridge.handler('" + json + "')";
            runOnUiThread(() -> {
                webView.evaluateJavascript(action, null);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runOnUiThread(Runnable runnable) {
        // post() queues the runnable even when already on the main thread, so it always runs
        // later, never inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

}
