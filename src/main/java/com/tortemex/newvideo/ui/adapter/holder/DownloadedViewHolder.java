/*
 * Holds the views of one downloaded-item row. The constructor looks up the cover, title, size and
 * episode-count views once, then paints the row background and the title and size text from the
 * current skin through SkinManager. The checkbox is looked up separately in bindCheckBox, an
 * override of the base holder, which stores it in the inherited checkBox field.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.adapter.basic.DownCollectionBaseAdapter;

/**
 * 已下载列表中的单个条目ViewHolder
 */
public class DownloadedViewHolder extends DownCollectionBaseAdapter.MineCollectionBaseViewHolder {

    public ImageView cover;
    public TextView title;
    public TextView size;
    public TextView episodeCount;

    public DownloadedViewHolder(View itemView) {
        super(itemView);
        cover = (ImageView) itemView.findViewById(R.id.item_downloaded_cover);
        title = (TextView) itemView.findViewById(R.id.item_downloaded_title);
        size = (TextView) itemView.findViewById(R.id.item_downloaded_size);
        episodeCount = (TextView) itemView.findViewById(R.id.item_downloaded_episode_count);
        // Colors are resolved once here, and nothing in this class reads them again after a skin
        // change.
        itemView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background));
        title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
        size.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_description));
    }

    @Override
    public void bindCheckBox(View itemView) {
        // Fills the inherited checkBox field using this layout's own checkbox id.
        checkBox = (CheckBox) itemView.findViewById(R.id.item_downloaded_checkBox);
    }
}
