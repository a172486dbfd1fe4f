/*
 * Turns an operate button into a download entry for one video: the host sets the program, video
 * and material info, then calls updateView, which sets the icon and label and installs the click
 * handler. A click reports to the statistics callback, stops if any info is missing, and sends
 * users without a token to login; otherwise it asks for confirmation in a bottom dialog. On
 * confirm it skips videos already queued or saved and checks the cellular setting. It then writes
 * the JSON metadata files and starts the video download at the quality chosen in settings, plus
 * one download per usable subtitle URL.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.SubTitleInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.downloader.FileDownloadListenerImpl;
import com.tortemex.newvideo.downloader.Queen;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.ui.dialog.ConfirmBottomDialog;
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.video.core.utils.AlertUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.SqliteDatabaseImpl;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.IOException;

/*
 * 下载
 */
public class DownloadOperateView extends BaseOperateView {

    /**
     * Material of the video; it supplies the download URLs for each quality and the subtitle list.
     * It must be set before a click, or the click does nothing beyond the statistics callback.
     */
    MaterialInfo materialInfo;

    /**
     * Video whose file path, file name and metadata are built on confirm; it is also the value
     * passed to the statistics callback.
     */
    VideoInfo videoInfo;

    /**
     * Program the video belongs to; it is needed, with the video, to build the target folder path.
     */
    ProgramInfo programInfo;

    private String downloadRoot;

    /**
     * Notified on every click before the null and login checks, so a click is counted even when no
     * download starts.
     */
    public UmengDownloadCallBack umengDownloadCallBack;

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
        // When the inherited drawable value equals the gray praise icon, the VIP download icon is
        // shown instead; any other value is shown as given.
        if (drawable == R.drawable.page_article_praise_gray) {
            imageView.setImageResource(R.drawable.page_video_download_vip);
        } else {
            imageView.setImageResource(drawable);
        }
        textView.setText(R.string.download);

