/*
 * Caches the title and horizontal list of a slide row as the row's tag, so getSlideHolder looks
 * them up only on the first call for each view.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;

public class SlideHolder {
    public TextView title;
    public RecyclerView recyclerView;

    public static SlideHolder getSlideHolder(View buzzBlogView) {
        SlideHolder viewHolder;
        if (buzzBlogView.getTag() == null) {
            viewHolder = new SlideHolder();
            viewHolder.title = (TextView) buzzBlogView.findViewById(R.id.tv_slide);
            viewHolder.recyclerView = (RecyclerView) buzzBlogView.findViewById(R.id.rv_slide);
            buzzBlogView.setTag(viewHolder);
        } else {
            viewHolder = (SlideHolder) buzzBlogView.getTag();
        }
        return viewHolder;
    }
}
