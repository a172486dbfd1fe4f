/*
 * Shows related videos as cover-and-title rows from a list the adapter owns. setData replaces the
 * list's contents, and getItemCount reports its size. A row click hands that row's VideoInfo to
 * the listener, if one is set.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.VideoInfo;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.elnonor.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 衍生视频列表
 */
public class ProgramRelevantVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<VideoInfo> mList;


    public ProgramRelevantVideoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    /**
     * The given list's elements are copied into the adapter's own list, so later changes to the
     * caller's list do not reach it. No notify call is made here, so the caller must refresh the
     * view. A null argument throws from addAll.
     */
    public void setData(List<VideoInfo> list) {
        mList.clear();
        mList.addAll(list);

    }

    public interface OnItemClickListener {
        void onItemClick(VideoInfo videoInfo);
    }

    /**
     * This is read when the click happens, so it can be set or replaced after rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View relevantView = mInflater.inflate(R.layout.item_relevant_video, parent, false);
        return new ProgramRelevantViewHolder(relevantView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgramRelevantViewHolder programRelevantViewHolder = (ProgramRelevantViewHolder) holder;
        Glide.with(mContext).load(ImageUrlUtils.ImageUrl_360(mList.get(position).cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(programRelevantViewHolder.mImageView);
        programRelevantViewHolder.mTextView.setText(mList.get(position).title);
        // The item is captured at bind time, so the click reports the video shown in that row.
        VideoInfo bean = mList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // This returns the list size; an empty list gives 0.
        if (mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    /**
     * An inner class: each holder keeps a reference to its enclosing adapter.
     */
    public class ProgramRelevantViewHolder extends RecyclerView.ViewHolder {
        /**
         * 图片
         */
        private ImageView mImageView;
        private TextView mTextView;

        public ProgramRelevantViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_relevant_pic);
            mTextView = (TextView) itemView.findViewById(R.id.tv_relevant_title);
        }
    }

}
