/*
 * Feeds the follow screen's RecyclerView from one mixed list of items: lists of ProgramInfo,
 * MediaInfo or TopicInfo, single MediaActionInfo cards, and EmptySubscription placeholders.
 * getItemViewContentType turns each item into a view-type code from its Java class and string
 * fields, and getContentViewHolder builds the matching holder. bindContentViewHolder then fills
 * the holder by testing its class and reading the item again by position. Batch-change and ad taps
 * go to the base class's onItemViewClick, and text cards receive the stored share callback. Topic
 * rows choose their title and child adapter from topicType when they are bound.
 */
package com.tortemex.newvideo.business.follow.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.topic.TopicInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.viewholder.ADBIGPICViewHolder;
import com.tortemex.newvideo.business.ads.viewholder.ADMixViewHolder;
import com.tortemex.newvideo.business.follow.viewholder.EmptySubscription;
import com.tortemex.newvideo.business.follow.viewholder.FollowActionBigPicViewHolder;
import com.tortemex.newvideo.business.follow.viewholder.FollowActionGridViewHolder;
import com.tortemex.newvideo.business.follow.viewholder.FollowActionShortVideoViewHolder;
import com.tortemex.newvideo.business.follow.viewholder.FollowActionTextViewHolder;
import com.tortemex.newvideo.business.follow.viewholder.FollowActionVideoViewHolder;
import com.tortemex.newvideo.business.follow.viewholder.FollowHolderV1;
import com.tortemex.newvideo.business.follow.viewholder.RandomSubscriptionHolder;
import com.tortemex.newvideo.business.topic.activity.TopicSquareActivity;
import com.tortemex.newvideo.business.topic.adapter.TopicCardFollowAdapter;
import com.tortemex.newvideo.business.topic.adapter.TopicCardRecommendAdapter;
import com.tortemex.newvideo.business.topic.bean.TopicHolder;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.v4.ElnonorLoginComponent;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Object> {
    /**
     * View-type codes returned by getItemViewContentType and matched by value in
     * getContentViewHolder, so each must differ from the others. Worked values: SUBSCRIBE_VIEW is
     * 4097, CARD_TEXT 4102, CARD_SHORT_VIDEO 4104, EMPTY_SUBSCRIBE_VIEW 4353, EMPTY_DYNAMIC_VIEW
     * 4385 and CARD_TOPIC 1048832.
     */
    private static final int AD_TYPE_BIG_PIC = 104;
    private static final int AD_TYPE_MIX_TEXT_PIC = 103;
    public static final int CONTENT_EMPTY_VIEW = 4096;
    public static final int EMPTY_SUBSCRIBE_VIEW = CONTENT_EMPTY_VIEW + 257;
    public static final int SUBSCRIBE_VIEW = CONTENT_EMPTY_VIEW + 1;
    public static final int MEDIA_VIEW = CONTENT_EMPTY_VIEW + 2;
    public static final int CARD_VIDEO = CONTENT_EMPTY_VIEW + 4;
    public static final int CARD_IMAGE = CONTENT_EMPTY_VIEW + 4 + 1;
    public static final int CARD_TEXT = CONTENT_EMPTY_VIEW + 4 + 2;
    public static final int CARD_GRID = CONTENT_EMPTY_VIEW + 4 + 2 + 1;
    public static final int CARD_SHORT_VIDEO = CONTENT_EMPTY_VIEW + 4 + 2 + 1 + 1;
    public static final int CARD_TOPIC = 1024 * 1024 + 256;
    public static final int CARD_TOPIC_FOLLOW = CARD_TOPIC + 1;
    public static final int EMPTY_DYNAMIC_VIEW = CONTENT_EMPTY_VIEW + 289;
    /**
     * Set only by the Activity constructor; the Context constructor leaves it null. Topic rows
     * pass it to their child card adapters.
     */
    private Activity activity = null;
    public static final int TOPIC_FOCUS = 1;
    public static final int TOPIC_REMOMMEND = 2;
    /**
     * Chooses between the recommended and followed topic layouts while binding; it starts as
     * TOPIC_FOCUS.
     */
    private int topicType = TOPIC_FOCUS;
    /**
     * Passed to each FollowActionTextViewHolder on bind, so cards bound before setShareCallBack
     * runs received whatever value was stored then.
     */
    private SharePopWindowV3.ShareCallBack shareCallBack;

    public void setShareCallBack(SharePopWindowV3.ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public FollowAdapter(Context context) {
        super(context);
    }

    /**
     * Read only while binding, so rows already on screen keep their old topic layout until they
     * are bound again.
     */
    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    /**
     * Besides the base setup, keeps the Activity that topic rows pass to TopicCardRecommendAdapter
     * and TopicCardFollowAdapter.
     */
    public FollowAdapter(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * Tests the item at position as a List, then a MediaActionInfo, then an EmptySubscription,
     * looking only at a list's first element. An empty list, a MediaInfo list whose first entry
     * has another resource_type, or any other object falls through to CONTENT_EMPTY_VIEW.
     */
    @Override
    protected int getItemViewContentType(int position) {
        // An empty adapter yields -1 instead of reading an index from an empty list.
        if (items.size() == 0) {
            return -1;
        }
        Object object = items.get(position);
        if (object instanceof List) {
            if (((List) object).size() > 0) {
                if (((List) object).get(0) instanceof ProgramInfo) {
                    return SUBSCRIBE_VIEW;
                } else if (((List) object).get(0) instanceof MediaInfo) {
                    if ("subscription".equals(((MediaInfo) ((List) object).get(0)).resource_type)) {
                        return MEDIA_VIEW;
                    } else if ("program".equals(((MediaInfo) ((List) object).get(0)).resource_type)) {
                        return MEDIA_VIEW;
                    }
                } else if (((List) object).get(0) instanceof TopicInfo) {
                    return CARD_TOPIC;
                }
            }
        } else if (object instanceof MediaActionInfo) {
            MediaActionInfo mediaActionInfo = (MediaActionInfo) items.get(position);
            // Article covers decide the card. When cover_list is present, 3 covers give CARD_GRID,
            // 1 gives CARD_IMAGE, and 0 gives CARD_TEXT even if cover is set. When cover_list is
            // null, a non-empty cover gives CARD_IMAGE.
            if ("article".equals(mediaActionInfo.resource_type)) {
                if (mediaActionInfo.cover_list != null) {
                    if (mediaActionInfo.cover_list.size() > 1) {
                        return CARD_GRID;
                    } else if (mediaActionInfo.cover_list.size() == 1) {
                        return CARD_IMAGE;
                    }
                } else if (!TextUtils.isEmpty(mediaActionInfo.cover)) {
                    return CARD_IMAGE;
                }
                return CARD_TEXT;
            } else if ("video".equals(mediaActionInfo.resource_type)) {
                return CARD_VIDEO;
            } else if ("awhile".equals(mediaActionInfo.resource_type)) {
                return CARD_SHORT_VIDEO;
            } else if ("img".equals(mediaActionInfo.showType) && "ad".equals(mediaActionInfo.resource_type)) {
                return AD_TYPE_MIX_TEXT_PIC;
            } else if ("large".equals(mediaActionInfo.showType) && "ad".equals(mediaActionInfo.resource_type)) {
                return AD_TYPE_BIG_PIC;
            } else if ("".equals(mediaActionInfo.get_id())) {
                return EMPTY_DYNAMIC_VIEW;
            }
            return CARD_TEXT;
        } else if (object instanceof EmptySubscription) {
            // State 123456 selects the plain text placeholder. States 12345, 1234 and any other
            // value share EMPTY_SUBSCRIBE_VIEW, so one login-component holder can be rebound
            // across them.
            if (((EmptySubscription) object).state == 123456) {
                return EMPTY_DYNAMIC_VIEW;
            }
            return EMPTY_SUBSCRIBE_VIEW;
        }
        return CONTENT_EMPTY_VIEW;
    }

    /**
     * The five action-card types inflate the same item_follow_text_view layout and differ only in
     * holder class. Unknown codes, including CONTENT_EMPTY_VIEW and -1, get a blank View.
     */
    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CARD_TOPIC || viewType == CARD_TOPIC_FOLLOW) {
            return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_entrance, parent, false));
        } else if (viewType == SUBSCRIBE_VIEW) {
            return new FollowHolderV1(LayoutInflater.from(context).inflate(R.layout.item_program_list_v1, parent, false));
        } else if (viewType == CARD_TEXT) {
            return new FollowActionTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_text_view, parent, false));
        } else if (viewType == CARD_IMAGE) {
            return new FollowActionBigPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_text_view, parent, false));
        } else if (viewType == CARD_GRID) {
            return new FollowActionGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_text_view, parent, false));
        } else if (viewType == CARD_VIDEO) {
            return new FollowActionVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_text_view, parent, false));
        } else if (viewType == CARD_SHORT_VIDEO) {
            return new FollowActionShortVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_text_view, parent, false));
        } else if (viewType == MEDIA_VIEW) {
            return new RandomSubscriptionHolder(LayoutInflater.from(context).inflate(R.layout.item_media_list_follow, parent, false));
        } else if (viewType == EMPTY_SUBSCRIBE_VIEW) {
            // The login placeholder is built in code and takes its background from the current
            // skin. Registering it with a BaseSkinActivity lets a later skin change recolor it;
            // with any other context it keeps the color read here.
            ElnonorLoginComponent component = new ElnonorLoginComponent(context);
            component.setBackgroundColor(SkinManager.getInstance().getColor(R.color.home_menu_bar_background));
            List<DynamicAttr> dynamicAttrs = new ArrayList<>();
            dynamicAttrs.add(new DynamicAttr("background", R.color.home_menu_bar_background));
            if (context instanceof BaseSkinActivity) {
                ((BaseSkinActivity) context).dynamicAddView(component, dynamicAttrs);
            }
            return new RecyclerView.ViewHolder(component) {
            };
        } else if (viewType == EMPTY_DYNAMIC_VIEW) {
            // Only skin attributes are set here; text, size, gravity, padding and layout params
            // are applied when a state-123456 item is bound.
            TextView textView = new TextView(context);
            List<DynamicAttr> dynamicAttrs = new ArrayList<>();
            dynamicAttrs.add(new DynamicAttr("background", R.color.color_background));
            dynamicAttrs.add(new DynamicAttr("textColor", R.color.color_text_secondary));
            if (context instanceof BaseSkinActivity) {
                ((BaseSkinActivity) context).dynamicAddView(textView, dynamicAttrs);
            }
            return new RecyclerView.ViewHolder(textView) {
            };
        } else if (viewType == AD_TYPE_MIX_TEXT_PIC) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.ad_mix_text_pic, parent, false);
            return new ADMixViewHolder(convertView);
        } else if (viewType == AD_TYPE_BIG_PIC) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.ad_big_pic, parent, false);
            return new ADBIGPICViewHolder(convertView);
        }
        return new RecyclerView.ViewHolder(new View(context)) {

        };
    }

    /**
     * Dispatches on the holder's class, and the first matching branch wins. It reads the item
     * again at the same position, so the item must still fit the type chosen for it. Each listener
     * set here reports finalPosition, the position at bind time.
     */
    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int finalPosition = position;
        if (holder instanceof TopicHolder) {
            TopicHolder topicHolder = (TopicHolder) holder;
            // A new child adapter is created and filled on every bind. The item is cast to
            // List<TopicInfo> without checking its elements, relying on the view type having
            // routed it to TopicHolder.
            if (topicType == TOPIC_REMOMMEND) {
                topicHolder.tvTopicName.setText(LanguageUtils.getInstance().getString(R.string.home_follow_recommendToic));
                // The more link's visibility is set in both branches because a recycled holder may
                // come from the other topic type.
                topicHolder.tvTopicMore.setVisibility(View.VISIBLE);
                topicHolder.tvTopicMore.setOnClickListener(v -> context.startActivity(new Intent(context, TopicSquareActivity.class)));
                TopicCardRecommendAdapter adapter = new TopicCardRecommendAdapter(activity);
                adapter.addAll((List<TopicInfo>) items.get(position));
                topicHolder.rvTopicCard.setAdapter(adapter);
            } else {
                topicHolder.tvTopicMore.setVisibility(View.GONE);
                topicHolder.tvTopicName.setText(LanguageUtils.getInstance().getString(R.string.home_follow_focusToic));
                TopicCardFollowAdapter adapter = new TopicCardFollowAdapter(activity);
                adapter.addAll((List<TopicInfo>) items.get(position));
                topicHolder.rvTopicCard.setAdapter(adapter);
            }
        } else if (holder instanceof FollowHolderV1) {
            //订阅界面
            if (!(getItems().get(position) instanceof ArrayList)) {
                return;
            }
            // Only ArrayList items reach here. The row is filled only when the first element is
            // ProgramInfo; otherwise the recycled holder keeps its earlier content.
            ArrayList mediaInfoList = (ArrayList) getItems().get(position);
            if (mediaInfoList.size() > 0 && mediaInfoList.get(0) instanceof ProgramInfo) {
                FollowHolderV1 followHolder = (FollowHolderV1) holder;
                List<ProgramInfo> programInfoList = (List<ProgramInfo>) getItems().get(position);
                followHolder.mFollowMySubscriptionLayout.setData(false, "", programInfoList);
            }
        } else if (holder instanceof RandomSubscriptionHolder) {
            //媒体汇界面
            if (!(getItems().get(position) instanceof ArrayList)) {
                return;
            }
            ArrayList mediaInfoList = (ArrayList) getItems().get(position);
            if (mediaInfoList.size() > 0 && mediaInfoList.get(0) instanceof MediaInfo) {
                RandomSubscriptionHolder randomSubscriptionHolder = (RandomSubscriptionHolder) holder;
                List<MediaInfo> data = (List<MediaInfo>) getItems().get(position);
                // A fresh inner adapter replaces the earlier one on each bind, and the listeners
                // below close over data, so clicks refer to the list bound here.
                FollowSubscriptionRecyclerViewAdapter randomSubscriptionRecyclerViewAdapter = new FollowSubscriptionRecyclerViewAdapter(context, "video_all");
                randomSubscriptionHolder.mRandomSubscriptionRecyclerView.setAdapter(randomSubscriptionRecyclerViewAdapter);
                randomSubscriptionHolder.mModelName.setVisibility(View.VISIBLE);
                // The heading follows the first entry only: a list starting with a subscription
                // gets elnonorTips1, and any other start gets elnonorTips.
                if ("subscription".equals(data.get(0).resource_type)) {
                    randomSubscriptionHolder.mModelName.setText(LanguageUtils.getInstance().getString(R.string.home_follow_elnonorTips1));
                } else {
                    randomSubscriptionHolder.mModelName.setText(LanguageUtils.getInstance().getString(R.string.home_follow_elnonorTips));
                }
                randomSubscriptionHolder.mRelativeLayout.setVisibility(View.VISIBLE);
                randomSubscriptionHolder.mRandomSubscriptionRecyclerView.setVisibility(View.VISIBLE);
                randomSubscriptionRecyclerViewAdapter.addAll(data, 0, true);
                randomSubscriptionHolder.mChangeBatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener the tap does nothing, not even the spin animation. With
                        // one, the outer row's bind-time position is reported so the owner can act
                        // on this batch.
                        if (onItemViewClick != null) {
                            randomSubscriptionHolder.mChangeRefresh.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_rotate_anim_count_2));
                            onItemViewClick.onItemViewClick(v, finalPosition);
                        }
                    }
                });
                randomSubscriptionRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                    @Override
                    public void onItemViewClick(View view, int position) {
                        // This position is the inner adapter's and shadows the outer one. The
                        // inner last row opens the all-subscriptions page. Other rows index into
                        // data and open a program page or a media detail page by resource_type;
                        // any other type does nothing.
                        if (position == randomSubscriptionRecyclerViewAdapter.getItemCount() - 1) {
                            IntentUtils.startAllSubscriptionActivity(context);
                        } else {
                            MediaInfo mediaInfo = data.get(position);
                            if ("program".equals(mediaInfo.resource_type)) {
                                IntentUtils.toProgramActivity(context, mediaInfo.get_id());
                            } else if ("subscription".equals(mediaInfo.resource_type)) {
                                IntentUtils.toMediaDetailActivity(context, mediaInfo.get_id());
                            }
                        }
                    }
                });
            }
        } else if (holder instanceof FollowActionTextViewHolder) {
            // Text cards hand the item, the current share callback and the bind-time position to
            // the holder.
            MediaActionInfo actionInfo = (MediaActionInfo) items.get(finalPosition);
            FollowActionTextViewHolder followActionbtextViewHolder = (FollowActionTextViewHolder) holder;
            followActionbtextViewHolder.updateView(actionInfo, shareCallBack, finalPosition);
        } else if (holder instanceof ADMixViewHolder && getItemViewContentType(finalPosition) == AD_TYPE_MIX_TEXT_PIC) {
            BaseInfo mediaActionInfo = (BaseInfo) items.get(finalPosition);
            ADMixViewHolder adMixViewHolder = (ADMixViewHolder) holder;
            // The cover passes through ImageUrl_360 before loading, and a placeholder shape shows
            // while Glide fetches it.
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(mediaActionInfo.cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(adMixViewHolder.mImageViewRightPic);
            if (!TextUtils.isEmpty(mediaActionInfo.title)) {
                adMixViewHolder.mTitle.setText(mediaActionInfo.title);
            } else {
                // Empty titles are cleared explicitly so a recycled holder does not keep another
                // ad's title.
                adMixViewHolder.mTitle.setText("");
            }
            adMixViewHolder.mAdTv.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));
            // The dot and the source label are shown or hidden together, and shown only when
            // source has text.
            if (!TextUtils.isEmpty(mediaActionInfo.source)) {
                adMixViewHolder.point.setVisibility(View.VISIBLE);
                adMixViewHolder.mAdDescTv.setVisibility(View.VISIBLE);
                adMixViewHolder.mAdDescTv.setText(mediaActionInfo.source);
            } else {
                adMixViewHolder.point.setVisibility(View.GONE);
                adMixViewHolder.mAdDescTv.setVisibility(View.GONE);
            }
            // Forwards the tap with the bind-time position; nothing happens while onItemViewClick
            // is null.
            holder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, finalPosition);
                }
            });
        } else if (holder instanceof ADBIGPICViewHolder) {
            BaseInfo mediaActionInfo = (BaseInfo) items.get(finalPosition);
            ADBIGPICViewHolder adMixViewHolder = (ADBIGPICViewHolder) holder;
            // Big-picture ads leave all view filling to the holder.
            adMixViewHolder.bindData(context, mediaActionInfo);
            holder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, finalPosition);
                }
            });
        } else if (getItems().size() > 0) {
            Object o = getItems().get(position);
            if (o instanceof EmptySubscription) {
                EmptySubscription empty = ((EmptySubscription) o);
                if (holder.itemView instanceof ElnonorLoginComponent && empty.state == 12345) {
                    //未登录显示订阅页面
                    ElnonorLoginComponent component = (ElnonorLoginComponent) holder.itemView;
                    // A holder last bound for state 1234 keeps that state's texts, so the login
                    // texts are set again here.
                    component.getTitleText().setText(LanguageUtils.getInstance().getString(R.string.home_follow_tapLoginHint));
                    component.getLoginButton().setText(LanguageUtils.getInstance().getString(R.string.home_follow_login));
                    if (empty.state == 12345) {
                        // The button's listener is replaced on each bind, so a holder reused from
                        // state 1234 stops opening the subscription list.
                        component.getLoginButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.startLoginActivity(context);
                            }
                        });
                    }
                } else if (holder.itemView instanceof ElnonorLoginComponent && empty.state == 1234) {
                    //动态空布局
                    ElnonorLoginComponent component = (ElnonorLoginComponent) holder.itemView;
                    component.getTitleText().setText(LanguageUtils.getInstance().getString(R.string.home_follow_followTips));
                    component.getLoginButton().setText(LanguageUtils.getInstance().getString(R.string.home_follow_followTipsButton));
                    if (empty.state == 1234) {
                        component.getLoginButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For this state the same button opens the all-subscriptions page
                                // instead of login.
                                IntentUtils.startAllSubscriptionActivity(context);
                            }
                        });
                    }
                } else if (holder.itemView instanceof TextView && empty.state == 123456) {
                    TextView textView = (TextView) holder.itemView;
                    textView.setText(LanguageUtils.getInstance().getString(R.string.home_follow_trendEmpty));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setGravity(Gravity.CENTER);
                    // 10dp is converted to pixels using the screen density; at a density of 3.0
                    // this gives 30 px top and bottom.
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                    textView.setPadding(0, padding, 0, padding);
                    // MATCH_PARENT width lets the centered text span the whole row.
                    textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * Callback taking an item id and a row position; setOnFollowClick stores the listener in
     * onFollowClick.
     */
    public interface OnFollowClick {
        void followClick(String item_id, int position);
    }

    private OnFollowClick onFollowClick;

    public void setOnFollowClick(OnFollowClick onFollowClick) {
        this.onFollowClick = onFollowClick;
    }


}