        // The handler reads the three info fields at click time, so setters called after
        // updateView still take effect.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //缓存点击统计
                if (umengDownloadCallBack != null) {
                    umengDownloadCallBack.umengDownload(videoInfo);
                }
                // All three objects are needed to build the file path, the file name and the URL;
                // if any is null the click ends silently.
                if (programInfo == null || videoInfo == null || materialInfo == null) {
                    return;
                }
                // An empty token means no user is logged in: a login-view statistics event is sent
                // and the login screen opens instead of the dialog.
                if (TextUtils.isEmpty(User.getIfengToken())) {
                    LogUtil.Le("登陸頁埋點", " 未登陸 緩存");
                    LoginRegisterStatisticsEvent event = new LoginRegisterStatisticsEvent("login_view", 9);
                    event.statisticsEvent(getContext());
                    IntentUtils.startLoginActivity(getContext());
                    return;
                }
                ConfirmBottomDialog dialog = new ConfirmBottomDialog.Builder()
                        .setTitle("緩存后，可在我的離線觀看中查看")
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveText(getResources().getString(R.string.confirm))
                        .setPositiveListener(v1 -> {
                            // A downloader record stored under the id of the download URL and
                            // path counts as already added, so the same video is not queued twice.
                            int resourceId = FileDownloadUtils.generateId(getDefaultDownloadUrl(materialInfo), Queen.makeFilePath(getContext(), programInfo, videoInfo) + Queen.makeFileName(videoInfo));
                            FileDownloadModel downloadModel = new SqliteDatabaseImpl().find(resourceId);
                            if (downloadModel != null) {
                                ToastUtils.getInstance().showShortToast(R.string.download_add_exits);
                                return;
                            }
                            // Second duplicate check: a finished file can exist at the target path
                            // even when no downloader record exists for it.
                            String filePath = Queen.makeFilePath(getContext(), programInfo, videoInfo);
                            String fileName = Queen.makeFileName(videoInfo);
                            File videoFile = new File(filePath + fileName);
                            if (videoFile.exists()) {
                                ToastUtils.getInstance().showShortToast(R.string.download_add_exits);
                                return;
                            }

                            // Cellular downloads are allowed only when the stored setting equals
                            // 1; any other value requires Wi-Fi.
                            boolean allow4G = SharePreUtils.getInstance().getCache_celluar() == 1;
                            boolean isWifi = NetUtils.isWifi(getContext());

                            // On a network that is not Wi-Fi, with cellular caching off, nothing
                            // is written or queued; the dialog only offers a way to open settings.
                            if (!allow4G && !isWifi) {
                                AlertUtils.getInstance().showTwoBtnDialog(getContext(), "需要打開移動數據下緩存開關", "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //ignore
                                    }
                                }, "前往設置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IntentUtils.startSettingsActivity(getContext());
                                    }
                                });
                                return;
                            }

                            //埋点
                            new OperateStatisticsEvent(videoInfo, "cache").statisticsEvent(getContext());

                            //开始下载
                            try {
                                //缓存节目信息、资源信息、素材信息
                                Queen.writeProgramJson(getContext(), programInfo, videoInfo, "RadioGaGa.json");
                                // A failed JSON write stops here, so no video download starts
                                // without its JSON files.
                                Queen.writeVideoJson(getContext(), programInfo, videoInfo, "KillerQueen.json");
                                Queen.writeMaterialJson(getContext(), programInfo, videoInfo, materialInfo, "WeWillRockYou.json");
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }

                            // The URL is resolved again from the current quality setting, by the
                            // same rule used for the id in the duplicate check.
                            String url = getDefaultDownloadUrl(materialInfo);
                            ZLog.d("prepared to download " + url);
                            FileDownloader.getImpl().bindService();
                            // With cellular off the task is marked Wi-Fi-only, so the downloader
                            // itself waits for Wi-Fi, and a failing download is retried up to five
                            // times. The path matches the one used by both duplicate checks.
                            FileDownloader.getImpl().create(url).setAutoRetryTimes(5).setWifiRequired(!allow4G)
                                    .setPath(Queen.makeFilePath(getContext(), programInfo, videoInfo) + Queen.makeFileName(videoInfo)).setListener(new FileDownloadListenerImpl() {

                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    super.pending(task, soFarBytes, totalBytes);
                                    // A toast confirms the task was added once it enters the
                                    // pending state.
                                    ToastUtils.getInstance().showShortToast(R.string.download_add_success);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    //写入 video.size
                                    try {
                                        // After the video finishes, its byte count is saved as a
                                        // size file beside the metadata; a failed write is only
                                        // logged and the download still counts as complete.
                                        Queen.writeVideoSize(getContext(), programInfo, videoInfo, task.getSmallFileTotalBytes(), "video.size");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    System.out.println("download complete " + task.getPath() + "  " + task.getSmallFileTotalBytes());
                                }

                            }).start();

                            //字幕文件
                            if (materialInfo != null && materialInfo.subtitles != null && materialInfo.subtitles.size() > 0) {
                                String subTitlePath = getContext().getExternalCacheDir().getAbsolutePath() + "/subtitle";
                                for (SubTitleInfo subTitle : materialInfo.subtitles) {
                                    if (TextUtils.isEmpty(subTitle.url) || (!subTitle.url.startsWith("http://") && !subTitle.url.startsWith("https"))) {
                                        continue;
                                    }
                                    int slashIndex = subTitle.url.lastIndexOf("/");
                                    int dotIndex = subTitle.url.lastIndexOf(".");
                                    // The file name takes the part of the URL from its last slash
                                    // on, then adds an underscore, the subtitle id and .srt, all
                                    // under the subtitle folder of the external cache.
                                    String subTitleFilePath = subTitlePath + subTitle.url.substring(slashIndex, dotIndex > slashIndex ? dotIndex - 1 : subTitle.url.length()) + "_" + subTitle._id + ".srt";
                                    BaseDownloadTask deleteTask = FileDownloader.getImpl().create(subTitle.url).setPath(subTitleFilePath).setAutoRetryTimes(3)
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
                                    // 先清除已有的任务，再开始下载
                                    FileDownloader.getImpl().clear(deleteTask.getId(), subTitleFilePath);
                                    deleteTask.start();
                                }
                            }
                        }).create();
                // The context must be a FragmentActivity, because the cast fails for any other
                // context.
                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "downloadDialog");
            }
        });

    }

    /**
     * 返回设置里面设定画质的 url
     *
     * @param media 素材信息
     * @return 你想要的画质
     */
    final String getDefaultDownloadUrl(MaterialInfo media) {
        // Maps the stored quality code to a URL getter. For example, "FHD" returns
        // getUrl_video_fhd(), while null or an unknown code falls back to getUrl(), the same as
        // "LD". The media argument must not be null.
        String quality = SharePreUtils.getInstance().getCache_quality();
        if ("LD".equals(quality)) {
            return media.getUrl();
        }
        if ("SD".equals(quality)) {
            return media.getUrl_video_sd();
        }
        if ("HD".equals(quality)) {
            return media.getUrl_video_hd();
        }
        if ("FHD".equals(quality)) {
            return media.getUrl_video_fhd();
        }
        if ("BD".equals(quality)) {
            return media.getUrl_video_bd();
        }
        return media.getUrl();
    }

    public ProgramInfo getProgramInfo() {
        return programInfo;
    }

    public void setProgramInfo(ProgramInfo program) {
        this.programInfo = program;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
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
     * Callback that receives the video info on each click of the download button.
     */
    public interface UmengDownloadCallBack {
        void umengDownload(BaseInfo baseInfo);
    }
}
