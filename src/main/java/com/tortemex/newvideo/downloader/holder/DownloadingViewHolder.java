/*
 * Holds the views of one row in the in-progress download list, including a DownloadStatusLayout
 * for progress and a speed label. It looks up each view once in the constructor, colours the row,
 * title, size and speed from SkinManager, and gives the status area a rounded background. The
 * checkbox is bound in the constructor, so bindCheckBox has nothing to do.
 */
package com.tortemex.newvideo.downloader.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.DownCollectionBaseAdapter;
import com.tortemex.newvideo.downloader.widget.DownloadStatusLayout;
import com.tortemex.newvideo.utils.ViewUtil;

public class DownloadingViewHolder extends DownCollectionBaseAdapter.MineCollectionBaseViewHolder {
    /**
     * This public field hides the inherited checkBox. Code that reaches the holder through the
     * base type reads the inherited field, which this class never assigns.
     */
    public CheckBox checkBox;

    public ImageView cover;

    public TextView title;

    public TextView size;

    public DownloadStatusLayout progress;

    public TextView speed;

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
        // The status area gets a drawable with 4.0F corners in color_text_secondary, read through
        // ContextCompat rather than SkinManager.
        itemView.findViewById(R.id.lyStatus).setBackground(ViewUtil.createCornerDrawable(itemView.getContext(), 4.0F, ContextCompat.getColor(itemView.getContext(), R.color.color_text_secondary)));
    }

    @Override
    public void bindCheckBox(View view) {
    }
}
