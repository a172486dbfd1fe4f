/*
 * Feeds a RecyclerView for a video channel page with six fixed header rows: a focus carousel, a
 * program strip, an editor's-picks grid, an ad banner, an updates grid and a second ad banner.
 * After the headers comes one row per entry of the resources list, which can be a playable clip,
 * an image ad, a video ad or an ABNativeAd native ad. setData supplies the page JSON, and its
 * resources list becomes the backing list that getItemViewType and onBindViewHolder index with
 * position minus 6. getItemCount reads the size of that same list, and addResourcesData grows it.
 * setCounterList and setSubscribeData store praise, comment and favor data that binding merges
 * into rows. None of the setters notify the RecyclerView, so callers must do so.
 */
package com.tortemex.newvideo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.ads.abadinterface.ABNativeAd;
import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.Image;
import com.ab.ads.abadinterface.enums.AdCreativeType;
import com.ab.ads.abadinterface.enums.ClickType;
import com.ab.ads.abadinterface.listener.ABAdNativeListener;
import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.VideoPathResourcesJson;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.core.bean.favors.FavorsDetailsJson;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.ui.adapter.holder.MySubscribeHolder;
import com.tortemex.newvideo.ui.adapter.holder.WorldVideoNormalHolder;
import com.tortemex.newvideo.umeng.ProgramPageStatisticsEvent;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.videoplayer.activity.VideoDetailActivity;
import com.tortemex.newvideo.videoplayer.player.controller.WorldWellMomentVideoPlayerController;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;
import com.tortemex.newvideo.widget.WorldHeadFlowView;
import com.tortemex.newvideo.widget.decoration.RecyclerItemDecoration;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row taps go to the OnWellVideoItemOnClick listener or straight to IntentUtils and
 * VideoDetailActivity. The context passed in is cast to Activity when native ads and clip covers
 * are bound, so it must be an Activity.
 */
public class WorldCommonRecyclerViewAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Program strip content for the "video_all" channel. It is created empty in the constructor,
     * so setSubscribeData can clear it before any data arrives.
     */
    private List<ProgramInfo> subscribeList;
    /**
     * Same list object as mVideoPathResourcesJson.resources once setData runs. Additions made
     * through addResourcesData therefore also change getItemCount, which reads the JSON field.
     */
    private List<VideoInfo> resourcesList;
    private VideoPathResourcesJson mVideoPathResourcesJson;
    /**
     * Counter lists for the updates grid, the editor's picks grid and the clip rows. They stay
     * null until setCounterList runs, and binding skips them while null or empty.
     */
    private List<CounterInfo> mUpdatesCounterList;
    private List<CounterInfo> mRecommendCounterList;
    private List<CounterInfo> mResourcesCounterList;
    private FavorsDetailsJson favorsDetailsJson;
    /**
     * Nested adapters for positions 2 and 4. They are replaced on every bind of those rows and
     * kept here so setCounterList can push counters into the live instance.
     */
    private ProgramUpdateAdapter editorChooseAdapter;
    private ProgramUpdateAdapter programUpdateAdapter;
    /**
     * Header view types match adapter positions 0 to 5, except that ADBANNER_VIEW_TYPE serves both
     * position 3 and position 5.
     */
    private final int BANNER_VIEW_TYPE = 0;
    private final int MYSUBSCRIBE_VIEW_TYPE = 1;
    private final int EDITCHOOSE_VIEW_TYPE = 2;
    private final int NEWPROGRAM_VIEW_TYPE = 3;
    private final int ADBANNER_VIEW_TYPE = 4;
    private final int NORMAL_VIEW_TYPE = 5;
    private final int AB_BRIGHT_AD = 6;
    /**
     * Resource-row ad types, chosen from resource_type and showType in getItemViewType.
     */
    private final int WONDERFUL_ITEM_AD_IMAGE = 513;
    private final int WONDERFUL_ITEM_AD_VIDEO = 514;
    /**
     * Compared case-insensitively with "video_all" to decide which list the program strip shows
     * and how its taps are routed.
     */
    private String mChannel_id;
    private OnWellVideoItemOnClick mOnWellVideoItemOnClick;

    /**
     * resourcesList stays null here, so setData must run before addResourcesData or any bind of a
     * resource row.
     */
    public WorldCommonRecyclerViewAdapterV3(Context context, String channelId) {
        this.mContext = context;
        this.mChannel_id = channelId;
        subscribeList = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the previous page data stays in place. A non-null one
     * replaces the whole page, including focuses, programs, recommends, updates, banner and
     * resources.
     */
    public void setData(VideoPathResourcesJson pathResourcesJson) {
        if (pathResourcesJson != null) {
            mVideoPathResourcesJson = null;
            mVideoPathResourcesJson = pathResourcesJson;
            resourcesList = mVideoPathResourcesJson.resources;
        }
    }

    /**
     * Copies the items into the adapter's own list rather than keeping the caller's list. The
     * strip only shows them on the next bind of position 1.
     */
    public void setSubscribeData(List<ProgramInfo> subscribeList) {
        this.subscribeList.clear();
        this.subscribeList.addAll(subscribeList);
    }

    /**
     * isBefore prepends, for example newer items loaded above the current ones; otherwise the
     * items are appended. An empty or null list leaves the data unchanged.
     */
    public void addResourcesData(List<VideoInfo> resourcesList, boolean isBefore) {
        if (!ListUtils.isEmpty(resourcesList)) {
            if (isBefore) {
                this.resourcesList.addAll(0, resourcesList);
            } else {
                this.resourcesList.addAll(resourcesList);
            }
        }
    }

    /**
     * Always stores all four values for later binds. If the editor's-picks or updates grid has
     * already been bound, its counters are also pushed at once, because that row may not be
     * rebound.
     */
    public void setCounterList(List<CounterInfo> recommendCounterList, List<CounterInfo> updatesCounterList, List<CounterInfo> resourcesCounterList, FavorsDetailsJson favorsDetailsJson) {
        mRecommendCounterList = recommendCounterList;
        mResourcesCounterList = resourcesCounterList;
        mUpdatesCounterList = updatesCounterList;
        this.favorsDetailsJson = favorsDetailsJson;
        if (editorChooseAdapter != null) {
            editorChooseAdapter.addAllSecond(mRecommendCounterList);
        }
        if (programUpdateAdapter != null) {
            programUpdateAdapter.addAllSecond(mUpdatesCounterList);
        }
    }

    public void setOnBackClickListener(OnWellVideoItemOnClick onWellVideoItemOnClick) {
        this.mOnWellVideoItemOnClick = onWellVideoItemOnClick;
    }

    /**
     * Positions 0 to 5 are fixed headers. Any later position maps to resourcesList[position - 6];
     * for example, position 7 reads index 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return BANNER_VIEW_TYPE;
        } else if (position == 1) {
            return MYSUBSCRIBE_VIEW_TYPE;
        } else if (position == 2) {
            return EDITCHOOSE_VIEW_TYPE;
        } else if (position == 3){
            return ADBANNER_VIEW_TYPE;
        } else if (position == 4) {
            return NEWPROGRAM_VIEW_TYPE;
        } else if (position == 5) {
            return ADBANNER_VIEW_TYPE;
        } else {
            VideoInfo bean = resourcesList.get(position - 6);
            // Only adapter position 12 (resource index 6) can become a native-ad row, and only
            // when that entry carries an abNativeAd.
            if (12 == position && bean.abNativeAd != null) {//推广
                return AB_BRIGHT_AD;
            }
            if ("ad".equals(bean.resource_type)) {
                // For ad entries, "img" and "large" use the image layout, and every other showType
                // uses the video type. That video type has no branch in onCreateViewHolder, so it
                // falls through to the clip layout.
                if ("img".equals(bean.showType) || "large".equals(bean.showType)) {
                    return WONDERFUL_ITEM_AD_IMAGE;
                } else {
                    return WONDERFUL_ITEM_AD_VIDEO;
                }
            } else {
                return NORMAL_VIEW_TYPE;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BANNER_VIEW_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_banner, parent, false);
            return new ViewPagerBannerHolder(view);
        } else if (viewType == MYSUBSCRIBE_VIEW_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_program_list, parent, false);
            return new MySubscribeHolder(view);
        } else if (viewType == EDITCHOOSE_VIEW_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit_choose_list, parent, false);
            return new EditorChooseHolder(view);
        } else if (viewType == ADBANNER_VIEW_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner_ads, parent, false);
            return new ADBannerHolder(view);
        } if (viewType == NEWPROGRAM_VIEW_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_update_video_list, parent, false);
            return new ProgramUpdateHolder(view);
        } else if (viewType == WONDERFUL_ITEM_AD_IMAGE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_wonderful_ad_image, parent, false);
            return new WonderfulAdImageViewHolder(view);
        } else if (viewType == AB_BRIGHT_AD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_wonderful_ad_ab_image, parent, false);
            return new WonderfulAdImageViewHolder(view);
        }
        // NORMAL_VIEW_TYPE and WONDERFUL_ITEM_AD_VIDEO both end up here as WorldVideoNormalHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wonderful_video, parent, false);
        return new WorldVideoNormalHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewPagerBannerHolder) {
            ViewPagerBannerHolder viewPagerBannerHolder = (ViewPagerBannerHolder) holder;
            // A new pager adapter is built on every bind, so the carousel always shows the current
            // focuses list.
            WorldHeaderViewPagerAdapter mWorldHeaderViewPagerAdapter = new WorldHeaderViewPagerAdapter(null, mContext, "");
            mWorldHeaderViewPagerAdapter.setOnClickCallBack(new WorldHeaderViewPagerAdapter.OnClickCallBack() {
                @Override
                public void viewpagerClick() {
                    LogUtil.Le("WorldCommonRecyclerViewAdapterV3", " CurrentItem = " + viewPagerBannerHolder.mHeadFlowView.getCurrentItem() % 4);
                    LogUtil.Le("WorldCommonRecyclerViewAdapterV3 ", " Banner點擊事件統計");
                    // The carousel position is taken modulo 4 and each slot sends its own event
                    // code. For example, current item 9 gives 9 % 4 = 1 and sends code 6.
                    switch (viewPagerBannerHolder.mHeadFlowView.getCurrentItem() % 4) {
                        case 0:
                            new ProgramPageStatisticsEvent("video_module_click", 5).statisticsEvent(mContext);
                            break;
                        case 1:
                            new ProgramPageStatisticsEvent("video_module_click", 6).statisticsEvent(mContext);
                            break;
                        case 2:
                            new ProgramPageStatisticsEvent("video_module_click", 7).statisticsEvent(mContext);
                            break;
                        case 3:
                            new ProgramPageStatisticsEvent("video_module_click", 8).statisticsEvent(mContext);
                            break;
                        default:
                            break;
                    }
                }
            });
            // The pager adapter is attached before its data is set and before startAutoFlow, so
            // auto-scrolling begins over the filled adapter.
            viewPagerBannerHolder.mHeadFlowView.setViewPagerAdapter(mWorldHeaderViewPagerAdapter);
            mWorldHeaderViewPagerAdapter.setData(mVideoPathResourcesJson.focuses);
            mWorldHeaderViewPagerAdapter.notifyDataSetChanged();
            viewPagerBannerHolder.mHeadFlowView.startAutoFlow();
        } else if (holder instanceof MySubscribeHolder) {
            MySubscribeHolder mySubscribeHolder = (MySubscribeHolder) holder;
            List<ProgramInfo> programList = mVideoPathResourcesJson.programs;
            WorldProgramRecyclerViewAdapter mWorldProgramRecyclerViewAdapter = new WorldProgramRecyclerViewAdapter(mContext, mChannel_id);
            mySubscribeHolder.mProgramRecyclerView.setAdapter(mWorldProgramRecyclerViewAdapter);
            // Channels other than "video_all" show the programs of the page JSON with the section
            // title hidden. "video_all" shows the user's subscribeList instead.
            if (!"video_all".equalsIgnoreCase(mChannel_id)) {
                mySubscribeHolder.mModelName.setVisibility(View.GONE);
                mySubscribeHolder.mRelativeLayout.setVisibility(View.VISIBLE);
                mySubscribeHolder.mProgramRecyclerView.setVisibility(View.VISIBLE);
                mWorldProgramRecyclerViewAdapter.addAll(programList, 0, true);
            } else {
                mySubscribeHolder.mRelativeLayout.setVisibility(View.VISIBLE);
                mySubscribeHolder.mProgramRecyclerView.setVisibility(View.VISIBLE);
                mWorldProgramRecyclerViewAdapter.addAll(subscribeList, 0, true);
            }
            // In "video_all" mode the first item opens the all-media screen and the last opens all
            // subscriptions. Every item in between, and every item in other channels, opens its
            // program by id.
            mWorldProgramRecyclerViewAdapter.setOnItemViewClick((v, position1) -> {
                if ("video_all".equalsIgnoreCase(mChannel_id)) {
                    // Index of the last strip item, computed at tap time so it follows the
                    // adapter's current count.
                    int headCommon = mWorldProgramRecyclerViewAdapter.getItemCount() - 1;
                    if (position1 == 0) {
                        IntentUtils.startAllWediaActivity(mContext);
                    } else if (position1 == headCommon) {
                        IntentUtils.startAllSubscriptionActivity(mContext);
                    } else {
                        IntentUtils.toProgramActivity(mContext, ((ProgramInfo) mWorldProgramRecyclerViewAdapter.getItems().get(position1)).get_id());
                    }
                } else {
                    IntentUtils.toProgramActivity(mContext, ((ProgramInfo) mWorldProgramRecyclerViewAdapter.getItems().get(position1)).get_id());
                }
            });
        } else if (holder instanceof EditorChooseHolder) {
            EditorChooseHolder editorChooseHolder = (EditorChooseHolder) holder;
            List<VideoInfo> recommendsVideoList = mVideoPathResourcesJson.recommends;
            // The new adapter is stored in the field first, so a later setCounterList reaches this
            // instance rather than one from an earlier bind.
            editorChooseAdapter = new ProgramUpdateAdapter(mContext, 1);
            editorChooseHolder.mEditorChooseRecyclerView.setAdapter(editorChooseAdapter);
            // An empty recommends list hides both the title and the grid instead of leaving an
            // empty block.
            if (!ListUtils.isEmpty(recommendsVideoList)) {
                editorChooseHolder.mEditChooseNameTv.setVisibility(View.VISIBLE);
                editorChooseHolder.mEditorChooseRecyclerView.setVisibility(View.VISIBLE);
                editorChooseAdapter.clear();
                editorChooseAdapter.addAll(recommendsVideoList, 0, true);
            } else {
                editorChooseHolder.mEditChooseNameTv.setVisibility(View.GONE);
                editorChooseHolder.mEditorChooseRecyclerView.setVisibility(View.GONE);
            }
            // Counters stored before this bind are applied here, which covers setCounterList
            // having run before the row was created.
            if (!ListUtils.isEmpty(mRecommendCounterList)) {
                editorChooseAdapter.addAllSecond(mRecommendCounterList);
            }
        } else if (holder instanceof ADBannerHolder) {
            ADBannerHolder adBannerHolder = (ADBannerHolder) holder;
            // Banner entries are keyed by number: key 4 fills the banner at position 3 and key 6
            // fills the one at position 5. A null array hides the card.
            SparseArray<VideoInfo> bannerSpareArray = mVideoPathResourcesJson.banner;
            if (bannerSpareArray != null) {
                for (int i = 0; i < bannerSpareArray.size(); i++) {
                    int key = bannerSpareArray.keyAt(i);
                    if (position == 3 && key == 4) {
                        adBannerHolder.adContent.setVisibility(View.VISIBLE);
                        VideoInfo videoInfo = bannerSpareArray.get(key);
                        adBannerHolder.adSource.setText(videoInfo.source);
                        adBannerHolder.adTitle.setText(videoInfo.title);
                        Glide.with(mContext).load(videoInfo.cover).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(adBannerHolder.adImage);
                        adBannerHolder.adContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.adsRedirect(mContext, videoInfo.adUrl, videoInfo.ad_resource_type, videoInfo.ad_resource_id, videoInfo.title, videoInfo);
                            }
                        });
                    } else if (position == 3 && bannerSpareArray.indexOfKey(4) < 0) {
                        adBannerHolder.adContent.setVisibility(View.GONE);
                    }
                    if (position == 5 && key == 6) {
                        adBannerHolder.adContent.setVisibility(View.VISIBLE);
                        VideoInfo videoInfo = bannerSpareArray.get(key);
                        adBannerHolder.adSource.setText(videoInfo.source);
                        adBannerHolder.adTitle.setText(videoInfo.title);
                        Glide.with(mContext).load(videoInfo.cover).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(adBannerHolder.adImage);
                        adBannerHolder.adContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.adsRedirect(mContext, videoInfo.adUrl, videoInfo.ad_resource_type, videoInfo.ad_resource_id, videoInfo.title, videoInfo);
                            }
                        });
                    } else if (position == 5) {
                        adBannerHolder.adContent.setVisibility(View.GONE);
                    }
                }
            } else {
                adBannerHolder.adContent.setVisibility(View.GONE);
            }
        } else if (holder instanceof ProgramUpdateHolder) {
            ProgramUpdateHolder programUpdateHolder = (ProgramUpdateHolder) holder;
            List<VideoInfo> programList = mVideoPathResourcesJson.updates;
            programUpdateAdapter = new ProgramUpdateAdapter(mContext, 2);
            programUpdateHolder.mProgramUpdateRecyclerView.setAdapter(programUpdateAdapter);
            if (!ListUtils.isEmpty(programList)) {
                programUpdateHolder.mProgramUpdateNameTv.setVisibility(View.VISIBLE);
                programUpdateHolder.mProgramUpdateRecyclerView.setVisibility(View.VISIBLE);
                programUpdateAdapter.clear();
                programUpdateAdapter.addAll(programList, 0, true);
            } else {
                programUpdateHolder.mProgramUpdateNameTv.setVisibility(View.GONE);
                programUpdateHolder.mProgramUpdateRecyclerView.setVisibility(View.GONE);
            }
            if (!ListUtils.isEmpty(mUpdatesCounterList)) {
                programUpdateAdapter.addAllSecond(mUpdatesCounterList);
            }
        } else if (holder instanceof WonderfulAdImageViewHolder && WONDERFUL_ITEM_AD_IMAGE == getItemViewType(position)){
            WonderfulAdImageViewHolder adImageViewHolder = (WonderfulAdImageViewHolder) holder;
            VideoInfo bean = resourcesList.get(position - 6);
            adImageViewHolder.title.setText(bean.title);
            // The source line is prefixed with the "廣告 · " label that marks ad rows, the same
            // prefix clip-style ad rows use.
            adImageViewHolder.source.setText("廣告 · " + bean.source);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWellVideoItemOnClick != null) {
                        // position is the adapter position, so the listener must subtract 6 to
                        // index getResourcesList().
                        mOnWellVideoItemOnClick.onLookNormalVideoClick(bean, position);
                    }
                }
            });
            Glide.with(mContext).load(bean.cover).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(adImageViewHolder.adImage);
        } else if (AB_BRIGHT_AD == getItemViewType(position)) {
            WonderfulAdImageViewHolder adImageViewHolder = (WonderfulAdImageViewHolder) holder;
            VideoInfo video = resourcesList.get(position - 6);
            ABNativeAd abNativeAd = video.abNativeAd;

            adImageViewHolder.source.setText(abNativeAd.getTitle());
            adImageViewHolder.title.setText(abNativeAd.getDesc());

            // Maps each ad region to its click role so registerViewForInteraction can attribute
            // taps on the title, description, whole item and media.
            Map<ClickType, View> clickableViews = new HashMap<>();
            clickableViews.put(ClickType.TITLE, adImageViewHolder.title);
            clickableViews.put(ClickType.DESCRIPTION, adImageViewHolder.source);
            clickableViews.put(ClickType.ITEM, adImageViewHolder.itemView);

            // Video creatives need an Activity for getVideoView, so the context must be an
            // Activity here.
            if (AdCreativeType.kVideo == abNativeAd.getCreativeType()) {
                View videoView = abNativeAd.getVideoView((Activity) mContext, new ABAdNativeVideoPolicy());
                // The video view takes the placeholder's id and layout params, so it occupies the
                // same slot and a later findViewById on that id finds the video view.
                videoView.setId(adImageViewHolder.adImage.getId());

                ViewGroup.LayoutParams p = adImageViewHolder.adImage.getLayoutParams();

                // replace the image placeholder with the ad's video view at the same position
                ViewGroup vg = (ViewGroup)adImageViewHolder.itemView;
                View current = vg.findViewById(adImageViewHolder.adImage.getId());
                int index = vg.indexOfChild(current);
                vg.removeView(current);
                vg.addView(videoView, index, p);

                clickableViews.put(ClickType.VIDEO, videoView);
            } else {
                clickableViews.put(ClickType.IMAGE, adImageViewHolder.adImage);
                Glide.with(mContext)
                        .load(((Image) abNativeAd.getImageList().get(0)).getUrl())
                        .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                        .transition(GlideTransitionManager.makeTransition())
                        .into(adImageViewHolder.adImage);
            }

            // Registration comes last so that every view in clickableViews, including a swapped-in
            // video view, is already attached. The show and click callbacks are left empty.
            abNativeAd.registerViewForInteraction((ViewGroup)adImageViewHolder.itemView, clickableViews, new ABAdNativeListener() {
                @Override
                public void onAdShow(ABNativeAd abNativeAd) {
                }

                @Override
                public void onAdClicked(View view, ABNativeAd abNativeAd) {
                }
            }, adImageViewHolder.mAdMask);
        } else if (holder instanceof WorldVideoNormalHolder) {
            WorldVideoNormalHolder wonderfulVideoViewHolder = (WorldVideoNormalHolder) holder;
            final List<VideoInfo> mResourceList = resourcesList;
            // Index into resourcesList. The first resource row (curPos 0) is the only one that
            // shows the section title.
            int curPos = position - 6;
            VideoInfo bean = mResourceList.get(curPos);
            if (curPos == 0) {
                wonderfulVideoViewHolder.mModelName.setVisibility(View.VISIBLE);
            } else {
                wonderfulVideoViewHolder.mModelName.setVisibility(View.GONE);
            }
            String title = bean.title;
            String video_cover = bean.cover;
            String program_name = bean.program_name;
            String program_icon = bean.program_icon;
            String material_id = bean.material_id;
            String resource_type = bean.resource_type;
            // A new controller is created per bind and tied to this row's bean and holder views
            // through the anonymous subclass.
            WorldWellMomentVideoPlayerController momentVideoPlayerController = new WorldWellMomentVideoPlayerController(mContext, material_id) {
                @Override
                public void onClick(View v) {
                    // A tap on the center start button records the view through
                    // PraiseManager.readV2 before the base class handles playback.
                    if (v.getId() == R.id.center_start) {
                        PraiseManager.readV2(bean);
                    }
                    super.onClick(v);
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // On play states 3 or 5 for non-ad clips, the program's favor detail is
                    // fetched on the io scheduler and applied on the main thread. The subscribe
                    // view appears only if the result has at least one entry, and the watch-full
                    // button is shown as well.
                    if (playState == 3 || playState == 5) {
                        if (!("ad").equalsIgnoreCase(resource_type)) {
                            FavorsObservableSources.makeFavorsDetailObservable(new BaseInfo(bean.program_id, "program")).
                                    subscribeOn(Schedulers.io()).
                                    observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(favorsDetailsJson -> {
                                if (favorsDetailsJson != null && favorsDetailsJson.data.size() > 0) {
                                    wonderfulVideoViewHolder.mSubscribeView.setFavorsDetailBean(favorsDetailsJson.data.get(0));
                                    wonderfulVideoViewHolder.mSubscribeView.setVisibility(View.VISIBLE);
                                }
                            }, Throwable::printStackTrace);
                            wonderfulVideoViewHolder.mLookVideoTv.setVisibility(View.VISIBLE);
                        }
                    }
                    super.onPlayStateChanged(playState);
                }

                @Override
                public void reset() {
                    wonderfulVideoViewHolder.mSubscribeView.setVisibility(View.GONE);
                    wonderfulVideoViewHolder.mLookVideoTv.setVisibility(View.GONE);
                    super.reset();
                }
            };
            // Ad clips turn the watch button into a grey "查看詳情" text link with an arrow and hide
            // the share, praise and comment controls. The player is set up with adVideoUrl instead
            // of a content URL.
            if (("ad").equalsIgnoreCase(resource_type)) {
                wonderfulVideoViewHolder.mLookVideoTv.setText("查看詳情");
                wonderfulVideoViewHolder.mLookVideoTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.text_right_arrow, 0);
                wonderfulVideoViewHolder.mLookVideoTv.setTextSize(12);
                wonderfulVideoViewHolder.mLookVideoTv.setTextColor(Color.parseColor("#8A9499"));
                wonderfulVideoViewHolder.mLookVideoTv.setBackgroundResource(0);
                wonderfulVideoViewHolder.mLookDetails.setVisibility(View.VISIBLE);
                wonderfulVideoViewHolder.mShareIv.setVisibility(View.GONE);
                wonderfulVideoViewHolder.mPraiseSmall.setVisibility(View.GONE);
                wonderfulVideoViewHolder.mCommentOperateView.setVisibility(View.GONE);
                wonderfulVideoViewHolder.mTextView.setText("廣告 · " + bean.source);
                wonderfulVideoViewHolder.mNiceVideoPlayer.setUp(bean.adVideoUrl, null);
            } else {
                wonderfulVideoViewHolder.mLookDetails.setVisibility(View.GONE);
                wonderfulVideoViewHolder.mShareIv.setVisibility(View.VISIBLE);
                wonderfulVideoViewHolder.mPraiseSmall.setVisibility(View.VISIBLE);
                wonderfulVideoViewHolder.mCommentOperateView.setVisibility(View.VISIBLE);
                wonderfulVideoViewHolder.mLookVideoTv.setText("看正片");
                wonderfulVideoViewHolder.mLookVideoTv.setTextColor(Color.parseColor("#CCB47E"));
                wonderfulVideoViewHolder.mLookVideoTv.setBackgroundResource(R.drawable.shape_look_normal_video_bg);
                wonderfulVideoViewHolder.mTextView.setText(program_name);
                wonderfulVideoViewHolder.mPraiseSmall.setPraiseInfo(bean);
                wonderfulVideoViewHolder.mShareIv.setPraiseInfo(bean);
                wonderfulVideoViewHolder.mShareIv.setShowCollect(true);
            }
            int durationVideo = bean.duration;
            // A zero or negative duration is not passed on, so the controller keeps whatever
            // length it would show by default.
            if (durationVideo > 0) {
                momentVideoPlayerController.setLenght(durationVideo);
            }
            wonderfulVideoViewHolder.mNiceVideoPlayer.setController(momentVideoPlayerController);
            wonderfulVideoViewHolder.mVideoTitleTv.setText(title);
            // Cover loading is skipped when the Activity is already destroyed, because Glide.with
            // on a destroyed Activity fails. The cover uses the 750-width image URL.
            if (!GlideLoadUtils.isDestroy((Activity) mContext)) {
                Glide.with(mContext).load(ImageUrlUtils.ImageUrl_750(video_cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(momentVideoPlayerController.imageView());
            }
            wonderfulVideoViewHolder.mNiceVideoPlayer.continueFromLastPosition(false);
            if (!ListUtils.isEmpty(mResourcesCounterList)) {
                // When the counter list and the resource list have the same length, the two are
                // taken to be aligned by index. For example, with 10 of each, row curPos 3 uses
                // counter 3; with 8 counters and 10 resources, the matching resource_id is
                // searched for instead.
                boolean isLengthEquals = (mResourcesCounterList.size() == mResourceList.size());
                if (!isLengthEquals) {//列表数量不同的时候，遍历查找
                    for (int i = 0; i < mResourcesCounterList.size(); i++) {
                        CounterInfo counterInfo = mResourcesCounterList.get(i);
                        if (counterInfo.resource_id.equals(bean.get_id())) {
                            // The first counter whose resource_id equals the clip id wins; if none
                            // matches, the praise and comment counts are left as they were.
                            wonderfulVideoViewHolder.mPraiseSmall.setCounterInfo(counterInfo);
                            wonderfulVideoViewHolder.mPraiseSmall.setCount(counterInfo.praise);
                            wonderfulVideoViewHolder.mCommentOperateView.setCount(counterInfo.comment);
                            break;
                        }
                    }
                } else {
                    CounterInfo counterInfo = mResourcesCounterList.get(curPos);
                    wonderfulVideoViewHolder.mPraiseSmall.setCounterInfo(counterInfo);
                    wonderfulVideoViewHolder.mPraiseSmall.setCount(counterInfo.praise);
                    wonderfulVideoViewHolder.mCommentOperateView.setCount(counterInfo.comment);
                }
            }
            //点赞状态
            if (favorsDetailsJson != null && !ListUtils.isEmpty(favorsDetailsJson.data)) {
                // Favor state uses the same rule: index by curPos when the sizes match, otherwise
                // search by res_id. A marker of 1 shows the praise control as already praised.
                boolean isLengthEquals = (favorsDetailsJson.data.size() == mResourceList.size());
                FavorsDetailBean detailBean;
                if (!isLengthEquals) {
                    for (int i = 0; i < favorsDetailsJson.data.size(); i++) {
                        detailBean = favorsDetailsJson.data.get(i);
                        if (detailBean.res_id.equals(bean.get_id())) {
                            wonderfulVideoViewHolder.mPraiseSmall.setOperate(detailBean.marker == 1);
                            wonderfulVideoViewHolder.mPraiseSmall.setFavorsDetailBean(detailBean);
                            break;
                        }
                    }
                } else {
                    detailBean = favorsDetailsJson.data.get(curPos);
                    wonderfulVideoViewHolder.mPraiseSmall.setOperate(detailBean.marker == 1);
                    wonderfulVideoViewHolder.mPraiseSmall.setFavorsDetailBean(detailBean);
                }
            }
            // The program avatar is shown only when an icon URL exists and is hidden otherwise, so
            // a recycled row does not show a stale icon.
            if (!TextUtils.isEmpty(program_icon)) {
                wonderfulVideoViewHolder.mNetworkImageView.setVisibility(View.VISIBLE);
                setAvatar(wonderfulVideoViewHolder.mNetworkImageView, program_icon);
            } else {
                wonderfulVideoViewHolder.mNetworkImageView.setVisibility(View.GONE);
            }
            wonderfulVideoViewHolder.mShareIv.setPraiseInfo(bean);
            // Tapping the program area reports the bean and adapter position to the listener;
            // nothing happens when no listener is set.
            wonderfulVideoViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWellVideoItemOnClick != null) {
                        mOnWellVideoItemOnClick.onProgramClick(bean, position);
                    }
                }
            });
            wonderfulVideoViewHolder.mLookVideoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWellVideoItemOnClick != null) {
                        mOnWellVideoItemOnClick.onLookNormalVideoClick(bean, position);
                    }
                }
            });
            // Sharing only logs and sends a statistics event with code 4 here; the share itself is
            // handled inside SharedSmall.
            wonderfulVideoViewHolder.mShareIv.setUmengShareCallback(new SharedSmall.UmengShareCallback() {
                @Override
                public void shareClick(BaseInfo baseInfo) {
                    LogUtil.Le("WorldCommonRecyclerViewAdapterV3", " 片段花絮  share ");
                    ProgramPageStatisticsEvent programPageStatisticsEvent = new ProgramPageStatisticsEvent("video_module_click", 4);
                    programPageStatisticsEvent.statisticsEvent(mContext);
                }
            });
            wonderfulVideoViewHolder.mVideoTitleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWellVideoItemOnClick != null) {
                        mOnWellVideoItemOnClick.onJumpToVideoDetailActivityClick(bean, position);
                    }
                }
            });
            // Opens VideoDetailActivity for this clip with scroll_to_comment set, so the detail
            // screen can jump to its comments. Starting from mContext works because it is the
            // hosting Activity.
            wonderfulVideoViewHolder.mCommentOperateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgramPageStatisticsEvent programPageStatisticsEvent = new ProgramPageStatisticsEvent("video_module_click", 4);
                    programPageStatisticsEvent.statisticsEvent(mContext);
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("resource_id", bean.get_id());
                    intent.putExtra("scroll_to_comment", true);
                    mContext.startActivity(intent);
                }
            });
            // The click target is cast to PraiseLayout, which holds as long as mPraiseSmall is
            // one, and praise() toggles the state locally after the statistics event.
            wonderfulVideoViewHolder.mPraiseSmall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgramPageStatisticsEvent programPageStatisticsEvent = new ProgramPageStatisticsEvent("video_module_click", 4);
                    programPageStatisticsEvent.statisticsEvent(mContext);
                    PraiseLayout praiseLayout = (PraiseLayout) v;
                    praiseLayout.praise();
                }
            });
        }
    }

    /**
     * Zero rows before setData. With data, there are always 6 headers plus one row per resource;
     * for example, 20 resources give 26 rows, and a null resources list gives just the 6 headers.
     */
    @Override
    public int getItemCount() {
        if (mVideoPathResourcesJson != null) {
            if (mVideoPathResourcesJson.resources == null) {
                return 6;
            }
            return mVideoPathResourcesJson.resources.size() + 6;
        }
        return 0;
    }

    private class ViewPagerBannerHolder extends RecyclerView.ViewHolder {
        private WorldHeadFlowView mHeadFlowView;

        public ViewPagerBannerHolder(@NonNull View itemView) {
            super(itemView);
            mHeadFlowView = (WorldHeadFlowView) itemView.findViewById(R.id.worldHeadFlowView);
        }
    }

    private class EditorChooseHolder extends RecyclerView.ViewHolder {
        private RecyclerView mEditorChooseRecyclerView;
        private TextView mEditChooseNameTv;

        /**
         * A two-column grid whose item spacing comes from RecyclerItemDecoration built with 3 dp,
         * 15 dp and 2 columns.
         */
        public EditorChooseHolder(@NonNull View itemView) {
            super(itemView);
            mEditChooseNameTv = (TextView) itemView.findViewById(R.id.tv_model_name_choose);
            mEditorChooseRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_edit_choose);
            mEditorChooseRecyclerView.addItemDecoration(new RecyclerItemDecoration(DisplayUtils.convertDipToPixel(3), DisplayUtils.convertDipToPixel(15), 2));
            mEditorChooseRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        }
    }

    private class ProgramUpdateHolder extends RecyclerView.ViewHolder {
        private TextView mProgramUpdateNameTv;
        private RecyclerView mProgramUpdateRecyclerView;

        /**
         * Set up the same way as EditorChooseHolder: a two-column grid with 3 dp and 15 dp
         * spacing.
         */
        public ProgramUpdateHolder(@NonNull View itemView) {
            super(itemView);
            mProgramUpdateNameTv = (TextView) itemView.findViewById(R.id.tv_model_name);
            mProgramUpdateRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_update_program);
            mProgramUpdateRecyclerView.addItemDecoration(new RecyclerItemDecoration(DisplayUtils.convertDipToPixel(3), DisplayUtils.convertDipToPixel(15), 2));
            mProgramUpdateRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        }
    }

    private class ADBannerHolder extends RecyclerView.ViewHolder {
        private ImageView adImage;
        private TextView adSource;
        private TextView adTitle;
        private RelativeLayout adContent;

        /**
         * The banner image height is scaled to the window width at a 128:375 ratio. For example, a
         * 1080 px wide window gives 1080 * 128 / 375 = 368 px after integer division.
         */
        public ADBannerHolder(@NonNull View itemView) {
            super(itemView);
            adImage = itemView.findViewById(R.id.ad_iv);
            adSource = itemView.findViewById(R.id.ad_source);
            adTitle = itemView.findViewById(R.id.ad_title);
            adContent = itemView.findViewById(R.id.ad_content);
            ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
            layoutParams.height = DisplayUtils.getWindowWidth() * 128 / 375;
            adImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Loads the 128-size variant of the avatar URL, with a default program head image as the
     * placeholder.
     */
    private void setAvatar(ImageView imageView, String url) {
        Glide.with(mContext).load(ImageUrlUtils.ImageUrl_128(url))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.icon_program_head_default))
                .into(imageView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Returns the live backing list, not a copy. Changing it changes what rows show after the
     * RecyclerView is notified.
     */
    public List<VideoInfo> getResourcesList() {
        return resourcesList;
    }

    /**
     * Callbacks for taps on resource rows. Each gets the row's VideoInfo and the adapter position,
     * which includes the six header rows.
     */
    public interface OnWellVideoItemOnClick {
        void onProgramClick(VideoInfo bean, int position);

        void onLookNormalVideoClick(VideoInfo bean, int position);

        void onShareVideoClick(VideoInfo bean, int position);

        void onJumpToVideoDetailActivityClick(VideoInfo bean, int position);
    }

    private class WonderfulAdImageViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView source;
        @SuppressWarnings("unused")
        private TextView adButton;
        private ImageView adImage;
        private ViewGroup mAdMask;

        /**
         * The image height is set to 9/16 of the window width. For example, 1080 px gives 1080 * 9
         * / 16 = 607 px, a 16:9 frame that a native video view later inherits through the same
         * layout params.
         */
        public WonderfulAdImageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.wonderful_ad_title);
            source = (TextView) itemView.findViewById(R.id.wonderful_ad_source);
            adButton = (TextView) itemView.findViewById(R.id.wonderful_ad_button);
            adImage = (ImageView) itemView.findViewById(R.id.wonderful_ad_image);
            mAdMask = (ViewGroup) itemView.findViewById(R.id.ad_mask);
            int width = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(0);
            adImage.getLayoutParams().height = width * 9 / 16;
        }
    }
}
