/*
 * Lists offline videos from the download root folder, both finished and still downloading, lets
 * the user select and delete them, and shows storage usage. getDownloadVideo joins two background
 * scans. completeTask turns each program folder holding a finished mp4 into one entry, while
 * getDownloadVideoIds and UnCompleteVideoTask gather every unfinished FileDownloader record into
 * one leading entry. Results reach the adapter on the main thread. Deletions run on the io
 * scheduler, then trigger a rescan, a storage refresh and an exit from edit mode. Scan and delete
 * subscriptions are held in one CompositeDisposable, which is disposed in onDestroy.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.databinding.ActivityVideoCacheMainBinding;
import com.tortemex.newvideo.downloader.DownloadJson;
import com.tortemex.newvideo.downloader.ModifyTimeUpComparator;
import com.tortemex.newvideo.downloader.Queen;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.DownloadedAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.FileUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.SqliteDatabaseImpl;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.elrerex.subtitle.utils.Log;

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

/**
 * 离线缓存视频列表页面
 */
public class VideoCacheMainActivity extends BaseFragmentActivity {


    private ActivityVideoCacheMainBinding viewBinding;
    private DownloadedAdapter downloadAdapter;
    /**
     * Holds the list-scan and delete subscriptions so onDestroy can cancel them before their
     * main-thread callbacks touch released views.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * The four clarity labels built in onCreate, in the order default, SD, HD, FHD.
     */
    protected List<CharSequence> opts;
    /**
     * Stored clarity values loaded from resources; findValueIndex looks the saved cache quality up
     * in this array.
     */
    protected String[] videoClarityValue;

    /**
     * Builds the page, wires the edit, select-all and delete controls, then starts the first scan
     * and the storage readout; the adapter stays in the loading state until getDownloadVideo
     * delivers a list or marks it empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityVideoCacheMainBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        enableExitWithSlip(true);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        viewBinding.appBar.back.setOnClickListener(v -> {
            finish();
        });
        viewBinding.appBar.title.setText("我的離線觀看");
        viewBinding.appBar.titleRightText.setText("編輯");
        viewBinding.appBar.titleRightText.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        downloadAdapter =new DownloadedAdapter(this,this);
        downloadAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        // The delete label switches between the assistant colour and the elnonor colour, following
        // the flag the adapter's selection collection reports on each change.
        downloadAdapter.getCollections().setValueChangeList((flag)->{
            if (flag){
                viewBinding.tvDelete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
            }else {
                viewBinding.tvDelete.setTextColor(ContextCompat.getColor(VideoCacheMainActivity.this,R.color.color_elnonor));
            }
        });
        viewBinding.downloadRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(),LinearLayoutManager.VERTICAL, false));
        viewBinding.downloadRecyclerView.setAdapter(downloadAdapter);
        opts = new ArrayList<>();
        opts.add(getResources().getString(R.string.clarity_default));
        opts.add(getResources().getString(R.string.clarity_sd));
        opts.add(getResources().getString(R.string.clarity_hd));
        opts.add(getResources().getString(R.string.clarity_fhd));

        videoClarityValue = getResources().getStringArray(R.array.settings_video_clarity_value);
        getDownloadVideo();

        // The right title text toggles edit mode; toggleEdit reads the adapter mode to decide
        // which way to switch.
        viewBinding.appBar.titleRightText.setOnClickListener(v->{
            toggleEdit();
        });

        // The check box selects or clears every item in the adapter at once.
        viewBinding.checkBox.setOnCheckedChangeListener((buttonView, isChecked)->{
            if (isChecked){
                downloadAdapter.selectAll();
            }else {
                downloadAdapter.deSelectAll();
            }
        });


        // Deletes the selected program folders' videos off the main thread; with nothing selected
        // the click does nothing.
        viewBinding.tvDelete.setOnClickListener(v->{
            if (downloadAdapter.getCollections().isEmpty()) return;
            // Selection keys are program folder names relative to the download root, so each is
            // joined to Queen.makeRootPath to get its folder.
            String[] selectArray = downloadAdapter.getCollections().keySet().toArray(new String[0]);
            disposable.add(Observable.fromArray(selectArray)
                    .subscribeOn(Schedulers.io())
                    .map(s->new File(Queen.makeRootPath(getBaseContext()) + "/" +s))
                    .flatMap(new Function<File, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(File file) throws Exception {
                            deleteSelectVideo(file,"");
                            return Observable.just(file);
                        }
                        // Removes, through Queen.deleteFiles, each child folder of the program
                        // folder that holds at least one file ending in .mp4; loose files and
                        // folders without an mp4 stay. For example, a program with folder a
                        // holding a.mp4 and folder b holding only json loses a only.
                        private void deleteSelectVideo(File downloadJson,String videoId) {
                            if (downloadJson.isDirectory()) {
                                if ( downloadJson.listFiles().length > 0) {

                                    for (File file : downloadJson.listFiles()) {
                                        if (file.isDirectory()) {
                                            if (file.listFiles(f->f.getName().endsWith(".mp4")).length > 0){
                                                Queen.deleteFiles(file);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o->{
                        // toList gathers every deleted folder, so this runs once per click after
                        // all deletions finish; it then rescans, refreshes the storage line, and
                        // calls toggleEdit, which leaves edit mode because the delete bar is only
                        // visible in edit mode.
                        System.out.println("consumer " + o);
                        getDownloadVideo();
                        updateSDCardStatus();
                        toggleEdit();
                    },Throwable::printStackTrace)
            );
        });
        String cache_quality =   SharePreUtils.getInstance().getCache_quality();
        findValueIndex(videoClarityValue, cache_quality);
        updateSDCardStatus();
    }

    /**
     * Returns the index of the first entry equal to value, or 0 when none matches, so an unknown
     * or null saved value maps to the first option; for example, values {a, b, c} with "c" give 2.
     */
    private int findValueIndex(String[] videoClarityValue,String value) {
        for (int i = 0; i < videoClarityValue.length; i++) {
            if (videoClarityValue[i].equals(value)) return i;
        }
        return 0;
    }

