/*
 * Holds the views of one row in the downloaded list. The constructor looks them up once and
 * colours the row background, title and size from SkinManager's current colours. bindCheckBox
 * fills the inherited checkBox field from whatever view it is given.
 */
package com.tortemex.newvideo.downloader.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.DownCollectionBaseAdapter;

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

        // Skin colours are read once at construction. episodeCount and cover get no skin colour
        // here.
        itemView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background));
        title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
        size.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_description));
    }

    /**
     * Looks the checkbox up on the passed view, not on itemView, and assigns the inherited
     * checkBox field.
     */
    @Override
    public void bindCheckBox(View view) {
        checkBox = (CheckBox) view.findViewById(R.id.item_downloaded_checkBox);
    }
}
