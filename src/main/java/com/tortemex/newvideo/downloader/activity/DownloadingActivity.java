/*
 * Lists the video downloads that have not finished, lets the user pause, resume or delete them,
 * and shows the download folder's size next to the free storage space. unCompleteTask reads the
 * download folder's nested directories on an IO thread and turns each FileDownloader record into a
 * DownloadJson row, filling it with metadata from JSON files stored beside the download. It also
 * pairs each row with a BaseDownloadTask and then, on the main thread, fills the adapter and
 * attaches listeners that write progress, pause and completion back into the rows. Row positions
 * are used as indices into downloadTaskList, which is filled in the same loop as the rows. Edit
 * mode turns the adapter into a selection list, and deleting removes the selected video folders
 * and reruns the scan. All RxJava work is held in one CompositeDisposable that is disposed in
 * onDestroy.
 */
package com.tortemex.newvideo.downloader.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.base.BaseCollectionAdapter;
import com.tortemex.newvideo.base.DownCollectionBaseAdapter;
import com.tortemex.newvideo.downloader.FileDownloadListenerImpl;
import com.tortemex.newvideo.downloader.ModifyTimeUpComparator;
import com.tortemex.newvideo.downloader.bean.DownloadJson;
import com.tortemex.newvideo.downloader.bean.Queen;
import com.tortemex.newvideo.downloader.holder.DownloadingViewHolder;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.utils.FileUtils;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;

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

/**
 * Screen holding the in-progress download list; state is shared between the Rx callbacks, the
 * click listeners and the adapter.
 */
public class DownloadingActivity extends BaseActivity {
    private TextView deleteBtn, edit, startAll, pauseAll;
    private View editLayout;
    private CheckBox selectAllBtn;
    private TextView sdCardStatus;
    private RecyclerView recyclerView;
    private DownloadingAdapter downloadingAdapter;
    /**
     * Replaced as a whole after each scan; entry i is meant to drive row i of the adapter.
     */
    private List<BaseDownloadTask> downloadTaskList;
    /**
     * Holds both the scan and the delete pipelines so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Upper bound for the start-all and pause-all loops; set after each scan.
     */
    protected int taskCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        setStatusBarLight();
        // Starts empty so the start-all and pause-all loops and onDestroy can run before the first
        // scan has delivered any tasks.
        downloadTaskList = new ArrayList<>();

        recyclerView = findViewById(R.id.downloading_recyclerView);
        edit = findViewById(R.id.title_right_text);
        startAll = findViewById(R.id.downloading_start_all);
        pauseAll = findViewById(R.id.downloading_pause_all);
        sdCardStatus = findViewById(R.id.downloading_sdcard_status);
        editLayout = findViewById(R.id.downloading_collection_editLayout);
        deleteBtn = findViewById(R.id.collection_delete);
        selectAllBtn = findViewById(R.id.mine_cache_selectall);

        edit.setText(LanguageUtils.getInstance().getString(R.string.mine_cache_edit));
        edit.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        ((android.widget.TextView) findViewById(R.id.title)).setText(LanguageUtils.getInstance().getString(R.string.mine_cache_defaultCaching));
        downloadingAdapter = new DownloadingAdapter(this);
        // The delete button is recolored whenever the selection map becomes empty or non-empty.
        downloadingAdapter.getCollections().setEmptyStateChangeListener(this::onEmptyStateChanged);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(downloadingAdapter);

        // The storage line is computed once here, while the task list loads asynchronously in the
        // next call.
        updateSDCardStatus();
        unCompleteTask();

        pauseAll.setOnClickListener(v -> {
            // Both bounds are checked because taskCount is computed once per scan, while the
            // completed callback removes entries from downloadTaskList, so the list can become
            // shorter than taskCount.
            for (int i = 0; i < taskCount && i < downloadTaskList.size(); i++) {
                BaseDownloadTask task = downloadTaskList.get(i);
                // Only tasks that are running and in use are paused; idle or unused tasks are left
                // as they are.
                if (task.isRunning()&&task.isUsing()) {
                    task.pause();
                }
                AppLogUtils.INSTANCE.d(" isUsing " + task.isUsing() + " isRunning " + task.isRunning() + " isResuming " + task.isResuming() + " isAttached " + task.isAttached());
            }
        });

