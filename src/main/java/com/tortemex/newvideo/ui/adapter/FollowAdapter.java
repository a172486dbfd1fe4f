/*
 * Builds the follow and dynamics feed from the shared items list. getItemViewContentType maps each
 * element to a view-type constant: a list of programs, a list of recommended media, a single
 * MediaActionInfo or an EmptySubscription placeholder. getContentViewHolder builds the holder for
 * that constant, and bindContentViewHolder fills it by testing the holder's class. When needTopic
 * is set, row 1 becomes a topic card that reads topicFocusList and topicType at bind time. Ad rows
 * and the change-batch button forward clicks through the inherited onItemViewClick with the outer
 * position.
 */
package com.tortemex.newvideo.ui.adapter;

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

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.bean.MediaInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.topic.TopicSquareActivity;
import com.tortemex.newvideo.topic.adapter.TopicCardFollowAdapter;
import com.tortemex.newvideo.topic.adapter.TopicCardRecommendAdapter;
import com.tortemex.newvideo.topic.bean.TopicFocusBean;
import com.tortemex.newvideo.topic.bean.TopicHolder;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.ADBIGPICViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ADMixViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.FollowHolderV1;
import com.tortemex.newvideo.ui.adapter.holder.RandomSubscriptionHolder;
import com.tortemex.newvideo.ui.adapter.holder.follow.EmptySubscription;
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionBigPicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionGridViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionShortVideoViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionTextViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionVideoViewHolder;
import com.tortemex.newvideo.umeng.FollowCardPageStatisticsEvent;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.widget.v4.ElnonorLoginComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的关注/动态"adapter
 */
public class FollowAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Object> {

    /**
     * View-type ids returned by getItemViewContentType; CONTENT_EMPTY_VIEW is the fallback for any
     * element that no rule matches, and getContentViewHolder gives it a bare empty View.
     */
    public final static int CONTENT_EMPTY_VIEW = 0x1000;  // 0x1000 4096
    /**
     * Video article card; like every other CARD_ article type it inflates item_follow_text_view
     * and differs only in holder class.
     */
    public final static int CARD_VIDEO = 0x1004;
    //订阅用户
    public final static int SUBSCRIBE_VIEW = 0x1001;    // 0x1001 4097
    //推荐关注用户
    public final static int MEDIA_VIEW = 0x1002;        // 0x1002 4098
    //空注册布局
    public final static int EMPTY_SUBSCRIBE_VIEW = 0x1101; // 0x1101 4353
    //文章
    public final static int CARD_TEXT = 0x1006;
    //单图
    public final static int CARD_IMAGE = 0x1005;
    /**
     * Chosen for MediaActionInfo items whose resource_type is "awhile".
     */
    public final static int CARD_SHORT_VIDEO = 0x1008;
    //多图
    public final static int CARD_GRID = 0x1007;
    /**
     * Reached two ways: an EmptySubscription with state 123456, or a MediaActionInfo that passes
     * every resource_type check and has an empty id; binding fills the text only for the
     * EmptySubscription case.
     */
    public static final int EMPTY_DYNAMIC_VIEW = 0x1121;
    //热门话题
    public final static int CARD_TOPIC = 0x100100;
    /**
     * Handed to each text card's updateView on bind; null until setShareCallBack is called.
     */
    private SharePopWindowV3.ShareCallBack shareCallBack;
    /**
     * Stays null with the Context constructor; it is passed to the topic card adapters on each
     * bind.
     */
    private Activity activity = null;
    /**
     * Binding compares this only with TOPIC_REMOMMEND, so any other value, including the default 1
     * (TOPIC_FOCUS), shows the followed-topics variant.
     */
    private int topicType = 1;
    /**
     * Held by reference rather than copied, so clear() empties the caller's list too; each
     * topic-row bind hands it to a freshly built inner adapter.
     */
    private ArrayList<TopicFocusBean> topicFocusList;
    /**
     * When true, position 1 is typed as CARD_TOPIC whatever element is stored there.
     */
    private boolean needTopic = true;
    /**
     * getItemViewContentType in this class returns only CARD_TOPIC for the topic row, but
     * getContentViewHolder builds a TopicHolder for this id as well.
     */
    public final static int CARD_TOPIC_FOLLOW = 0x100101;
    /**
     * 广告mix样式
     */
    private final static int AD_TYPE_MIX_TEXT_PIC = 0x67;
    /**
     * 广告大图样式
     */
    private final static int AD_TYPE_BIG_PIC = 0x68;

