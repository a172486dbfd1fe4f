/*
 * Turns a mixed list of feed items into RecyclerView rows. Head video beans, resource JSON, lists
 * whose first element is a BaseInfo, and ad stream beans each get their own holder, and anything
 * else gets a blank view. getItemViewContentType picks a type code for each position,
 * getContentViewHolder builds the holder for that code, and bindContentViewHolder repeats the same
 * instanceof checks to call the matching updateView overload. The two sets of checks must stay in
 * step, because binding assumes the holder that was built for the item's type. The fragment passed
 * in is only handed on to the head video holder.
 */
package com.tortemex.newvideo.business.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.TrumpsHeadVideoBean;
import com.elnonor.core.bean.TrumpsResourceJson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.business.ads.viewholder.AdsViewHolder;
import com.tortemex.newvideo.business.home.fragment.TrumpsFragment;
import com.tortemex.newvideo.business.home.viewholder.BaseTrumpsViewHolder;
import com.tortemex.newvideo.business.home.viewholder.EmptyTrumpsViewHolder;
import com.tortemex.newvideo.business.home.viewholder.NavigationViewHolder;
import com.tortemex.newvideo.business.home.viewholder.TrumpsResourceViewHolder;
import com.tortemex.newvideo.business.home.viewholder.TrumpsViewHolder;

import java.util.ArrayList;

public class TrumpsAdapter extends BaseEmptyRecyclerViewAdapter<BaseTrumpsViewHolder, Object> {
    /**
     * These type codes only need to differ from one another; the empty code is also the fallback
     * for any item that is not recognised.
     */
    private static final int CONTENT_TRUMPS = 0x1002;
    private static final int CONTENT_TRUMPS_EMPTY = 0x1001;
    private static final int CONTENT_NAVIGATION = 0x1003;
    private static final int CONTENT_TRUMPS_RESOURCES = 0x1004;
    private static final int CONTENT_TRUMPS_ADS = 0x1005;
    private TrumpsFragment trumpsFragment;

    public TrumpsAdapter(TrumpsFragment trumpsFragment, Context context) {
        super(context);
        this.trumpsFragment = trumpsFragment;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // When there are no items, this reports the empty type and never reads the position.
        if (items.size() == 0) {
            return CONTENT_TRUMPS_EMPTY;
        } else {
            Object object = items.get(position);
            if (object instanceof TrumpsHeadVideoBean) {
                return CONTENT_TRUMPS;
            } else if (object instanceof TrumpsResourceJson) {
                return CONTENT_TRUMPS_RESOURCES;
            } else if (object instanceof ArrayList) {
                ArrayList arrayList = (ArrayList) object;
                if (arrayList.get(0) instanceof BaseInfo) {
                    return CONTENT_NAVIGATION;
                }
            } else if (object instanceof AdsStreamBean) {
                return CONTENT_TRUMPS_ADS;
            }
        }
        return CONTENT_TRUMPS_EMPTY;
    }

    @Override
    protected BaseTrumpsViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CONTENT_TRUMPS) {
            return new TrumpsViewHolder(trumpsFragment, LayoutInflater.from(context).inflate(R.layout.item_trumps_head, parent, false));
        } else if (viewType == CONTENT_NAVIGATION) {
            // Navigation and resource rows start from a bare LinearLayout built in code rather
            // than from an inflated layout.
            return new NavigationViewHolder(new LinearLayout(context));
        } else if (viewType == CONTENT_TRUMPS_RESOURCES) {
            return new TrumpsResourceViewHolder(new LinearLayout(context));
        } else if (viewType == CONTENT_TRUMPS_ADS) {
            return new AdsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_ads_trumps, parent, false));
        }
        // Any unknown code gets an empty View, matching the fallback in getItemViewContentType.
        return new EmptyTrumpsViewHolder(new View(context));
    }

    @Override
    protected void bindContentViewHolder(BaseTrumpsViewHolder holder, int position) {
        // Each branch casts to a concrete type so the compiler picks the matching updateView
        // overload on the base holder; an item that matches no branch is left unbound.
        Object object = items.get(position);
        if (object instanceof TrumpsHeadVideoBean) {
            holder.updateView((TrumpsHeadVideoBean) object);
        } else if (object instanceof TrumpsResourceJson) {
            holder.updateView((TrumpsResourceJson) object);
        } else if (object instanceof ArrayList) {
            ArrayList arrayList = (ArrayList) object;
            if (arrayList.get(0) instanceof BaseInfo) {
                holder.updateView(arrayList);
            }
        } else if (object instanceof AdsStreamBean) {
           holder.updateView((AdsStreamBean) object);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // This only logs to standard output for the head video holder; the base class call above
        // still runs for every holder.
        if (holder instanceof TrumpsViewHolder) {
            System.out.println("onViewAttachedToWindow TrumpsViewHolder");
        }
    }
}
