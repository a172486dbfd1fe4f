/*
 * Shows a grid of programs, each cell with a title, a 360-size head image and a subscriber count.
 * The count comes from the base class's second list, a list of CounterInfo matched to the program
 * by id. The base class hands over the data lists and the placeholder view through the hooks
 * overridden here. When the adapter is attached, it makes content cells one span wide and any
 * other view type as wide as the whole row. ProgramItemDecoration adds spacing for three columns.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.ui.adapter.basic.BaseCount2RecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.ZLog;

import java.util.List;

public class ProgramAdapterV2 extends BaseCount2RecyclerViewAdapter<ProgramAdapterV2.ProgramViewHolder, ProgramInfo, CounterInfo, FavorsDetailBean> {

    public static class ProgramViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView followCount;
        public ImageView head;
        public ProgramViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_program_title);
            followCount = itemView.findViewById(R.id.item_program_follow_count);
            head = itemView.findViewById(R.id.item_program_head);

        }
        /**
         * If counterInfoList is empty, followCount is left as it is. Otherwise "0" is shown first,
         * and then the first counter whose resource_id equals the program id replaces it with the
         * formatted subscribe count.
         */
        public void updateViews(Context context, ProgramInfo programInfo, List<CounterInfo> counterInfoList, List<FavorsDetailBean> favorsDetailBeans, int position
                ) {
            title.setText(programInfo.title);
            GlideLoadUtils.loadImage(head.getContext(), ImageUrlUtils.ImageUrl_360(programInfo.head), head, R.color.imageview_default_color);
            if(counterInfoList.size() >0) {
                String followCountText = CounterObservableSources.counterNumber2String(0, true,context);//默认填充0，避免异常
                followCount.setText(followCountText);
                // The search is linear and stops at the first match, so for duplicate counters for
                // one program the earliest one wins. If nothing matches, the plain "0" stays,
                // without the program_howManySubscribe wording.
                for (int i = 0; i < counterInfoList.size(); i++) {
                    CounterInfo eachCounterInfo = counterInfoList.get(i);
                    //包含当前的视频相对应的counter
                    if (eachCounterInfo.resource_id.equals(programInfo.get_id())) {
                        followCountText = context.getString(R.string.program_howManySubscribe, CounterObservableSources.counterNumber2String(eachCounterInfo.subscribe, true,context));
                        followCount.setText(followCountText);
                        break;
                    }
                }
            }
        }
    }

    public ProgramAdapterV2(Context context){
        super(context);
    }
    @Override
    protected ProgramViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ProgramViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_subscribe_v2,parent,false));
    }

    @Override
    protected void bindContentViewHolder(ProgramViewHolder holder, int position) {
        ProgramInfo item = getItems().get(position);
        // Passes the base class's second and third lists through whole, so each holder does its
        // own matching by id.
        holder.updateViews(context, item, getItemsSecond(), getItemsThird(),position);
        // The tracking event is sent before the click callback. Both use the position captured
        // when the row was bound.
        holder.itemView.setOnClickListener((view)->{
            sendClickGAEvent(item,position);
            onItemViewClick.onItemViewClick(view,position);
        });
    }

    @Override
    protected void editPlaceHolderView(View headerView) {
        super.editPlaceHolderView(headerView);

        // In the network-error state, the error text view of the placeholder is hidden after the
        // base class has set it up.
        if(getDataState() == BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR){
            TextView itemDataNetworkErrorText = headerView.findViewById(R.id.item_data_network_error_text);
            itemDataNetworkErrorText.setVisibility(View.GONE);
        } else if(getDataState() == BaseEmptyRecyclerViewAdapter.State.LODDING){

        }
    }

    /**
     * 需要判断在header占用多个span时的某些操作
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast needs the RecyclerView to use a GridLayoutManager; any other layout manager
        // throws ClassCastException here.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position whose view type equals the content type takes one span. Any other
                // type, such as a placeholder, takes getSpanCount(). For example, with 3 spans a
                // placeholder row fills all 3 columns.
                return getItemViewType(position) == getItemViewContentType(position) ? 1 : gridLayoutManager.getSpanCount();
            }
        });
    }

    /**
     * item的类型
     */
    @Override
    protected int getItemViewContentType(int position) {
        // Every content row reports type 2, and the span lookup compares against this constant.
        return 2;
    }


    public static class ProgramItemDecoration extends  RecyclerView.ItemDecoration {
        /**
         * These hold pixel sizes, converted once from dp using the display density.
         */
        private float dp17;
        private float dp2;
        private float dp1;
        public ProgramItemDecoration(Context context){
            dp17 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics());
            dp2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
            dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
            ZLog.d("dp1 "+ (int)(dp1) + "  dp2 " + (int) dp1 * 2);
        }
        @Override
        public  void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
            super.getItemOffsets(outRect, view,parent,state);
            // The adapter position modulo 3 is taken as the column: 0 is left, 1 is middle, 2 is
            // right.
            int pos = parent.getChildAdapterPosition(view) % 3;
            // At density 2.0, dp1 is 2.0px, so the left column gets (int)2.0*2 = 4px on its right.
            // The middle column gets (int)(4.0/2) = 2px on each side. The right column gets 4px on
            // its left. At density 1.5, the cast before the doubling gives 1*2 = 2px.
            if(pos == 0){
                //右间距
                outRect.right = (int) dp1 * 2;
            }
            else if(pos == 1){
                //两边间距
                outRect.right = (int) (dp2/2);
                outRect.left = (int) (dp2/2);
            }
            else {
                // 左间距
                outRect.left = (int) dp1 * 2;
            }
            //垂直间距默认值
            outRect.bottom = (int) dp17;
        }
    }
}
