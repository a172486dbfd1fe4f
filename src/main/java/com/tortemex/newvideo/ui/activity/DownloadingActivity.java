/*
 * Lists the unfinished video downloads found under the download root folder, shows their progress
 * in a list, and lets the user pause or resume them or select and delete their folders.
 * unCompleteTask drives the load: getDownloadVideoIds collects folder names on an IO thread,
 * VideoCacheMainActivity.UnCompleteVideoTask turns them into FileDownloadModel entries, and the
 * map step builds a DownloadJson row and a BaseDownloadTask for each entry. On the main thread the
 * rows replace the adapter contents, the tasks replace downloadTaskList, and a listener on each
 * task pushes partial row updates. The buttons, row taps and task callbacks all share
 * downloadTaskList, taskCount and the adapter's selection map.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.downloader.DownloadJson;
import com.tortemex.newvideo.downloader.FileDownloadListenerImpl;
import com.tortemex.newvideo.downloader.ModifyTimeUpComparator;
import com.tortemex.newvideo.downloader.Queen;
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.DownCollectionBaseAdapter;
import com.tortemex.newvideo.ui.adapter.holder.DownloadingViewHolder;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.utils.FileUtils;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class DownloadingActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private CheckBox selectAllBtn;
    private TextView deleteBtn;
    private TextView edit;
    private View editLayout;
    private TextView startAll;
    private TextView pauseAll;
    private TextView sdCardStatus;
    /**
     * Replaced as a whole on every reload, so references taken earlier go stale. toggleTask and
     * the start/pause buttons index it by adapter position, and the completed callback removes
     * from it at the position of the matching adapter row.
     */
    private List<BaseDownloadTask> downloadTaskList;
    private DownloadingAdapter downloadingAdapter;
    /**
     * Capped at 3 on every reload and completion, for example 5 tasks give 3. The start-all and
     * pause-all loops run only over this many leading entries of downloadTaskList, so a fourth or
     * later task is not touched by those buttons.
     */
    protected int taskCount;
    /**
     * Holds the delete and reload subscriptions so that onDestroy can dispose them before their
     * results reach views that are gone.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        setStatusBarLight();
        downloadTaskList = new ArrayList<>();
        recyclerView = findViewById(R.id.downloading_recyclerView);
        edit = findViewById(com.elnonor.video.R.id.title_right_text);
        startAll = findViewById(R.id.downloading_start_all);
        pauseAll = findViewById(R.id.downloading_pause_all);
        sdCardStatus = findViewById(R.id.downloading_sdcard_status);
        editLayout = findViewById(R.id.downloading_collection_editLayout);
        deleteBtn = findViewById(R.id.collection_delete);
        selectAllBtn = findViewById(R.id.collection_selectAll);
        edit.setText("編輯");
        edit.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        TextView title = findViewById(R.id.title);
        title.setText("正在緩存");
        downloadingAdapter = new DownloadingAdapter(this);
        // The selection map reports a boolean on each change: true paints the delete label in the
        // skin's assistant colour and false in the brand colour.
        downloadingAdapter.getCollections().setValueChangeList(aBoolean -> {
            if (aBoolean) {
                deleteBtn.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
            } else {
                deleteBtn.setTextColor(ContextCompat.getColor(DownloadingActivity.this, R.color.color_elnonor));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(downloadingAdapter);
        // Runs only here, so the used and free sizes reflect the folder as it was when the screen
        // opened.
        updateSDCardStatus();
        // The load is asynchronous, so until its subscriber runs downloadTaskList is the empty
        // list created above and taskCount is 0, which makes both button loops do nothing.
        unCompleteTask();

        pauseAll.setOnClickListener(v -> {
            // Pauses only tasks that report both running and in use; stopped tasks are skipped,
            // and each task's state is logged either way.
            for (int i=0; i<taskCount; i++) {
                BaseDownloadTask task = downloadTaskList.get(i);
                if (task.isRunning() && task.isUsing()) {
                    task.pause();
                }
                ZLog.d(" isUsing "+task.isUsing()+" isRunning "+task.isRunning()+" isResuming "+task.isResuming()+" isAttached "+task.isAttached());
            }
        });
        startAll.setOnClickListener(v -> {
            for (int i=0; i<taskCount;i++) {
                BaseDownloadTask task = downloadTaskList.get(i);
                // A task never started is started directly, while one that was already used but is
                // now stopped is reset with reuse() before start(), as FileDownloader requires
                // before a task can run again. Running tasks are left alone.
                if (!task.isUsing() && !task.isRunning()) {
                    task.start();
                } else if (task.isUsing() && !task.isRunning()) {
                    task.reuse();
                    task.start();
                }
                ZLog.d(" isUsing "+task.isUsing()+" isRunning "+task.isRunning()+" isResuming "+task.isResuming()+" isAttached "+task.isAttached());
            }
        });
        findViewById(com.elnonor.video.R.id.back).setOnClickListener(v -> finish());
        edit.setOnClickListener(v -> toggleEdit());
        // Checking selects every row and unchecking clears the whole selection.
        selectAllBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                downloadingAdapter.selectAll();
            } else {
                downloadingAdapter.deSelectAll();
            }
        });
        deleteBtn.setOnClickListener(v -> {
            // With nothing selected the tap does nothing, so no work is scheduled and edit mode
            // stays on.
            if (downloadingAdapter.getCollections().isEmpty()) {
                return;
            }
            // The selection map is keyed by getDataKey, so the keys are video ids.
            String[] videoIds = downloadingAdapter.getCollections().keySet().toArray(new String[]{});
            disposable.add(
                    Observable.fromArray(videoIds)
                            .subscribeOn(Schedulers.io())
                            .flatMap(videoId -> {
                                // For each id, every program folder under the root is searched and
                                // any child named exactly that id is deleted. An id present under
                                // two program folders therefore loses both copies.
                                File file = new File(Queen.makeRootPath(getBaseContext()));
                                if (file.listFiles().length > 0) {
                                    File[] files1 = file.listFiles();
                                    for (File files: files1) {
                                        File[] matches = files.listFiles(pathname -> pathname.getName().equals(videoId));
                                        if (matches != null && matches.length > 0) {
                                            File videoPath = matches[0];
                                            Queen.deleteFiles(videoPath);
                                        }
                                    }
                                }
                                // Emits once per selected id; toList below lets the subscriber
                                // reload the list and toggle edit mode once for all of them.
                                return Observable.just(file);
                            })
                            .toList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file -> {
                                // toList gathers one root File per selected id, so this runs once
                                // after every deletion has finished, not once per id.
                                System.out.println("consumer "+file);
                                // The list is rebuilt from disk and edit mode is switched off
                                // together, after all folders are gone.
                                unCompleteTask();
                                toggleEdit();
                            }, Throwable::printStackTrace));
        });

    }

    /**
     * Switches between COLLECT mode, which shows checkboxes and the delete bar and hides the
     * storage line, and NORMAL mode, which does the reverse. The current adapter mode picks the
     * direction.
     */
    private void toggleEdit() {
        if (downloadingAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            edit.setText(R.string.edit);
            editLayout.setVisibility(View.GONE);
            sdCardStatus.setVisibility(View.VISIBLE);
            downloadingAdapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
        } else {
            edit.setText("取消");
            editLayout.setVisibility(View.VISIBLE);
            sdCardStatus.setVisibility(View.GONE);
            downloadingAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
        }
    }

    /**
     * Fills the storage line with the size used by the download root and the free space reported
     * by FileUtils.
     */
    private void updateSDCardStatus() {
        File rootFile = new File(Queen.makeRootPath(this));
        String usedSize = "";
        try {
            // If measuring the folder throws, usedSize stays an empty string, so the line still
            // shows the free space.
            usedSize = Formatter.formatFileSize(this, FileUtils.getFileSize(rootFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String avalidSize = FileUtils.getSDAvailableSize(this);
        sdCardStatus.setText(
                getResources().getString(R.string.download_sdcard_status, usedSize, avalidSize)
        );
    }

    /**
     * Rows are DownloadJson items keyed by videoId. The inherited collections map holds the
     * selected rows and mode holds the current edit mode.
     */
    class DownloadingAdapter extends DownCollectionBaseAdapter<DownloadingViewHolder, DownloadJson> {

        public DownloadingAdapter(Context context) {
            super(context);
        }

        @Override
        public String getDataKey(DownloadJson item) {
            return item.videoId;
        }

        @Override
        protected int getItemViewContentType(int dataPosition) {
            // Every content row uses the same view type, so one holder layout serves the whole
            // list.
            return 2;
        }

        @Override
        protected DownloadingViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            return new DownloadingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloading, parent, false));
        }

        @Override
        protected void bindContentViewHolder(DownloadingViewHolder holder, int position) {
            // Full bind: title, cover, sizes and progress come from the item, and the checkbox and
            // tap handling depend on the current mode.
            DownloadJson download = items.get(position);
            holder.title.setText(download.title);
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(download.cover)).apply(GlideRequestOptionsManager.makeOptions()).into(holder.cover);
            String total_1 = calcSize(download.size);
            String downloaded_1 = calcSize(download.downloadedSize);
            holder.size.setText(downloaded_1+"/"+total_1);
            holder.progress.setStatus(download.status);
            holder.progress.updateProgress(download.downloadedSize, download.size);

            // Selection state comes from the map, not from the view, because holders are recycled
            // between rows.
            boolean isChecked = collections.containsKey(download.videoId);
            // The old listener is removed first so that setChecked on a recycled holder cannot
            // fire the previous row's listener and add or remove the wrong id.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(isChecked);
            View.OnClickListener onClickListener;
            if (mode == BaseCollectionAdapter.Mode.COLLECT) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                    if (isChecked1) {
                        collections.put(download.videoId, download);
                    } else {
                        collections.remove(download.videoId);
                    }
                });
                // In COLLECT mode a tap on the row flips the checkbox, and the checkbox listener
                // above then updates the selection map.
                onClickListener = v -> {
                    boolean isChecked1 = !collections.containsKey(download.videoId);
                    holder.checkBox.setChecked(isChecked1);
                };
            } else {
                holder.checkBox.setVisibility(View.GONE);
                // In NORMAL mode a tap toggles the download at this row's position, which must
                // match the same index in downloadTaskList.
                onClickListener = v -> toggleTask(position);
            }
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload list means a full bind. Otherwise the payload is the DownloadJson
            // passed to notifyItemChanged by a task listener, and only sizes, progress, status and
            // speed are refreshed, without reloading the cover.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                DownloadingViewHolder downloadingViewHolder = (DownloadingViewHolder)holder;
                DownloadJson download = (DownloadJson) payloads.get(0);

                String total = calcSize(download.size);
                String downloaded = calcSize(download.downloadedSize);
                downloadingViewHolder.size.setText(downloaded+"/"+total);
                downloadingViewHolder.progress.setStatus(download.status);
                downloadingViewHolder.progress.updateProgress(download.downloadedSize, download.size);
                // Speed is shown only on this partial path, formatted from bytes per second, for
                // example 2048 gives about "2.0 kB/s".
                downloadingViewHolder.speed.setText(Formatter.formatFileSize(context, download.speed)+"/s");
            }
        }

        /**
         * Formats a byte count as whole MB or GB.
         */
        private String calcSize(long size) {
            String downloadSize = "0MB";
            // Uses whole-number division: 524288000 bytes gives "500MB", 1572864 gives "1MB",
            // 1610612736 (1.5 GB) gives "1GB", and zero or a negative size stays "0MB".
            if (size > 0 && size < 1024*1024*1024) {
                downloadSize =  (size / 1024 / 1024) +  "MB";
            } else if (size > 0 && size >= 1024*1024*1024) {
                downloadSize =  (size / 1024 / 1024 / 1024) + "GB";
            }
            return downloadSize;
        }

        /**
         * Uses the same thresholds and truncation as calcSize.
         */
        private String getSpeed(long speed) {
            String speedStr = "0MB";
            if (speed > 0 && speed < 1024*1024*1024) {
                speedStr =  (speed / 1024 / 1024) +  "MB";
            } else if (speed > 0 && speed >= 1024*1024*1024) {
                speedStr =  (speed / 1024 / 1024 / 1024) + "GB";
            }

            return speedStr;
        }
    }


    private void toggleTask(int position) {
        // A position past the end of the task list returns silently, so a row without a task does
        // nothing when tapped.
        if (downloadTaskList.size() <= position) {
            return;
        }
        BaseDownloadTask task = downloadTaskList.get(position);
        // 都是停止时
        if (!task.isUsing() && !task.isRunning()) {
            // A fresh task is started, a used but stopped task is reused and restarted, and a
            // running task is paused, so repeated taps alternate between pause and resume.
            task.start();
        } else if (task.isUsing() && !task.isRunning()) {
            task.reuse();
            task.start();
        } else {
            task.pause();
        }
        ZLog.d(" isUsing "+task.isUsing()+" isRunning "+task.isRunning()+" isResuming "+task.isResuming()+" isAttached "+task.isAttached());
    }


    /**
     * Rebuilds the rows and the task list from disk. The map step runs on the IO thread and the
     * subscriber on the main thread.
     */
    private void unCompleteTask() {
        String makeRootPath = Queen.makeRootPath(getBaseContext());
        // Filled by the map step on the IO thread and handed over to downloadTaskList only in the
        // subscriber, so the UI never sees a half-built list.
        final List<BaseDownloadTask> loadedTasks = new ArrayList<>();
        disposable.add(getDownloadVideoIds(makeRootPath)
                .flatMap(new VideoCacheMainActivity.UnCompleteVideoTask())
                .map(new Function<List<FileDownloadModel>, List<DownloadJson>>() {
                    @Override
                    public List<DownloadJson> apply(List<FileDownloadModel> models) throws Exception {
                        List<DownloadJson> downloadModels = new ArrayList<>();
                        for (FileDownloadModel downloadModel: models) {
                            String path = downloadModel.getPath();
                            // The video's metadata JSON files sit next to the downloaded file, so
                            // the folder is the path up to its last slash, for example
                            // "/root/p/v/a.mp4" gives "/root/p/v".
                            int indexRead = path.lastIndexOf("/");
                            String videoJsonFilePath = path.substring(0, indexRead);
                            JSONObject videoJson = Queen.readJson(videoJsonFilePath, "KillerQueen.json");
                            JSONObject programJson = Queen.readJson(videoJsonFilePath, "RadioGaGa.json");
                            DownloadJson downloadJson = new DownloadJson();
                            downloadJson.model = downloadModel;
                            downloadJson.cover = videoJson.optString("cover");
                            downloadJson.title = videoJson.optString("title");
                            // When the stored model has no URL, the url_video_hd field of the
                            // third JSON file supplies it, so the task below has an address to
                            // fetch.
                            if (TextUtils.isEmpty(downloadJson.model.getUrl())) {
                                JSONObject weWillJson = Queen.readJson(videoJsonFilePath, "WeWillRockYou.json");
                                Gson gson = new Gson();
                                MaterialInfo materialInfo = gson.fromJson(weWillJson.toString(), MaterialInfo.class);
                                downloadJson.model.setUrl(weWillJson.optString("url_video_hd"));
                            }
                            downloadJson.programId = programJson.optString("_id");
                            downloadJson.programTitle = programJson.optString("title");
                            downloadJson.videoId = videoJson.optString("_id");
                            downloadJson.videoTitle = videoJson.optString("title");

                            // A stored cellular setting of 0 makes the task require Wi-Fi, and any
                            // other value lets it use mobile data.
                            int wifiStatus = SharePreUtils.getInstance().getCache_celluar();
                            boolean isaBoolean = wifiStatus == 0;
                            // A new task is built for every model, but it is kept only when no
                            // live task with this id exists. It retries up to 5 times and writes
                            // to the model's path.
                            BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(downloadJson.model.getUrl())
                                    .setPath(downloadJson.model.getPath())
                                    .setAutoRetryTimes(5)
                                    .setWifiRequired(isaBoolean);

                            // 是否有已经正在请求的任务
                            BaseDownloadTask.IRunningTask iRunningTask = FileDownloadList.getImpl().get(downloadJson.videoId.hashCode());
                            // A live task found under the hash of videoId is reused, so the
                            // listener attaches to the task that is already downloading. If that
                            // task has no origin, nothing is added for this row.
                            if (iRunningTask != null) {
                                if (iRunningTask.getOrigin() != null) {
                                    // 正在下载
                                    if (iRunningTask.getOrigin().isRunning()) {
                                        // Running means connected, and a stopped task with some
                                        // bytes saved shows as paused; otherwise the default
                                        // status of DownloadJson is kept.
                                        downloadJson.status = FileDownloadStatus.connected;
                                    } else if (downloadModel.getSoFar() > 0) {
                                        // 暂停
                                        downloadJson.status = FileDownloadStatus.paused;
                                    }
                                    loadedTasks.add(iRunningTask.getOrigin());
                                }
                            } else {
                                // 正在下载
                                if (baseDownloadTask.isRunning()) {
                                    downloadJson.status = FileDownloadStatus.connected;
                                } else
                                // 开始过，未完成，变成暂停
                                if (downloadModel.getSoFar() > 0) {
                                    downloadJson.status = FileDownloadStatus.paused;
                                }
                                loadedTasks.add(baseDownloadTask);
                            }
                            // Total and saved sizes come from the stored model, so the first bind
                            // shows progress before any callback arrives.
                            downloadJson.size = downloadModel.getTotal();
                            downloadJson.downloadedSize = downloadModel.getSoFar();

                            ZLog.d("download task "+" fdm soFar "+downloadModel.getSoFar()+" iRunningTask getSmallFileSoFarBytes "+(iRunningTask != null ? iRunningTask.getOrigin().getSmallFileSoFarBytes() : 0)+" iRunningTask getLargeFileSoFarBytes " + (iRunningTask != null ? iRunningTask.getOrigin().getLargeFileSoFarBytes() : 0) + " baseDownloadTask getSmallFileSoFarBytes " + baseDownloadTask.getSmallFileSoFarBytes() + " baseDownloadTask getLargeFileSoFarBytes " + baseDownloadTask.getLargeFileSoFarBytes() + " fdm soFar " + downloadModel.getSoFar());

                            downloadModels.add(downloadJson);
                        }
                        return downloadModels;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadJson>>() {
                               @Override
                               public void accept(List<DownloadJson> downloadModels) throws Exception {
                                   for (DownloadJson downloadModel: downloadModels) {
                                       System.out.println("downloadModel "+downloadModel.toString());
                                   }
                                   // 下载页面Adapter强制刷新
                                   downloadingAdapter.clear();
                                   downloadingAdapter.addAll(downloadModels);
                                   downloadTaskList = loadedTasks;
                                   // The same cap of 3 that the start-all and pause-all loops rely
                                   // on.
                                   taskCount = downloadTaskList.size() > 3 ? 3 : downloadTaskList.size();

                                   // 启动全部下载Task的下载监听
                                   for (int i=0;i<downloadTaskList.size();i++) {
                                       BaseDownloadTask task = downloadTaskList.get(i);
                                       // setListener replaces any listener from an earlier load,
                                       // so each task reports to the current adapter only.
                                       task.setListener(new FileDownloadListenerImpl(){
                                           @Override
                                           protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                               super.progress(task, soFarBytes, totalBytes);
                                               for(int i=0;i<downloadingAdapter.getItems().size();i++) {
                                                   DownloadJson json = downloadingAdapter.getItems().get(i);
                                                   // Rows are matched to tasks by comparing the hash
                                                   // code of the video id with the task id, the same
                                                   // key used for the FileDownloadList lookup.
                                                   if (json.videoId.hashCode() == task.getId()) {
                                                       // Speed is the task's current speed in bytes per
                                                       // second.
                                                       json.speed = task.getSpeed() * 1024;
                                                       // Saved bytes come from the callback's int count.
                                                       // The row is marked connected and redrawn through
                                                       // the partial-bind path.
                                                       json.downloadedSize = soFarBytes;
                                                       json.status = FileDownloadStatus.connected;
                                                       downloadingAdapter.notifyItemChanged(i, json);
                                                       break;
                                                   }
                                               }
                                           }

                                           @Override
                                           protected void completed(BaseDownloadTask task) {
                                               super.completed(task);
                                               for(int i=0;i<downloadingAdapter.getItems().size();i++) {
                                                   DownloadJson json = downloadingAdapter.getItems().get(i);
                                                   if (json.videoId.hashCode() == task.getId()) {
                                                       // On completion the entry at the matching row
                                                       // position is removed from both the task list and
                                                       // the adapter, and taskCount is recomputed, for
                                                       // example 4 tasks left keep it at 3.
                                                       downloadTaskList.remove(i);
                                                       downloadingAdapter.remove(i, true);
                                                       taskCount = downloadTaskList.size() > 3 ? 3 : downloadTaskList.size();
                                                       break;
                                                   }
                                               }
                                           }

                                           @Override
                                           protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                               super.paused(task, soFarBytes, totalBytes);
                                               for(int i=0;i<downloadingAdapter.getItems().size();i++) {
                                                   DownloadJson json = downloadingAdapter.getItems().get(i);
                                                   if (json.videoId.hashCode() == task.getId()) {
                                                       // Speed is reset to 0 so the row shows zero per
                                                       // second instead of the last speed measured.
                                                       json.status = FileDownloadStatus.paused;
                                                       json.speed = 0;
                                                       downloadingAdapter.notifyItemChanged(i, json);
                                                       break;
                                                   }
                                               }
                                           }
                                       });
                                   }
                               }
                           },
                        Throwable::printStackTrace));
    }

    /**
     * Get current download video Ids
     * @param rootPath root FilePath
     * @return downloaded videoIds
     */
    private Observable<List<String>> getDownloadVideoIds(String rootPath) {
        // Emits exactly one list of ids, built on an IO thread. A missing root folder gives an
        // empty list.
        return Observable.just(rootPath)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String path) throws Exception {
                        return Observable.just(new File(path));
                    }
                })
                .flatMap(new Function<File, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(File rootFile) throws Exception {
                        List<String> videoIds = new ArrayList<>();
                        if (rootFile.exists()) {
                            File[] files = rootFile.listFiles();
                            // Program folders are ordered by ModifyTimeUpComparator before
                            // scanning, which sets the order of the ids and therefore of the rows.
                            Arrays.sort(files,0, files.length, new ModifyTimeUpComparator());
                            for (int i = 0; i < files.length; i++) {
                                File programFolder = files[i];
                                // The layout is root, then program folder, then video folder: each
                                // subfolder name inside a non-empty program folder becomes an id,
                                // and plain files at either level are skipped.
                                if (programFolder.isDirectory() && programFolder.listFiles().length > 0) {
                                    for (int j = 0; j < programFolder.listFiles().length; j++) {
                                        File videoFolder = programFolder.listFiles()[j];
                                        if (videoFolder.isDirectory()) {
                                            videoIds.add(videoFolder.getName());
                                            System.out.println("videoId " + videoFolder.getName());
                                        }
                                    }
                                }
                            }
                        }
                        return Observable.just(videoIds);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops a pending load from attaching new listeners after the loop below
        // has cleared the current ones.
        disposable.dispose();
        // Listeners are detached so running tasks no longer reference this screen.
        for (BaseDownloadTask task : downloadTaskList) {
            task.setListener(null);
        }
    }
}
