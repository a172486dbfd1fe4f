/*
 * Shows programs in a grid, each item with a title, a head image and a subscriber count, on top of
 * a base adapter that also supplies placeholder rows for data states such as loading or network
 * error. Every content item reports view type -2, and the span lookup installed when the adapter
 * is attached gives -2 a single cell and every other type the full row. Clicks on an item first
 * call sendClickGAEvent and then forward to the shared item-click callback. ProgramItemDecoration
 * spaces items assuming three columns per row.
 */
package com.tortemex.newvideo.business.program.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.log.AppLogUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;

public class ProgramAdapterV2 extends BaseEmptyRecyclerViewAdapter<ProgramAdapterV2.ProgramViewHolder, ProgramInfo> {


    public ProgramAdapterV2(Context context) {
        super(context);
    }

    @Override
    protected ProgramViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ProgramViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_subscribe_v2, parent, false));
    }

    @Override
    protected void bindContentViewHolder(ProgramViewHolder vh, int position) {
        final ProgramInfo programInfo = getItems().get(position);
        vh.updateViews(context, programInfo, position);
        // The listener captures programInfo and position as they were at this bind.
        vh.itemView.setOnClickListener(v -> {
            sendClickGAEvent(programInfo, position);
            onItemViewClick.onItemViewClick(v, position);
        });
    }

    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
        // On a network error the error text inside the placeholder is hidden; in the loading state
        // the placeholder is left as the base class set it up.
        if (getDataState() == RecyclerviewState.NETWORK_ERROR) {
            ((TextView) placeHolderView.findViewById(R.id.item_data_network_error_text)).setVisibility(View.GONE);
        } else if (getDataState() == RecyclerviewState.LODDING) {
            return;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must already have a GridLayoutManager, or this cast or the call on it
        // fails.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getItemViewType(position);
                // Content cells (type -2, see getItemViewContentType) take one column; placeholder
                // and other rows span the whole grid width.
                if (viewType == -2) {
                    return 1;
                }
                return gridLayoutManager.getSpanCount();
            }
        });
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content row shares this type so the span lookup can tell content apart from the
        // base class's extra rows.
        return -2;
    }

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

        public void updateViews(Context context, ProgramInfo info, int position) {
            title.setText(info.title);
            // Requests the 360 variant of the head image URL and shows the default colour until it
            // loads.
            GlideLoadUtils.loadImage(head.getContext(), ImageUrlUtils.ImageUrl_360(info.head), head, R.color.imageview_default_color);
            String subscribeCountStr;
            // A missing counter and a zero count both show the plain formatted zero, without the
            // program_howManySubscribe wording.
            if (info.counter == null || info.counter.subscribe == 0) {
                subscribeCountStr = CounterObservableSources.counterNumber2String(0, true, context);
            } else {
                subscribeCountStr = context.getString(R.string.program_howManySubscribe, CounterObservableSources.counterNumber2String(info.counter.subscribe, true, context));
            }
            followCount.setText(subscribeCountStr);
        }
    }

    public static class ProgramItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel values for 1, 2 and 17 dp at the current screen density, computed once in the
         * constructor.
         */
        private float dp1, dp2, dp17;


        public ProgramItemDecoration(Context context) {
            dp17 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics());
            dp2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
            dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
            // The cast applies to dp1 before the multiply, so at density 2.625 this gives (int)
            // 2.625 * 2 = 4, not 5.
            final int dp2Int = (int) dp1 * 2;
            final int dp1Int = (int) dp1;
            AppLogUtils.INSTANCE.d("dp1 " + dp1Int + "  dp2 " + dp2Int);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Column index in a three-column grid, taken from the adapter position.
            int position = parent.getChildAdapterPosition(view) % 3;
            // Left column gets 2 units on the right, middle 1 on each side, right column 2 on the
            // left, so both gutters are 3 units and every column loses the same width; at density
            // 3 a unit is 3 px, giving 9 px gutters.
            if (position == 0) {
                outRect.right = (int) dp1 * 2;
            } else if (position == 1) {
                outRect.left = (int) dp1;
                outRect.right = (int) dp1;
            } else {
                outRect.left = (int) dp1 * 2;
            }
            // Fractional dp are truncated, e.g. 17 dp at density 2.625 is 44.6 px and becomes 44.
            outRect.bottom = (int) dp17;

        }
    }
}
