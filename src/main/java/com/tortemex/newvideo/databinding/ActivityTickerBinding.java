/*
 * Binds the activity_ticker layout to typed fields so callers can reach its views without calling
 * findViewById themselves. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required child by id in a fixed order and only then calls the private
 * constructor, so an instance exists only when every view was found. If any child is missing, bind
 * throws instead of returning a partial binding.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;

public final class ActivityTickerBinding implements ViewBinding {
    /**
     * Holds the same object as mainTicker, because bind passes the cast root view for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View emptyView;

    @NonNull
    public final FlowGroupView flowLayout;

    @NonNull
    public final ImageView ivKuaixun;

    @NonNull
    public final CommonOperateLayout layoutCommonOperate;

    @NonNull
    public final RelativeLayout lyRelavance;

    @NonNull
    public final RelativeLayout mainTicker;

    @NonNull
    public final ImageView picBreakingnews1;

    @NonNull
    public final TextView relavanceTitle;

    @NonNull
    public final RelativeLayout rlTimeReadnum;

    @NonNull
    public final RecyclerView rvRelavance;

    @NonNull
    public final CommonStatusViewV2 statusView;

    @NonNull
    public final TextView tvTickerPublishTime;

    @NonNull
    public final TextView tvTickerTitle;

    /**
     * Private so that bind is the only way to create an instance, which is why every field can be
     * non-null.
     */
    private ActivityTickerBinding(@NonNull RelativeLayout rootView, @NonNull View emptyView,
            @NonNull FlowGroupView flowLayout, @NonNull ImageView ivKuaixun,
            @NonNull CommonOperateLayout layoutCommonOperate, @NonNull RelativeLayout lyRelavance,
            @NonNull RelativeLayout mainTicker, @NonNull ImageView picBreakingnews1,
            @NonNull TextView relavanceTitle, @NonNull RelativeLayout rlTimeReadnum,
            @NonNull RecyclerView rvRelavance, @NonNull CommonStatusViewV2 statusView,
            @NonNull TextView tvTickerPublishTime, @NonNull TextView tvTickerTitle) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.flowLayout = flowLayout;
        this.ivKuaixun = ivKuaixun;
        this.layoutCommonOperate = layoutCommonOperate;
        this.lyRelavance = lyRelavance;
        this.mainTicker = mainTicker;
        this.picBreakingnews1 = picBreakingnews1;
        this.relavanceTitle = relavanceTitle;
        this.rlTimeReadnum = rlTimeReadnum;
        this.rvRelavance = rvRelavance;
        this.statusView = statusView;
        this.tvTickerPublishTime = tvTickerPublishTime;
        this.tvTickerTitle = tvTickerTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached;
        // the caller must add getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because LayoutInflater returns the parent rather than
        // the inflated view when it attaches. The parent still supplies layout params for the
        // root, and the manual addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_ticker, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any inflated copy of the layout, for example one made by an adapter or a fragment,
     * as long as its root is a RelativeLayout and it contains every id looked up below.
     */
    @NonNull
    public static ActivityTickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before its lookup, so when a lookup returns null and breaks out, id
        // still names the view that failed. The lookup order decides which id is reported when
        // several are absent.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.flow_layout;
            FlowGroupView flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.iv_kuaixun;
            ImageView ivKuaixun = ViewBindings.findChildViewById(rootView, id);
            if (ivKuaixun == null) {
                break missingId;
            }

            id = R.id.layout_common_operate;
            CommonOperateLayout layoutCommonOperate = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonOperate == null) {
                break missingId;
            }

            id = R.id.lyRelavance;
            RelativeLayout lyRelavance = ViewBindings.findChildViewById(rootView, id);
            if (lyRelavance == null) {
                break missingId;
            }

            // Needs no lookup because this is the root itself, so it cannot be missing. The cast
            // throws ClassCastException instead of the missing-view error if the root is some
            // other type.
            RelativeLayout mainTicker = (RelativeLayout) rootView;

            id = R.id.pic_breakingnews_1;
            ImageView picBreakingnews1 = ViewBindings.findChildViewById(rootView, id);
            if (picBreakingnews1 == null) {
                break missingId;
            }

            id = R.id.relavance_title;
            TextView relavanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (relavanceTitle == null) {
                break missingId;
            }

            id = R.id.rl_time_readnum;
            RelativeLayout rlTimeReadnum = ViewBindings.findChildViewById(rootView, id);
            if (rlTimeReadnum == null) {
                break missingId;
            }

            id = R.id.rv_relavance;
            RecyclerView rvRelavance = ViewBindings.findChildViewById(rootView, id);
            if (rvRelavance == null) {
                break missingId;
            }

            id = R.id.statusView;
            CommonStatusViewV2 statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tv_ticker_publish_time;
            TextView tvTickerPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTickerPublishTime == null) {
                break missingId;
            }

            id = R.id.tv_ticker_title;
            TextView tvTickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTickerTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the root is cast again, so the first
            // argument and mainTicker are the same object.
            return new ActivityTickerBinding((RelativeLayout) rootView, emptyView, flowLayout,
                    ivKuaixun, layoutCommonOperate, lyRelavance, mainTicker, picBreakingnews1,
                    relavanceTitle, rlTimeReadnum, rvRelavance, statusView, tvTickerPublishTime,
                    tvTickerTitle);
        }
        // Runs only after a break, where id holds the failed lookup. For example, if empty_view is
        // present but flow_layout is not, id is R.id.flow_layout and getResourceName yields a
        // package:id/flow_layout style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
