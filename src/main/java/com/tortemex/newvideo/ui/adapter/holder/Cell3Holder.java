/*
 * Caches a three-picture cell's title, separator point and three image views in a convertView's
 * tag. The holder is created only when the view has no tag yet.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.newvideo.R;

@Deprecated
public class Cell3Holder {

    public TextView title;
    public TextView point0;

    public ImageView pic_0;
    public ImageView pic_1;
    public ImageView pic_2;

    public static Cell3Holder getCell3Holder(View convertView) {
        Cell3Holder holder;
        if (convertView.getTag() == null) {
            holder = new Cell3Holder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_cell_3_title);
            holder.point0 = (TextView) convertView.findViewById(R.id.point0);
            holder.pic_0 = (ImageView) convertView.findViewById(R.id.niv_ad_cell_0);
            holder.pic_1 = (ImageView) convertView.findViewById(R.id.niv_ad_cell_1);
            holder.pic_2 = (ImageView) convertView.findViewById(R.id.niv_ad_cell_2);
            convertView.setTag(holder);
        } else {
            // The tag is cast without a type check, so the view must not carry a tag of another
            // type.
            holder = (Cell3Holder) convertView.getTag();
        }
        return holder;
    }

}
