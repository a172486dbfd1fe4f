/*
 * Shows AwhileInfo items as rows with a templated tag label and a cover image, on a base adapter
 * that also manages a placeholder for empty or failed loads. Each holder sizes its cover and the
 * cover's shadow overlay once, when it is created. Binding then only fills the text, the image and
 * the click handling.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.DisplayUtils;

public class DiscoverAdapter extends BaseEmptyRecyclerViewAdapter<DiscoverAdapter.DiscoverViewHolder, AwhileInfo> {

    public DiscoverAdapter(Context context) {
        super(context);
    }

    @Override
    protected DiscoverViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new DiscoverViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discover, parent, false));
    }

    @Override
    protected void bindContentViewHolder(DiscoverViewHolder holder, final int position) {
        AwhileInfo awhileInfo = getItems().get(position);
        // The title is inserted into the awhile_tag_label string template rather than shown raw.
        holder.tag.setText(context.getString(R.string.awhile_tag_label, awhileInfo.title));
        // The cover uses the 360 size URL, with the default image colour resource passed to the
        // loader.
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(awhileInfo.cover), holder.cover, R.color.imageview_default_color);
        // The listener is always set and the callback is checked at click time, so a callback
        // assigned after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    @Override
    protected void editPlaceHolderView(View view) {
        super.editPlaceHolderView(view);
        // On a network error only the error text is hidden.
        if (getDataState() == RecyclerviewState.NETWORK_ERROR) {
            TextView textView=(TextView) view.findViewById(R.id.item_data_network_error_text);
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemViewContentType(int position) {
        // All content rows share one view type and one layout.
        return 2;
    }

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        private TextView collectNum;
        private TextView tag;
        private ImageView cover;
        private View shadow;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            collectNum = (TextView) itemView.findViewById(R.id.item_discover_collectNum);
            tag = (TextView) itemView.findViewById(R.id.item_discover_tag);
            cover = (ImageView) itemView.findViewById(R.id.item_discover_cover);
            shadow = itemView.findViewById(R.id.item_discover_cover_shadow);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cover.getLayoutParams();
            // Cover height is half the window width minus 15 dp, scaled by 47/83, in integer
            // arithmetic evaluated left to right. With a 1080 px window and 45 px for the margin:
            // (1080 - 45) / 2 = 517, 517 * 47 = 24299, and 24299 / 83 = 292 px.
            int coverHeight = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(15)) / 2 * 47 / 83;
            // The shadow view gets the same height as the cover, so the overlay matches the image.
            params.height = coverHeight;
            ((ConstraintLayout.LayoutParams) shadow.getLayoutParams()).height = coverHeight;
        }
    }
}
