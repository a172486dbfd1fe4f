/*
 * Holds a subscribed-program row: avatar, title, subtitle and subscriber count, each found by id
 * in the constructor. It only looks up the views; setting their content, including the avatar, is
 * left to the adapter that binds the row.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.FengUserAvatar;

public class ProgramViewHolder extends RecyclerView.ViewHolder {


    /**
     * 头像
     */
    public FengUserAvatar cover;

    /**
     * 标题
     */
    public TextView title;

    /**
     * 副标题
     */
    public TextView content;

    /**
     * 订阅数量
     */
    public TextView subscribedNum;


    public ProgramViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.item_mine_subscribe_title);
        content = (TextView) itemView.findViewById(R.id.item_mine_subscribe_content);
        subscribedNum = (TextView) itemView.findViewById(R.id.item_mine_subscribe_subNum);
        cover = (FengUserAvatar) itemView.findViewById(R.id.item_mine_subscribe_cover);
    }

}
