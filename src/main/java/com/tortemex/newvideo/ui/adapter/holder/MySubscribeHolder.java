/*
 * Holds a subscription row: a name label, a program list and its container. The constructor gives
 * the list a horizontal LinearLayoutManager. It uses the same ids as the follow-section holder but
 * attaches no scroll tracking, and it leaves setting the list's adapter to the caller.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;

public class MySubscribeHolder extends RecyclerView.ViewHolder {

    public TextView mModelName;

    public RecyclerView mProgramRecyclerView;
    public RelativeLayout mRelativeLayout;

    public MySubscribeHolder(View itemView) {
        super(itemView);


        mModelName = (TextView) itemView.findViewById(R.id.my_subscribe);

        mProgramRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_program_ifeng_tv);
        mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.fl_program_location);

        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);


        mProgramRecyclerView.setLayoutManager(manager);
    }

}
