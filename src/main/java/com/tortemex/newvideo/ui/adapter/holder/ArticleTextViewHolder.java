/*
 * Holds the views of a text-only article row so an adapter can fill them without further lookups.
 * The row has a title, top label, source, time, separator points and resource labels, all found
 * once in the constructor.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;

public class ArticleTextViewHolder extends RecyclerView.ViewHolder {
    public TextView top;
    public TextView point0;
    public TextView point;
    public TextView title;
    public TextView point1;
    public TextView source;
    public TextView type_resource;
    public TextView when;
    public TextView resource_mark;

    /**
     * Each id must exist in the inflated layout, and a missing id leaves its field null.
     */
    public ArticleTextViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_article_title);
        top = itemView.findViewById(R.id.tv_article_top);
        source = (TextView) itemView.findViewById(R.id.tv_article_source);
        when = itemView.findViewById(R.id.tv_article_time);
        point = itemView.findViewById(R.id.point);
        point0 = itemView.findViewById(R.id.point0);
        point1 = itemView.findViewById(R.id.point1);
        type_resource = itemView.findViewById(R.id.tv_type_resource);
        resource_mark = itemView.findViewById(R.id.tv_resource_mark);
    }
}
