/*
 * Holds several kinds of rows in one list of plain Objects and picks each row's view type from the
 * runtime class of its item: head-video beans, resource JSON, lists of BaseInfo used as
 * navigation, and stream ads. getItemViewContentType, getContentViewHolder and
 * bindContentViewHolder must agree on the same class tests and type codes, because the holder
 * built for a code is the one whose updateView overload later receives the item. When a head-video
 * row leaves the screen while its player is playing, playback is released through the shared
 * player manager.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.TrumpsHeadVideoBean;
import com.tortemex.newvideo.bean.TrumpsResourceJson;
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.AdsViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.BaseTrumpsViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.EmptyTrumpsViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.NavigationViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.TrumpsResourceViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.TrumpsViewHolder;
import com.tortemex.newvideo.ui.fragment.TrumpsFragment;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class TrumpsAdapter extends BaseEmptyRecyclerViewAdapter<BaseTrumpsViewHolder, Object> {

    /**
     * These private view-type codes are produced by getItemViewContentType and matched in
     * getContentViewHolder. They only need to be distinct from each other.
     */
    private static final int CONTENT_TRUMPS_EMPTY = 4097;
    private static final int CONTENT_TRUMPS = 4098;
    private static final int CONTENT_NAVIGATION = 4099; // 频道
    private static final int CONTENT_TRUMPS_RESOURCES = 4100;
    private static final int CONTENT_TRUMPS_ADS = 4101; // 广告

    /**
     * This fragment is passed to every TrumpsViewHolder created for head-video rows.
     */
    private TrumpsFragment trumpsFragment;

    public TrumpsAdapter(TrumpsFragment fragment, Context context) {
        super(context);
        trumpsFragment = fragment;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // With an empty list, the empty type is returned for any position, so items.get is not
        // reached.
        if (items.size() == 0) {
            return CONTENT_TRUMPS_EMPTY;
        }
        Object trumpsInfo = items.get(position);
        if (trumpsInfo instanceof TrumpsHeadVideoBean) {
            return CONTENT_TRUMPS;
        } else if (trumpsInfo instanceof TrumpsResourceJson) {
            return CONTENT_TRUMPS_RESOURCES;
        } else if (trumpsInfo instanceof ArrayList) {
            if (((ArrayList) trumpsInfo).get(0) instanceof BaseInfo) {
                return CONTENT_NAVIGATION;
            }
        } else if (trumpsInfo instanceof AdsStreamBean) {
            return CONTENT_TRUMPS_ADS;
        }
        return CONTENT_TRUMPS_EMPTY;
    }

    @Override
    protected BaseTrumpsViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CONTENT_TRUMPS) {
            return new TrumpsViewHolder(trumpsFragment, LayoutInflater.from(context)
                    .inflate(R.layout.item_trumps_head, parent, false));
        } else if (viewType == CONTENT_NAVIGATION) {
            // Navigation and resource rows start from a LinearLayout built in code rather than
            // from an inflated layout.
            LinearLayout linearLayout = new LinearLayout(context);
            return new NavigationViewHolder(linearLayout);
        } else if (viewType == CONTENT_TRUMPS_RESOURCES) {
            LinearLayout linearLayout = new LinearLayout(context);
            return new TrumpsResourceViewHolder(linearLayout);
        } else if (viewType == CONTENT_TRUMPS_ADS) {
            return new AdsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_ads_trumps, parent, false));
        }
        // Any other code, including the empty type, gets a holder over a bare View.
        return new EmptyTrumpsViewHolder(new View(context));
    }

    @Override
    protected void bindContentViewHolder(BaseTrumpsViewHolder holder, int position) {
        // Repeats the class tests of getItemViewContentType so that each item reaches the
        // updateView overload for its kind. Items of any other class are left unbound.
        Object trumpsInfo = items.get(position);
        if (trumpsInfo instanceof TrumpsHeadVideoBean) {
            holder.updateView((TrumpsHeadVideoBean) trumpsInfo);
        } else if (trumpsInfo instanceof TrumpsResourceJson) {
            holder.updateView((TrumpsResourceJson) trumpsInfo);
        } else if (trumpsInfo instanceof ArrayList) {
            if (((ArrayList) trumpsInfo).get(0) instanceof BaseInfo) {
                // The cast is unchecked: only the first element was tested to be a BaseInfo.
                holder.updateView((List<BaseInfo>) trumpsInfo);
            }
        } else if (trumpsInfo instanceof AdsStreamBean) {
            holder.updateView((AdsStreamBean) trumpsInfo);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only head-video rows hold a player, found by id in the row view. Release goes through
        // the NiceVideoPlayerManager singleton, and only when this row's player is playing at
        // detach time.
        if (holder instanceof TrumpsViewHolder) {
            // 移出屏幕时释放正在播放的视频
            NiceVideoPlayer niceVideoPlayer = (NiceVideoPlayer) holder.itemView.findViewById(R.id.ace_video_player);
            if (niceVideoPlayer != null && niceVideoPlayer.isPlaying()) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
            System.out.println("onViewDetachedFromWindow TrumpsViewHolder");
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof TrumpsViewHolder) {
            System.out.println("onViewAttachedToWindow TrumpsViewHolder");
        }
    }
}
