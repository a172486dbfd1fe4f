/*
 * Lists the videos downloaded for one program by scanning that program's folder under the download
 * root, and lets the user select rows and delete their files. getDownLoadVideo reads the disk on
 * an io thread and refills DownloadDetailAdapter on the main thread. The adapter's collections
 * map, keyed by videoId, holds the current selection. toggleEdit switches the adapter between
 * NORMAL mode, where a row click plays the file, and COLLECT mode, where clicks toggle selection.
 * toDeleteVideo removes the matching files and then calls getDownLoadVideo again to rebuild the
 * list. All subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.downloader.DownloadJson;
import com.tortemex.newvideo.downloader.ModifyTimeUpComparator;
import com.tortemex.newvideo.downloader.Queen;
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.DownCollectionBaseAdapter;
import com.tortemex.newvideo.ui.adapter.holder.DownloadedViewHolder;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.utils.FileUtils;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.elrerex.subtitle.utils.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class DownloadDetailsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView tvEdit;//编辑  完成
    private ViewGroup lyEdit;//编辑
    private CheckBox btSelectAll;//全选  不全选
    private TextView btDelete;//删除
    private TextView sdCardStatus;//sd卡情况
    private DownloadDetailAdapter adapter;
    /**
     * Name of the folder under the download root whose subfolders are listed, read from the
     * launching intent's programId extra.
     */
    private String programId;

    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaddetail);
        setStatusBarLight();
        programId = getIntent().getStringExtra("programId");
        adapter = new DownloadDetailAdapter(this);
        recyclerView = findViewById(R.id.download_details_recyclerView);
        sdCardStatus = findViewById(R.id.download_details_sdcard_status);
        // Recolors the delete button whenever the selection changes: assistant text color when
        // nothing is selected, accent color otherwise. The callback reads btDelete, which
        // initEditLayout assigns on the next step.
        adapter.getCollections().setValueChangeList(isEmpty -> {
            if (isEmpty) {
                btDelete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
            } else {
                btDelete.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor));
            }
        });
        initEditLayout();
        updateSDCardStatus();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        getDownLoadVideo();
    }

    /**
     * Shows the total size of everything under the download root next to the free space reported
     * by FileUtils. If measuring the root throws, the total becomes an empty string so the status
     * line still renders.
     */
    private void updateSDCardStatus() {
        File root = new File(Queen.makeRootPath(this));
        String sdcardTotal;
        try {
            sdcardTotal = Formatter.formatFileSize(this, FileUtils.getFileSize(root));
        } catch (Exception e) {
            e.printStackTrace();
            sdcardTotal = "";
        }
        String sdcardReSize = FileUtils.getSDAvailableSize(this);
        sdCardStatus.setText(getResources().getString(R.string.download_sdcard_status, sdcardTotal, sdcardReSize));
    }


    private void initEditLayout() {
        findViewById(com.elnonor.video.R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("programName"));
        tvEdit = findViewById(com.elnonor.video.R.id.title_right_text);
        tvEdit.setText("編輯");
        tvEdit.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        tvEdit.setOnClickListener(v -> toggleEdit());
        lyEdit = findViewById(R.id.lyEdit);
        btSelectAll = findViewById(R.id.checkBox);
        // Checking the box selects every row and unchecking it clears the selection; the adapter
        // applies both.
        btSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                adapter.selectAll();
            } else {
                adapter.deSelectAll();
            }
        });
        btDelete = findViewById(R.id.tvDelete);
        btDelete.setOnClickListener(v -> toDeleteVideo());
    }
    /**
     * COLLECT is the selection mode. Leaving it hides the edit bar and brings back the storage
     * line; entering it shows the edit bar with the select-all and delete controls and hides the
     * storage line.
     */
    private void toggleEdit() {
        if (adapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            tvEdit.setText(R.string.edit);
            lyEdit.setVisibility(View.GONE);
            sdCardStatus.setVisibility(View.VISIBLE);
            adapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
        } else {
            tvEdit.setText("完成");
            lyEdit.setVisibility(View.VISIBLE);
            sdCardStatus.setVisibility(View.GONE);
            adapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
        }
    }

    /**
     * Adapter for the downloaded rows; its inherited selection map, collections, is keyed by
     * videoId throughout this class.
     */
    class DownloadDetailAdapter extends DownCollectionBaseAdapter<DownCollectionBaseAdapter.MineCollectionBaseViewHolder, DownloadJson> {
        public DownloadDetailAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemViewContentType(int position) {
            return 2;
        }

        /**
         * Selection key for an item; it matches the keys that bindContentViewHolder writes into
         * collections.
         */
        @Override
        public String getDataKey(DownloadJson data) {
            return data.videoId;
        }

        @Override
        protected DownloadedViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            return new DownloadedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloaded, parent, false));
        }

        @Override
        protected void bindContentViewHolder(DownCollectionBaseAdapter.MineCollectionBaseViewHolder holder, int position) {
            DownloadedViewHolder viewHolder = (DownloadedViewHolder) holder;
            final DownloadJson item = items.get(position);
            Glide.with((Context) context)
                    .load(ImageUrlUtils.ImageUrl_360(item.cover))
                    .apply(GlideRequestOptionsManager.makeOptions())
                    .into(viewHolder.cover);
            viewHolder.title.setText(item.title);
            viewHolder.episodeCount.setVisibility(View.GONE);
            // Integer division truncates: 52,428,800 bytes gives 50MB; 1,610,612,736 bytes reaches
            // the 1024^3 threshold and gives 1GB, not 1.5; a size of zero or less shows 0MB.
            String downSize = item.size > 0 && item.size < 1024 * 1024 * 1024 ? item.size / 1024 / 1024 + "MB"
                    : item.size > 0 && item.size >= 1024 * 1024 * 1024 ? item.size / 1024 / 1024 / 1024 + "GB" : "0MB";
            viewHolder.size.setText(downSize);
            // Drop any listener left on this recycled holder before setChecked; otherwise
            // restoring the checked state would fire it and add or remove the previous item in
            // collections.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            boolean isCheck = collections.containsKey(item.videoId);
            viewHolder.checkBox.setChecked(isCheck);
            View.OnClickListener clickListener;
            // In COLLECT mode the checkbox is shown and its listener keeps collections in sync. A
            // row click toggles the checkbox, which then fires that listener.
            if (mode == BaseCollectionAdapter.Mode.COLLECT) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        collections.put(item.videoId, item);
                    } else {
                        collections.remove(item.videoId);
                    }
                });
                clickListener = v -> viewHolder.checkBox.setChecked(!collections.containsKey(item.videoId));
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
                // In normal mode a row click plays the local file in VideoPlayActivity, adding the
                // MaterialInfo extra only when one was read from disk.
                clickListener = v -> {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("url", item.model.getPath());
                    if (item.materialInfo != null) {
                        intent.putExtra("MaterialInfo", item.materialInfo);
                    }
                    context.startActivity(intent);
                };
            }
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Scans rootPath/programId on an io thread and replaces the adapter contents with the result
     * on the main thread.
     */
    private void getDownLoadVideo() {
        Observable<String> root = Observable.just(Queen.makeRootPath(this));
        Observable<String> programId = Observable.just(this.programId);
        disposable.add(Observable.zip(root, programId, (s, s2) -> new File(s + "/" + s2))
                .map(file -> {
                    List<DownloadJson> list = new ArrayList<>();
                    File[] files = file.listFiles();
                    // Subfolders are ordered by ModifyTimeUpComparator before the scan, and that
                    // order becomes the row order.
                    Arrays.sort(files, new ModifyTimeUpComparator());
                    for (File dir : files) {
                        if (dir.isDirectory()) {
                            File[] videos = dir.listFiles();
                            // Only the first .mp4 found in a subfolder becomes a row; the break
                            // ends the scan of that folder, so each folder yields at most one
                            // item.
                            for (File video : videos) {
                                if (video.getName().endsWith(".mp4")) {
                                    // Cover, title and id come from a JSON file in the same
                                    // folder; optString returns an empty string for a key that is
                                    // missing.
                                    JSONObject videoJson = Queen.readJson(dir.getPath(), "KillerQueen.json");
                                    DownloadJson downloadJson = new DownloadJson();
                                    downloadJson.model = new FileDownloadModel();
                                    downloadJson.model.setPath(video.getAbsolutePath(), false);
                                    downloadJson.cover = videoJson.optString("cover");
                                    downloadJson.title = videoJson.optString("title");
                                    downloadJson.videoId = videoJson.optString("_id");
                                    downloadJson.videoTitle = videoJson.optString("title");
                                    // The size is the .mp4 file's length in bytes, which the MB/GB
                                    // label in bindContentViewHolder formats.
                                    downloadJson.size = video.length();
                                    downloadJson.materialInfo = Queen.readJson(dir.getPath(), "WeWillRockYou.json", MaterialInfo.class);
                                    if (downloadJson.materialInfo != null) {
                                        Log.d("downloadJson.materialInfo != null");
                                    }
                                    list.add(downloadJson);
                                    break;
                                }
                            }
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Clearing before adding keeps a reload after deletion from duplicating rows.
                    adapter.clear();
                    adapter.addAll(list);
                }, Throwable::printStackTrace)
        );
    }

    /**
     * Deletes the files of every selected item and does nothing when the selection is empty.
     */
    private void toDeleteVideo() {
        if (adapter.getCollections().isEmpty()) {
            return;
        }
        String[] keys = adapter.getCollections().keySet().toArray(new String[0]);
        disposable.add(Observable.fromArray(keys)
                .subscribeOn(Schedulers.io())
                .flatMap(key -> {
                    File root = new File(Queen.makeRootPath(getBaseContext()));
                    if (root.listFiles().length > 0) {
                        File[] dirs = root.listFiles();
                        for (File dir : dirs) {
                            File[] video = dir.listFiles(pathname -> pathname.getName().equals(key));
                            if (video != null && video.length > 0) {
                                Queen.deleteFiles(video[0]);
                            }
                        }
                    }
                    return Observable.just(root);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    System.out.println("consumer " + result);
                    // Rescan the disk so the deleted rows disappear, then flip the edit mode,
                    // which leaves COLLECT when the delete was started from the edit bar.
                    getDownLoadVideo();
                    toggleEdit();
                }, Throwable::printStackTrace));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dispose pending scans and deletions so their main-thread callbacks don't touch the
        // adapter after the activity is destroyed.
        disposable.dispose();
    }
}
