/*
 * RecyclerView adapter for a mixed list of followed topics and subscriptions. A List item becomes
 * a topic card holding a nested TopicCardFollowAdapter. A ProgramInfo item becomes either a
 * user-info row, when setMySubscription(true) was called, or a subscription row with avatar, name,
 * brief, fan count and follow button. getItemViewContentType picks the type from the item's class
 * and the flag, getContentViewHolder inflates the matching holder, and bindContentViewHolder
 * dispatches on the holder class. editPlaceHolderView restyles the base adapter's error and empty
 * placeholders, and the empty message depends on whether a login token exists.
 */
package com.tortemex.newvideo.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.topic.adapter.TopicCardFollowAdapter;
import com.tortemex.newvideo.topic.bean.TopicHolder;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.newvideo.widget.FengUserAvatar;
import com.tortemex.newvideo.widget.FollowOperateRectangleView;

import java.util.List;

/**
 * 首页-我的订阅的adapter
 *
 */
public class AllSubscriptionAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Object> {


    /**
     * View type codes. The plain subscription row uses the literal 2, and any other item gets
     * -9999, which falls through to getUNKnowView.
     */
    public final int CARD_TOPIC_FOLLOW = 258;
    public final int CARD_MY_SUBSCRIPTION = 259;
    private Activity activity;
    /**
     * Read when view types are computed. The setter triggers no refresh, so it should be set
     * before items are shown.
     */
    private boolean isMySubscription = false;

