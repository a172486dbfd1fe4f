/*
 * Binds timeline entries, turning each LiveResourceInfo into a row with an optional image, a title
 * line, optional sub-content and a vertical connector line. onCreateViewHolder inflates one layout
 * for every row, and onBindViewHolder fills it from the items list. The connector's vertical
 * extent depends on whether the row is first, last or in between. As a result the rows join into
 * one continuous line that starts at the first dot and ends at the last.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.LiveResourceInfo;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.DateUtils;

import java.text.ParseException;

public class LiveMixPicTextAdapter extends BaseRecyclerViewAdapter<LiveMixPicTextAdapter.LiveMixPicTextViewHolder, LiveResourceInfo> {

    private Context mContext;
    private LayoutInflater mInflater;


    public LiveMixPicTextAdapter(Context context) {
        super(context);
        mContext = context;
        // The inflater is created once here and reused for every row.
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public LiveMixPicTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_live_business_mix_pic_text, parent, false);
        return new LiveMixPicTextViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final LiveMixPicTextViewHolder holder, final int position) {
        // The image starts hidden and is shown again further down only when the item has an image
        // URL.
        holder.mImageView.setVisibility(View.GONE);
        // The title line is the formatted hour followed directly by the title, with no separator.
        // If the time is missing or unparsable, only the title is shown. If both are empty, the
        // text is cleared.
        String time = "";
        String eventTime = items.get(position).event_time;
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                time = DateUtils.DateFormatToHour(eventTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String content = items.get(position).title;
        if (!TextUtils.isEmpty(content)) {
            time += content;
        }
        if (!TextUtils.isEmpty(time)) {
            holder.title.setText(time);
        } else {
            holder.title.setText("");
        }

        String subContent = items.get(position).content;
        // Empty sub-content collapses its view with GONE so it takes no space; otherwise it is
        // made visible again, since a recycled holder may have hidden it.
        if (TextUtils.isEmpty(subContent)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(subContent);
        }

        String imageUrl = items.get(position).image_url;
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.mImageView.setVisibility(View.VISIBLE);
            // Corner radius for the rounded loader, passed together with a placeholder drawable of
            // matching corners.
            int corner = 6;
            GlideLoadUtils.loadRounderImage(mContext, ImageUrlUtils.ImageUrl_360(imageUrl), holder.mImageView,
                    R.drawable.shape_default_imgview_corner_6, corner);
        } else {
            holder.mImageView.setVisibility(View.GONE);
        }
        // Only the image reacts to clicks, and it reports the bind-time position.
        holder.mImageView.setOnClickListener(view -> onItemViewClick.onItemViewClick(view, position));

        // Both alignment rules are set in every branch below, which overwrites whatever a recycled
        // holder's params held from an earlier position.
        RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        // Row 0 runs the line from its dot down to the bottom of the content, so nothing sits
        // above the first dot. The last row runs it from the content top down to its dot, and
        // middle rows span the whole content. A single-item list takes this first branch.
        if (position == 0) {
            lineLayoutParams.addRule(RelativeLayout.ALIGN_TOP, holder.ivPoint.getId());
            lineLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, holder.lyRightContent.getId());
        } else if (position == (getItems().size() - 1)) {
            lineLayoutParams.addRule(RelativeLayout.ALIGN_TOP, holder.lyRightContent.getId());
            lineLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, holder.ivPoint.getId());
        } else {
            lineLayoutParams.addRule(RelativeLayout.ALIGN_TOP, holder.lyRightContent.getId());
            lineLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, holder.lyRightContent.getId());
        }

        // Setting the params back makes the view request a layout pass for the changed rules.
        holder.line.setLayoutParams(lineLayoutParams);
    }


    /**
     * Looks up every view once, so binding needs no further findViewById calls.
     */
    public static class LiveMixPicTextViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView title;
        private TextView content;
        private LinearLayout lyRightContent;
        private ImageView ivPoint;
        private View line;

        public LiveMixPicTextViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_live_title);
            content = itemView.findViewById(R.id.tv_live_content);
            mImageView = itemView.findViewById(R.id.iv_live_pic);
            lyRightContent = itemView.findViewById(R.id.lyRightContent);
            ivPoint = itemView.findViewById(R.id.ivPoint);
            line = itemView.findViewById(R.id.line);
        }
    }


}
