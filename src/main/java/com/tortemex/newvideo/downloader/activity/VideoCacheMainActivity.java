/*
 * Lists cached program videos from the download folder and lets the user select and delete them.
 * getDownloadVideo joins two background scans of the same root: completeTask builds one entry per
 * program folder that holds a finished video, and unCompleteTask sums every unfinished
 * FileDownloader record into one entry, which is put first in the list. Both run on the io
 * scheduler and are applied to the adapter on the main thread. Their subscriptions and the delete
 * pipeline share one CompositeDisposable, which is cleared in onDestroy. Edit mode is switched by
 * toggleEdit, which moves the adapter between NORMAL and COLLECT and shows or hides the delete
 * bar.
 */
package com.tortemex.newvideo.downloader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseCollectionAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.databinding.ActivityVideoCacheMainBinding;
import com.tortemex.newvideo.downloader.DownloadedAdapter;
import com.tortemex.newvideo.downloader.ModifyTimeUpComparator;
import com.tortemex.newvideo.downloader.bean.DownloadJson;
import com.tortemex.newvideo.downloader.bean.Queen;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.utils.FileUtils;
import com.tortemex.newvideo.utils.ObservableHashMap;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.SqliteDatabaseImpl;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class VideoCacheMainActivity extends BaseFragmentActivity {
    /**
     * Holds the listing and delete subscriptions. It is disposed in onDestroy so that no late
     * result writes to the views of a destroyed activity.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ActivityVideoCacheMainBinding viewBinding;
    private DownloadedAdapter downloadAdapter;
    /**
     * Clarity labels in the order LD, SD, HD, FHD, filled in onCreate.
     */
    protected List<CharSequence> opts;
    /**
     * Loaded from the settings_video_clarity_value resource array and searched by findValueIndex.
     */
    protected String[] videoClarityValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the binding and stores it in one expression. This must run before any
        // viewBinding access below.
        setContentView((viewBinding = ActivityVideoCacheMainBinding.inflate(getLayoutInflater())).getRoot());
        enableExitWithSlip(true);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        viewBinding.appBar.back.setOnClickListener(v -> {
            finish();
        });
        viewBinding.appBar.title.setText(LanguageUtils.getInstance().getString(R.string.mine_cache_defaultTitle));
        viewBinding.appBar.titleRightText.setText(LanguageUtils.getInstance().getString(R.string.mine_cache_edit));
        viewBinding.appBar.titleRightText.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        downloadAdapter = new DownloadedAdapter(this, this);
        // The adapter stays in the loading state until getDownloadVideo either fills it or sets
        // EMPTY.
        downloadAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
        // Greys out the delete text while nothing is selected and gives it the accent colour once
        // the selection is non-empty.
        downloadAdapter.getCollections().setEmptyStateChangeListener(isEmpty -> {
            if (isEmpty) {
                viewBinding.tvDelete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            } else {
                viewBinding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor));
            }
        });
        downloadAdapter.getCollections().setSizeChangeListener(new ObservableHashMap.SizeChangeListener() {
            @Override
            public void sizeChange(int size) {
                // Keeps the select-all box in step with the selection. For example, 3 of 3 items
                // selected checks it, and 2 of 3 unchecks it.
                if (size == downloadAdapter.getItemCount()) {
                    viewBinding.checkBox.setChecked(true);
                } else {
                    viewBinding.checkBox.setChecked(false);
                }
            }
        });
        viewBinding.downloadRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        viewBinding.downloadRecyclerView.setAdapter(downloadAdapter);
        opts = new ArrayList<>();
        opts.add(LanguageUtils.getInstance().getString(R.string.mine_setting_LD));
        opts.add(LanguageUtils.getInstance().getString(R.string.mine_setting_SD));
        opts.add(LanguageUtils.getInstance().getString(R.string.mine_setting_HD));
        opts.add(LanguageUtils.getInstance().getString(R.string.mine_setting_FHD));
        videoClarityValue = getResources().getStringArray(R.array.settings_video_clarity_value);
        // First load. onResume runs right after onCreate and calls getDownloadVideo again, so on
        // first start the list is loaded twice.
        getDownloadVideo();
        viewBinding.appBar.titleRightText.setOnClickListener(v -> {
            toggleEdit();
        });
        viewBinding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already flipped the checked state when onClick runs, so a checked
                // box here means the user asked to select everything.
                if (viewBinding.checkBox.isChecked()) {
                    downloadAdapter.selectAll();
                } else {
                    downloadAdapter.deSelectAll();
                }
            }
        });
        viewBinding.tvDelete.setOnClickListener(v -> {
            // With nothing selected, a tap on delete does nothing.
            if (downloadAdapter.getCollections().isEmpty()) {
                return;
            }
            // The selection keys are used as folder names under the download root, as the map step
            // below shows.
            Object[] array = downloadAdapter.getCollections().keySet().toArray(new String[0]);
            // File deletion runs on the io thread. toList waits for every selected folder to
            // finish before the main-thread callback refreshes the screen.
            disposable.add(Observable.fromArray((String[]) array)
                    .subscribeOn(Schedulers.io())
                    .map(s -> new File(Queen.getVideoDownLoadFolderPath(getBaseContext()) + "/" + s))
                    .flatMap(new Function<File, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(File videoFolder) throws Exception {
                            deleteSelectVideo(videoFolder, "");
                            return Observable.just(videoFolder);
                        }

                        // Deletes each direct child directory that holds at least one .mp4 file.
                        // Children without one, and the selected folder itself, are left in place.
                        private void deleteSelectVideo(File videoFolder, String labelName) {
                            if (videoFolder.isDirectory() && videoFolder.listFiles().length > 0) {
                                for (File fileChild : videoFolder.listFiles()) {
                                    if (fileChild.isDirectory() && fileChild.listFiles((dir, name) -> {
                                        return name.endsWith(".mp4");
                                    }).length > 0) {
                                        Queen.deleteFiles(fileChild);
                                    }
                                }
                            }
                        }
                    }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                        System.out.println("consumer " + result);
                        // After all deletions, reloads the list, recomputes the storage line and
                        // flips the edit mode back.
                        getDownloadVideo();
                        updateSDCardStatus();
                        toggleEdit();
                    }, Throwable::printStackTrace)

            );
        });
        String videoQuality = SharePreUtils.getInstance().getCacheQuality();
        findValueIndex(videoClarityValue, videoQuality);
        updateSDCardStatus();
    }

    /**
     * Returns the first index whose entry equals value, and 0 when there is no match. A missing or
     * null value therefore falls back to the first clarity option.
     */
    private int findValueIndex(String[] array, String value) {
        for (int i = 0; i < array.length; ++i) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Serializes a fresh ConfigureInfo to JSON and posts it on the io thread. The response body is
     * ignored and errors are only printed.
     */
    private void uploadConfig() {
        ConfigureInfo configureInfo = new ConfigureInfo();
        String json = new Gson().toJson(configureInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        UserApi.getInstance()
                .postUserConfigure(body)
                .subscribeOn(Schedulers.io())
                .subscribe(responseBody -> {

                }, Throwable::printStackTrace);
    }


    /**
     * 更新sd卡状态
     */
    private void updateSDCardStatus() {
        String cacheUsedSize;
        // The used size is the total size of the download root. If computing it throws, an empty
        // string is shown in its place.
        File file = new File(Queen.getVideoDownLoadFolderPath(this));
        try {
            cacheUsedSize = Formatter.formatFileSize(this, FileUtils.getFileSize(file));
        } catch (Exception e) {
            cacheUsedSize = "";
            e.printStackTrace();
        }
        String freeBlocks = FileUtils.getSDAvailableSize(this);
        // The format string takes the used cache size first and then the free space.
        viewBinding.mineCacheSdcardstatus.setText(String.format(LanguageUtils.getInstance().getString(R.string.mine_cache_sdcardstatus), cacheUsedSize, freeBlocks));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so downloads that moved on or finished while the screen was
        // hidden are shown up to date.
        getDownloadVideo();
    }


    private void getDownloadVideo() {
        // Both pipelines scan the same root path.
        String downLoad = Queen.getVideoDownLoadFolderPath(getBaseContext());
        Observable<List<DownloadJson>> listObservable = completeTask(downLoad);
        Observable<DownloadJson> unCompleteObservable = unCompleteTask(downLoad);
        // For the finished list, subscribes to the unfinished pipeline. That pipeline emits
        // exactly one DownloadJson, and it is added at index 0 when it qualifies, so the caching
        // entry always appears above the finished programs.
        disposable.add(listObservable.observeOn(AndroidSchedulers.mainThread()).concatMap(lst -> {
                    return unCompleteObservable.map(downloadJson -> {
                        // An aggregate built from an empty model list has no cover and no model,
                        // so this check leaves it out.
                        if (!TextUtils.isEmpty(downloadJson.cover) && downloadJson.model != null && downloadJson.model.getId() != 0) {
                            lst.add(0, downloadJson);
                        }
                        return lst;
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lst -> {
                    for (int i = 0; i < lst.size(); i++) {
                        DownloadJson downloadJson = lst.get(i);
                        System.out.println("downloadModel " + downloadJson);
                    }
                    // Clearing first stops reloads from duplicating rows. An empty result switches
                    // the adapter to EMPTY and hides the edit button.
                    downloadAdapter.clear();
                    if (lst.size() > 0) {
                        downloadAdapter.addAll(lst);
                        viewBinding.appBar.titleRightText.setVisibility(View.VISIBLE);
                    } else {
                        downloadAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                        viewBinding.appBar.titleRightText.setVisibility(View.INVISIBLE);
                    }
                }, Throwable::printStackTrace));
    }


    /**
     * Looks up each folder name's FileDownloader record, using the name's hashCode as the download
     * id, and keeps the records whose soFar differs from total. Names with no record are skipped.
     * Being static, it does not hold the activity.
     */
    public static class UnCompleteVideoTask implements Function<List<String>, ObservableSource<List<FileDownloadModel>>> {
        @Override
        public ObservableSource<List<FileDownloadModel>> apply(List<String> ids) throws Exception {
            SqliteDatabaseImpl sqliteDatabase = new SqliteDatabaseImpl();
            List<FileDownloadModel> fileDownloadModels = new ArrayList<>();
            for (String id : ids) {
                // This hashCode derivation matches the one completeTask uses for video folders.
                FileDownloadModel fileDownloadModel = sqliteDatabase.find(id.hashCode());
                if (null != fileDownloadModel && fileDownloadModel.getSoFar() != fileDownloadModel.getTotal()) {
                    fileDownloadModels.add(fileDownloadModel);
                }
            }
            return Observable.just(fileDownloadModels);
        }
    }

    /**
     * Mirror of UnCompleteVideoTask that keeps records whose soFar equals total.
     */
    class CompleteVideoTask implements Function<List<String>, ObservableSource<List<FileDownloadModel>>> {
        @Override
        public ObservableSource<List<FileDownloadModel>> apply(List<String> ids) throws Exception {
            SqliteDatabaseImpl sqliteDatabase = new SqliteDatabaseImpl();
            List<FileDownloadModel> fileDownloadModels = new ArrayList<>();
            for (String id : ids) {
                FileDownloadModel fileDownloadModel = sqliteDatabase.find(id.hashCode());
                if (null != fileDownloadModel && fileDownloadModel.getSoFar() == fileDownloadModel.getTotal()) {
                    fileDownloadModels.add(fileDownloadModel);
                }
            }
            return Observable.just(fileDownloadModels);
        }
    }

    private void toggleEdit() {
        // COLLECT is the selection mode. Leaving it restores the Edit label, hides the edit bar
        // and shows the storage line again, and the else branch does the reverse.
        if (downloadAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            viewBinding.appBar.titleRightText.setText(LanguageUtils.getInstance().getString(R.string.mine_cache_edit));
            viewBinding.lyEdit.setVisibility(View.GONE);
            viewBinding.mineCacheSdcardstatus.setVisibility(View.VISIBLE);
            downloadAdapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
        } else {
            viewBinding.appBar.titleRightText.setText(LanguageUtils.getInstance().getString(R.string.mine_cache_cancel));
            viewBinding.lyEdit.setVisibility(View.VISIBLE);
            viewBinding.mineCacheSdcardstatus.setVisibility(View.GONE);
            downloadAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
        }
    }


    /**
     * Emits one list with an entry for each non-empty program folder under the root that contains
     * at least one finished video file.
     */
    private Observable<List<DownloadJson>> completeTask(String downLoad) {
        return Observable.just(downLoad)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> Observable.just(new File(downLoad)))
                .flatMap(file -> {
                    List<DownloadJson> lst = new ArrayList<>();
                    // If the root does not exist, an empty list is emitted.
                    if (file.exists()) {//program root folder
                        File[] files = file.listFiles();
                        // Program folders are ordered with ModifyTimeUpComparator, and this order
                        // becomes the list order.
                        Arrays.sort(files, 0, files.length, new ModifyTimeUpComparator());
                        for (File dir : files) {//  program_prefix folder
                            if (Queen.isEmptyDir(dir)) {
                                //空目录
                                continue;
                            }
                            File[] infos = dir.listFiles();// 相同program_prefix下的视频信息
                            Arrays.sort(infos, 0, infos.length, new ModifyTimeUpComparator());
                            // A single DownloadJson sums up all of the video subfolders of one
                            // program folder.
                            DownloadJson downloadJson = new DownloadJson();
                            boolean hasVideo = false;
                            for (File info : infos) {//videoInfo folder
                                // Only subfolders with more than two entries are looked at, so a
                                // subfolder with exactly two entries is skipped.
                                if (info.isDirectory() && info.list().length > 2) {
                                    int downloadId = info.getName().hashCode();
                                    FileDownloadModel model = new SqliteDatabaseImpl().find(downloadId);
                                    System.out.println("dirName " + info.getName() + "  model " + model);
                                    String videoName = info.getName() + ".mp4";
                                    File videoPath = new File(info.getAbsolutePath() + "/" + videoName);
                                    // The program is listed only if some subfolder contains a file
                                    // named after that subfolder plus .mp4.
                                    if (videoPath.exists()) {
                                        hasVideo = true;
                                    }
                                    // Metadata is re-read from each subfolder until both title and
                                    // cover are non-empty. After that, later subfolders do not
                                    // overwrite it.
                                    if (TextUtils.isEmpty(downloadJson.title) || TextUtils.isEmpty(downloadJson.cover)) {
                                        JSONObject jsonInfo = Queen.readJson(info.getAbsolutePath(), "KillerQueen.json");
                                        downloadJson.title = jsonInfo.optString("program_name");
                                        downloadJson.cover = jsonInfo.optString("cover");
                                        // A new model that carries only the video path. Finished
                                        // entries get status -3, while the unfinished aggregate
                                        // uses 3.
                                        downloadJson.model = new FileDownloadModel();
                                        downloadJson.model.setPath(videoPath.getAbsolutePath(), false);
                                        // The program id is the program folder's name.
                                        downloadJson.programId = dir.getName();
                                        downloadJson.status = -3;
                                        downloadJson.materialInfo = Queen.readJson(info.getAbsolutePath(), "WeWillRockYou.json", MaterialInfo.class);
                                        if (null != downloadJson.materialInfo) {
                                            AppLogUtils.INSTANCE.d("downloadJson.materialInfo != null");
                                        }
                                    }
                                    // size adds up every file in the subfolder, json files
                                    // included, and count adds one per .mp4. For example, a 10 MB
                                    // video plus two 1 KB json files adds about 10 MB + 2 KB and a
                                    // count of 1.
                                    for (int i = 0; i < info.listFiles().length; i++) {
                                        File child = info.listFiles()[i];
                                        if (child.isFile()) {
                                            downloadJson.size += child.length();
                                        }
                                        if (child.getName().endsWith(".mp4")) {
                                            downloadJson.count += 1;
                                        }
                                    }
                                }
                            }
                            if (hasVideo) {
                                lst.add(downloadJson);
                            }

                        }


                    }
                    return Observable.just(lst);
                });
    }


    /**
     * 未变完成的任务
     */
    private Observable<DownloadJson> unCompleteTask(String downLoad) {
        // Builds one aggregate entry from every unfinished download record found under the root.
        return getDownloadVideoIds(downLoad)
                .subscribeOn(Schedulers.io())
                .flatMap(new UnCompleteVideoTask())
                .map(downloadModels -> {

                    DownloadJson downloadJson = new DownloadJson();
                    if (downloadModels.size() > 0) {
                        // cover and material info come from the first model's folder
                        String firstModelPath = downloadModels.get(0).getPath();
                        // Cuts the first model's path at its last slash to get its folder. For
                        // example, "/a/b/c.mp4" gives "/a/b", where the cover json is read.
                        String targetDirectory = firstModelPath.substring(0, firstModelPath.lastIndexOf("/"));
                        downloadJson.cover = Queen.readJson(targetDirectory, "KillerQueen.json").optString("cover");
                        downloadJson.count = downloadModels.size();
                        downloadJson.model = downloadModels.get(0);
                        // The title is the caching-folder string formatted with the number of
                        // unfinished downloads.
                        downloadJson.title = String.format(LanguageUtils.getInstance().getString(R.string.mine_cache_cachingFloderTitle_android)
                                , downloadModels.size());
                        downloadJson.status = 3;
                        downloadJson.materialInfo = Queen.readJson(targetDirectory, "WeWillRockYou.json", MaterialInfo.class);
                        if (null != downloadJson.materialInfo) {
                            AppLogUtils.INSTANCE.d("downloadJson.materialInfo != null");
                        }
                    }
                    // downloadedSize adds up the live progress reported by FileDownloader for each
                    // id, and size adds up the totals stored in the database records.
                    for (int i = 0; i < downloadModels.size(); i++) {
                        FileDownloadModel model = downloadModels.get(i);
                        downloadJson.downloadedSize += FileDownloader.getImpl().getSoFar(model.getId());
                        downloadJson.size += model.getTotal();
                    }
                    return downloadJson;
                });
    }

    /**
     * Collects the names of every directory two levels below the root (root/program/video), in
     * sorted program order. Callers hash these names into download ids.
     */
    private Observable<List<String>> getDownloadVideoIds(String downLoad) {
        return Observable.just(downLoad)
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String s) throws Exception {
                        return Observable.just(new File(s));
                    }
                }).flatMap(new Function<File, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(File file) throws Exception {
                        List<String> online = new ArrayList<>();
                        if (file.exists()) {
                            File[] files = file.listFiles();
                            Arrays.sort(files, 0, files.length, new ModifyTimeUpComparator());
                            for (int j = 0; j < files.length; j++) {
                                File fileChild = files[j];
                                // First-level entries that are files or empty folders are skipped.
                                if (fileChild.isDirectory() && fileChild.listFiles().length > 0) {
                                    for (int k = 0; k < fileChild.listFiles().length; k++) {
                                        File child = fileChild.listFiles()[k];
                                        if (child.isDirectory()) {
                                            online.add(child.getName());
                                            System.out.println("videoId " + child.getName());
                                        }
                                    }
                                }

                            }


                        }
                        return Observable.just(online);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any listing or delete pipeline still running, so none of their
        // callbacks reach the views after destruction.
        disposable.dispose();
    }
}
