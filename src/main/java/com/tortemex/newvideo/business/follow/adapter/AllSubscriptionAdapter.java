/*
 * Shows a mixed list of subscription entries in a RecyclerView, choosing one of three row layouts
 * per item. A List item becomes a card holding a nested adapter of followed topics. A ProgramInfo
 * becomes either a subscription row with a follow button or, after setMySubscription(true), a
 * user-info row borrowed from NewFollowerListAdapter. getItemViewContentType picks the type,
 * getContentViewHolder inflates the matching holder, and bindContentViewHolder fills it by
 * checking the holder's class; editPlaceHolderView restyles the inherited error and empty
 * placeholders.
 */
package com.tortemex.newvideo.business.follow.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.User;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.topic.adapter.TopicCardFollowAdapter;
import com.tortemex.newvideo.business.topic.bean.TopicHolder;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

import java.util.List;

public class AllSubscriptionAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Object> {

    /**
     * View-type codes compared in both getItemViewContentType and getContentViewHolder, alongside
     * the literal -2 used for plain subscription rows; the two methods must agree on every code.
     */
    public final int CARD_TOPIC_FOLLOW = 0x102;
    public final int CARD_MY_SUBSCRIPTION = 0x103;
    /**
     * Read only when a row's type is computed, so changing it affects rows already on screen only
     * once RecyclerView asks for their type again.
     */
    private boolean isMySubscription = false;
    /**
     * Kept as an Activity, apart from the inherited context, because TopicCardFollowAdapter is
     * constructed with it.
     */
    private Activity activity;

