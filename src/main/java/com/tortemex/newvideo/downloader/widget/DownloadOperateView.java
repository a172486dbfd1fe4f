/*
 * Adds a download button view that saves a video for offline viewing after several checks. The
 * click listener is installed only in updateView. It acts only when the program, video and
 * material setters have all supplied non-null values. A click runs RxLogin, then opens a confirm
 * bottom sheet. On confirm, the code rejects duplicates found in FileDownloader's database or on
 * disk. It also stops if cellular caching is off and the device is not on Wi-Fi. Otherwise it
 * writes three JSON metadata files and starts the video task, then one task per subtitle.
 * setVideoInfo switches the enabled look and clickability, and dismissDialog closes the sheet
 * through a weak reference.
 */
package com.tortemex.newvideo.downloader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.commonui.dialog.ConfirmBottomDialog;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.SubTitleInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.RxLogin;
import com.tortemex.newvideo.downloader.FileDownloadListenerImpl;
import com.tortemex.newvideo.downloader.bean.Queen;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.utils.ConfigUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.elnonor.commonui.AlertUtils;
import com.tortemex.newvideo.widget.BaseOperateView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.SqliteDatabaseImpl;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 缓存widget
 */
public class DownloadOperateView extends BaseOperateView {

    /**
     * Recomputed from the external cache directory on every updateView call.
     */
    private String downloadRoot;

    /**
     * The program, video and material fields below are filled by their setters, and the click
     * handler reads all three. A click starts nothing until every one is non-null.
     */
    private ProgramInfo programInfo;
    private VideoInfo videoInfo;
    private MaterialInfo materialInfo;
    /**
     * Invoked on every click before any check, so it also fires when no download follows.
     */
    public UmengDownloadCallBack umengDownloadCallBack;
    /**
     * Held weakly so this view does not keep a closed dialog fragment alive; dismissDialog reads
     * it.
     */
    private WeakReference<DialogFragment> confirmDownDialog;

    public DownloadOperateView(Context context) {
        super(context);
    }

