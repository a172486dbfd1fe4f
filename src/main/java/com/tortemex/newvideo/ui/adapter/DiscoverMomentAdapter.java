/*
 * Shows AwhileInfo covers as small image tiles in a plain adapter without placeholder handling,
 * used as the nested list inside DiscoverAdapterV1 rows. A tile click checks network availability
 * first. It then either opens the moment video screen with the whole list and the tapped position,
 * or shows a short toast.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;

import java.util.ArrayList;

public class DiscoverMomentAdapter extends BaseRecyclerViewAdapter<DiscoverMomentAdapter.DiscoverMomentViewHolder, AwhileInfo> {

    public DiscoverMomentAdapter(Context context) {
        super(context);
    }

    @Override
    public DiscoverMomentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiscoverMomentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discover_moment, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscoverMomentViewHolder holder, final int position) {
        // Elements are cast one by one, so the list must hold only AwhileInfo objects.
        AwhileInfo awhileInfo = (AwhileInfo) items.get(position);
        Glide.with(context).load(ImageUrlUtils.ImageUrl_128(awhileInfo.cover))
                .apply(GlideRequestOptionsManager.makeOptions())
                .into(holder.mImageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network state is read through the application instance, not the adapter's
                // context.
                if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    AwhileInfo awhileInfo = (AwhileInfo) items.get(position);
                    // The whole items list is passed along with the captured position, so the
                    // opened screen gets every tile and the tapped index. The raw cast requires
                    // the list to be an ArrayList at runtime; any other List type throws
                    // ClassCastException.
                    IntentUtils.startMomentVideoActivity(context, awhileInfo.get_id(),
                            awhileInfo.created_time, (ArrayList) items,
                            null, position, 1,"");
                } else {
                    // Without a network the user sees a short toast and no screen is opened.
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
                }
            }
        });
    }

    public class DiscoverMomentViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;

        public DiscoverMomentViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_moment_pic);
        }
    }
}