    public AllSubscriptionAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    public void setMySubscription(boolean mySubscription) {
        isMySubscription = mySubscription;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // A List maps to 0x102; a ProgramInfo maps to 0x103 when isMySubscription is true and -2
        // otherwise; any other object yields -9999.
        Object item = items.get(position);
        if (item instanceof List<?>) {
            return CARD_TOPIC_FOLLOW;
        } else if (item instanceof ProgramInfo) {
            if (isMySubscription) {
                return CARD_MY_SUBSCRIPTION;
            } else {
                return -2;
            }
        }
        return -9999;
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CARD_TOPIC_FOLLOW) {
            return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_entrance, parent, false));
        } else if (viewType == CARD_MY_SUBSCRIPTION) {
            return new NewFollowerListAdapter.UserInfoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_info, parent, false));
        } else if (viewType == -2) {
            return new AllSubscriptionAdapter.AllSubscriptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_subscription, parent, false));
        }
        // Reached for -9999 or any other unmatched code, so unknown items still get a holder from
        // the base class.
        return getUNKnowView(parent, viewType);
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, so each branch assumes the
        // item at this position has the class getItemViewContentType matched.
        if (holder instanceof AllSubscriptionViewHolder) {
            AllSubscriptionViewHolder itemHolder = (AllSubscriptionViewHolder) holder;
            final ProgramInfo subscribeInfo = (ProgramInfo) items.get(position);
            //订阅图片
            itemHolder.mRoundedImageView.setData(subscribeInfo);
            // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
            itemHolder.mTextViewName.setText(Html.fromHtml(subscribeInfo.title));
            //订阅信息
            if ("program".equals(subscribeInfo.resource_type)) {
                // Both branches set the end drawable explicitly because holders are recycled;
                // clearing it stops a non-program row from keeping the icon of an earlier binding.
                itemHolder.mTextViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_program_title, 0);
            } else {
                itemHolder.mTextViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            itemHolder.mTextViewBrief.setText(subscribeInfo.brief);
            //粉丝数量
            if (subscribeInfo.counter != null) {
                // Passes "" as the second argument, while the user-info branch passes "0"; with no
                // counter the text is cleared so a recycled row does not show old numbers.
                itemHolder.mTextViewFensi.setText(context.getString(R.string.article_fensi, CounterObservableSources.counterNumber2EnglishString(subscribeInfo.counter.subscribe, "")));
            } else {
                itemHolder.mTextViewFensi.setText("");
            }
            // 订阅/关注按钮
            itemHolder.mFollowOperateRectangleView.setSubscribeInfo(subscribeInfo);
            if (subscribeInfo.favors_detail != null) {
                itemHolder.mFollowOperateRectangleView.setFavorsDetailBean(subscribeInfo.favors_detail);
            }

            // The position is captured at bind time and reported through onItemViewClick, which
            // may be unset.
            itemHolder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            });
        } else if (holder instanceof TopicHolder) {
            // A new TopicCardFollowAdapter is built on every bind and given the whole list item,
            // with its own "more" control hidden, as is this card's.
            List topicChannels = (List) items.get(position);
            TopicHolder topicHolder = (TopicHolder) holder;
            topicHolder.tvTopicMore.setVisibility(View.GONE);
            topicHolder.tvTopicName.setText(LanguageUtils.getInstance().getString(R.string.home_follow_focusToic));
            TopicCardFollowAdapter adapter = new TopicCardFollowAdapter(activity);
            adapter.setHideMore(true);
            adapter.addAll(topicChannels);
            topicHolder.rvTopicCard.setAdapter(adapter);
        } else if (holder instanceof NewFollowerListAdapter.UserInfoItemViewHolder) {
            ProgramInfo info = (ProgramInfo) items.get(position);
            NewFollowerListAdapter.UserInfoItemViewHolder viewHolder = (NewFollowerListAdapter.UserInfoItemViewHolder) holder;
            if (info.counter != null) {
                viewHolder.tvFans.setText(context.getString(R.string.article_fensi,
                        CounterObservableSources.counterNumber2EnglishString(info.counter.subscribe, "0")));
            } else {
                viewHolder.tvFans.setText("");
            }
            // "user" items supply nickname, memo and certificate; every other resource type
            // supplies title, brief and certification_type in the same argument slots.
            if ("user".equals(info.resource_type)) {
                viewHolder.bindData(info.get_id(), info.nickname, info.memo, info.icon, info.medals,
                        info.certificate, null);
            } else {
                viewHolder.bindData(info.get_id(), info.title, info.brief, info.icon, info.medals,
                        info.certification_type, null);
            }
            viewHolder.followView.setSubscribeInfo(info);
            // Unlike the subscription row, a click here opens the author page directly with the
            // item's resource type and id instead of calling onItemViewClick.
            viewHolder.itemView.setOnClickListener(v ->
                    IntentUtils.startAuthorCenterActivity(context, info.resource_type, info.get_id()));
        }
    }

    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        // The base styling is applied first, and the state-specific changes below override it.
        super.editPlaceHolderView(placeHolderView);
        if (getDataState() == RecyclerviewState.NETWORK_ERROR) {
            TextView textView = placeHolderView.findViewById(R.id.item_data_network_error_text);
            textView.setVisibility(View.GONE);
        } else if (getDataState() == RecyclerviewState.EMPTY) {
            TextView textView = placeHolderView.findViewById(R.id.item_data_nodata_text);
            //根据登录状态设置空页面文字
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Opaque ARGB color literal.
            textView.setTextColor(0xFF6E6B7E);
            TextView mTvGoLogin = placeHolderView.findViewById(R.id.tv_go2login);
            // A non-empty user token counts as logged in and gets the no-follows text; otherwise
            // the login prompt text is shown and the go-to-login view is made visible.
            if (!TextUtils.isEmpty(User.getIfengToken())) {
                textView.setText(LanguageUtils.getInstance().getString(R.string.mine_emptyView_nofocus));
            } else {
                textView.setText(LanguageUtils.getInstance().getString(R.string.mine_emptyView_nologinFocus));
                mTvGoLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class AllSubscriptionViewHolder extends RecyclerView.ViewHolder {

        public FengUserAvatar mRoundedImageView;
        public TextView mTextViewName;
        public TextView mTextViewBrief;
        public TextView mTextViewFensi;
        public FollowOperateRectangleView mFollowOperateRectangleView;

        public AllSubscriptionViewHolder(View itemView) {
            super(itemView);
            mRoundedImageView = (FengUserAvatar) itemView.findViewById(R.id.iv_subscription_avatar);
            mTextViewName = (TextView) itemView.findViewById(R.id.tv_subscription_name);
            mTextViewBrief = (TextView) itemView.findViewById(R.id.tv_subscription_brief);
            mTextViewFensi = (TextView) itemView.findViewById(R.id.tv_subscription_fensi);
            mFollowOperateRectangleView = (FollowOperateRectangleView) itemView.findViewById(R.id.media_detail_subscribe);
            // Every row built by this holder has cancelling a subscription turned off on its
            // follow button.
            mFollowOperateRectangleView.setCancelSubscribeEnable(false);
        }
    }
}
