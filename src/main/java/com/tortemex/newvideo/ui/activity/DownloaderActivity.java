/*
 * Shows the videos stored under the download root folder from Queen.makeRootPath and lets the user
 * delete them or pick a download quality. Loading runs two RxJava pipelines on the io scheduler.
 * One scans program and video folders for finished downloads. The other looks up unfinished ones
 * in the FileDownloader SQLite records and folds them into one summary entry, which goes at the
 * head of the list before it reaches the adapter on the main thread. Deleting selected programs,
 * or returning to the screen, repeats the load, and onDestroy disposes the shared
 * CompositeDisposable holding the load and delete subscriptions.
 */
package com.tortemex.newvideo.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.downloader.DownloadJson;
import com.tortemex.newvideo.downloader.ModifyTimeUpComparator;
import com.tortemex.newvideo.downloader.Queen;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.DownloadedAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.MineCollectionBaseAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.FileUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.decoration.DownloaderItemDecoration;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.SqliteDatabaseImpl;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.elrerex.subtitle.utils.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DownloaderActivity extends BaseFragmentActivity {
    private RecyclerView recyclerView;
    private TextView mEdit;
    private View editLayout;
    private CheckBox selectAll;
    private TextView delete;
    private TextView sdCardStatus;
    private TextView settingClarity;
    private DownloadedAdapter downloadAdapter;
    /**
     * Display labels for the four quality choices. Position i must match entry i of
     * videoClarityValue, because an index found in one array is used to read the other.
     */
    protected List<CharSequence> opts;
    /**
     * Stored quality values read from resources. The chosen entry is what SharePreUtils saves and
     * what findValueIndex searches.
     */
    protected String[] videoClarityValue;
    /**
     * Holds the load and delete subscriptions so onDestroy can stop them before their main-thread
     * callbacks touch the views of a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader);
        enableExitWithSlip(true);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));

        mEdit = (TextView) findViewById(R.id.head_right);
        editLayout = findViewById(R.id.downloading_collection_editLayout);
        selectAll = (CheckBox) findViewById(R.id.collection_selectAll);
        delete = (TextView) findViewById(R.id.collection_delete);

        recyclerView = (RecyclerView) findViewById(R.id.download_recyclerView);
        sdCardStatus = (TextView) findViewById(R.id.download_sdcard_status);
        settingClarity = (TextView) findViewById(R.id.download_setting_clarity);

        downloadAdapter = new DownloadedAdapter(this, this);
        // The adapter shows its loading state until the first getDownloadVideo result replaces it
        // with items or with the empty state.
        downloadAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(downloadAdapter);
        recyclerView.addItemDecoration(new DownloaderItemDecoration());

        opts = new ArrayList<>();
        opts.add(getResources().getString(R.string.clarity_default));
        opts.add(getResources().getString(R.string.clarity_sd));
        opts.add(getResources().getString(R.string.clarity_hd));
        opts.add(getResources().getString(R.string.clarity_fhd));
        videoClarityValue = getResources().getStringArray(R.array.settings_video_clarity_value);

        // First scan of the download folder. onResume calls the same method, so the list is also
        // rebuilt each time the screen returns to the foreground.
        getDownloadVideo();

        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEdit();
            }
        });

        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box marks every adapter item for deletion, and unchecking clears
                // all marks.
                if (isChecked) {
                    downloadAdapter.selectAll();
                } else {
                    downloadAdapter.deSelectAll();
                }
            }
        });


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the tap does nothing, so no disk work runs and edit mode
                // stays on.
                if(downloadAdapter.getCollections().isEmpty()) {
                    return;
                }
                // The selected keys are names of program folders directly under the download root.
                // They are copied into an array before the io work starts, so the stream emits a
                // fixed set of names.
                disposables.add(Observable.fromArray(downloadAdapter.getCollections().keySet().toArray(new String[]{}))
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String, File>() {
                            @Override
                            public File apply(String s) throws Exception {
                                // Each name is resolved against the download root, giving
                                // root/name.
                                return new File(Queen.makeRootPath(getBaseContext()) + "/" + s);
                            }
                        }).flatMap(new Function<File, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(File file) throws Exception {
                        // The file is emitted again only to keep the stream going. The completion
                        // action below reacts once every selected folder has been handled.
                        deleteSelectVideo(file, "");
                        return Observable.just(file);
                    }

                    // Removes, through Queen.deleteFiles, each video subfolder of a program folder
                    // that directly holds at least one .mp4 file. Subfolders without one, and the
                    // program folder itself, stay in place. Example: with p/a holding a.mp4 and
                    // p/b holding no .mp4, selecting p deletes p/a only.
                    private void deleteSelectVideo(File dir, String dirName) {
                        // isDirectory is tested first, so listFiles is never called on a plain
                        // file or a missing path, where it returns null.
                        if (dir.isDirectory() && dir.listFiles().length > 0) {
                            for (File file : dir.listFiles()) {
                                if (file.isDirectory() && file.listFiles(new FileFilter() {
                                    @Override
                                    public boolean accept(File pathname) {
                                        return pathname.getName().endsWith(".mp4");
                                    }
                                }).length > 0) {
                                    Queen.deleteFiles(file);
                                }
                            }
                        }
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                System.out.println("consumer " + o);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }, new Action() {
                            // Runs on the main thread after all selected folders are processed. It
                            // reloads the list, flips the mode through toggleEdit and recomputes
                            // used and free space. If any deletion throws, the error consumer runs
                            // instead and none of these steps happen.
                            @Override
                            public void run() throws Exception {
                                getDownloadVideo();
                                toggleEdit();
                                updateSDCardStatus();
                            }
                        }));
            }
        });

        // The saved quality value is mapped back to its label. A missing or unknown value falls
        // back to index 0, the first label.
        String cacheQuality = SharePreUtils.getInstance().getCache_quality();
        int clarityIndex = findValueIndex(videoClarityValue, cacheQuality);
        settingClarity.setText(getResources().getString(R.string.download_default_clarity, opts.get(clarityIndex)));
        settingClarity.setOnClickListener(view -> showClarity());
        updateSDCardStatus();
    }

    /**
     * Linear search for the first element equal to v. It returns 0 when there is no match,
     * including when v is null, so callers get the first entry as a fallback rather than -1.
     */
    private int findValueIndex(String[] values, String v) {
        for(int i=0;i<values.length;i++) {
            if(values[i].equals(v)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Serializes a newly built ConfigureInfo with Gson and posts it as a UTF-8 JSON body through
     * postUserConfigure on the io scheduler. The response is ignored, and a failure only prints
     * its stack trace.
     */
    private void uploadConfig() {
        ConfigureInfo configureInfo = new ConfigureInfo();
        String configuresOfJson = new Gson().toJson(configureInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), configuresOfJson);
        ServerV2.getFengShowUserApi().postUserConfigure(body)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {

                }, Throwable::printStackTrace);
    }

    /**
     * Fills the status line with two values: the total size of the download root folder, formatted
     * by Android's Formatter, and the free space reported by FileUtils. If measuring the folder
     * throws, the used size shows as an empty string and the update still completes.
     */
    private void updateSDCardStatus() {
        File file = new File(Queen.makeRootPath(this));
        String occupyFileSize = "";
        try {
            occupyFileSize = Formatter.formatFileSize(this, FileUtils.getFileSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sdCardSize = FileUtils.getSDAvailableSize(this);
        sdCardStatus.setText(getResources().getString(R.string.download_sdcard_status, occupyFileSize, sdCardSize));
    }

    /**
     * Opens a one-column picker over opts, preselected at the saved quality.
     */
    private void showClarity() {
        PickerOptions pickerOptions = new PickerOptions(1);//条件选择器初始化
        pickerOptions.context = this;
        pickerOptions.cancelable = false;
        pickerOptions.textContentCancel = getString(R.string.cancel);
        pickerOptions.textContentConfirm = getString(R.string.confirm);
        pickerOptions.textColorCancel = 0xff999999;
        pickerOptions.textColorConfirm = 0xffbd985a;
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.textSizeContent = 21;
        pickerOptions.dividerColor = 0xffeeeeee;
        pickerOptions.bgColorTitle = Color.WHITE;//标题背景
        // options1 is the picked row. Because opts and videoClarityValue are index-aligned,
        // picking row 2 shows the clarity_hd label and saves videoClarityValue[2].
        pickerOptions.optionsSelectListener = (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            ZLog.d("selected clarity " + options1);
            //设置下载画质
            settingClarity.setText(getResources().getString(R.string.download_default_clarity, opts.get(options1)));
            SharePreUtils.getInstance().cache_quality(videoClarityValue[options1]);
            // The new value is saved locally first, so the configuration sent to the server
            // follows the choice.
            uploadConfig();
        };
        OptionsPickerView pickerView = new OptionsPickerView(pickerOptions);
        pickerView.setPicker(opts);
        // Looked up again rather than cached, so the picker opens on the value saved by the last
        // confirm.
        int selectedPosition = findValueIndex(videoClarityValue, SharePreUtils.getInstance().getCache_quality());
        pickerView.setSelectOptions(selectedPosition);
        pickerView.createDialog();
        pickerView.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads so that files added or removed while the screen was hidden appear.
        getDownloadVideo();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending loads or deletions from delivering into the adapter after
        // the activity is gone.
        disposables.dispose();
        super.onDestroy();
    }


    /**
     * Builds the list shown by the adapter. completeTask emits one list of finished programs.
     * concatMap then subscribes to unCompleteTask, which emits one summary of unfinished
     * downloads, and the map puts that summary at position 0 of the same list, which the
     * subscriber receives once. Example: two finished programs and three unfinished downloads give
     * a three-entry list whose first entry is the summary titled with the count 3.
     */
    private void getDownloadVideo() {
        String rootPath = Queen.makeRootPath(getBaseContext());
        Observable<List<DownloadJson>> observable = completeTask(rootPath);
        Observable<DownloadJson> umCompleteTaskOb = unCompleteTask(rootPath);
        disposables.add(observable.observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<List<DownloadJson>, ObservableSource<List<DownloadJson>>>() {
                    @Override
                    public ObservableSource<List<DownloadJson>> apply(final List<DownloadJson> cs) throws Exception {
                        return umCompleteTaskOb.map(new Function<DownloadJson, List<DownloadJson>>() {
                            @Override
                            public List<DownloadJson> apply(DownloadJson downloadJson) throws Exception {
                                // The summary is added only when it has a cover and a model with a
                                // non-zero id. When there are no unfinished downloads,
                                // unCompleteTask returns a blank entry with no cover, and this
                                // check drops it.
                                if (!TextUtils.isEmpty(downloadJson.cover) && downloadJson.model != null && downloadJson.model.getId() != 0) {
                                    cs.add(0, downloadJson);
                                }
                                // cs is returned whether or not it changed, so finished items
                                // still show when nothing is downloading.
                                return cs;
                            }
                        });

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadJson>>() {
                    @Override
                    public void accept(List<DownloadJson> downloadJsons) throws Exception {
                        for (int i = 0; i < downloadJsons.size(); i++) {
                            DownloadJson downloadModel = downloadJsons.get(i);
                            System.out.println("downloadModel " + downloadModel);
                        }
                        // The adapter is cleared before each refill, so repeated loads replace the
                        // items instead of appending to them.
                        downloadAdapter.clear();
                        if (downloadJsons.size() > 0) {
                            downloadAdapter.addAll(downloadJsons);
                            mEdit.setVisibility(View.VISIBLE);
                        } else {
                            // With no entries the adapter shows its empty state, and the edit
                            // button is hidden because there is nothing to select.
                            downloadAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                            mEdit.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }
                ));
    }

    /**
     * Switches the adapter between NORMAL and COLLECT modes. Leaving COLLECT hides the selection
     * bar and restores the edit label. Entering COLLECT shows the bar and relabels the button as
     * cancel. The delete completion also calls this to flip the mode.
     */
    private void toggleEdit() {
        if (downloadAdapter.getMode() == MineCollectionBaseAdapter.Mode.COLLECT) {
            mEdit.setText(R.string.edit);
            editLayout.setVisibility(View.GONE);
            downloadAdapter.setMode(MineCollectionBaseAdapter.Mode.NORMAL);
        } else {
            mEdit.setText(R.string.cancel);
            editLayout.setVisibility(View.VISIBLE);
            downloadAdapter.setMode(MineCollectionBaseAdapter.Mode.COLLECT);
        }
    }


    /**
     * 获取下载完成的视频集合
     */
    private Observable<List<DownloadJson>> completeTask(String rootPath) {
        // Runs on the io scheduler and emits one list. Program folders and their video folders are
        // walked in the order set by ModifyTimeUpComparator. A program is kept only if some
        // qualifying video folder holds a file named after that folder with the .mp4 suffix. Its
        // title, cover, program id and material info are read from qualifying folders until one
        // supplies both a title and a cover. Size and count add up over all qualifying folders.
        return Observable.just(rootPath)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String s) throws Exception {
                        return Observable.just(new File(s));
                    }
                }).flatMap(new Function<File, Observable<List<DownloadJson>>>() {
                    @Override
                    public Observable<List<DownloadJson>> apply(File rootFolderFile) throws Exception {
                        List<DownloadJson> downloadJsons = new ArrayList<DownloadJson>();
                        // A missing root folder gives an empty list rather than an error.
                        if (rootFolderFile.exists()) {
                            File[] files = rootFolderFile.listFiles();
                            Arrays.sort(files, 0, files.length, new ModifyTimeUpComparator());
                            for (int i = 0; i < files.length; i++) {
                                File programFolder = files[i];
                                // Empty program folders are skipped without adding an entry.
                                if (Queen.isEmptyDir(programFolder)) {
                                    continue;
                                }
                                File[] videoFolders = programFolder.listFiles();
                                Arrays.sort(videoFolders, 0, videoFolders.length, new ModifyTimeUpComparator());
                                DownloadJson downloadJson = new DownloadJson();
                                boolean downloadComplete = false;
                                for (int j = 0; j < videoFolders.length; j++) {
                                    File videoFolder = videoFolders[j];
                                    // Only video folders with more than two entries are read.
                                    // Smaller folders add nothing to size or count and cannot mark
                                    // the program complete.
                                    if (videoFolder.isDirectory() && videoFolder.list().length > 2) {
                                        int id = videoFolder.getName().hashCode();
                                        // The record is looked up by the folder name's hashCode,
                                        // the same key the task classes below use. Here it is only
                                        // printed.
                                        FileDownloadModel fdm = new SqliteDatabaseImpl().find(id);
                                        System.out.println("dirName " + videoFolder.getName() + "  model " + fdm);
                                        String name = videoFolder.getName();
                                        File videoFile = new File(videoFolder.getAbsolutePath()
                                                + "/" + name + ".mp4");
                                        // Example: folder v holding v.mp4, KillerQueen.json and
                                        // WeWillRockYou.json marks the program complete, while a
                                        // qualifying folder with no v.mp4 does not.
                                        if (videoFile.exists()) {
                                            downloadComplete = true;
                                        }
                                        // Once both title and cover are non-empty, later folders
                                        // no longer overwrite the metadata.
                                        if (TextUtils.isEmpty(downloadJson.title) || TextUtils.isEmpty(downloadJson.cover)) {
                                            JSONObject resolveJson = Queen.readJson(videoFolder.getAbsolutePath(), "KillerQueen.json");
                                            downloadJson.title = resolveJson.optString("program_name");
                                            downloadJson.cover = resolveJson.optString("cover");
                                            downloadJson.model = new FileDownloadModel();
                                            // path to video
                                            downloadJson.model.setPath(videoFile.getAbsolutePath(), false);
                                            downloadJson.programId = programFolder.getName();
                                            // -3 marks a finished entry here, while unfinished
                                            // summaries use 3.
                                            downloadJson.status = -3;
                                            downloadJson.materialInfo = Queen.readJson(videoFolder.getAbsolutePath(), "WeWillRockYou.json", MaterialInfo.class);
                                            if(downloadJson.materialInfo != null) {
                                                Log.d("downloadJson.materialInfo != null");
                                            }
                                        }
                                        // Size adds every plain file in the folder, JSON files
                                        // included, and count adds each entry whose name ends in
                                        // .mp4. Example: a 10 MB v.mp4 plus two 1 KB JSON files
                                        // adds 10 MB plus 2 KB to size and 1 to count.
                                        for (int k = 0; k < videoFolder.listFiles().length; k++) {
                                            File file = videoFolder.listFiles()[k];
                                            if (file.isFile()) {
                                                downloadJson.size += file.length();
                                            }
                                            if (file.getName().endsWith(".mp4")) {
                                                downloadJson.count++;
                                            }
                                        }
                                    }
                                }
                                if (downloadComplete) {
                                    downloadJsons.add(downloadJson);
                                }

                            }
                        }
                        return Observable.just(downloadJsons);
                    }
                });
    }

    /**
     * 获取未下载完成的视频集合
     */
    private Observable<DownloadJson> unCompleteTask(String rootPath) {
        // Emits one DownloadJson summarising every video folder whose FileDownloader record is not
        // complete. The ids come from getDownloadVideoIds, and UnCompleteVideoTask turns them into
        // records. This map then reads cover and material info from the folder holding the first
        // record's file.
        return getDownloadVideoIds(rootPath).subscribeOn(Schedulers.io())
                .flatMap(new UnCompleteVideoTask())
                .map(new Function<List<FileDownloadModel>, DownloadJson>() {
                    @Override
                    public DownloadJson apply(List<FileDownloadModel> fileDownloadModels) throws Exception {
                        DownloadJson downloadJson = new DownloadJson();
                        // With no unfinished records the entry keeps its defaults, and
                        // getDownloadVideo drops it because its cover is empty.
                        if (fileDownloadModels.size() > 0) {
                            String path = fileDownloadModels.get(0).getPath();
                            // The parent folder is the record path cut at its last slash. For a
                            // path ending in /v/v.mp4, that is the .../v folder holding
                            // KillerQueen.json.
                            String parent = path.substring(0, path.lastIndexOf("/"));
                            JSONObject resolveJson = Queen.readJson(parent, "KillerQueen.json");
                            downloadJson.cover = resolveJson.optString("cover");
                            downloadJson.count = fileDownloadModels.size();
                            downloadJson.model = fileDownloadModels.get(0);
                            // The title is the localized count text, built from the number of
                            // pending records, for example 3, rather than a program name.
                            downloadJson.title = getResources().getString(R.string.download_download_count, fileDownloadModels.size());
                            downloadJson.status = 3;
                            downloadJson.materialInfo = Queen.readJson(parent, "WeWillRockYou.json", MaterialInfo.class);
                            if(downloadJson.materialInfo != null) {
                                Log.d("downloadJson.materialInfo != null");
                            }
                        }
                        for (int i = 0; i < fileDownloadModels.size(); i++) {
                            FileDownloadModel fdm = fileDownloadModels.get(i);
                            // downloadedSize sums the live bytes received that FileDownloader
                            // reports per id, while size sums each record's total, giving overall
                            // progress across pending downloads. Example: totals of 100 and 300
                            // bytes with 50 and 150 received give 200 of 400.
                            downloadJson.downloadedSize += FileDownloader.getImpl().getSoFar(fdm.getId());
                            downloadJson.size += fdm.getTotal();
                        }
                        return downloadJson;
                    }
                });
    }

    /**
     * 获取所有下载过的视频Id
     */
    private Observable<List<String>> getDownloadVideoIds(String rootPath) {
        // Collects the names of every subdirectory two levels under the root, that is, each video
        // folder inside each program folder, walking program folders in ModifyTimeUpComparator
        // order. It sets no scheduler itself, and unCompleteTask subscribes it on io. Example:
        // root/p1/v1, root/p1/v2 and root/p2/readme give [v1, v2].
        return Observable.just(rootPath)
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String s) throws Exception {
                        return Observable.just(new File(s));
                    }
                })
                .flatMap(new Function<File, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(File rootFolderFile) throws Exception {
                        List<String> videoIds = new ArrayList<>();
                        // A missing root yields an empty list, which leads to a blank summary
                        // downstream.
                        if (rootFolderFile.exists()) {
                            File[] files = rootFolderFile.listFiles();
                            Arrays.sort(files, 0, files.length, new ModifyTimeUpComparator());
                            for (int i = 0; i < files.length; i++) {
                                File file = files[i];
                                if (file.isDirectory() && file.listFiles().length > 0) {
                                    for (int j = 0; j < file.listFiles().length; j++) {
                                        File subFile = file.listFiles()[j];
                                        if (subFile.isDirectory()) {
                                            videoIds.add(subFile.getName());
                                            System.out.println("videoId " + subFile.getName());
                                        }
                                    }
                                }
                            }
                        }
                        return Observable.just(videoIds);
                    }
                });
    }

    /**
     * Maps video folder names to FileDownloader records keyed by each name's hashCode and keeps
     * those whose received bytes equal their total. Names without a record are skipped. It emits
     * one list.
     */
    class CompleteVideoTask implements Function<List<String>, ObservableSource<List<FileDownloadModel>>> {
        @Override
        public ObservableSource<List<FileDownloadModel>> apply(List<String> ids) throws Exception {
            SqliteDatabaseImpl sql = new SqliteDatabaseImpl();
            List<FileDownloadModel> models = new ArrayList<>();
            for (String videoId : ids) {
                FileDownloadModel model = sql.find(videoId.hashCode());
                if (model != null && model.getSoFar() == model.getTotal()) {
                    models.add(model);
                }
            }
            return Observable.just(models);
        }
    }

    /**
     * The inverse filter of CompleteVideoTask: it keeps records whose received bytes differ from
     * their total. Names whose hashCode has no record are skipped, so folders never registered
     * with FileDownloader are not counted as pending.
     */
    static class UnCompleteVideoTask implements Function<List<String>, ObservableSource<List<FileDownloadModel>>> {
        @Override
        public ObservableSource<List<FileDownloadModel>> apply(List<String> ids) throws Exception {
            SqliteDatabaseImpl sql = new SqliteDatabaseImpl();
            List<FileDownloadModel> models = new ArrayList<>();
            for (String videoId : ids) {
                FileDownloadModel model = sql.find(videoId.hashCode());
                if (null != model && model.getSoFar() != model.getTotal()) {
                    models.add(model);
                }
            }
            return Observable.just(models);
        }
    }
}
