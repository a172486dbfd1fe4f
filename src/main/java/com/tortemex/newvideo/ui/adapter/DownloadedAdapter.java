/*
 * Lists download entries, showing finished downloads and in-progress downloads with different
 * layouts, on a selectable collection base adapter. getItemViewContentType picks the row kind from
 * each entry's status. getContentViewHolder and bindContentViewHolder both switch on that same
 * kind. Finished rows take part in multi-select through the shared collections map, keyed by
 * programId, while the base adapter's mode is COLLECT. Otherwise they open a detail screen.
 * In-progress rows always open the downloading screen. selectAll and the per-row checkboxes write
 * the same keys, so they stay consistent.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.downloader.DownloadJson;
import com.tortemex.newvideo.ui.activity.DownloadingActivity;
import com.tortemex.newvideo.ui.activity.VideoCacheMainActivity;
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.DownCollectionBaseAdapter;
import com.tortemex.newvideo.ui.adapter.holder.DownloadedViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.DownloadingViewHolder;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;

public class DownloadedAdapter extends DownCollectionBaseAdapter<DownCollectionBaseAdapter.MineCollectionBaseViewHolder, DownloadJson> {
    /**
     * Three distinct view-type ids; getItemViewContentType returns them, and both holder creation
     * and binding branch on them.
     */
    private static final int  CONTENT_DOWNLOADED= 39314;
    private static final int  CONTENT_DOWNLOADING= 39313;
    private static final int  CONTENT_NO_VIEW= 39321;
    /**
     * Activity used as the starting point for the detail and downloading screens.
     */
    private VideoCacheMainActivity videoCacheMainActivity;

    public DownloadedAdapter(VideoCacheMainActivity videoCacheMainActivity,Context context) {
        super(context);
        this.videoCacheMainActivity = videoCacheMainActivity;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Guards against indexing a null or empty list.
        if(items==null||items.size()==0){
            return CONTENT_NO_VIEW;
        }
        // status -3 marks a finished download
        if(items.get(position).status==-3) {
            return CONTENT_DOWNLOADED;
        }else{
            return CONTENT_DOWNLOADING;
        }
    }

    @Override
    protected MineCollectionBaseViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Finished and in-progress entries each get their own holder class and layout.
        if(viewType==CONTENT_DOWNLOADED) {
            return new DownloadedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloaded, parent, false));
        }else if(viewType==CONTENT_DOWNLOADING) {
            return new DownloadingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloading, parent, false));
        }else{
            // Fallback holder wraps a bare View, and its checkbox hook does nothing.
            return new MineCollectionBaseViewHolder(new View(context)) {
                @Override
                public void bindCheckBox(View view) {

                }
            };
        }
    }

    @Override
    protected void bindContentViewHolder(MineCollectionBaseViewHolder viewHolder, final int position) {
        final DownloadJson downloadJson= items.get(position);
        // The type is computed again here, so the holder cast below matches the holder created for
        // the same status.
        int itemViewContentType = getItemViewContentType(position);
        if(itemViewContentType==CONTENT_DOWNLOADED) {
            final DownloadedViewHolder downloadedViewHolder = (DownloadedViewHolder) viewHolder;
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(downloadJson.cover))
                    .apply(GlideRequestOptionsManager.makeOptions())
                    .into(downloadedViewHolder.cover);
            downloadedViewHolder.title.setText(downloadJson.title);
            // The video count is shown followed by a fixed suffix.
            downloadedViewHolder.episodeCount.setText(String.valueOf(downloadJson.count) + "個視頻");
            String videoSize = "0MB";
            // Sizes use integer division and the upper bound is 2^30 bytes. For example, 500000000
            // gives 500000000 / 1024 / 1024 = 476, so "476MB". 1610612736 is at least 2^30 and
            // gives 1, so "1GB". A size of zero or less keeps "0MB".
            if (downloadJson.size > 0 && downloadJson.size < 1024 * 1024 * 1024) {
                videoSize = downloadJson.size / 1024 / 1024 + "MB";
            } else if (downloadJson.size > 0 && downloadJson.size >= 1024 * 1024 * 1024) {
                videoSize = downloadJson.size / 1024 / 1024 / 1024 + "GB";
            }
            // The old listener is cleared before restoring the checked state. Otherwise setChecked
            // on a recycled holder would fire the previous row's listener and change that entry in
            // collections.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            // The checked state comes from collections rather than the view, so it survives
            // recycling.
            boolean containsKey = collections.containsKey(downloadJson.programId);
            viewHolder.checkBox.setChecked(containsKey);
            downloadedViewHolder.size.setText(videoSize);
            View.OnClickListener listener;
            // In COLLECT mode the checkbox is shown, and checking or unchecking it adds or removes
            // this entry in collections.
            if (mode == BaseCollectionAdapter.Mode.COLLECT) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            collections.put(downloadJson.programId, downloadJson);
                        } else {
                            collections.remove(downloadJson.programId);
                        }
                    }
                });
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row click computes the new state from collections and sets the
                        // checkbox. The checkbox listener then updates the map.
                        boolean isChecked = !collections.containsKey(downloadJson.programId);
                        viewHolder.checkBox.setChecked(isChecked);
                    }
                };
            } else {
                // Outside COLLECT mode there is no selection, and a click opens the download
                // detail screen for this programId and title.
                viewHolder.checkBox.setVisibility(View.GONE);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startDownloadDetailActivity(videoCacheMainActivity,downloadJson.programId,downloadJson.title);
                    }
                };
            }
            viewHolder.itemView.setOnClickListener(listener);
        }else if(itemViewContentType==CONTENT_DOWNLOADING){
            final DownloadingViewHolder downloadingViewHolder= (DownloadingViewHolder) viewHolder;
            downloadingViewHolder.title.setText(downloadJson.title);
            // Shows downloaded size and total size, each formatted by the platform Formatter and
            // joined by "/".
            StringBuilder size = new StringBuilder(Formatter.formatFileSize(context, downloadJson.downloadedSize));
            size.append("/").append(Formatter.formatFileSize(context, downloadJson.size));
            downloadingViewHolder.size.setText(size.toString());
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(downloadJson.cover))
                    .apply(GlideRequestOptionsManager.makeOptions())
                    .into(downloadingViewHolder.cover);
            // The progress view is driven by the status of the entry's download model.
            downloadingViewHolder.progress.setStatus(downloadJson.model.getStatus(),true);
            // In-progress rows have no selection handling; a click always opens
            // DownloadingActivity from the held activity.
            downloadingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent downIntent = new Intent(context,DownloadingActivity.class);
                    videoCacheMainActivity.startActivity(downIntent);
                }
            });
        }

    }

    @Override
    protected void editPlaceHolderView(View view) {
        super.editPlaceHolderView(view);
        // The no-data text is replaced whatever the data state is.
        TextView textView = view.findViewById(R.id.item_data_nodata_text);
        textView.setText("暫無視頻，快去下載吧");
    }

    @Override
    public void selectAll() {
        // Only finished downloads (status -3) are added, under the same key used by the
        // checkboxes. Entries already selected are overwritten with the same value.
        if (!items.isEmpty()) {
            for (DownloadJson downloadJson : items) {
                if (downloadJson.status == -3) {
                    collections.put(getDataKey(downloadJson), downloadJson);
                }
            }
        }
        // Rebinding every row makes each checkbox read its state from the updated collections;
        // this runs even when the list is empty.
        notifyDataSetChanged();
    }

    @Override
    public String getDataKey(DownloadJson data) {
        // programId is the selection key, matching the key used in bindContentViewHolder.
        return data.programId;
    }
}