    public AllSubscriptionAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    public void setMySubscription(boolean mySubscription) {
        isMySubscription = mySubscription;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Examples: an ArrayList gives 258; a ProgramInfo gives 259 with the flag on and 2 with it
        // off; a String gives -9999.
        Object itemData = items.get(position);
        if (itemData instanceof List) {//关注专题
            return CARD_TOPIC_FOLLOW;
        } else if (itemData instanceof ProgramInfo) {
            if (isMySubscription) {
                return CARD_MY_SUBSCRIPTION;
            } else {
                return 2;
            }
        }

        return -9999;
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == CARD_TOPIC_FOLLOW) {
            viewHolder = new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_entrance, parent, false));
        } else if (viewType == CARD_MY_SUBSCRIPTION) {
            // Reuses the user row holder defined in NewFollowerListAdapter.
            viewHolder = new NewFollowerListAdapter.UserInfoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_info, parent, false));
        } else if (viewType == 2) {
            viewHolder = new AllSubscriptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_subscription, parent, false));
        } else {
            viewHolder = getUNKnowView(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class matches the type chosen for this position, so each cast below assumes
        // that pairing.
        if (holder instanceof AllSubscriptionViewHolder) {
            AllSubscriptionViewHolder viewHolder = (AllSubscriptionViewHolder) holder;
            ProgramInfo programInfo = (ProgramInfo) items.get(position);
            viewHolder.mRoundedImageView.setData(programInfo);
            // The title is parsed as HTML before display.
            viewHolder.mTextViewName.setText(Html.fromHtml(programInfo.title));
            // Only "program" resources get the trailing icon. It is cleared explicitly otherwise,
            // because a recycled holder could still show the icon from an earlier item.
            if ("program".equals(programInfo.resource_type)) {
                viewHolder.mTextViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_program_title, 0);
            } else {
                viewHolder.mTextViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            viewHolder.mTextViewBrief.setText(programInfo.brief);
            if (programInfo.counter != null) {
                // The subscriber count is formatted by counterNumber2EnglishString and inserted
                // into the fan-count string. Without a counter, the text is blanked for the same
                // recycling reason.
                viewHolder.mTextViewFensi.setText(context.getString(R.string.article_fensi, String.valueOf(CounterObservableSources.counterNumber2EnglishString(programInfo.counter.subscribe,""))));
            } else {
                viewHolder.mTextViewFensi.setText("");
            }
            viewHolder.mFollowOperateRectangleView.setBaseInfo(programInfo);
            // The favor details are applied only when the item carries them.
            if (programInfo.favors_detail != null) {
                viewHolder.mFollowOperateRectangleView.setFavorsDetailBean(programInfo.favors_detail);
            }
            // The click passes the position captured at bind time to onItemViewClick, if a
            // listener is set.
            viewHolder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            });
        } else if (holder instanceof TopicHolder) {
            List list = (List) items.get(position);
            TopicHolder topicHolder = (TopicHolder)holder;
            topicHolder.tvTopicMore.setVisibility(View.GONE);
            topicHolder.tvTopicName.setText(context.getString(R.string.topic_focus));
            // Each bind builds a new nested adapter with its "more" entry hidden and fills it with
            // this item's list.
            TopicCardFollowAdapter topicCardFollowAdapter = new TopicCardFollowAdapter(activity);
            topicCardFollowAdapter.setHideMore(true);
            topicCardFollowAdapter.addAll(list);
            topicHolder.rvTopicCard.setAdapter(topicCardFollowAdapter);
        } else if(holder instanceof NewFollowerListAdapter.UserInfoItemViewHolder){ //我的订阅用户信息
            ProgramInfo programInfo = (ProgramInfo) items.get(position);
            NewFollowerListAdapter.UserInfoItemViewHolder userInfoHolder = (NewFollowerListAdapter.UserInfoItemViewHolder) holder;

            if (programInfo.counter != null) {
                userInfoHolder.tvFans.setText(context.getString(R.string.article_fensi, String.valueOf(CounterObservableSources.counterNumber2EnglishString(programInfo.counter.subscribe,""))));
            } else {
                userInfoHolder.tvFans.setText("");
            }
            // "user" resources show nickname, memo and certificate; any other type shows title,
            // brief and certification_type.
            if ("user".equals(programInfo.resource_type)) {
                userInfoHolder.bindData(programInfo.get_id(), programInfo.nickname,programInfo.memo,programInfo.icon,programInfo.medals,programInfo.certificate,null);
            } else {
                userInfoHolder.bindData(programInfo.get_id(), programInfo.title,programInfo.brief,programInfo.icon,programInfo.medals,programInfo.certification_type,null);
            }

            // Opens the author center using this item's resource type and id.
            userInfoHolder.itemView.setOnClickListener(v -> IntentUtils.startAuthorCenterActivity(context,programInfo.resource_type, programInfo.get_id()));
        }
    }

    @Override
    protected void editPlaceHolderView(View view) {
        super.editPlaceHolderView(view);
        // On network error the base placeholder's error text is hidden. On an empty list the
        // no-data text is restyled to 15sp in a fixed color.
        if (getDataState() == State.NETWORK_ERROR) {
            TextView textError = (TextView) view.findViewById(R.id.item_data_network_error_text);
            textError.setVisibility(View.GONE);
        } else if (getDataState() == State.EMPTY) {
            TextView textNodata = (TextView) view.findViewById(R.id.item_data_nodata_text);
            textNodata.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textNodata.setTextColor(0xff6e6b7e);
            // A non-empty login token selects the no-subscriptions message; otherwise the
            // not-logged-in message is used. Each is styled by setTextSpan with its own fixed
            // numbers.
            if(!TextUtils.isEmpty(User.getIfengToken())){
                textNodata.setText(TextViewSpannableUtils.setTextSpan(context.getResources().getString(R.string.subscribe_nodata), 15, 7, 9, "#D8AF6C"));
            }else {
                textNodata.setText(TextViewSpannableUtils.setTextSpan(context.getResources().getString(R.string.subscribe_unLogin), 15, 2, 4, "#D8AF6C"));
            }
        }
    }


    /**
     * Looks up the row's views once per holder.
     */
    public static class AllSubscriptionViewHolder extends RecyclerView.ViewHolder {
        public FengUserAvatar mRoundedImageView;
        public TextView mTextViewName;
        public TextView mTextViewBrief;
        public TextView mTextViewFensi;
        public FollowOperateRectangleView mFollowOperateRectangleView;

        public AllSubscriptionViewHolder(View itemView) {
            super(itemView);
            mRoundedImageView = itemView.findViewById(R.id.iv_subscription_avatar);
            mTextViewName = itemView.findViewById(R.id.tv_subscription_name);
            mTextViewBrief = itemView.findViewById(R.id.tv_subscription_brief);
            mTextViewFensi = itemView.findViewById(R.id.tv_subscription_fensi);
            mFollowOperateRectangleView = itemView.findViewById(R.id.media_detail_subscribe);
            // The follow view is marked as not clickable.
            mFollowOperateRectangleView.setCanBeClick(false);
        }
    }

}
