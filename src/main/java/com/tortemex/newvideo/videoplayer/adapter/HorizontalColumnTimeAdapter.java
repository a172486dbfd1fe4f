/*
 * Shows a list of time labels as selectable rows and reports taps to an optional listener. setData
 * replaces the rows. onBindViewHolder fills each row's text and compares its index with
 * selectedPosition to choose either the highlighted style or the plain style. Changing the data or
 * the selection does not redraw the list here, so the caller has to refresh the RecyclerView
 * itself.
 */
package com.tortemex.newvideo.videoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalColumnTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list and is only ever cleared and refilled, so getItemCount can read it
     * before any data arrives.
     */
    private List<String> mTimeList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /**
     * Defaults to 0, so the first row shows as selected until a caller sets another index.
     */
    private int selectedPosition;

    public HorizontalColumnTimeAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * An empty input is ignored and the previous rows stay. Otherwise the contents are copied into
     * the adapter's own list, so later changes to the caller's list do not reach the adapter.
     */
    public void setData(List<String> years) {
        if (!ListUtils.isEmpty(years)) {
            mTimeList.clear();
            mTimeList.addAll(years);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class ColumnYearViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned in onCreateViewHolder rather than in the constructor, so a holder built any
         * other way has no text view.
         */
        private TextView mTextView;

        public ColumnYearViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_column_year_time, parent, false);
        ColumnYearViewHolder holder = new ColumnYearViewHolder(view);
        holder.mTextView = view.findViewById(R.id.tv_year_time);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        String year = mTimeList.get(position);
        ColumnYearViewHolder holder = (ColumnYearViewHolder) holder1;
        if (year != null) {
            holder.mTextView.setText(year);
        }
        // The colours come through SkinManager, so the selected and unselected text colours follow
        // whatever the skin manager resolves for these resources.
        if (position == getSelectedPosition()) {
            holder.mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
            holder.mTextView.setBackgroundResource(R.drawable.shape_column_year_selected_bg);
        } else {
            holder.mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));
            holder.mTextView.setBackgroundResource(R.drawable.shape_column_year_bg);
        }
        // The anonymous listener captures the position this row had when it was bound and reports
        // that index.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mTimeList != null) {
            return mTimeList.size();
        } else {
            return 0;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
