/*
 * Row holder for a list-view style item that mixes text and a picture, cached on the row view
 * through its tag. getHolder looks up every child view the first time a row view is seen, stores
 * the holder as that view's tag, and returns the same holder on every later call for the recycled
 * view. It is a plain object rather than a RecyclerView holder, so it suits adapters that reuse
 * convertView.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

/**
 * Description : 文本混合图片的ViewHolder
 */
public class MixTextPictureItemHolder {
    public TextView title;
    public TextView durtion;
    public TextView name;
    public TextView top;
    public TextView when;
    public TextView mPoint;
    public TextView mPoint0;
    public TextView resource_type;
    public ImageView mImageView;
    public ImageView icon_play;

    public static MixTextPictureItemHolder getHolder(View convertView) {
        MixTextPictureItemHolder minTextPicuteHolder = null;
        // A null tag marks a fresh row. Any non-null tag is cast to this type, so convertView must
        // not carry any other tag object.
        if (convertView.getTag() == null) {
            minTextPicuteHolder = new MixTextPictureItemHolder();
            minTextPicuteHolder.title = (TextView) convertView.findViewById(R.id.tv_right_title);
            // These two ids come from the com.elnonor.video R class, not the app's own R.
            minTextPicuteHolder.durtion = (TextView) convertView.findViewById(com.elnonor.video.R.id.tv_duration);
            minTextPicuteHolder.name = (TextView) convertView.findViewById(com.elnonor.video.R.id.tv_program_name);
            minTextPicuteHolder.top = (TextView) convertView.findViewById(R.id.tv_top);
            minTextPicuteHolder.when = (TextView) convertView.findViewById(R.id.tv_when);
            minTextPicuteHolder.mImageView = (ImageView) convertView.findViewById(R.id.niv_right_picture);
            minTextPicuteHolder.icon_play = (ImageView) convertView.findViewById(R.id.paly);
            minTextPicuteHolder.mPoint = (TextView) convertView.findViewById(R.id.point);
            minTextPicuteHolder.mPoint0 = (TextView) convertView.findViewById(R.id.point0);
            minTextPicuteHolder.resource_type = (TextView) convertView.findViewById(R.id.tv_resoure_type);
            // Only the duration color is taken from the skin, and only when the holder is first
            // built.
            minTextPicuteHolder.durtion.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_image_text));
            convertView.setTag(minTextPicuteHolder);
        } else {
            minTextPicuteHolder = (MixTextPictureItemHolder) convertView.getTag();
        }
        return minTextPicuteHolder;
    }
}