    /**
     * Values for topicType: TOPIC_FOCUS shows followed topics without the more link, and
     * TOPIC_REMOMMEND shows recommended topics with a link to the topic square.
     */
    public final static int TOPIC_FOCUS = 1;
    public final static int TOPIC_REMOMMEND = 2;

    /**
     * Leaves activity null, so topic card adapters built by this instance receive a null activity.
     */
    public FollowAdapter(Context context) {
        super(context);
    }


    /**
     * Keeps the activity for the topic card adapters; needTopic stays true, so row 1 becomes the
     * topic card.
     */
    public FollowAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Same as the Activity constructor, but passing false lets position 1 be typed from its own
     * element like any other row.
     */
    public FollowAdapter(Activity activity, boolean needTopic) {
        super(activity);
        this.activity = activity;
        this.needTopic = needTopic;
    }

    /**
     * Empties the inherited items and then the topic list's contents; the list instance is kept,
     * so later topic binds reuse it, now empty, until setTopicFocusList replaces it.
     */
    @Override
    public void clear() {
        super.clear();
        if (topicFocusList != null) {
            topicFocusList.clear();
        }
    }

    /**
     * Each text-card bind passes the current callback, so rows bound before this call keep the
     * earlier value until they rebind.
     */
    public void setShareCallBack(SharePopWindowV3.ShareCallBack callBack) {
        this.shareCallBack = callBack;
    }

    public int getTopicType() {
        return topicType;
    }

    /**
     * Read in bindContentViewHolder, so a change shows only when the topic row next binds.
     */
    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setTopicFocusList(ArrayList<TopicFocusBean> topicFocusList) {
        this.topicFocusList = topicFocusList;
    }

    /**
     * Chooses the row type from the position first and then from the element's runtime class and
     * fields. Ad checks come before the article rules. An ad with showType "img" gives
     * AD_TYPE_MIX_TEXT_PIC, and "large" gives AD_TYPE_BIG_PIC. An article with three covers gives
     * CARD_GRID and one cover gives CARD_IMAGE.
     */
    @Override
    protected int getItemViewContentType(int position) {
        // An empty list yields -1, which matches none of the view-type constants.
        if (items.size() == 0) {
            return -1;
        }
        //新增一个头部，需要置顶的热门话题模块
        if (position == 1 && needTopic) {
            // This test runs before the element lookup, so with needTopic the element at index 1
            // never decides its own type.
            return CARD_TOPIC;
        }
        Object object = this.items.get(position);
        // Lists are typed by their first element only. An empty list falls through to
        // CONTENT_EMPTY_VIEW, and so does a MediaInfo list whose resource_type is neither
        // "subscription" nor "program".
        if (object instanceof ArrayList) {
            //关注用户列表
            if (((ArrayList) object).size() > 0) {
                if (((ArrayList) object).get(0) instanceof ProgramInfo) {  // 我的关注
                    //专辑
                    return SUBSCRIBE_VIEW;
                } else if (((ArrayList) object).get(0) instanceof MediaInfo) { // 可能你感兴趣
                    // Both recognised MediaInfo resource types map to MEDIA_VIEW; the binder later
                    // reads the same field to pick the header text.
                    if ("subscription".equals(((MediaInfo) ((ArrayList) object).get(0)).resource_type)) {
                        // 发现关注
                        return MEDIA_VIEW;
                    } else if ("program".equals(((MediaInfo) ((ArrayList) object).get(0)).resource_type)) {
                        // 随机关注
                        return MEDIA_VIEW;
                    }
                }
            }
        } else if (object instanceof MediaActionInfo) {
            //普通文章
            MediaActionInfo dataInfo = (MediaActionInfo) this.items.get(position);
            // An ad whose showType is neither "img" nor "large" misses both checks and reaches the
            // final else, where it is typed as a text card.
            if ("img".equals(dataInfo.showType) && "ad".equals(dataInfo.resource_type)) {
                //图文广告
                return AD_TYPE_MIX_TEXT_PIC;
            } else if ("large".equals(dataInfo.showType) && "ad".equals(dataInfo.resource_type)) {
                //大图广告
                return AD_TYPE_BIG_PIC;
            } else
                if ("article".equals(dataInfo.resource_type)) {
                    // A non-null cover_list decides the type even when it is empty, in which case
                    // the result is CARD_TEXT and cover is never consulted.
                    if (dataInfo.cover_list != null) {
                        if (dataInfo.cover_list.size() > 1) {
                            return CARD_GRID;
                        } else if (dataInfo.cover_list.size() == 1) {
                            return CARD_IMAGE;
                        } else {
                            return CARD_TEXT;
                        }
                    } else {
                        // Without a cover_list, the single cover string chooses the card: empty
                        // gives CARD_TEXT, otherwise CARD_IMAGE.
                        if (TextUtils.isEmpty(dataInfo.cover)) {
                            return CARD_TEXT;
                        }
                        return CARD_IMAGE;
                    }
                } else if ("video".equals(dataInfo.resource_type)) {
                    return CARD_VIDEO;
                } else if ("awhile".equals(dataInfo.resource_type)) {
                    return CARD_SHORT_VIDEO;
                } else {
                    //普通文章
                    if ("".equals(dataInfo.get_id())) {
                        return EMPTY_DYNAMIC_VIEW;
                    } else {
                        return CARD_TEXT;
                    }
                }
        } else if (object instanceof EmptySubscription) {
            // State 123456 selects the empty-dynamic row; every other state, including 12345 and
            // 1234 handled in binding, selects the empty-subscribe row.
            if (((EmptySubscription) object).state == 123456) {
                return EMPTY_DYNAMIC_VIEW;
            } else {
                return EMPTY_SUBSCRIBE_VIEW;
            }
        }
        return CONTENT_EMPTY_VIEW;
    }