    /**
     * Serializes a freshly constructed ConfigureInfo with Gson and posts it as a UTF-8 JSON body
     * on the io scheduler; the response is ignored and errors are only printed.
     */
    private void uploadConfig() {
        ConfigureInfo configureInfo = new ConfigureInfo();
        Gson gson = new Gson();
        String json = gson.toJson(configureInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        ServerV2.getFengShowUserApi().postUserConfigure(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(o->{},Throwable::printStackTrace);
    }

    /**
     * Fills the storage line with the total size of the download root, formatted by Formatter, and
     * the free space reported by FileUtils; if measuring the root throws, the used-size slot is
     * left blank rather than aborting the page.
     */
    private void updateSDCardStatus() {
        File file = new File(Queen.makeRootPath(this));
        String userDownload = "";
        try {
            userDownload = Formatter.formatFileSize(this, FileUtils.getFileSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String userAvail = FileUtils.getSDAvailableSize(this);
        viewBinding.downloadSdcardStatus.setText(getResources().getString(R.string.download_sdcard_status, userDownload, userAvail));
    }

    /**
     * Rescans on every return to the page, so downloads finished or removed elsewhere show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDownloadVideo();
    }

    /**
     * completeTask emits one list and unCompleteTask one entry, so concatMap yields a single
     * combined list per scan. The unfinished entry is put first only when it has a cover and a
     * model with a non-zero id.
     */
    private void getDownloadVideo() {
        final String rootPath = Queen.makeRootPath(getBaseContext());
        //获取已下载完的视频
        Observable<List<DownloadJson>> completeTask = completeTask(rootPath);
        //  获取下载未完成的视频
        Observable<DownloadJson> unCompleteTask = unCompleteTask(rootPath);
        disposable.add(completeTask
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(completeList->unCompleteTask.map(downloadJson->{
                    if (!TextUtils.isEmpty(downloadJson.cover) && downloadJson.model != null && downloadJson.model.getId()!= 0){
                        completeList.add(0,downloadJson);
                    }
                    return completeList;
                }))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(downloadJsons -> {
            for (int i = 0; i < downloadJsons.size(); i++) {
                DownloadJson downloadJson = downloadJsons.get(i);
                System.out.println("downloadModel " + downloadJson);
            }
            // The adapter is cleared first so a rescan replaces the previous items instead of
            // appending to them; an empty result switches to the empty state and hides the edit
            // button.
            downloadAdapter.clear();
            if (downloadJsons.size() > 0) {
                downloadAdapter.addAll(downloadJsons);
                viewBinding.appBar.titleRightText.setVisibility(View.VISIBLE);
            } else {
                downloadAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                viewBinding.appBar.titleRightText.setVisibility(View.INVISIBLE);
            }

        },Throwable::printStackTrace));



    }

    /**
     * COLLECT is the selection mode. Leaving it restores the edit label and the storage line;
     * entering it shows the delete bar and a cancel label in place of the storage line.
     */
    private void toggleEdit() {
        if (downloadAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            viewBinding.appBar.titleRightText.setText(R.string.edit);
            viewBinding.lyEdit.setVisibility(View.GONE);
            viewBinding.downloadSdcardStatus.setVisibility(View.VISIBLE);
            downloadAdapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
        } else {
            viewBinding.appBar.titleRightText.setText("取消");
            viewBinding.lyEdit.setVisibility(View.VISIBLE);
            viewBinding.downloadSdcardStatus.setVisibility(View.GONE);
            downloadAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
        }
    }

    /**
     * Scans the download root on the io scheduler and emits a single list with at most one entry
     * per program folder; a missing root yields an empty list.
     */
    private Observable<List<DownloadJson>> completeTask(String path) {

       return Observable.just(path)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    return Observable.just(new File(s));
                })
                .flatMap(rootFile->{
                    List<DownloadJson> completeList = new ArrayList<>();
                    if (rootFile.exists()){
                        File[] rootFiles = rootFile.listFiles();
                        // Program folders, and below them episode folders, are ordered with
                        // ModifyTimeUpComparator, which fixes the order shown in the list.
                        Arrays.sort(rootFiles, 0, rootFiles.length, new ModifyTimeUpComparator());
                        for (File subFile : rootFiles) {
                            // 下载子目录不为空
                            if (!Queen.isEmptyDir(subFile)) {
                                File[] subFiles = subFile.listFiles();
                                Arrays.sort(subFiles, 0, subFiles.length, new ModifyTimeUpComparator());

                                boolean existVideo = false;
                                DownloadJson downloadJson = new DownloadJson();
                                for (File video : subFiles) {
                                    if (video.isDirectory()) {//video
                                        // Only episode folders with more than two entries count;
                                        // smaller folders are skipped and add nothing to size or
                                        // count.
                                        if (video.list().length > 2) {// 目录下至少有三个文件
                                            // The record key is the folder name's String hashCode,
                                            // the same key UnCompleteVideoTask uses; here the
                                            // record is only printed.
                                            int modelId = video.getName().hashCode();
                                            FileDownloadModel model =	new SqliteDatabaseImpl().find(modelId);
                                            System.out.println("dirName " + video.getName() +"  model "+model);

                                            // An episode is present when its folder holds a file
                                            // named after the folder plus .mp4, for example folder
                                            // 12 containing 12/12.mp4.
                                            String startName = video.getName() + ".mp4";
                                            File videoEXistFile = new File(video.getAbsolutePath() + "/" + startName );
                                            if (videoEXistFile.exists()){//video 是否存在
                                                existVideo = true;
                                            }

                                            // Title, cover, materials and model path come from the
                                            // first qualifying episode folder only; later folders
                                            // add to size and count without changing them.
                                            if (TextUtils.isEmpty(downloadJson.title) || TextUtils.isEmpty(downloadJson.cover)){

                                                JSONObject jsonObject = Queen.readJson(video.getAbsolutePath(), "KillerQueen.json");//读取KillerQueen.json
                                                downloadJson.title = jsonObject.optString("program_name");
                                                downloadJson.cover = jsonObject.optString("cover");
                                                downloadJson.model = new FileDownloadModel();
                                                downloadJson.model.setPath(videoEXistFile.getAbsolutePath(),false);
                                                downloadJson.programId = subFile.getName();
                                                // Status -3 marks entries built from files on disk,
                                                // while the entry from unCompleteTask uses 3.
                                                downloadJson.status = -3;
                                                downloadJson.materialInfo = Queen.readJson(video.getAbsolutePath(),"WeWillRockYou.json", MaterialInfo.class);
                                                if (downloadJson.materialInfo != null){
                                                    Log.d("downloadJson.materialInfo != null");
                                                }
                                            }


                                            // Size sums every regular file in each qualifying
                                            // episode folder, json files included, and count adds
                                            // one per .mp4 name; for example, two folders of three
                                            // files with one mp4 each give count 2.
                                            for (int i = 0; i < video.listFiles().length; i++) {
                                                File videoChild = video.listFiles()[i];
                                                if (videoChild.isFile()){
                                                    downloadJson.size += videoChild.length();
                                                }
                                                if (videoChild.getName().endsWith(".mp4")) {
                                                    downloadJson.count = downloadJson.count + 1;
                                                }

                                            }
                                        }
                                    }
                                }

                                // A program is listed only when at least one episode folder holds
                                // its matching mp4; folders with partial downloads only are left
                                // to the unfinished scan.
                                if (existVideo) {//存在数据文件
                                    completeList.add(downloadJson);
                                }
                            }
                        }
                    }// root exist
                    return Observable.just(completeList);
                });
    }

    /**
     * Collects all episode folder names, keeps those whose download record is not finished, and
     * condenses them into one entry; the record list is empty when nothing is pending.
     */
    private Observable<DownloadJson> unCompleteTask(String path){
      return  getDownloadVideoIds(path)
                .subscribeOn(Schedulers.io())
                .flatMap(new UnCompleteVideoTask())
                .map(models -> {
                   DownloadJson	 downloadJson = new DownloadJson();
                   if (models.size() > 0) {
                       // Cover and materials are read from the folder holding the first pending
                       // record's file, so the combined entry shows that download's artwork.
                       String videoPath = models.get(0).getPath();
                       String parent = videoPath.substring(0, videoPath.lastIndexOf("/"));
                       JSONObject jsonObject = Queen.readJson(parent, "KillerQueen.json");
                       downloadJson.cover = jsonObject.optString("cover");
                       downloadJson.count = models.size();
                       downloadJson.model = models.get(0);
                       // The title carries the number of pending downloads instead of a program
                       // name.
                       downloadJson.title = getResources().getString(R.string.download_download_count, models.size());//update the UI title
                       downloadJson.status = 3;
                       downloadJson.materialInfo = Queen.readJson(parent,"WeWillRockYou.json", MaterialInfo.class);
                       if (downloadJson.materialInfo != null){
                           Log.d("downloadJson.materialInfo != null");
                       }
                   }


                  // Size sums each record's total, while downloadedSize uses FileDownloader's
                  // current progress for each id; for example, totals 100 and 50 with progress 40
                  // and 10 give size 150 and downloadedSize 50.
                  for (int i = 0; i < models.size(); i++) {
                      FileDownloadModel model = models.get(i);
                      downloadJson.downloadedSize += FileDownloader.getImpl().getSoFar(model.getId());
                      downloadJson.size += model.getTotal();
                  }
                    return downloadJson;
               });
    }


    /**
     * Emits one list with the name of every folder two levels under the root, across all program
     * folders taken in ModifyTimeUpComparator order; a missing root gives an empty list.
     */
    private Observable<List<String>> getDownloadVideoIds(String path){
        return Observable.just(path)
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String s) throws Exception {
                        return Observable.just(new File(s));
                    }
                })
                .flatMap(new Function<File, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(File file) throws Exception {
                        List<String> models = new ArrayList<>();
                        if (file.exists()){
                            File[] rootFiles = file.listFiles();
                            Arrays.sort(rootFiles, 0, rootFiles.length, new ModifyTimeUpComparator());
                            for (int i = 0; i < rootFiles.length; i++) {
                                File rootFile = rootFiles[i];
                                if (rootFile.isDirectory() && rootFile.listFiles().length > 0) {
                                    for (int j = 0; j < rootFile.listFiles().length; j++) {
                                        File videoDir = rootFile.listFiles()[j];
                                        if (videoDir.isDirectory()){
                                            models.add(videoDir.getName());
                                            System.out.println("videoId " + videoDir.getName());
                                        }
                                    }
                                }
                            }
                        }

                        return Observable.just(models);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running scan or delete so no callback updates the views of a destroyed
        // activity.
        disposable.dispose();
    }

    /**
     * Looks up each folder name by its String hashCode in FileDownloader's SQLite store and keeps
     * records whose progress differs from their total; names without a record are dropped.
     */
    static class UnCompleteVideoTask implements Function<List<String>, ObservableSource<List<FileDownloadModel>>> {

        @Override
        public ObservableSource<List<FileDownloadModel>> apply(List<String> ids) throws Exception {
            SqliteDatabaseImpl dataModel =	new SqliteDatabaseImpl();
            List<FileDownloadModel> models = new ArrayList<>();
            for (String id:ids) {
                int modelId = id.hashCode();
                FileDownloadModel model =	dataModel.find(modelId);
                if (model != null && model.getSoFar() != model.getTotal()) {
                    models.add(model);
                }
            }
            return Observable.just(models);
        }
    }

    /**
     * Counterpart of UnCompleteVideoTask that keeps only records whose progress equals their
     * total.
     */
    class CompleteVideoTask implements Function<List<String>, ObservableSource<List<FileDownloadModel>>> {

        @Override
        public ObservableSource<List<FileDownloadModel>> apply(List<String> ids) throws Exception {
            SqliteDatabaseImpl dataModel =	new SqliteDatabaseImpl();
            List<FileDownloadModel> models = new ArrayList<>();
            for (String id:ids) {
                int modelId = id.hashCode();
                FileDownloadModel model =	dataModel.find(modelId);
                if (model != null && model.getSoFar() == model.getTotal()) {
                    models.add(model);
                }
            }
            return Observable.just(models);
        }
    }


}
