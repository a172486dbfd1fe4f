/*
 * Shows a list of sidelight video entries, each row with a group title, a video title and an
 * inline video player. setData fills the adapter's own list. onBindViewHolder reads each entry
 * together with the one before it, so that consecutive entries sharing title_sidelights show the
 * group header only once. It then prepares a new player controller with a preview image. The view
 * holder sets the player to a 16:9 height once, when the holder is created.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.video.dao.db.model.TopicItem;

import java.util.ArrayList;
import java.util.List;

public class TopicJijingNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter owns this list: setData copies the given entries into it rather than keeping the
     * caller's list, so later changes to that list do not reach the adapter.
     */
    private List<TopicItem.DataBean.ListSidelightsBean.ListBean> mSidelightsBeanList; // 花絮数据


    public TopicJijingNewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mSidelightsBeanList = new ArrayList<>();
    }


    /**
     * Clears and refills the list without notifying the RecyclerView, so the caller must trigger a
     * refresh afterwards. A null argument makes addAll throw after the list has already been
     * cleared.
     */
    public void setData(List<TopicItem.DataBean.ListSidelightsBean.ListBean> listSidelightsBeen) {
        mSidelightsBeanList.clear();
        mSidelightsBeanList.addAll(listSidelightsBeen);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_topic_jijing, parent, false);
        return new TopicJiJingNewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicJiJingNewViewHolder jingNewViewHolder = (TopicJiJingNewViewHolder) holder;
        TopicItem.DataBean.ListSidelightsBean.ListBean sidelightsBean = mSidelightsBeanList.get(position);
        TopicItem.DataBean.ListSidelightsBean.ListBean sidelightsBeanPre = null; // 用于和前一个进行title比较
        if (position > 0) {
            sidelightsBeanPre = mSidelightsBeanList.get(position - 1);
        }
        if (sidelightsBean != null) {
            String title_sidelights = sidelightsBean.getTitle_sidelights();
            // The header is hidden when this entry's group title equals the previous entry's, so a
            // run of rows under one title shows a single header: titles A, A, B give headers on
            // rows 0 and 2 only. Both branches set the visibility because holders are recycled.
            if (sidelightsBeanPre != null && title_sidelights.equals(sidelightsBeanPre.getTitle_sidelights())) {
                jingNewViewHolder.mRelativeLayout.setVisibility(View.GONE);
            } else {
                jingNewViewHolder.mRelativeLayout.setVisibility(View.VISIBLE);
            }

            jingNewViewHolder.mTitle.setText(sidelightsBean.getTitle_sidelights());
            jingNewViewHolder.mVideoTitle.setText(sidelightsBean.getTitle());

            String urlSD = sidelightsBean.getUrl_SD();
            String pic_preview = sidelightsBean.getPic_preview();
            //创建控制器
            TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
            //设置播放数据
            jingNewViewHolder.mNiceVideoPlayer.setUp(urlSD, null);
            jingNewViewHolder.mNiceVideoPlayer.continueFromLastPosition(false);
            //设置标题
            jingNewViewHolder.mNiceVideoPlayer.setTitle("");
            //显示预览图
            Glide.with(mContext).load(pic_preview).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(controller.imageView());
            // The controller is attached after Glide has been pointed at its preview ImageView. A
            // new controller is built on every bind, so a recycled row never keeps the previous
            // entry's controller or preview image.
            jingNewViewHolder.mNiceVideoPlayer.setController(controller);
        }
    }

    @Override
    public int getItemCount() {
        return mSidelightsBeanList.size();
    }

    public class TopicJiJingNewViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private RelativeLayout mRelativeLayout;
        private TextView mVideoTitle;
        private NiceVideoPlayer mNiceVideoPlayer;

        public TopicJiJingNewViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(com.elnonor.video.R.id.tv_title);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_topic_title);
            mVideoTitle = (TextView) itemView.findViewById(R.id.expand_child);
            mNiceVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.nv_jijin_video);
            //设置视频高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNiceVideoPlayer.getLayoutParams();
            // The height is 9/16 of the window width minus 24 dp. For a 1080 px window at density
            // 3 this gives (1080 - 72) * 9 / 16 = 567 px. The cast just above requires the
            // player's parent in the layout to be a LinearLayout.
            layoutParams.height = (int) ((DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24)) * 9 / 16);
            mNiceVideoPlayer.setLayoutParams(layoutParams);
        }
    }

}
