/*
 * Holds the views of one in-progress download row. The constructor finds the checkbox, cover,
 * title, size, speed and the DownloadStatusLayout progress view, applies skin colors to the text,
 * and gives the status area a rounded background. Unlike the downloaded row, this holder finds its
 * checkbox in the constructor and keeps it in its own field, so bindCheckBox has nothing to do.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.adapter.basic.DownCollectionBaseAdapter;
import com.tortemex.newvideo.utils.ViewUtil;
import com.tortemex.newvideo.widget.DownloadStatusLayout;

/**
 * Description : 缓存中单个item的ViewHolder
 */
public class DownloadingViewHolder extends DownCollectionBaseAdapter.MineCollectionBaseViewHolder {
    public ImageView cover;

    /**
     * Hides the inherited checkBox field of the same name; code that works through the base holder
     * type reads the base field, not this one.
     */
    public CheckBox checkBox;

    public TextView title;

    public TextView size;

    public TextView speed;

    public DownloadStatusLayout progress;

    public DownloadingViewHolder(View itemView) {
        super(itemView);
        checkBox = (CheckBox) itemView.findViewById(R.id.item_downloading_checkBox);
        cover = (ImageView) itemView.findViewById(R.id.item_downloading_cover);
        title = (TextView) itemView.findViewById(R.id.item_downloading_title);
        size = (TextView) itemView.findViewById(R.id.item_downloading_size);
        speed = (TextView) itemView.findViewById(R.id.item_downloading_speed);
        progress = (DownloadStatusLayout) itemView.findViewById(R.id.item_downloading_progress);
        itemView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background));
        title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
        size.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_description));
        speed.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_description));
        // Gives the status area a rounded background with corner value 4.0F. Its fill is
        // color_text_secondary taken from app resources through ContextCompat, not from
        // SkinManager, so it is not a skin color like the ones above.
        itemView.findViewById(R.id.lyStatus).setBackground(ViewUtil.createCornerDrawable(itemView.getContext(), 4.0F, ContextCompat.getColor(itemView.getContext(), R.color.color_text_secondary)));
    }

    /**
     * Left empty because the checkbox is already looked up in the constructor.
     */
    @Override
    public void bindCheckBox(View itemView) {

    }
}
