/*
 * Shows a feed of MediaActionInfo entries, choosing a layout per item from its resource_type and
 * display_type. getItemViewContentType maps each item to a type constant. getContentViewHolder
 * turns that constant into a holder and layout. bindContentViewHolder then picks the bind path by
 * holder class, filling the row with the share callback and setting click listeners for the row
 * and the avatar. When a video row scrolls off while playing in-line, the shared player is
 * released.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.tortemex.newvideo.event.OpenShortVideoEvent;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.ActionBigPicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ActionMixPicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ActionTextViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ActionThreePicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ActionVideoViewHolder;
import com.tortemex.newvideo.business.follow.listener.AvatarClickListener;
import com.tortemex.newvideo.business.follow.listener.FollowResourceTypeDirectClickListener;
import com.tortemex.newvideo.business.follow.listener.ResourceTypeDirectClickListener;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;

import org.greenrobot.eventbus.EventBus;

public class ProgramDynamicAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, MediaActionInfo> {

    /**
     * These view-type codes are returned by getItemViewContentType and switched on in
     * getContentViewHolder.
     */
    private static final int TYPE_TEXT = 100;
    private static final int TYPE_MIX_PIC_TEXT = 102;
    private static final int TYPE_3_PIC = 105;
    private static final int TYPE_PICTURE = 101;
    private static final int AD_TYPE_MIX_TEXT_PIC = 103;
    private static final int AD_TYPE_BIG_PIC = 104;
    private static final int TYPE_VIDEO = 106;
    private static final int DYNAMIC_EMPTY = 107;

    /**
     * The callback is passed to every holder's updateView. It may be null if it is never set.
     */
    private SharePopWindowV3.ShareCallBack shareCallBack;

    public void setShareCallBack(SharePopWindowV3.ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public ProgramDynamicAdapter(Context context) {
        super(context);
    }


    /**
     * An empty list yields DYNAMIC_EMPTY. For "article", display_type 1 or 3 maps to mixed
     * picture-text, 4 to text, 5 to big picture and 6 to three pictures, while any other value
     * stays text. "awhile" maps to video and "video" to mixed. Any other resource type is text.
     * For example, an article with display_type 3 gives 102.
     */
    @Override
    protected int getItemViewContentType(int position) {
        // 当有空数据的时候,要显示一个空数据页面,占位
        if (items.size() == 0)
            return DYNAMIC_EMPTY;

        int type = TYPE_TEXT;
        BaseInfo item = items.get(position);
        // Calling equals on the constant keeps a null resource_type from throwing; it simply falls
        // through to text.
        if ("article".equals(item.resource_type)) {
            switch (item.display_type) {
                case 1:
                case 3:
                    type = TYPE_MIX_PIC_TEXT;
                    break;
                case 4:
                    type = TYPE_TEXT;
                    break;
                case 5:
                    type = TYPE_PICTURE;
                    break;
                case 6:
                    type = TYPE_3_PIC;
                    break;
            }
        } else if ("awhile".equals(item.resource_type)) {
            type = TYPE_VIDEO;
        } else if ("video".equals(item.resource_type)) {
            type = TYPE_MIX_PIC_TEXT;
        }
        return type;
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_TEXT) {
            return new ActionTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_text_view, parent, false));
        } else if (viewType == TYPE_MIX_PIC_TEXT) {
            return new ActionMixPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_mix_pic_text_view, parent, false));
        } else if (viewType == TYPE_3_PIC) {
            return new ActionThreePicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_three_pic_view, parent, false));
        } else if (viewType == TYPE_PICTURE) {
            return new ActionBigPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_big_view, parent, false));
        } else if (viewType == TYPE_VIDEO) {
            return new ActionBigPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_big_view, parent, false));
        } else {
            // Any unmatched type, including DYNAMIC_EMPTY, gets a bare holder. No bind branch
            // matches it, so nothing is bound.
            RecyclerView.ViewHolder emptyViewHolder = new RecyclerView.ViewHolder(new View(context)) {
            };
            return emptyViewHolder;
        }
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch reads the item for this position, updates the holder, and sets a row click
        // listener and an avatar click listener.
        if (holder instanceof ActionTextViewHolder) {
            MediaActionInfo item = items.get(position);
            ActionTextViewHolder textViewHolder = (ActionTextViewHolder) holder;
            textViewHolder.updateView(item, shareCallBack);
            textViewHolder.itemView.setOnClickListener(new ResourceTypeDirectClickListener(item, context));
            textViewHolder.mRoundedImageView.setOnClickListener(new AvatarClickListener(item,context));
        } else if (holder instanceof ActionMixPicViewHolder) {
            MediaActionInfo item = items.get(position);
            ActionMixPicViewHolder mixPicViewHolder = (ActionMixPicViewHolder) holder;
            mixPicViewHolder.updateView(item, shareCallBack);
            mixPicViewHolder.itemView.setOnClickListener(new ResourceTypeDirectClickListener(item, context));
            mixPicViewHolder.mRoundedImageView.setOnClickListener(new AvatarClickListener(item,context));
        } else if (holder instanceof ActionThreePicViewHolder) {
            MediaActionInfo item = items.get(position);
            ActionThreePicViewHolder threePicViewHolder = (ActionThreePicViewHolder) holder;
            threePicViewHolder.updateView(item, shareCallBack);
            threePicViewHolder.itemView.setOnClickListener(new ResourceTypeDirectClickListener(item, context));
            threePicViewHolder.mRoundedImageView.setOnClickListener(new AvatarClickListener(item,context));
        } else if (holder instanceof ActionBigPicViewHolder) {
            MediaActionInfo item = items.get(position);
            ActionBigPicViewHolder actionBigPicViewHolder = (ActionBigPicViewHolder) holder;
            actionBigPicViewHolder.updateView(item, shareCallBack);
            // "awhile" items open through the generic listener. Other big-picture items, such as
            // articles with display_type 5, go through the follow listener, whose callback posts
            // an OpenShortVideoEvent on the default EventBus.
            if (item.resource_type.equals("awhile")) {
                actionBigPicViewHolder.itemView.setOnClickListener(new ResourceTypeDirectClickListener(item, context));
            } else {
                actionBigPicViewHolder.itemView.setOnClickListener(new FollowResourceTypeDirectClickListener(item, null, context, "空白", v -> {
                    MediaActionInfo bean = item;
                    EventBus.getDefault().post(new OpenShortVideoEvent(context, bean));
                }));
            }
            actionBigPicViewHolder.mRoundedImageView.setOnClickListener(new AvatarClickListener(item,context));
        } else if (holder instanceof ActionVideoViewHolder) {
            MediaActionInfo item = items.get(position);
            ActionVideoViewHolder actionVideoViewHolder = (ActionVideoViewHolder) holder;
            actionVideoViewHolder.updateView(item, shareCallBack);
            actionVideoViewHolder.itemView.setOnClickListener(new ResourceTypeDirectClickListener(item, context));
            actionVideoViewHolder.mRoundedImageView.setOnClickListener(new AvatarClickListener(item,context));
        }
    }

    /**
     * view滚出屏幕时回收视频
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ActionVideoViewHolder) {
            NiceVideoPlayer videoPlayer = holder.itemView.findViewById(R.id.np);
            // The shared player is only released when this row's player is found, is playing and
            // is not in full-screen mode. This way, full-screen playback keeps going while its row
            // is off screen.
            if(videoPlayer != null && videoPlayer.isPlaying() && !((ActionVideoViewHolder) holder).isFullScreenPlay()){
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
        }
        // The superclass call comes after the release check.
        super.onViewDetachedFromWindow(holder);
    }
}
