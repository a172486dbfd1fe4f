/*
 * Binds each VideoInfo as a card in a two-column video grid, showing the cover, episode text,
 * program name and title, and opening the video detail page on click. The moduleFrom value, set
 * only by the two-argument constructor, decides which statistics event is sent before navigation.
 * Content rows report a single view type to the counting base adapter. The view holder sets the
 * card image height from the window width, so every card keeps the same aspect ratio.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.VideoInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.tortemex.newvideo.base.BaseCountRecyclerViewAdapter;
import com.tortemex.newvideo.umeng.ProgramPageStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.JumpChooseIdUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.elnonor.utils.DisplayUtils;

/**
 * 最新更新
 */
public class ProgramUpdateAdapter extends BaseCountRecyclerViewAdapter<ProgramUpdateAdapter.ProgramUpdateViewHolder,VideoInfo, CounterInfo> {

    /**
     * Leaves moduleFrom at 0, which matches neither FROM_EDITCHOOSE nor FROM_NEWPROGRAM, so clicks
     * open the detail page without sending a statistics event.
     */
    public ProgramUpdateAdapter(Context context) {
        super(context);
    }

    @Override
    protected ProgramUpdateViewHolder getContentViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        return new ProgramUpdateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_program_update_world, viewGroup, false));
    }

    @Override
    protected void bindContentViewHolder(final ProgramUpdateViewHolder holder, final int position) {
        // The position indexes the first list returned by getItems(). A null entry skips all field
        // binding below.
        final VideoInfo homePageBean = getItems().get(position);
        if( homePageBean != null){
        //赋值
            final String cover = homePageBean.cover;
            final String modified_time =homePageBean.modified_time;
            final String program_name = homePageBean.program_name ;
            final String title =homePageBean.title;
            final String episode =homePageBean.episode;

            // Holders are recycled. The else branch clears any pending Glide request and resets
            // the placeholder, so a previous item's cover cannot stay on or load late into this
            // card.
            if(!TextUtils.isEmpty(cover)){
                Glide.with(context).load(ImageUrlUtils.ImageUrl_360(cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mImageView);
            }else{
                Glide.with(context).clear(holder.mImageView);
                holder.mImageView.setImageResource(R.drawable.shape_default_imgview_color);
            }

            // Each text view is set to "" when its field is empty, so a recycled holder never
            // shows the previous item's text.
            if(!TextUtils.isEmpty(episode)){
                holder.mTime.setText(String.valueOf(episode));
            }else{
                holder.mTime.setText("");
            }
            if(!TextUtils.isEmpty(program_name)){
                holder.mName.setText(program_name);
            }else{
                holder.mName.setText("");
            }
            if(!TextUtils.isEmpty(title)){
                holder.mDes.setText(title);
            }else{
                holder.mDes.setText("");
            }

            if(getItemsSecond().size()>0){
                 // 前后数据的数目一致。一一对应
                 if(getItemsSecond().size() == getItems().size()){
                     CounterInfo counterInfo = getItemsSecond().get(position);
                 }else{
                     // 数目不一致的时候处理
                     for( int i = 0 ; i < getItemsSecond().size(); i++){
                        CounterInfo counterInfo = getItemsSecond().get(i);
                        if( counterInfo._id.equals(homePageBean.get_id())){
                            break;
                        }
                     }
                 }
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id passed to the detail page is chosen by JumpChooseIdUtils from the item's
                // _id and resource_id, read when the click happens.
                String JumpID = JumpChooseIdUtils.ChooseJumpId(homePageBean.get_id(), homePageBean.resource_id);


                // 编辑推荐,from==1
                if( moduleFrom == FROM_EDITCHOOSE){
                    LogUtil.Le("ProgramUpdateAdapter" , " 埋点 編輯推薦" );
                    // Event index 0 marks a click from the edit-choice module. The new-program
                    // branch sends index 1 under the same event name.
                    new ProgramPageStatisticsEvent("video_module_click", 0).statisticsEvent(context);
                } else if( moduleFrom == FROM_NEWPROGRAM){
                    // 模块正片最新，from==2
                    LogUtil.Le("ProgramUpdateAdapter" , " 埋点 正片最新" );
                    new ProgramPageStatisticsEvent("video_module_click", 1).statisticsEvent(context);
                }
                // Navigation runs after the optional statistics call, whatever moduleFrom holds.
                IntentUtils.toVideoDetailActivity(context, JumpID);
            }
        });
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Returns the same content view type, 2, for every position.
        return 2;
    }

    /**
     * Looks up the card's views once and fixes the image and shadow heights from the screen width,
     * so binding never has to resize anything.
     */
    public class ProgramUpdateViewHolder extends RecyclerView.ViewHolder{
        private ImageView mImageView;
        private TextView  mTime;
        private TextView  mName;
        private TextView  mDes;
        private TextView  mPlayCount;
        private View mShadowView;

        public ProgramUpdateViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_program_update_pic);
            mTime =  (TextView) itemView.findViewById(R.id.tv_program_update_time);
            mName =  (TextView) itemView.findViewById(R.id.tv_update_program_name);
            mDes =  (TextView) itemView.findViewById(R.id.tv_update_program_des);
            mPlayCount = (TextView) itemView.findViewById(R.id.tv_read_num);
            mShadowView = itemView.findViewById(com.elnonor.video.R.id.view_shadow);

            // 设置大小
            int width = (DisplayUtils.getWindowWidth() -   DisplayUtils.convertDipToPixel(3.0F)) / 2;
            // Width is half the window minus a 3dp gap, and height is width times 47/83, both with
            // integer division. For example, a 1080px window at 3x density gives (1080 − 9) / 2 =
            // 535 and 535 × 47 / 83 = 302.
            int height = width * 47 / 83;
            FrameLayout.LayoutParams mImgParam = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
            mImgParam.height = height;
            FrameLayout.LayoutParams mShadowParam = (FrameLayout.LayoutParams) mShadowView.getLayoutParams();
            // The shadow gets the same height as the image so it covers it exactly. Both params
            // are changed in place before the view is first laid out.
            mShadowParam.height = height;
        }
    }

    // 用来区分来源
    public static final int FROM_EDITCHOOSE = 1;
    /**
     * Values the caller passes as moduleFrom to select the statistics event index in the click
     * handler.
     */
    public static final int FROM_NEWPROGRAM = 2;
    private int moduleFrom;

    /**
     * Use this constructor when clicks should be counted per module. The value should be
     * FROM_EDITCHOOSE or FROM_NEWPROGRAM.
     */
    public ProgramUpdateAdapter(Context context , int  moduleFrom) {
        super(context);
        // 记录当前模块来源
        this.moduleFrom = moduleFrom ;
    }
}