        startAll.setOnClickListener(v -> {
            for (int i = 0; i < taskCount && i < downloadTaskList.size(); i++) {
                BaseDownloadTask task = downloadTaskList.get(i);
                // A task object that has never been used is started directly. A task that has been
                // used but is stopped needs reuse() before FileDownloader will start it again.
                // Running tasks are left alone.
                if (!task.isUsing() && !task.isRunning()) {
                    task.start();
                } else if (task.isUsing() && !task.isRunning()) {
                    task.reuse();
                    task.start();
                }
                AppLogUtils.INSTANCE.d(" isUsing " + task.isUsing() + " isRunning " + task.isRunning() + " isResuming " + task.isResuming() + " isAttached " + task.isAttached());
            }
        });

        findViewById(R.id.back).setOnClickListener(v -> finish());
        edit.setOnClickListener(v -> toggleEdit());

        // Checking the box selects every row and unchecking clears them all; the adapter's
        // selection map changes in both cases.
        selectAllBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                downloadingAdapter.selectAll();
            } else {
                downloadingAdapter.deSelectAll();
            }
        });
        deleteBtn.setOnClickListener(v -> {
            if (downloadingAdapter.getCollections().isEmpty()) {
                return;
            } else {
                // The selection map is keyed by videoId (see getDataKey), so the keys are the
                // folder names to delete; copying them to an array fixes the set before the
                // background work begins.
                String[] ids = downloadingAdapter.getCollections().keySet()
                        .toArray(new String[0]);
                // Each id searches every subfolder of the download root for a child named exactly
                // that id and deletes the first match. toList waits until every id is processed,
                // and only then does the main thread rescan and leave edit mode.
                disposable.add(Observable.fromArray(ids)
                        .subscribeOn(Schedulers.io())
                        .flatMap(videoId -> {
                            File dir = new File(Queen.getVideoDownLoadFolderPath(getBaseContext()));
                            // The layout expected here is download root, then a group folder, then
                            // one folder per videoId, the same layout getDownloadVideoIds reads.
                            if (dir.listFiles().length > 0) {
                                for (File file : dir.listFiles()) {
                                    File[] files = file.listFiles((dir1, name) -> {
                                        return name.equals(videoId);
                                    });
                                    if (files != null && files.length > 0) {
                                        Queen.deleteFiles(files[0]);
                                    }
                                }
                            }
                            // The emitted value is just the root folder; the subscriber only needs
                            // to know that every id has finished.
                            return Observable.just(dir);
                        })
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                            System.out.println("consumer " + file);
                            // Rescanning rebuilds rows and tasks from disk, so deleted videos drop
                            // out of the list. toggleEdit then flips the screen from selection
                            // mode back to normal mode.
                            unCompleteTask();
                            toggleEdit();
                        }, Throwable::printStackTrace));

            }
        });
    }

    /**
     * Receives the selection map's empty state from the adapter: the skin's assistant color when
     * nothing is selected, the brand color otherwise.
     */
    private void onEmptyStateChanged(boolean isEmpty) {
        if (isEmpty) {
            deleteBtn.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
        } else {
            deleteBtn.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor));
        }
    }

    /**
     * Flips between the two modes. Leaving COLLECT hides the delete bar, brings back the storage
     * line and relabels the button "edit". Entering COLLECT does the reverse and relabels it
     * "cancel". Changing the mode lets the adapter rebind rows with or without checkboxes.
     */
    private void toggleEdit() {
        if (downloadingAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            edit.setText(LanguageUtils.getInstance().getString(R.string.mine_cache_edit));
            editLayout.setVisibility(View.GONE);
            sdCardStatus.setVisibility(View.VISIBLE);
            downloadingAdapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
        } else {
            edit.setText(LanguageUtils.getInstance().getString(R.string.mine_cache_cancel));
            editLayout.setVisibility(View.VISIBLE);
            sdCardStatus.setVisibility(View.GONE);
            downloadingAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
        }
    }

    private void updateSDCardStatus() {
        File downloadPath = new File(Queen.getVideoDownLoadFolderPath(this));
        String downloadSize = "";
        // If measuring the folder throws, the trace is printed and the text is still set, so the
        // free-space figure is shown either way.
        try {
            downloadSize = Formatter.formatFileSize(this, FileUtils.getFileSize(downloadPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String available = FileUtils.getSDAvailableSize(DownloadingActivity.this);
        sdCardStatus.setText(String.format(LanguageUtils.getInstance().getString(R.string.mine_cache_sdcardstatus), downloadSize, available));
    }

    /**
     * Row tap handler in normal mode. It uses the same start-or-reuse rules as start-all, but here
     * a running task is paused, so one tap toggles the task. Positions past the end of the list
     * are ignored.
     */
    private void toggleTask(int position) {
        if (downloadTaskList.size() > position) {
            BaseDownloadTask task = downloadTaskList.get(position);
            if (!task.isUsing() && !task.isRunning()) {
                task.start();
            } else if (task.isUsing() && !task.isRunning()) {
                task.reuse();
                task.start();
            } else task.pause();
            AppLogUtils.INSTANCE.d(" isUsing " + task.isUsing() + " isRunning " + task.isRunning() + " isResuming " + task.isResuming() + " isAttached " + task.isAttached());
        }
    }

    /**
     * Adapter for DownloadJson rows, keyed by videoId; the inherited collections map holds the
     * selected rows and mode holds the current mode.
     */
    class DownloadingAdapter extends DownCollectionBaseAdapter<DownloadingViewHolder, DownloadJson> {
        public DownloadingAdapter(Context context) {
            super(context);
        }

        @Override
        public String getDataKey(DownloadJson data) {
            return data.videoId;
        }

        @Override
        protected DownloadingViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            return new DownloadingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloading, parent, false));
        }

        @Override
        protected void bindContentViewHolder(DownloadingViewHolder holder, int position) {
            // Full bind: title, cover, size text, progress state and selection mode; speed is set
            // only by the payload bind below.
            DownloadJson downloadModel = this.items.get(position);
            holder.title.setText(downloadModel.title);
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(downloadModel.cover))
                    .apply(GlideRequestOptionsManager.makeOptions()).into(holder.cover);
            String totalSize = calcSize(downloadModel.size);
            String downloadSize = calcSize(downloadModel.downloadedSize);
            holder.size.setText(downloadSize + "/" + totalSize);
            holder.progress.setStatus(downloadModel.status);
            holder.progress.updateProgress(downloadModel.downloadedSize, downloadModel.size);
            boolean select = collections.containsKey(downloadModel.videoId);
            // The old listener is removed before setChecked. Otherwise a recycled holder's
            // listener from another video would fire and change that video's selection.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(select);
            View.OnClickListener listener;
            // In COLLECT mode a row tap flips the checkbox, and the checkbox listener then adds or
            // removes the row in the selection map, so both paths update the map in one place.
            if (mode == BaseCollectionAdapter.Mode.COLLECT) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        collections.put(downloadModel.videoId, downloadModel);
                    } else {
                        collections.remove(downloadModel.videoId);
                    }
                });
                listener = v -> {
                    boolean selectId = !collections.containsKey(downloadModel.videoId);
                    holder.checkBox.setChecked(selectId);
                };
            } else {
                holder.checkBox.setVisibility(View.GONE);
                // The position is captured at bind time and used as the index into
                // downloadTaskList.
                listener = v -> toggleTask(position);
            }
            holder.itemView.setOnClickListener(listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                DownloadingViewHolder viewHolder = (DownloadingViewHolder) holder;
                DownloadJson model = (DownloadJson) payloads.get(0);
                String totalSize = calcSize(model.size);
                String downloadSize = calcSize(model.downloadedSize);
                viewHolder.size.setText(downloadSize + "/" + totalSize);
                viewHolder.progress.setStatus(model.status);
                viewHolder.progress.updateProgress(model.downloadedSize, model.size);
                // The speed field holds bytes per second, so formatFileSize produces a size that
                // is then suffixed with "/s".
                viewHolder.speed.setText(Formatter.formatFileSize(context, model.speed) + "/s");
            }
        }

        /**
         * Integer division truncates and sizes of zero or less give "0MB". For example,
         * 524,288,000 bytes gives 500MB, and 1,610,612,736 bytes is at least 1024^3, so it gives
         * 1GB rather than 1.5GB.
         */
        private String calcSize(long size) {
            String sizeString = "0MB";
            if (size > 0 && size < 1024 * 1024 * 1024) {
                sizeString = size / 1024 / 1024 + "MB";
            } else if (size > 0 && size >= 1024 * 1024 * 1024) {
                sizeString = size / 1024 / 1024 / 1024 + "GB";
            }
            return sizeString;
        }

        private String getSpeed(long size) {
            String sizeString = "0MB";
            if (size > 0 && size < 1024 * 1024 * 1024) {
                sizeString = size / 1024 / 1024 + "MB";
            } else if (size > 0 && size >= 1024 * 1024 * 1024) {
                sizeString = size / 1024 / 1024 / 1024 + "GB";
            }
            return sizeString;
        }

        @Override
        protected int getItemViewContentType(int position) {
            return -2;
        }
    }

    /**
     * Rebuilds rows and tasks from disk. The ids are collected on an IO thread, converted into
     * FileDownloadModel lists, and mapped into DownloadJson rows with their tasks. The adapter and
     * listeners are then set up on the main thread.
     */
    private void unCompleteTask() {
        String downloadFolder = Queen.getVideoDownLoadFolderPath(getBaseContext());
        // Filled on the IO thread inside map and handed to downloadTaskList only in the
        // main-thread subscriber.
        final List<BaseDownloadTask> loadedTasks = new ArrayList<>();
        disposable.add(getDownloadVideoIds(downloadFolder)
                .flatMap(new VideoCacheMainActivity.UnCompleteVideoTask())
                .map(new Function<List<FileDownloadModel>, List<DownloadJson>>() {
                    @Override
                    public List<DownloadJson> apply(List<FileDownloadModel> fileDownloadModels) throws Exception {
                        List<DownloadJson> data = new ArrayList<>();
                        for (FileDownloadModel downloadModel : fileDownloadModels) {
                            String filePath = downloadModel.getPath();
                            // Everything up to the last slash of the file path is the video's
                            // folder, where its metadata JSON files are stored.
                            String fileFolder = filePath.substring(0, filePath.lastIndexOf("/"));
                            JSONObject videoJson = Queen.readJson(fileFolder, "KillerQueen.json");
                            JSONObject programJson = Queen.readJson(fileFolder, "RadioGaGa.json");
                            DownloadJson json = new DownloadJson();
                            json.model = downloadModel;
                            json.cover = videoJson.optString("cover");
                            json.title = videoJson.optString("title");
                            // When the stored record has no URL, the URL is read from the
                            // "url_video_hd" field of another JSON file in the same folder, so the
                            // task below has something to download.
                            if (TextUtils.isEmpty(json.model.getUrl())) {
                                JSONObject jsonObject = Queen.readJson(fileFolder, "WeWillRockYou.json");
                                MaterialInfo materialInfo = new Gson().fromJson(jsonObject.toString(), MaterialInfo.class);
                                json.model.setUrl(jsonObject.optString("url_video_hd"));
                            }
                            json.programId = programJson.optString("_id");
                            json.programTitle = programJson.optString("title");
                            json.videoId = videoJson.optString("_id");
                            json.videoTitle = videoJson.optString("title");
                            // The task requires Wi-Fi when the cellular setting is 0.
                            boolean isNoWifiDownload = SharePreUtils.getInstance().getCacheCelluar() == 0;
                            // A fresh task is built for every record, but it is kept only when no
                            // running task is registered under this video.
                            BaseDownloadTask baseDownloadTask = FileDownloader.getImpl()
                                    .create(json.model.getUrl())
                                    .setPath(json.model.getPath())
                                    .setAutoRetryTimes(5)
                                    .setWifiRequired(isNoWifiDownload);
                            // The lookup key is the hash code of the videoId, the same value the
                            // listeners compare against task.getId().
                            BaseDownloadTask.IRunningTask task = FileDownloadList.getImpl().get(json.videoId.hashCode());
                            // An existing task is preferred because its state reflects the
                            // download in progress. Status becomes 2 while running, or -2 when
                            // bytes have already been written; otherwise the default is kept. When
                            // the registered entry has no origin, no task is added for this row.
                            if (task != null) {
                                if (task.getOrigin() != null) {
                                    if (task.getOrigin().isRunning()) {
                                        json.status = 2;
                                    } else if (downloadModel.getSoFar() > 0) {
                                        json.status = -2;
                                    }
                                    loadedTasks.add(task.getOrigin());
                                }
                            } else {
                                if (baseDownloadTask.isRunning()) {
                                    json.status = 2;
                                } else if (downloadModel.getSoFar() > 0) {
                                    json.status = -2;
                                }
                                loadedTasks.add(baseDownloadTask);
                            }

                            // Sizes come from the stored record, so rows show saved progress
                            // before any listener fires.
                            json.size = downloadModel.getTotal();
                            json.downloadedSize = downloadModel.getSoFar();
                            AppLogUtils.INSTANCE.d("download task  fdm soFar " + downloadModel.getSoFar() + " iRunningTask getSmallFileSoFarBytes " + (task == null ? 0 : task.getOrigin().getSmallFileSoFarBytes()) + " iRunningTask getLargeFileSoFarBytes " + (task == null ? 0 : task.getOrigin().getLargeFileSoFarBytes()) + " baseDownloadTask getSmallFileSoFarBytes " + baseDownloadTask.getSmallFileSoFarBytes() + " baseDownloadTask getLargeFileSoFarBytes " + baseDownloadTask.getLargeFileSoFarBytes() + " fdm soFar " + downloadModel.getSoFar());
                            data.add(json);
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadJson>>() {
                    @Override
                    public void accept(List<DownloadJson> downloadModels) throws Exception {
                        for (DownloadJson downloadModel : downloadModels) {
                            System.out.println("downloadModel " + downloadModel);
                        }
                        // Clearing then adding replaces every row, which keeps rows in the same
                        // order as the freshly built task list.
                        downloadingAdapter.clear();
                        downloadingAdapter.addAll(downloadModels);
                        downloadTaskList = loadedTasks;
                        // start/pause all only act on the first three tasks
                        taskCount = downloadTaskList.size() > 3 ? 3 : downloadTaskList.size();
                        // taskCount holds the smaller of the list size and 3. For example, 5
                        // tasks give 3 and 2 tasks give 2.
                        // Listeners are attached after the adapter is filled because the callbacks
                        // search the adapter's items.
                        for (int i = 0; i < downloadTaskList.size(); i++) {
                            // Each task gets a new listener that replaces whatever it had. Every
                            // callback finds its row by a linear search for a videoId whose hash
                            // code equals the task id.
                            downloadTaskList.get(i).setListener(new FileDownloadListenerImpl() {

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    super.progress(task, soFarBytes, totalBytes);
                                    for (int i = 0; i < downloadingAdapter.getItems().size(); i++) {
                                        DownloadJson model = downloadingAdapter.getItems().get(i);
                                        if (model.videoId.hashCode() == task.getId()) {
                                            // The speed is the task's current speed in bytes per
                                            // second, and the payload bind labels it "/s".
                                            model.speed = task.getSpeed() * 1024;
                                            // Each progress callback marks the row as running
                                            // (status 2) and updates its size and speed.
                                            model.downloadedSize = soFarBytes;
                                            model.status = 2;
                                            downloadingAdapter.notifyItemChanged(i, model);
                                            break;
                                        }
                                    }
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    super.completed(task);
                                    for (int i = 0; i < downloadingAdapter.getItems().size(); i++) {
                                        DownloadJson model = downloadingAdapter.getItems().get(i);
                                        if (model.videoId.hashCode() == task.getId()) {
                                            // On completion the task and the row at the same index
                                            // are removed, so the finished video leaves this list.
                                            downloadTaskList.remove(i);
                                            downloadingAdapter.removeChange(i);
                                            break;
                                        }
                                    }
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    super.paused(task, soFarBytes, totalBytes);
                                    for (int i = 0; i < downloadingAdapter.getItems().size(); i++) {
                                        DownloadJson model = downloadingAdapter.getItems().get(i);
                                        if (model.videoId.hashCode() == task.getId()) {
                                            // Paused rows get status -2 and zero speed so the row
                                            // shows no transfer.
                                            model.status = -2;
                                            model.speed = 0;
                                            downloadingAdapter.notifyItemChanged(i, model);
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Emits one list of video ids. The root is listed on an IO thread and sorted with
     * ModifyTimeUpComparator, and then the name of every directory inside each subdirectory is
     * collected. A root that does not exist gives an empty list.
     */
    private Observable<List<String>> getDownloadVideoIds(String downloadFolder) {
        return Observable.just(downloadFolder)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String s) throws Exception {
                        return Observable.just(new File(s));
                    }
                })
                .flatMap(new Function<File, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(File file) throws Exception {
                        List<String> ids = new ArrayList<>();
                        if (file.exists()) {
                            File[] tempList = file.listFiles();
                            // The sort order of the group folders fixes the order of the ids, and
                            // through that the order of the rows and tasks.
                            Arrays.sort(tempList, 0, tempList.length, new ModifyTimeUpComparator());
                            for (int i = 0; i < tempList.length; i++) {
                                File dirFile = tempList[i];
                                if (dirFile.isDirectory()) {
                                    if (dirFile.listFiles().length > 0) {
                                        for (int j = 0; j < dirFile.listFiles().length; j++) {
                                            File videoDir = dirFile.listFiles()[j];
                                            // Only directories count as videos; loose files inside
                                            // a group folder are skipped.
                                            if (videoDir.isDirectory()) {
                                                ids.add(videoDir.getName());
                                                System.out.println("videoId " + videoDir.getName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return Observable.just(ids);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any scan or delete still in flight, so their main-thread callbacks
        // cannot touch this screen's views after it is destroyed.
        disposable.dispose();
        // Listeners are detached so running tasks no longer reference this screen.
        for (BaseDownloadTask task : downloadTaskList) {
            task.setListener(null);
        }
    }
}
