/*
 * Binds a horizontal RecyclerView of MediaInfo programs, where the last adapter position shows the
 * rl_program_more layout instead of program data. Other positions show the program name and a
 * 360-size head image, and pass the MediaInfo to the subscribe view. A tap on any row forwards the
 * view and position to the inherited onItemViewClick listener. A subscribe tap on the rectangle
 * follow view forwards the item at that position to onSubscribeViewTouchCallBack.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.widget.BaseSubscribeOperateRectangleView;
import com.tortemex.newvideo.widget.subscribe.BaseSubscribeOperateView;

public class HorizontalMoreProgramAdapter extends BaseRecyclerViewAdapter<HorizontalMoreProgramAdapter.MoreProgramViewHolder, MediaInfo> {

    public HorizontalMoreProgramAdapter(Context context) {
        super(context);
    }

    @Override
    public MoreProgramViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_random_program, viewGroup, false);
        return new MoreProgramViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MoreProgramViewHolder moreProgramViewHolder, int i) {
        // The last position reads no MediaInfo, so its name, head image and subscribe state are
        // not bound. It only swaps which layout is visible.
        if (i == getItemCount() - 1) {
            moreProgramViewHolder.mRelativeLayout.setVisibility(View.VISIBLE);
            moreProgramViewHolder.mNameTv.setVisibility(View.GONE);
        } else {
            MediaInfo data = getItems().get(i);
            moreProgramViewHolder.mRelativeLayout.setVisibility(View.GONE);
            moreProgramViewHolder.mNameTv.setVisibility(View.VISIBLE);
            moreProgramViewHolder.mNameTv.setText(data.title);
            moreProgramViewHolder.baseSubscribeOperateView.setBaseInfo(data);

            Glide.with(context)
                    .load(ImageUrlUtils.ImageUrl_360(data.head))
                    .apply(GlideRequestOptionsManager.makeOptions())
                    .into(moreProgramViewHolder.mProgramHeadIv);
        }
        // The listener keeps the position from this bind, so a click reports the row's position as
        // it was when it was bound.
        moreProgramViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, i);
                }
            }
        });

        moreProgramViewHolder.iconFollowOperateRectangleView.setUmengSubscribeCallBack(new BaseSubscribeOperateRectangleView.UmengSubscribeCallBack() {
            @Override
            public void umengSubscribe() {
                LogUtil.Le("HorizontalMoreProgramAdapter", " "+" iconFollowOperateRectangleView onclick");
                if (onSubscribeViewTouchCallBack != null) {
                    // The MediaInfo is looked up from the current items when the tap happens, not
                    // when the row was bound.
                    onSubscribeViewTouchCallBack.click(getItems().get(i));
                }
            }
        });

    }

    public class MoreProgramViewHolder extends RecyclerView.ViewHolder {
        public ImageView mProgramHeadIv;
        public TextView mNameTv, mSubscribeNumTv;
        public BaseSubscribeOperateView baseSubscribeOperateView;
        public RelativeLayout mRelativeLayout;
        public BaseSubscribeOperateRectangleView iconFollowOperateRectangleView;

        /**
         * Both subscribe fields look up R.id.icon_follow, so they refer to the same view, cast to
         * two types.
         */
        public MoreProgramViewHolder(View item) {
            super(item);
            mProgramHeadIv = (ImageView) item.findViewById(R.id.iv_program_head);
            mNameTv = (TextView) item.findViewById(com.elnonor.video.R.id.tv_program_name);
            mSubscribeNumTv = (TextView) item.findViewById(R.id.tv_num_subscribe);
            baseSubscribeOperateView = (BaseSubscribeOperateView) item.findViewById(R.id.icon_follow);
            mRelativeLayout = (RelativeLayout) item.findViewById(R.id.rl_program_more);
            iconFollowOperateRectangleView = (BaseSubscribeOperateRectangleView) item.findViewById(R.id.icon_follow);
        }
    }

    public interface OnSubscribeViewTouchCallBack {
        void click(MediaInfo mediaInfo);
    }

    public OnSubscribeViewTouchCallBack onSubscribeViewTouchCallBack;

    public void setOnSubscribeViewTouchCallBack(OnSubscribeViewTouchCallBack onSubscribeViewTouchCallBack) {
        this.onSubscribeViewTouchCallBack = onSubscribeViewTouchCallBack;
    }
}
