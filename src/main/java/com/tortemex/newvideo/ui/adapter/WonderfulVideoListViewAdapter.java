/*
 * Adapter for a ListView of VideoInfo rows, each with an inline video player, a round-cornered
 * cover image, the program name and two tap targets. getView reuses rows through a holder stored
 * in the view tag and rebinds everything on each call, building a new player controller per bind.
 * Covers come from two loaders: Volley, with a view-tag check, for the small picture, and Glide
 * for the controller's preview image.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.WorldWellMomentVideoPlayerController;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.core.utils.BitmapUtils;
import com.elnonor.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class WonderfulVideoListViewAdapter extends BaseAdapter {

    /**
     * Owned list of items; setData replaces its contents but never the list object itself.
     */
    private List<VideoInfo> mDataList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public WonderfulVideoListViewAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<VideoInfo> data) {
        // An empty list is ignored and the old items stay; nothing here notifies observers, so the
        // caller refreshes the view.
        if (!ListUtils.isEmpty(data)) {
            mDataList.clear();
            mDataList.addAll(data);
        }
    }

    @Override
    public int getCount() {
        if (mDataList.size() > 0) {
            return mDataList.size();
        } else {
            return 0;
        }
    }


    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows use their position as id, so an item's id changes if it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WonderfulVideoViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_wonderful_video, parent, false);
            holder = new WonderfulVideoViewHolder();
            holder.mNiceVideoPlayer = convertView.findViewById(R.id.wonderful_video_player);
            holder.mNetworkImageView = convertView.findViewById(R.id.iv_wonderful_video_program_pic);
            holder.mTextView = convertView.findViewById(R.id.tv_wonderful_video_program_name);
            holder.mLookVideoTv = convertView.findViewById(R.id.tv_look_video);
            holder.mLinearLayout = convertView.findViewById(R.id.ll_wonderful_video_pic_name);
            convertView.setTag(holder);
        } else {
            holder = (WonderfulVideoViewHolder) convertView.getTag();
        }
        // Listeners are replaced on each bind and capture this item, so a recycled row never keeps
        // the previous item's click target.
        final VideoInfo bean = mDataList.get(position);
        holder.mTextView.setText(mDataList.get(position).program_name);
        setAvatar(holder.mNetworkImageView, mDataList.get(position).cover);

        // A fresh controller is built on every bind and replaces the one a recycled row held, so
        // its title and preview match the current item.
        WorldWellMomentVideoPlayerController controller = new WorldWellMomentVideoPlayerController(mContext, mDataList.get(position).material_id);
        holder.mNiceVideoPlayer.setController(controller);
        controller.setTitle(mDataList.get(position).title);
        Glide.with(mContext).load(mDataList.get(position).cover)
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .transition(GlideTransitionManager.makeTransition())
                .into(controller.imageView());
        holder.mNiceVideoPlayer.continueFromLastPosition(false);

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到节目页面
                IntentUtils.toProgramActivity(mContext, bean.program_id);
            }
        });
        holder.mLookVideoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到视频详情页面
                IntentUtils.toVideoDetailActivity(mContext, bean.get_id());
            }
        });
        return convertView;
    }

    private void setAvatar(final ImageView imageView, final String url) {
        // The url is stored as the tag before the async load so both callbacks can drop results
        // for a view that has since been bound to another url.
        imageView.setTag(url);
        VolleyHelper.getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // The check is by reference: the tag must still be the very String passed in,
                // which holds only while this row has not been given another item.
                if (imageView.getTag() != url) {
                    return;
                }
                // A non-null bitmap is passed through BitmapUtils.makeRoundCorner before display;
                // otherwise the current image stays.
                if (response != null && response.getBitmap() != null) {
                    imageView.setImageBitmap(BitmapUtils.makeRoundCorner(response.getBitmap()));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (imageView.getTag() != url) {
                    return;
                }
                imageView.setImageResource(R.drawable.avatar_default);
            }
        });
    }

    /**
     * Holds the row views found once at inflate time, so getView skips findViewById on reused
     * rows.
     */
    public class WonderfulVideoViewHolder {


        private NiceVideoPlayer mNiceVideoPlayer;
        private ImageView mNetworkImageView;
        private TextView mTextView;
        //查看视频
        private TextView mLookVideoTv;
        private LinearLayout mLinearLayout;


    }
}
