/*
 * Lists a column's videos with cover, title and episode text. The title of the row at
 * selectedPosition is drawn in a highlight color. Holder views are looked up once, when the holder
 * is created, and then filled on each bind. The base class's empty placeholder gets a custom
 * message here.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.elnonor.utils.ImageUrlUtils;

/**
 * 栏目视频列表
 */
public class ProgramColumnVideoAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder,VideoInfo> {

    /**
     * -1 never equals a real position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This does not redraw anything itself. A row shows the new highlight only after it is bound
     * again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public static class ColumnVideoHolder extends RecyclerView.ViewHolder {
        /***
         * 视频图片
         */
        private ImageView  mColumnPic;
        /***
         * 视频标题
         */
        private TextView   mTitle;
        /***
         * 视频期数
         */
        private TextView  mTime;

        /**
         * Its view fields are set by getContentViewHolder, not in this constructor.
         */
        public ColumnVideoHolder(View itemView) {
            super(itemView);

        }
    }

    private String mCurrentGuid;
    public ProgramColumnVideoAdapter(Context context) {
        super(context);
    }
    public ProgramColumnVideoAdapter(Context context,String guid) {
        super(context);
        mCurrentGuid=guid;
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_program_column_video, parent, false);
        ColumnVideoHolder columnVideoHolder =  new ColumnVideoHolder(inflate);
        // The image id is read from a different R class than the other two views.
        columnVideoHolder.mColumnPic = (ImageView) inflate.findViewById(com.elnonor.video.R.id.iv_column_video_pic);
        columnVideoHolder.mTitle = (TextView) inflate.findViewById(R.id.tv_column_video_title);
        columnVideoHolder.mTime = (TextView) inflate.findViewById(R.id.tv_column_video_time);
        return columnVideoHolder;

    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {

        ColumnVideoHolder columnVideoHolder = (ColumnVideoHolder) holder;
        VideoInfo item = getItems().get(position);
        int publishedYear = item.published_year;
        int published_month = item.published_month;
        int published_day = item.published_day;
        // The episode string, not the published date, is what fills the time view.
        String duration = item.episode;
        columnVideoHolder.mTime.setText(duration);
        columnVideoHolder.mTitle.setText(getItems().get(position).title);
        Glide.with(context).load(ImageUrlUtils.ImageUrl_360(item.cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(columnVideoHolder.mColumnPic);
        // Every bind sets the title color explicitly, one way or the other, so a recycled row does
        // not keep an old highlight.
        if (position==getSelectedPosition()){
            columnVideoHolder.mTitle.setTextColor(Color.parseColor("#886A38"));
        }else{
            columnVideoHolder.mTitle.setTextColor(Color.parseColor("#292929"));
        }
        // The listener is only set if a callback exists at bind time. The inner check covers the
        // callback being cleared afterwards.
        if (null != onItemViewClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemViewClick(view, position);
                    }
                }
            });
        }

    }


    @Override
    protected void editPlaceHolderView(View headerView) {
        super.editPlaceHolderView(headerView);
        // Only in the empty state is the no-data text replaced with a 15sp message.
        if (getDataState() == RecyclerviewState.EMPTY) {
            TextView mNoData = (TextView) headerView.findViewById(R.id.item_data_nodata_text);
            mNoData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mNoData.setText("當前內容為空，請查看其它年份");
        }
    }

    /**
     * item的类型
     */
    @Override
    protected int getItemViewContentType(int position) {
        // Every content row reports type 2.
        return 2;
    }

}
