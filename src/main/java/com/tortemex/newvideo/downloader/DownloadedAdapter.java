/*
 * RecyclerView adapter for the cache screen that shows each DownloadJson either as a downloaded
 * row or as an in-progress row, chosen by its status. Downloaded rows show cover, title, episode
 * count and a size in MB or GB. In COLLECT mode their checkbox and row click add or remove the
 * item in the inherited collections map keyed by programId; otherwise a click opens the download
 * detail screen. In-progress rows show formatted downloaded/total sizes and a progress status, and
 * open DownloadingActivity on click. An empty list yields a bare placeholder view type.
 */
package com.tortemex.newvideo.downloader;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseCollectionAdapter;
import com.tortemex.newvideo.base.DownCollectionBaseAdapter;
import com.tortemex.newvideo.downloader.activity.DownloadingActivity;
import com.tortemex.newvideo.downloader.activity.VideoCacheMainActivity;
import com.tortemex.newvideo.downloader.bean.DownloadJson;
import com.tortemex.newvideo.downloader.holder.DownloadedViewHolder;
import com.tortemex.newvideo.downloader.holder.DownloadingViewHolder;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.IntentUtils;

public class DownloadedAdapter extends DownCollectionBaseAdapter<DownCollectionBaseAdapter.MineCollectionBaseViewHolder, DownloadJson> {
    /**
     * Distinct view-type values returned by getItemViewContentType() and matched in
     * getContentViewHolder() and bindContentViewHolder().
     */
    private static final int CONTENT_DOWNLOADED = 0x9992;
    private static final int CONTENT_DOWNLOADING = 0x9991;
    private static final int CONTENT_NO_VIEW = 0x9999;
    /**
     * Used to start the detail and downloading screens.
     */
    private VideoCacheMainActivity videoCacheMainActivity;


    public DownloadedAdapter(VideoCacheMainActivity videoCacheMainActivity, Context context) {
        super(context);
        this.videoCacheMainActivity = videoCacheMainActivity;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // With no items every position maps to CONTENT_NO_VIEW, which gets an empty View holder.
        if (items == null || items.size() == 0) {
            return CONTENT_NO_VIEW;
        }
        // Only status -3 gives the downloaded layout; every other status, including unknown ones,
        // gets the downloading layout.
        if (items.get(position).status == -3) {
            return CONTENT_DOWNLOADED;
        } else {
            return CONTENT_DOWNLOADING;
        }
    }

    @Override
    protected MineCollectionBaseViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CONTENT_DOWNLOADED) {
            return new DownloadedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloaded, parent, false));
        } else if (viewType == CONTENT_DOWNLOADING) {
            return new DownloadingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloading, parent, false));
        } else {
            return new MineCollectionBaseViewHolder(new View(context)) {
                @Override
                public void bindCheckBox(View checkBoxContainer) {

                }
            };
        }
    }

    @Override
    protected void bindContentViewHolder(MineCollectionBaseViewHolder h, int position) {
        final DownloadJson downloadJson = items.get(position);
        // The view type is recomputed from the item so the cast below matches the holder built for
        // it.
        int viewType = getItemViewContentType(position);
        if (viewType == CONTENT_DOWNLOADED) {
            DownloadedViewHolder holder = (DownloadedViewHolder) h;
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(downloadJson.cover)).apply(GlideRequestOptionsManager.makeOptions()).into(holder.cover);
            holder.title.setText(downloadJson.title);
            holder.episodeCount.setText(String.valueOf(downloadJson.count) + LanguageUtils.getInstance().getString(R.string.mine_cache_videonumber_android));
            String realSize = "0MB";
            // Integer division truncates: 5,242,880 bytes gives "5MB", and 1,610,612,736 bytes
            // (1.5 × 1024³) gives "1GB". A size of 0 or less keeps "0MB".
            if (downloadJson.size > 0 && downloadJson.size < 1024 * 1024 * 1024) {
                realSize = downloadJson.size / 1024 / 1024 + "MB";
            } else if (downloadJson.size > 0 && downloadJson.size >= 1024 * 1024 * 1024) {
                realSize = downloadJson.size / 1024 / 1024 / 1024 + "GB";
            }

            // The old listener is cleared first so that setting the recycled checkbox's state does
            // not fire the previous item's listener and change collections.
            h.checkBox.setOnCheckedChangeListener(null);
            boolean isCollection = collections.containsKey(downloadJson.programId);
            if (isCollection) {
                h.checkBox.setChecked(true);
            } else {
                h.checkBox.setChecked(false);
            }
            holder.size.setText(realSize);

            View.OnClickListener onClickListener;
            if (mode == BaseCollectionAdapter.Mode.COLLECT) {
                h.checkBox.setVisibility(View.VISIBLE);
                h.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            collections.put(downloadJson.programId, downloadJson);
                        } else {
                            collections.remove(downloadJson.programId);
                        }
                    }
                });
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles from the map's state rather than the checkbox's. setChecked()
                        // then fires the listener above, which updates collections.
                        boolean isChecked = collections.containsKey(downloadJson.programId);
                        isChecked = !isChecked;
                        h.checkBox.setChecked(isChecked);
                    }
                };
            } else {
                h.checkBox.setVisibility(View.GONE);
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtils.startDownloadDetailActivity(DownloadedAdapter.this.videoCacheMainActivity, downloadJson.programId, downloadJson.title);
                    }
                };
            }
            h.itemView.setOnClickListener(onClickListener);
        } else if (viewType == CONTENT_DOWNLOADING) {
            DownloadingViewHolder holder = (DownloadingViewHolder) h;
            holder.title.setText(downloadJson.title);
            // Formatter.formatFileSize renders both counts for the device locale, giving text such
            // as "12 MB/40 MB".
            StringBuilder textBuilder = new StringBuilder(Formatter.formatFileSize(context, downloadJson.downloadedSize)).append("/").append(Formatter.formatFileSize(context, downloadJson.size));
            holder.size.setText(textBuilder.toString());
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(downloadJson.cover)).apply(GlideRequestOptionsManager.makeOptions()).into(holder.cover);
            holder.progress.setStatus(downloadJson.model.getStatus(), true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DownloadedAdapter.this.context, DownloadingActivity.class);
                    videoCacheMainActivity.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void editPlaceHolderView(View placeholderView) {
        super.editPlaceHolderView(placeholderView);
        // Replaces the placeholder's message with the localized no-cache text in the skin's
        // secondary text color.
        TextView tx = (TextView) placeholderView.findViewById(R.id.item_data_nodata_text);
        tx.setText(LanguageUtils.getInstance().getString(R.string.mine_cache_nodata));
        tx.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));
    }

    @Override
    public void selectAll() {
        // Only status -3 items are selected, so in-progress items are never added.
        // notifyDataSetChanged() then rebinds the rows so the checkboxes reflect the map.
        if (!items.isEmpty()) {
            for (DownloadJson item : items) {
                if (item.status == -3) {
                    collections.put(getDataKey(item), item);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public String getDataKey(DownloadJson data) {
        // programId is the key for both selection paths, so items that share a programId share one
        // selection entry.
        return data.programId;
    }
}