    /**
     * Builds one holder per view type; the five CARD_ article and video types share the
     * item_follow_text_view layout, so editing that layout affects all of them.
     */
    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CARD_TOPIC || viewType == CARD_TOPIC_FOLLOW) {
            return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_entrance, parent, false));
        } else if (viewType == SUBSCRIBE_VIEW)//关注用户模板
        {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_program_list_v1, parent, false);
            return new FollowHolderV1(itemView);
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
            // Both MediaInfo list kinds share the item_media_list_follow layout and holder.
            return new RandomSubscriptionHolder(LayoutInflater.from(context).inflate(R.layout.item_media_list_follow, parent, false));
        } else if (viewType == EMPTY_SUBSCRIBE_VIEW) { // 空我的关注布局
            // The empty-subscribe row is built in code rather than inflated, with its background
            // read from the current skin at creation time.
            ElnonorLoginComponent loginComponent = new ElnonorLoginComponent(context);
            loginComponent.setBackgroundColor(SkinManager.getInstance().getColor(R.color.home_menu_bar_background));
            List<DynamicAttr> dynamicAttrs = new ArrayList<>();
            // Registering the background attribute with the skin activity lets a later skin change
            // recolor this view; with any other context the color stays as first set.
            dynamicAttrs.add(new DynamicAttr("background", R.color.home_menu_bar_background));
            if (context instanceof BaseSkinActivity) {
                ((BaseSkinActivity) context).dynamicAddView(loginComponent, dynamicAttrs);
            }
            return new RecyclerView.ViewHolder(loginComponent) {
            };
        } else if (viewType == EMPTY_DYNAMIC_VIEW) { // 空我的动态布局
            // Created with no text and no layout params; bindContentViewHolder supplies both when
            // the element is an EmptySubscription with state 123456.
            TextView emptyDynamicView = new TextView(context);
            List<DynamicAttr> dynamicAttrs = new ArrayList<>();
            dynamicAttrs.add(new DynamicAttr("background", R.color.color_background));
            dynamicAttrs.add(new DynamicAttr("textColor", R.color.color_text_secondary));
            if (context instanceof BaseSkinActivity) {
                ((BaseSkinActivity) context).dynamicAddView(emptyDynamicView, dynamicAttrs);
            }
            return new RecyclerView.ViewHolder(emptyDynamicView) {
            };
        } else if (viewType == AD_TYPE_MIX_TEXT_PIC) {
            //图文广告
            View itemView = LayoutInflater.from(context).inflate(R.layout.ad_mix_text_pic, parent, false);
            return new ADMixViewHolder(itemView);
        } else if (viewType == AD_TYPE_BIG_PIC) {
            //大图广告
            View itemView = LayoutInflater.from(context).inflate(R.layout.ad_big_pic, parent, false);
            return new ADBIGPICViewHolder(itemView);
        } else {
            // Any other type, including CONTENT_EMPTY_VIEW and -1, gets a bare View, so every type
            // receives a non-null holder.
            return new RecyclerView.ViewHolder(new View(context)) {
            };
        }
    }

    /**
     * Dispatches on the holder's class, not the view type, so the order of the instanceof checks
     * matters. ADMixViewHolder is bound only when the recomputed type is also
     * AD_TYPE_MIX_TEXT_PIC. Holders that match nothing reach the EmptySubscription handling at the
     * end.
     */
    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder bindViewHolder, final int finalPosition) {
        if (bindViewHolder instanceof TopicHolder) {
            TopicHolder topicHolder = (TopicHolder) bindViewHolder;
            // A new inner adapter is built on every bind, so a recycled topic row re-reads
            // topicFocusList; the more link is shown only in recommended mode and hidden again in
            // focus mode.
            if (getTopicType() == TOPIC_REMOMMEND) {
                topicHolder.tvTopicName.setText(R.string.topic_recommed);
                topicHolder.tvTopicMore.setVisibility(View.VISIBLE);
                topicHolder.tvTopicMore.setOnClickListener(v -> context.startActivity(new Intent(context, TopicSquareActivity.class)));
                TopicCardRecommendAdapter topicAdapter = new TopicCardRecommendAdapter(activity);
                topicAdapter.addAll(topicFocusList);
                topicHolder.rvTopicCard.setAdapter(topicAdapter);
            } else {
                topicHolder.tvTopicMore.setVisibility(View.GONE);
                topicHolder.tvTopicName.setText(context.getString(R.string.topic_focus));
                TopicCardFollowAdapter topicAdapter = new TopicCardFollowAdapter(activity);
                topicAdapter.addAll(topicFocusList);
                topicHolder.rvTopicCard.setAdapter(topicAdapter);
            }
        } else if (bindViewHolder instanceof FollowHolderV1) {
            // Only a list whose first element is a ProgramInfo is handed to the subscription
            // layout, but the view statistic is sent for any non-empty list, with the list size as
            // the count.
            if (getItems().get(finalPosition) instanceof ArrayList) {
                ArrayList mediaInfos = (ArrayList) getItems().get(finalPosition);
                if (mediaInfos.size() > 0) {
                    if (mediaInfos.get(0) instanceof ProgramInfo) {
                        ((FollowHolderV1) bindViewHolder).mFollowMySubscriptionLayout.setData(false, "", (List<ProgramInfo>) getItems().get(finalPosition));
                    }
                    new FollowCardPageStatisticsEvent("follow_1_view", 3, mediaInfos.size()).statisticsEvent(context);
                }
            }
        } else if (bindViewHolder instanceof RandomSubscriptionHolder) {
            if (getItems().get(finalPosition) instanceof ArrayList) {
                ArrayList mediaInfos = (ArrayList) getItems().get(finalPosition);
                if (mediaInfos.size() > 0) {
                    if (mediaInfos.get(0) instanceof MediaInfo) {
                        final RandomSubscriptionHolder finalHolder = (RandomSubscriptionHolder) bindViewHolder;
                        //点击卡片update数据
                        final List<MediaInfo> updateMediaList = (List<MediaInfo>) getItems().get(finalPosition);
                        // The inner adapter is recreated and refilled on every bind, so a recycled
                        // holder shows the list at this position, not the one it last held.
                        final FollowSubscriptionRecyclerViewAdapter randomSubscriptionRecyclerViewAdapter = new FollowSubscriptionRecyclerViewAdapter(context, "video_all");
                        finalHolder.mRandomSubscriptionRecyclerView.setAdapter(randomSubscriptionRecyclerViewAdapter);
                        finalHolder.mModelName.setVisibility(View.VISIBLE);
                        // Tests the same field getItemViewContentType used: subscription lists get
                        // one header text, program lists the other.
                        if ("subscription".equals(updateMediaList.get(0).resource_type)) {
                            finalHolder.mModelName.setText("他們也在鳳凰秀");
                        } else {
                            finalHolder.mModelName.setText("深度品味鳳凰秀");
                        }
                        finalHolder.mRelativeLayout.setVisibility(View.VISIBLE);
                        finalHolder.mRandomSubscriptionRecyclerView.setVisibility(View.VISIBLE);
                        randomSubscriptionRecyclerViewAdapter.addAll(updateMediaList, 0, true);
                        // The rotate animation and the forwarded click both need a listener on
                        // this adapter; the reload statistic is sent even when no listener is set.
                        finalHolder.mChangeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemViewClick != null) {
                                    finalHolder.mChangeRefresh.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_rotate_anim_count_2));
                                    onItemViewClick.onItemViewClick(v, finalPosition);
                                }
                                new FollowCardPageStatisticsEvent("follow_2_reload").statisticsEvent(context);
                            }
                        });
                        randomSubscriptionRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                            @Override
                            public void onItemViewClick(View v, int position) {
                                // The inner adapter's last position is treated as the view-all
                                // entry, and every earlier inner position n opens
                                // updateMediaList.get(n); if the inner count is 6, position 5
                                // opens the all-subscriptions screen and positions 0 to 4 open
                                // list entries.
                                if (position == randomSubscriptionRecyclerViewAdapter.getItemCount() - 1) {
                                    IntentUtils.startAllSubscriptionActivity(context);
                                    new FollowPageStatisticsEvent("follow_view_all_follow", null, "", "推荐关注组件").statisticsEvent(context);
                                } else {
                                    MediaInfo mediaInfo = updateMediaList.get(position);
                                    // Program entries open the program screen and subscription
                                    // entries open the media detail screen, both by id; any other
                                    // type opens nothing but still sends the creator statistic.
                                    if ("program".equals(mediaInfo.resource_type)) {
                                        IntentUtils.toProgramActivity(context, mediaInfo.get_id());
                                    } else if ("subscription".equals(mediaInfo.resource_type)) {
                                        IntentUtils.toMediaDetailActivity(context, mediaInfo.get_id());
                                    }
                                    LocationInfo locationInfo = new LocationInfo("follow", 2, position);
                                    new FollowCardPageStatisticsEvent("follow_2_creator", mediaInfo, locationInfo).statisticsEvent(context);
                                }
                            }
                        });
                    }
                }
            }
        } else if (bindViewHolder instanceof FollowActionTextViewHolder) {
            // The location passed to the card is section 3 of the follow page plus this row's
            // adapter position.
            final MediaActionInfo bean = (MediaActionInfo) items.get(finalPosition);
            LocationInfo locationInfo = new LocationInfo("follow", 3, finalPosition);
            ((FollowActionTextViewHolder) bindViewHolder).updateView(bean, locationInfo, shareCallBack, finalPosition);
        } else if (bindViewHolder instanceof ADMixViewHolder && getItemViewContentType(finalPosition) == AD_TYPE_MIX_TEXT_PIC) {
            // Read as BaseInfo for cover, title and source; the cover URL goes through
            // ImageUrlUtils.ImageUrl_360 and a placeholder shape is shown while it loads.
            BaseInfo dataInfo = (BaseInfo) this.items.get(finalPosition);
            //图文广告
            ADMixViewHolder adHolder = (ADMixViewHolder) bindViewHolder;
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(dataInfo.cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(adHolder.mImageViewRightPic);
            if (!TextUtils.isEmpty(dataInfo.title)) {
                adHolder.mTitle.setText(dataInfo.title);
            }
            adHolder.mAdTv.setText("推廣");
            // The dot and the source text are shown or hidden together on every bind, so a
            // recycled holder does not keep an earlier source.
            if (!TextUtils.isEmpty(dataInfo.source)) {
                adHolder.point.setVisibility(View.VISIBLE);
                adHolder.mAdDescTv.setVisibility(View.VISIBLE);
                adHolder.mAdDescTv.setText(dataInfo.source);
            } else {
                adHolder.point.setVisibility(View.GONE);
                adHolder.mAdDescTv.setVisibility(View.GONE);
            }
            // finalPosition is captured at bind time, so the listener reports the position the row
            // had when it was last bound.
            bindViewHolder.itemView.setOnClickListener(v -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, finalPosition);
                }
            });
        } else if (bindViewHolder instanceof ADBIGPICViewHolder) {
            // Filling the views is delegated to the holder; this branch adds only the click
            // forwarding.
            BaseInfo dataInfo = (BaseInfo) this.items.get(finalPosition);
            //大图广告
            ((ADBIGPICViewHolder) bindViewHolder).bindData(context, dataInfo);
            bindViewHolder.itemView.setOnClickListener(v -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, finalPosition);
                }
            });
        } else {
            // Reached by the empty-subscribe and empty-dynamic holders and by the bare fallback
            // View. Only EmptySubscription elements are filled in, and the holder's view class
            // together with the state picks the branch.
            if (getItems().size() > 0 && getItems().get(finalPosition) instanceof EmptySubscription) {
                EmptySubscription emptyData = (EmptySubscription) getItems().get(finalPosition);
                if (bindViewHolder.itemView instanceof ElnonorLoginComponent && emptyData.state == 12345) {
                    // State 12345 sends the section-one view statistic with second argument 1,
                    // while state 1234 below sends 2.
                    new FollowCardPageStatisticsEvent("follow_1_view", 1, 0).statisticsEvent(context);
                    ElnonorLoginComponent loginComponent = ((ElnonorLoginComponent) bindViewHolder.itemView);
                    // A holder last bound for state 1234 keeps that state's texts, so the login
                    // texts are set again here.
                    loginComponent.getTitleText().setText(context.getString(R.string.home_follow_tapLoginHint));
                    loginComponent.getLoginButton().setText(context.getString(R.string.home_follow_login));
                    if (emptyData.state == 12345) {
                        loginComponent.getLoginButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.startLoginActivity(context);
                                new FollowCardPageStatisticsEvent("follow_1_login").statisticsEvent(context);
                                LogUtil.Le("登陸頁埋點", " 未登陸 點贊");
                                new LoginRegisterStatisticsEvent("login_view", 18).statisticsEvent(context);
                            }
                        });
                    }
                } else if (bindViewHolder.itemView instanceof ElnonorLoginComponent && emptyData.state == 1234) {
                    new FollowCardPageStatisticsEvent("follow_1_view", 2, 0).statisticsEvent(context);
                    ElnonorLoginComponent loginComponent = ((ElnonorLoginComponent) bindViewHolder.itemView);
                    // This state overwrites the title and button text; the 12345 branch sets the
                    // login texts back.
                    loginComponent.getTitleText().setText(context.getString(R.string.follow_mine_subscribe_empty_description));
                    loginComponent.getLoginButton().setText(context.getString(R.string.follow_mine_discover_creator));
                    if (emptyData.state == 1234) {
                        loginComponent.getLoginButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the all-subscriptions screen yet sends the same
                                // follow_1_login statistic as the login button above.
                                IntentUtils.startAllSubscriptionActivity(context);
                                new FollowCardPageStatisticsEvent("follow_1_login").statisticsEvent(context);
                            }
                        });
                    }
                } else if (bindViewHolder.itemView instanceof TextView && emptyData.state == 123456) {
                    TextView textView = (TextView) bindViewHolder.itemView;
                    textView.setText(R.string.has_no_dynamic);
                    // setTextSize(float) uses scaled pixels; the 10dp padding below is converted
                    // for the screen density, giving 20px at density 2.0.
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER);
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                    textView.setPadding(0, padding, 0, padding);
                    // Needed because the TextView was built in code without params; the row spans
                    // the full width and is as tall as its text plus padding.
                    textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    public void setOnFollowClick(OnFollowClick onFollowClick) {
        this.onFollowClick = onFollowClick;
    }

    private OnFollowClick onFollowClick;

    public interface OnFollowClick {
        public void followClick(String resource_type, int position);
    }
}