    public DownloadOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateView() {
        downloadRoot = getContext().getExternalCacheDir().getAbsolutePath() + "/download/video";
        // The base class's drawable id is resolved through SkinManager, so the icon follows the
        // current skin.
        imageView.setImageDrawable(SkinManager.getInstance().getDrawable(drawable));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives the video, which may still be null at this point.
                if (umengDownloadCallBack != null) {
                    umengDownloadCallBack.umengDownload(videoInfo);
                }
                // Without all three objects, the download path and file name cannot be built.
                if (programInfo != null && videoInfo != null &&materialInfo != null) {
                    String userToken = User.getIfengToken();
                    // An empty token is only logged; the flow goes on, and the login result below
                    // decides whether the sheet opens.
                    if (TextUtils.isEmpty(userToken)) {
                        AppLogUtils.INSTANCE.d("\u767b\u9678\u9801\u57cb\u9ede", " \u672a\u767b\u9678 \u7de9\u5b58");
                    }
                    new RxLogin(getContext()).login().subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Only a true login result shows the confirm sheet; false does
                            // nothing.
                            if (aBoolean) {
                                final ConfirmBottomDialog confirmBottomDialog = new ConfirmBottomDialog.Builder()
                                        .setTitle(LanguageUtils.getInstance().getString(R.string.alert_videoDetail_downloadTitle))
                                        .setNegativeText(LanguageUtils.getInstance().getString(R.string.alert_videoDetail_cancel))
                                        .setPositiveText(LanguageUtils.getInstance().getString(R.string.alert_videoDetail_confirm))
                                        .setPositiveListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The task id comes from the download URL and path,
                                                // so the same video always maps to the same
                                                // FileDownloader record.
                                                int downloadId = FileDownloadUtils.generateId(getDefaultDownloadUrl(materialInfo), Queen.makeFilePath(getContext(), programInfo, videoInfo) + Queen.makeFileName(videoInfo));
                                                // Any stored record for this id counts as a
                                                // duplicate, whatever its download state.
                                                FileDownloadModel downloadModel = new SqliteDatabaseImpl().find(downloadId);
                                                if (downloadModel!=null) {
                                                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_download_cacheRepeat));
                                                    return;
                                                }
                                                String parentPath = Queen.makeFilePath(getContext(), programInfo, videoInfo);
                                                String fileName = Queen.makeFileName(videoInfo);
                                                // The file is also checked on disk, which catches a
                                                // saved video that has no database record.
                                                File file = new File(parentPath + fileName);
                                                if (file.exists()) {
                                                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_download_cacheRepeat));
                                                    return;
                                                }
                                                // Only the stored value 1 allows caching over
                                                // cellular; every other value blocks it.
                                                boolean allowDataPlan = SharePreUtils.getInstance().getCacheCelluar() == 1;
                                                boolean wifi = NetUtils.isWifi(getContext());
                                                // On a non-Wi-Fi network with cellular caching off,
                                                // a dialog is shown and no download starts. Cancel
                                                // only closes it, and the other button opens the
                                                // settings screen.
                                                if (!allowDataPlan && !wifi) {
                                                    AlertUtils.getInstance().showTwoBtnDialog(getContext(),
                                                            LanguageUtils.getInstance().getString(R.string.alert_videoDetail_suggesstOpenCelluarCache), LanguageUtils.getInstance().getString(R.string.alert_videoDetail_cancel), new OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                }
                                                            }, LanguageUtils.getInstance().getString(R.string.alert_videoDetail_goSetting), new OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    IntentUtils.startSettingsActivity(getContext());
                                                                }
                                                            });
                                                    return;
                                                }
                                                // Automatic retry count for the video task; subtitle
                                                // tasks use 3.
                                                int retryTimes = 5;

                                                // 同一个“集”的下载单独放到一个文件夹中，包含如下文件：
                                                try {
                                                    // 1. 节目元数据
                                                    Queen.writeProgramJson(getContext(), programInfo, videoInfo, "RadioGaGa.json");
                                                    // 2. 视频元数据
                                                    Queen.writeVideoJson(getContext(), programInfo, videoInfo, "KillerQueen.json");
                                                    // 3. 物料元数据
                                                    Queen.writeMaterialJson(getContext(), programInfo, videoInfo, materialInfo, "WeWillRockYou.json");
                                                    // 4. 视频文件，在downloader中处理
                                                    // 5. 记录视频文件大小，在completed中处理
                                                } catch (IOException e) {
                                                    // A metadata write failure stops here, so no video
                                                    // download starts without its JSON files.
                                                    e.printStackTrace();
                                                    return;
                                                }
                                                // Resolved with the same quality rules that produced
                                                // the id above.
                                                String url = getDefaultDownloadUrl(materialInfo);
                                                AppLogUtils.INSTANCE.d("prepared to download " + url);
                                                // The downloader service is bound before the task is
                                                // created and started.
                                                FileDownloader.getImpl().bindService();
                                                BaseDownloadTask task = FileDownloader.getImpl().create(url)
                                                        .setAutoRetryTimes(retryTimes)
                                                        .setWifiRequired(!allowDataPlan)
                                                        .setPath(Queen.makeFilePath(getContext(), programInfo, videoInfo) +
                                                                Queen.makeFileName(videoInfo))
                                                        .setListener(new FileDownloadListenerImpl() {

                                                            @Override
                                                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                                                super.pending(task, soFarBytes, totalBytes);
                                                                // Tells the user that the video was queued once the
                                                                // task reaches the pending state.
                                                                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_download_addCaching));
                                                            }

                                                            @Override
                                                            protected void completed(BaseDownloadTask task) {
                                                                try {
                                                                    // Step 5 of the folder layout: the final byte count
                                                                    // is written beside the metadata once the video
                                                                    // finishes. A write failure is only printed, and the
                                                                    // download still counts as complete.
                                                                    Queen.writeVideoSize(getContext(), programInfo, videoInfo, task.getSmallFileTotalBytes(), "video.size");
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                System.out.println("download complete " + task.getPath() + "  " + task.getSmallFileTotalBytes());
                                                            }

                                                        });
                                                // The video task starts before any subtitle task is
                                                // created.
                                                task.start();
                                                // Runs right after start, without waiting for the
                                                // download to finish or fail.
                                                PraiseManager.downloadV2(videoInfo);

                                                /*
                                                字幕下载
                                                 */
                                                if (materialInfo!=null&&materialInfo.subtitles != null && materialInfo.subtitles.size() > 0) {
                                                    // Subtitles share one directory instead of the
                                                    // per-episode video folder.
                                                    String subPath = getContext().getExternalCacheDir().getAbsolutePath() + "/" + "subtitle";
                                                    for (SubTitleInfo subTitleInfo: materialInfo.subtitles) {
                                                        if (!TextUtils.isEmpty(subTitleInfo.url) && (subTitleInfo.url.startsWith("http://") || subTitleInfo.url.startsWith("https"))) {
                                                            int slashIndex = subTitleInfo.url.lastIndexOf("/");
                                                            int dotIndex = subTitleInfo.url.lastIndexOf(".");
                                                            String subFileName = subPath + subTitleInfo.url.substring(slashIndex, dotIndex > slashIndex ? dotIndex - 1 : subTitleInfo.url.length()) + "_"+ subTitleInfo._id + ".srt";
                                                            BaseDownloadTask subTask = FileDownloader.getImpl().create(subTitleInfo.url)
                                                                    .setPath(subFileName)
                                                                    .setAutoRetryTimes(3)
                                                                    .setListener(new FileDownloadListenerImpl() {
                                                                        @Override
                                                                        protected void completed(BaseDownloadTask task) {
                                                                            super.completed(task);
                                                                        }

                                                                        @Override
                                                                        protected void error(BaseDownloadTask task, Throwable e) {
                                                                            super.error(task, e);
                                                                        }
                                                                    });
                                                            // Any existing record and file for this id and path
                                                            // are removed first, so the subtitle is fetched
                                                            // again each time.
                                                            FileDownloader.getImpl().clear(subTask.getId(), subFileName);
                                                            subTask.start();

                                                        }
                                                    }
                                                }
                                            }
                                        })
                                        .create();
                                // Assumes the view's context is a FragmentActivity; any other
                                // context fails at this cast.
                                confirmBottomDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "downloadDialog");
                                // Kept so dismissDialog can close this sheet later.
                                confirmDownDialog = new WeakReference<DialogFragment>(confirmBottomDialog);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks the URL for the stored quality preference: "SD", "HD", "FHD" or "BD" maps to its
     * field, and any other value uses getUrl(). An empty result also falls back; for example, "HD"
     * with an empty HD URL returns getUrl(). The chosen URL passes through video_host_replace
     * before it is returned.
     */
    private String getDefaultDownloadUrl(MaterialInfo info){
        String cacheQuality = SharePreUtils.getInstance().getCacheQuality();
        switch (cacheQuality){ //默认下载清晰度设置
            case "SD":
                cacheQuality = info.getUrl_video_sd();
                break;
            case "HD":
                cacheQuality = info.getUrl_video_hd();
                break;
            case "FHD":
                cacheQuality = info.getUrl_video_fhd();
                break;
            case "BD":
                cacheQuality = info.getUrl_video_bd();
                break;
            default:
                cacheQuality = info.getUrl();
                break;
        }

        if (TextUtils.isEmpty(cacheQuality)) {
            cacheQuality = info.getUrl();
        }

        return ConfigUtils.video_host_replace(cacheQuality);
    }

    public ProgramInfo getProgramInfo() {
        return programInfo;
    }

    public void setProgramInfo(ProgramInfo programInfo) {
        this.programInfo = programInfo;
    }

    /**
     * The text is reset to the default only for a null counter or a count of zero or less. A
     * positive count leaves the current text as it is.
     */
    public void setCounterInfo(CounterInfo counterInfo) {
        if (counterInfo == null || counterInfo.download <= 0) {
            textView.setText(defaultText);
        }
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * The argument must be non-null, since its region flag is read at once. An unauthorized region
     * disables the view.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        setEnable(!videoInfo.region_unauthorized);
    }

    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    public void setUmengDownloadCallBack(UmengDownloadCallBack umengDownloadCallBack) {
        this.umengDownloadCallBack = umengDownloadCallBack;
    }

    /**
     * Swaps the icon and text color between the skin's normal resources and the disabled ones.
     * Clickability is set to match.
     */
    private void setEnable(boolean enable) {
        if (enable) {
            imageView.setImageDrawable(SkinManager.getInstance().getDrawable(drawable));
            textView.setTextColor(SkinManager.getInstance().getColor(textColorId));
        } else {
            imageView.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_video_download_disabled));
            textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
        }
        setClickable(enable);
    }

    /**
     * Implemented by callers; it receives the current video on every click.
     */
    public interface UmengDownloadCallBack {
        void umengDownload(BaseInfo info);
    }

    /**
     * Does nothing if the sheet was never shown or its fragment has already been collected.
     */
    public void dismissDialog() {
        if (confirmDownDialog != null) {
            DialogFragment dialogFragment = confirmDownDialog.get();
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }
    }
}
