/*
 * Finds or reuses the big-picture ad views cached in a convertView's tag. It then sets the picture
 * height to keep a 351:122 ratio against the screen width minus 24dp.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.elnonor.utils.DisplayUtils;

public class AdBigPicHolder {

    public TextView ad_tag;
    public TextView ad_des;
    public ImageView ad_pic;
    public TextView ad_title;

    public static AdBigPicHolder getHolder(View convertView) {
        AdBigPicHolder holder;
        // On an untagged view the children are looked up once and the holder is stored as the tag,
        // so later calls reuse it.
        if (convertView.getTag() == null) {
            holder = new AdBigPicHolder();
            holder.ad_title = (TextView) convertView.findViewById(R.id.tv_ab_big_pic_title);
            holder.ad_des = (TextView) convertView.findViewById(R.id.tv_ad_big_pic_des);
            holder.ad_tag = (TextView) convertView.findViewById(R.id.tv_ad_big_pic_tag);
            holder.ad_pic = (ImageView) convertView.findViewById(R.id.cniv_ad_big_pic);
            convertView.setTag(holder);
        } else {
            holder = (AdBigPicHolder) convertView.getTag();
        }

        int picWidth = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24.0F);
        // On a 1080 px screen at density 3, picWidth is 1080 - 72 = 1008, and 122 * 1.0 / 351 *
        // 1008 = 350.36 truncates to 350. The 1.0 keeps 122 / 351 from being integer zero.
        int picHeight = (int) (122 * 1.0 / 351 * picWidth);
        ViewGroup.LayoutParams adLayoutParams = holder.ad_pic.getLayoutParams();
        adLayoutParams.height = picHeight;

        return holder;
    }
}
