/*
 * Lists the downloaded videos of one program by scanning its folder on disk, and lets the user
 * switch into an edit mode to select and delete videos. onCreate wires the views, the edit toggle
 * and the select-all and delete buttons, then getDownLoadVideo builds the rows on an IO thread and
 * hands them to the adapter on the main thread. The adapter's collections map, keyed by video id,
 * holds the selection that the checkboxes, the button listeners and toDeleteVideo all share. Both
 * the load and the delete subscriptions go into one CompositeDisposable, which onDestroy disposes.
 */
package com.tortemex.newvideo.downloader.activity;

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
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.base.BaseCollectionAdapter;
import com.tortemex.newvideo.base.DownCollectionBaseAdapter;
import com.tortemex.newvideo.downloader.ModifyTimeUpComparator;
import com.tortemex.newvideo.downloader.bean.DownloadJson;
import com.tortemex.newvideo.downloader.bean.Queen;
import com.tortemex.newvideo.downloader.holder.DownloadedViewHolder;
import com.tortemex.newvideo.utils.FileUtils;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ObservableHashMap;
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

    private ViewGroup lyEdit;
    private CheckBox btSelectAll;
    private TextView btDelete;
    private TextView sdCardStatus;

    private DownloadDetailAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Read from the "programId" extra; it names the subfolder of the download folder that
     * getDownLoadVideo lists.
     */
    private String programId;
    private TextView tvEdit;
    /**
     * Holds the load and delete subscriptions so that onDestroy can cancel any work still running.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaddetail);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));

        programId = getIntent().getStringExtra("programId");

        adapter = new DownloadDetailAdapter(this);

        recyclerView = findViewById(R.id.download_details_recyclerView);
        sdCardStatus = findViewById(R.id.download_details_sdcard_status);

        // The delete button is greyed while nothing is selected and takes the accent color as soon
        // as one video is selected.
        adapter.getCollections().setEmptyStateChangeListener(collectionsEmpty -> {
            if (collectionsEmpty) {
                btDelete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            } else {
                btDelete.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor));
            }
        });
        adapter.getCollections().setSizeChangeListener(new ObservableHashMap.SizeChangeListener() {
            @Override
            public void sizeChange(int size) {
                // Keeps the select-all box in step with row taps: with 3 rows, selecting the third
                // checks it, and deselecting any one unchecks it again.
                btSelectAll.setChecked(size == adapter.getItemCount());
            }
        });

        lyEdit = findViewById(R.id.lyEdit);
        btSelectAll = findViewById(R.id.checkBox);
        btDelete = findViewById(R.id.tvDelete);

        findViewById(R.id.back).setOnClickListener((v) -> finish());

        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(getIntent().getStringExtra("programName"));

        tvEdit = findViewById(R.id.title_right_text);
        tvEdit.setText(LanguageUtils.getInstance().getString(R.string.common_edit));
        tvEdit.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        tvEdit.setOnClickListener((v -> toggleEdit()));

        // The box has already toggled when onClick runs, so its new state decides whether
        // everything is selected or the selection is cleared.
        btSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btSelectAll.isChecked()) {
                    adapter.selectAll();
                } else {
                    adapter.deSelectAll();
                }
            }
        });

        btDelete.setOnClickListener(v -> toDeleteVideo());

        // Shows the storage line before the list has loaded.
        updateSDCardStatus();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Without a program id there is no folder to list, so the screen closes instead of
        // starting the load.
        if (programId == null) {
            finish();
            return;
        }

        getDownLoadVideo();
    }

    private void updateSDCardStatus() {

        // Measures the whole download folder, which holds every program, not only the one shown
        // here.
        File root = new File(Queen.getVideoDownLoadFolderPath(this));

        String size = "";
        // If measuring fails, the error is printed and the used-size part of the text stays blank,
        // while the free space is still shown.
        try {
            size = Formatter.formatFileSize(this,   FileUtils.getFileSize(root));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sdAvailableSize = FileUtils.getSDAvailableSize(this);
        // The localized template receives the used size first and the free space second.
        sdCardStatus.setText(String.format(LanguageUtils.getInstance().getString(R.string.mine_cache_sdcardstatus), size, sdAvailableSize));
    }

    /**
     * COLLECT is the edit mode: entering it shows the select and delete bar in place of the
     * storage line, and leaving it restores the Edit label. toDeleteVideo also calls this on
     * completion.
     */
    private void toggleEdit() {

        if (adapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            tvEdit.setText(LanguageUtils.getInstance().getString(R.string.common_edit));
            lyEdit.setVisibility(View.GONE);
            sdCardStatus.setVisibility(View.VISIBLE);
            adapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
        } else {
            tvEdit.setText(LanguageUtils.getInstance().getString(R.string.complete));
            lyEdit.setVisibility(View.VISIBLE);
            sdCardStatus.setVisibility(View.GONE);
            adapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
        }
    }

    private void getDownLoadVideo() {

        Observable<String> downloadFolderObservable = Observable.just(Queen.getVideoDownLoadFolderPath(this));
        Observable<String> programIdObservable = Observable.just(programId);

        // Zips the single folder path with the single id into the program folder, e.g.
        // ".../downloads" and "p1" give ".../downloads/p1".
        disposable.add(Observable.zip(downloadFolderObservable, programIdObservable, (x, y) -> new File(x + "/" + y))
                .map(programDir -> {
                    List<DownloadJson> datas = new ArrayList<>();
                    File[] files = programDir.listFiles();
                    // The rows appear in the order ModifyTimeUpComparator gives the entries, since
                    // they are added while walking this sorted array.
                    Arrays.sort(files, new ModifyTimeUpComparator());
                    // Each subdirectory is one video; plain files in the program folder are
                    // skipped.
                    for (File videoDir : files) {
                        if (videoDir.isDirectory()) {
                            File[] mp4Files = videoDir.listFiles();
                            for (File mp4File : mp4Files) {
                                // Only the first .mp4 in a folder is used, and the break below
                                // ends the inner loop, so a folder yields at most one row.
                                if (mp4File.getName().endsWith(".mp4")) {
                                    // Metadata comes from the JSON file in the same folder.
                                    // optString gives an empty string for a missing key, and
                                    // "title" fills both title fields.
                                    JSONObject object = Queen.readJson(videoDir.getPath(), "KillerQueen.json");
                                    DownloadJson downloadJson = new DownloadJson();
                                    downloadJson.model = new FileDownloadModel();
                                    // The second argument marks the path as a file rather than a
                                    // directory.
                                    downloadJson.model.setPath(mp4File.getAbsolutePath(), false);

                                    downloadJson.cover = object.optString("cover");
                                    downloadJson.title = object.optString("title");
                                    // This id is the selection key (see getDataKey), and
                                    // toDeleteVideo matches it against folder names.
                                    downloadJson.videoId = object.optString("_id");
                                    downloadJson.videoTitle = object.optString("title");
                                    // The byte length of the .mp4 on disk, which the adapter turns
                                    // into the size label.
                                    downloadJson.size = mp4File.length();
                                    // May be null; the player intent carries it only when it is
                                    // present.
                                    downloadJson.materialInfo = Queen.readJson(videoDir.getPath(), "WeWillRockYou.json", MaterialInfo.class);

                                    if (downloadJson.materialInfo != null) {
                                        Log.d("downloadJson.materialInfo != null");
                                    }

                                    datas.add(downloadJson);
                                    break;
                                }
                            }
                        }
                    }
                    return datas;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        datas -> {
                            // Replaces the whole list, so a reload after deletion leaves no stale
                            // rows.
                            adapter.clear();
                            adapter.addAll(datas);
                        },
                        Throwable::printStackTrace));
    }

    private void toDeleteVideo() {

        // With nothing selected, the delete button does nothing.
        if (adapter.getCollections().isEmpty()) {
            return;
        }
        // Copies the selected ids first, so the stream works on a fixed set even if the selection
        // changes during deletion.
        String[] keys = adapter.getCollections().keySet().toArray(new String[0]);

        disposable.add(Observable.fromArray(keys)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {

                    // Searches the whole download folder, so a matching video folder is removed
                    // under every program folder that has one.
                    File downloadFolder = new File(Queen.getVideoDownLoadFolderPath(getBaseContext()));

                    if (downloadFolder.listFiles().length > 0) {

                        File[] videos = downloadFolder.listFiles();
                        for (File videoDir : videos) {
                            // Only a child whose name equals the id exactly matches; each entry of
                            // the download folder is a program folder in the layout
                            // getDownLoadVideo reads.
                            File[] df = videoDir.listFiles((dir, name) -> name.equals(s));
                            if (df != null && df.length > 0) {
                                Queen.deleteFiles(df[0]);
                            }
                        }
                    }

                    // One item is emitted per id only to move the stream along; onNext just prints
                    // it, and the refresh happens in onComplete.
                    return Observable.just(downloadFolder);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    System.out.println("consumer " + o);
                }, Throwable::printStackTrace, () -> {
                    // refresh and leave edit mode once, after all selected videos are deleted
                    getDownLoadVideo();
                    toggleEdit();
                })
        );
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending load or delete so that its callbacks do not touch views after the
        // activity is gone.
        disposable.dispose();
    }


    /**
     * Binds DownloadJson rows and keeps the selection in the inherited collections map, keyed by
     * getDataKey.
     */
    class DownloadDetailAdapter extends DownCollectionBaseAdapter<DownCollectionBaseAdapter.MineCollectionBaseViewHolder, DownloadJson> {
        public DownloadDetailAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemViewContentType(int position) {
            // Every content row returns the same type, so there is only one kind of content row.
            return -2;
        }

        @Override
        protected DownloadedViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            return new DownloadedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloaded, parent, false));
        }

        @Override
        protected void bindContentViewHolder(MineCollectionBaseViewHolder holder, int position) {


            DownloadedViewHolder viewHolder = (DownloadedViewHolder) holder;
            final DownloadJson downloadJson = items.get(position);
            Glide.with(context)
                    .load(ImageUrlUtils.ImageUrl_360(downloadJson.cover))
                    .apply(GlideRequestOptionsManager.makeOptions())
                    .into(viewHolder.cover);

            viewHolder.title.setText(downloadJson.title);
            viewHolder.episodeCount.setVisibility(View.GONE);

            String sizeStr = "0MB";
            // Whole numbers by integer division: 734003200 bytes show as 700MB, and 1610612736
            // bytes (1.5 GiB) are cut down to 1GB. A size of zero or less keeps "0MB".
            if (downloadJson.size > 0 && downloadJson.size < 1024L * 1024L * 1024L) {
                sizeStr = downloadJson.size / 1024L / 1024L + "MB";
            } else if (downloadJson.size > 0 && downloadJson.size >= 1024L * 1024L * 1024L) {
                sizeStr = downloadJson.size / 1024L / 1024L / 1024L + "GB";
            }

            viewHolder.size.setText(sizeStr);

            // Removes the recycled holder's old listener first; otherwise setChecked below would
            // write this row's state through another row's listener.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            // The check state comes from collections rather than from the view, so recycled rows
            // show the right selection.
            boolean checked = collections.containsKey(downloadJson.videoId);
            viewHolder.checkBox.setChecked(checked);

            View.OnClickListener listener;
            if (mode == BaseCollectionAdapter.Mode.COLLECT) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // In edit mode a toggle adds or removes this video's id, and the activity's size
                // and empty-state listeners react to that change.
                viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        collections.put(downloadJson.videoId, downloadJson);
                    } else {
                        collections.remove(downloadJson.videoId);
                    }
                });
                // A tap on the row flips the checkbox, and that goes through the listener above:
                // an already selected row is unchecked and removed.
                listener = v -> viewHolder.checkBox.setChecked(!collections.containsKey(downloadJson.videoId));
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
                // Outside edit mode a tap opens the player with the local file path, the title
                // and, when present, the material info.
                listener = v -> {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("url", downloadJson.model.getPath());
                    if (downloadJson.materialInfo != null) {
                        intent.putExtra("MaterialInfo", downloadJson.materialInfo);
                    }
                    intent.putExtra("title", downloadJson.title);
                    context.startActivity(intent);
                };
            }
            viewHolder.itemView.setOnClickListener(listener);
        }

        @Override
        public String getDataKey(DownloadJson data) {
            // Rows that share the same _id also share one selection entry.
            return data.videoId;
        }
    }
}
