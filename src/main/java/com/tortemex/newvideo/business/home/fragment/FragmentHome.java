/*
 * Builds the home screen as a row of channel tabs over a ViewPager, where each channel becomes a
 * child page whose fragment class is picked by its channel_type. requestNet subscribes to the
 * channel list from HomeApi and then at once paints any JSON copy saved in SharePreUtils, so
 * cached tabs show first. The network list is reordered using the indexes stored through
 * CategoryDBBeanHelper. updateChannelPosition saves both copies and then repaints. mChannels is
 * the one list that the adapter, the tab strip, the channel dialog and the styling code all read,
 * so it is refilled in place and never reassigned. The class also restyles the tab bar and status
 * bar from the selected channel's colors, loads a logo that follows the skin, and feeds hot words
 * to the search marquee.
 */
package com.tortemex.newvideo.business.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elnonor.core.bean.HotWordInfo;
import com.elnonor.core.bean.TickerInfo;
import com.elnonor.core.bean.category.CategoryInfo;
import com.elnonor.core.bean.category.CategoryPathInfo;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.ListUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.base.BaseFragment;
import com.tortemex.newvideo.base.BaseListFragment;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.base.SuperBaseFragment;
import com.tortemex.newvideo.business.article.ArticleNewCommonFragment;
import com.tortemex.newvideo.business.h5.fragment.H5Fragment;
import com.tortemex.newvideo.ui.adapter.BaseNavigationAdapter;
import com.tortemex.newvideo.business.home.api.HomeApi;
import com.tortemex.newvideo.business.home.dialog.HomeChannelDialog;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.follow.FollowFragmentV1;
import com.tortemex.newvideo.business.search.utils.HotWordUtils;
import com.tortemex.newvideo.business.topic.fragment.TopicFragment;
import com.tortemex.newvideo.db.CategoryDBBeanHelper;
import com.tortemex.newvideo.db.bean.CategoryDBBean;
import com.tortemex.newvideo.event.SubscribeResourceUpdateEvent;
import com.tortemex.newvideo.cast.Logger;
import com.tortemex.newvideo.listener.UnDoubleClickListener;
import com.tortemex.newvideo.umeng.ChannelStatisticsEvent;
import com.tortemex.newvideo.umeng.SimpleViewClickStatisticsEvent;
import com.tortemex.newvideo.utils.ColorUtil;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.videoplayer.CustomInterface.OnRecyclerViewScrollListener;
import com.tortemex.newvideo.widget.MarqueeView;
import com.tortemex.newvideo.widget.PagerSlidingTabStripV2;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.newvideo.widget.ViewVisibilityOrGone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页fragment
 */
public class FragmentHome extends BaseFragment<List<CategoryInfo>> implements View.OnClickListener {

    /**
     * Path key passed to HomeApi.categoryPath to fetch the logo and the logo's click target.
     */
    public static final String PATH_ID = "home";

    private static final String TAG = FragmentHome.class.getName();

    /**
     * Set in onAttach and cleared in onDetach; onCreate reads it to register with ActivityMainTab.
     */
    private BaseActivity mActivity;
    /**
     * Built in onCreate, before any view exists, around the same mChannels instance that
     * paintCacheData later refills.
     */
    private ViewPagerAdapterMain mPagerAdapter;

    public ViewPagerColumn mViewPagerColumn;
    private ImageView mHomeNavBg;
    private ViewGroup mSearchRl;

    private ImageView mTopLeftLogo;

    private PagerSlidingTabStripV2 mPagerSlidingTabsLayout;
    private ImageView ivTabMenu;
    private View mTabsContainerView;
    private ImageView mDownloadIv;
    private ImageView mHistoryIv;
    private MarqueeView mSearchText;

    private RelativeLayout mHomeSearchRl;
    private ImageView mBorderMask;
    /**
     * Hides or shows the top search bar; the child pages' scroll listeners drive it by direction.
     */
    private ViewVisibilityOrGone mViewVisibilityOrGone;
    // 左右的阴影
    private View viewLeftShadow, viewRightShadow;

    // 频道数据
    private List<CategoryInfo> mChannels = new ArrayList<>();
    // 用于统计停留时间
    private String lastChannelName = "";
    private long startRecordPageDurationTime;

    /**
     * Holds the logo, channel and hot-word subscriptions; onDestroy clears it, which disposes any
     * that are still pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept in a final field so that onDestroy removes the same listener instance that
     * onViewCreated registered.
     */
    private final HotWordUtils.HotWordListener hotWordListener = () -> setSearchTextRandomHotWord();
    /**
     * Stays null until requestTopLogo succeeds; the logo click and onThemeUpdate both allow for
     * null.
     */
    private CategoryPathInfo categoryPathInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assumes the host is a BaseActivity; any other host throws ClassCastException here.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets ActivityMainTab call back into this fragment, for example toLatestFragment or
        // getCurChannel.
        if (mActivity instanceof ActivityMainTab) {
            ((ActivityMainTab) mActivity).setFragmentHome(this);
        }
        // Registered here and unregistered in onDestroy, so onSubscribeResourceUpdate can fire
        // even while the view is gone.
        EventBus.getDefault().register(this);
        // Uses the child fragment manager so the channel pages belong to this fragment and are
        // hidden along with it.
        mPagerAdapter = new ViewPagerAdapterMain(getChildFragmentManager(), mChannels);
        // The logo request starts before the view exists; the result is delivered on the main
        // thread and loadLogo writes into mTopLeftLogo.
        requestTopLogo();
    }

    /**
     * Running sum of the vertical scroll deltas reported by the scroll listeners that getItem
     * attaches.
     */
    private int scrollY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mViewPagerColumn = (ViewPagerColumn) view.findViewById(R.id.viewPager_mainFragment);
        mPagerSlidingTabsLayout = (PagerSlidingTabStripV2) view.findViewById(R.id.top_slide_tab_main_home);
        mTabsContainerView = view.findViewById(R.id.pager_tab_container);
        mSearchRl = view.findViewById(com.elnonor.video.R.id.rl_top_search);

        mHomeSearchRl = view.findViewById(R.id.rl_home_top);
        mDownloadIv = view.findViewById(R.id.home_download);
        mHistoryIv = view.findViewById(R.id.home_history);
        mTopLeftLogo = view.findViewById(com.elnonor.video.R.id.left_logo);

        viewLeftShadow = view.findViewById(R.id.viewLeftShadow);
        viewRightShadow = view.findViewById(R.id.viewRightShadow);

        ivTabMenu = view.findViewById(R.id.ivRightMenu);

        mSearchRl.setOnClickListener(this);
        mDownloadIv.setOnClickListener(this);
        mHistoryIv.setOnClickListener(this);
        mTopLeftLogo.setOnClickListener(this);

        mSearchText = view.findViewById(R.id.home_search_text);
        // Tapping a word as it scrolls past opens search prefilled with that word.
        mSearchText.setOnItemClickListener((position, textView) -> {

            String word = textView.getText().toString();
            IntentUtils.toSearchActivity(getContext(), word);//点击热词跳转到搜索页
        });

        view.findViewById(R.id.tv_search).setOnClickListener(this);

        ivTabMenu.setOnClickListener(new UnDoubleClickListener() {
            @Override
            public void doClickEvent(View view) {
                // Sends an analytics click event for the channel-edit button before the dialog
                // opens.
                new GAButtonClickSender()
                        .addFsID("資訊首頁導航編輯按鈕")
                        .addFsTitle("資訊首頁導航編輯按鈕")
                        .addFsLocationPage("FragmentHome")
                        .addFsLocationModule("資訊首頁導航")
                        .fireBiuBiu();

                // The dialog gets the live mChannels list; changes come back only through
                // onDismiss.
                HomeChannelDialog fragment = new HomeChannelDialog.Builder()
                        .setContent(mChannels)
                        .setDismissListener(new HomeChannelDialog.HomeChannelDialogListener() {
                            @Override
                            public void onItemClick(int position, CategoryInfo channelInfo) {
                                    // Positions in the dialog are expected to match ViewPager
                                    // positions, since both come from mChannels.
                                    mViewPagerColumn.setCurrentItem(position);
                                }

                                @Override
                            public void onDismiss(List<CategoryInfo> channelInfoList) {
                                    //保存频道数据
                                updateChannelPosition(channelInfoList);
                                }

                            }).create();

                fragment.show(getParentFragmentManager(), "channelDialog");


            }

        });


        // Wraps the top search row so that scroll direction can hide or reveal it.
        mViewVisibilityOrGone = new ViewVisibilityOrGone(mHomeSearchRl);

        mHomeNavBg = view.findViewById(R.id.home_nav_bg);

        // Returns the base class's wrapper view, which shows the loading, failure and content
        // states.
        return super.changeToFrameLayout(view);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the marquee with whatever hot words are already loaded; the listener refills it
        // when the list changes.
        setSearchTextRandomHotWord();
        HotWordUtils.INSTANCE.setHotWordListener(hotWordListener);

        mViewPagerColumn.setAdapter(mPagerAdapter);
        // The tab strip takes its tab count and titles from the adapter through the ViewPager, so
        // the adapter must be set first.
        mPagerSlidingTabsLayout.setViewPager(mViewPagerColumn);
        mPagerSlidingTabsLayout.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        mViewPagerColumn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a position past the end while mChannels is being replaced.
                if (mChannels != null && mChannels.size() > 0 && position < mChannels.size()) {
                    CategoryInfo channelInfo = mChannels.get(position);
                    // Time spent on the channel being left, measured from the previous selection
                    // or from the last paint.
                    long duration = System.currentTimeMillis() - startRecordPageDurationTime;
                    //频道切换的log
                    new ChannelStatisticsEvent(channelInfo.title, lastChannelName, duration).statisticsEvent(getContext());
                    // Each channel can carry its own bar colors, so the bar is restyled on every
                    // page change.
                    updateNavigationStyle(channelInfo);
                    lastChannelName = channelInfo.title;
                    startRecordPageDurationTime = System.currentTimeMillis();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter is attached, so painting the cached channels can notify a
        // ViewPager that is already wired up.
        requestNet();
    }

    private void setSearchTextRandomHotWord() {
        // Keeps only the title of each hot word, in list order, as ticker entries for the marquee.
        List<TickerInfo> hotWordList = new ArrayList<>();

        for (HotWordInfo hotWordInfo : HotWordUtils.INSTANCE.getHotWordList()) {
            TickerInfo tickerInfo = new TickerInfo();
            tickerInfo.title = hotWordInfo.title;
            hotWordList.add(tickerInfo);
        }

        // Observable.just delivers through the main-thread scheduler, so startWithList always runs
        // on the UI thread even if the listener fires on another thread.
        disposables.add(
                Observable.just(hotWordList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                tickerInfoList -> mSearchText.startWithList(tickerInfoList)
                                , Throwable::printStackTrace)
        );
    }

    /**
     * 更新频道栏样式
     */
    private void updateNavigationStyle(CategoryInfo info) {
        // Skin colors are the fallbacks when a channel sets no color of its own.
        int statusBarColor = SkinManager.getInstance().getColor(R.color.home_status_bar_mask);
        int tabBackground = SkinManager.getInstance().getColor(R.color.color_background_card);
        int txtColor = SkinManager.getInstance().getColor(R.color.color_text_primary);
        int txtUnselColor = SkinManager.getInstance().getColor(R.color.color_text_secondary);

        //获取到当前频道的栏目样式
        int bgColor = parseMenuColor(info.menu_bar_background, tabBackground);
        int selectedColor = parseMenuColor(info.menu_bar_text_selected, txtColor);
        int unselectedColor = parseMenuColor(info.menu_bar_text, txtUnselColor);


        // Only type 3 channels add this window flag, and no code in this class clears it.
        if (info.channel_type == 3) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // With no custom background, the skin's status-bar color and navigation drawable are used;
        // otherwise a flat fill of the channel color.
        if (TextUtils.isEmpty(info.menu_bar_background)) {
            setStatusBarDark(statusBarColor);
            mHomeNavBg.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.home_navigation_bg));
        } else {
            setStatusBarDark(bgColor);
            mHomeNavBg.setImageDrawable(new ColorDrawable(bgColor));
        }
        // 设置切换频道的背景色和文字的颜色
        mTabsContainerView.setBackgroundColor(bgColor);
        mHomeSearchRl.setBackgroundColor(bgColor);
        viewRightShadow.setBackgroundColor(bgColor);
        // The left shadow fades from fully transparent to fully opaque bgColor, so tabs seem to
        // fade under the menu button.
        GradientDrawable shader = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ColorUtil.INSTANCE.getColorWithAlpha(0, bgColor), ColorUtil.INSTANCE.getColorWithAlpha(255, bgColor)});
        viewLeftShadow.setBackground(shader);
        // Picks the menu icon variant by background lightness so it stays visible on both light
        // and dark bars.
        if (ColorUtil.INSTANCE.checkColorIsLight(bgColor)){
            ivTabMenu.setImageResource(R.drawable.horizontally_menu_color2);
        } else {
            ivTabMenu.setImageResource(R.drawable.horizontally_menu_color2_dark);
        }
        mPagerSlidingTabsLayout.setTextUnselectedColor(unselectedColor);
        mPagerSlidingTabsLayout.setTextSelectedColor(selectedColor);
    }

    private int parseMenuColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        } else {
            if (color.startsWith("@")) {
                // Strips the leading "@" so the rest is looked up as a color resource name.
                String colorRes = color.substring(1, color.length());
                int resourceId = getResources().getIdentifier(colorRes, "color", IfengApplication.getAppContext().getPackageName());
                if (resourceId != 0) {
                    defaultColor = getResources().getColor(resourceId);
                }
            } else if (color.startsWith("#")) {
                try {
                    defaultColor = Color.parseColor(color);
                } catch (IllegalArgumentException e) {
                    // A malformed hex string is logged and leaves defaultColor unchanged.
                    e.printStackTrace();
                }
            }
        }
        return defaultColor;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // 点击搜索
                String text = mSearchText.getCurrentText();
                IntentUtils.toSearchResultActivity(getContext(), text);
                break;
            case R.id.home_download:
                new SimpleViewClickStatisticsEvent("cm_click").statisticsEvent(getContext());
                IntentUtils.gotoDownloadActivity(getContext());
                break;
            case R.id.home_history:
                new SimpleViewClickStatisticsEvent("history_click").statisticsEvent(getContext());
                IntentUtils.startHistoryActivity(getContext());
                break;
            case com.elnonor.video.R.id.left_logo:
                // A link is built only when a resource type exists together with a resource id or
                // a value; otherwise the tap only records the statistic below.
                if (categoryPathInfo != null && categoryPathInfo.logo_config != null && !TextUtils.isEmpty(categoryPathInfo.logo_config.resource_type) && (!TextUtils.isEmpty(categoryPathInfo.logo_config.resource_id) || !TextUtils.isEmpty(categoryPathInfo.logo_config.value))) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url;
                    // For "ad" the value is URL-encoded and sent as webview_url; for "label" the
                    // value goes in raw; any other type is sent as resource_id. Type matching
                    // ignores case.
                    if (categoryPathInfo.logo_config.resource_type.equalsIgnoreCase("ad")) {
                        content_url = Uri.parse("elnonor://m.elnonor.com/" + categoryPathInfo.logo_config.resource_type + "?webview_url=" + Uri.encode(categoryPathInfo.logo_config.value));

                    } else if (categoryPathInfo.logo_config.resource_type.equalsIgnoreCase("label")) {
                        content_url = Uri.parse("elnonor://m.elnonor.com/" + categoryPathInfo.logo_config.resource_type + "?label=" + categoryPathInfo.logo_config.value);
                    } else {
                        content_url = Uri.parse("elnonor://m.elnonor.com/" + categoryPathInfo.logo_config.resource_type + "?resource_id=" + categoryPathInfo.logo_config.resource_id);
                    }
                    intent.setData(content_url);
                    // Opened as an ACTION_VIEW intent with an app-scheme URI, so whichever
                    // activity handles that scheme receives it.
                    startActivity(intent);
                }

                // Recorded on every logo tap, whether or not a link opened.
                new SimpleViewClickStatisticsEvent("nav_logo_click").statisticsEvent(getContext());

                break;
        }
    }

    // 关注内容更新时，在第一个频道标签上显示红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeResourceUpdate(SubscribeResourceUpdateEvent event) {
        // The dot goes on tab 0 only when the user is looking at another tab; the event argument
        // is never read, so callers may pass null.
        if (mViewPagerColumn.getCurrentItem() != 0) {
            mPagerSlidingTabsLayout.setTabReadViewShow(0, true);
        }
    }

    public ViewPagerColumn getViewPager() {
        return mViewPagerColumn;
    }

    //请求频道数据
    @Override
    protected void requestNet() {
        // Shows the loading state before the request; paintCacheData switches to success as soon
        // as a cache or network list paints.
        updateViewStatus(Status.LOADING);
        requestChannelData("首页");
    }

    private void requestTopLogo() {
        // The logo result is stored so onThemeUpdate can reload the other variant without another
        // request.
        disposables.add(HomeApi.getInstance().categoryPath(PATH_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryPathInfo -> {
                    this.categoryPathInfo = categoryPathInfo;
                    loadLogo(categoryPathInfo);
                }, Throwable::printStackTrace));
    }

    private void loadLogo(CategoryPathInfo categoryPathInfo) {
        if (categoryPathInfo == null) {
            return;
        }
        String logo_url = "";
        // The stored skin style picks the dark or the light logo URL.
        if (SharePreUtils.getInstance().getSkinStyle().equals("dark")) {
            AppLogUtils.INSTANCE.d("FragmentHome dark");
            logo_url = categoryPathInfo.logo_dark;
        } else {
            logo_url = categoryPathInfo.logo_light;

            AppLogUtils.INSTANCE.d("FragmentHome light");

        }

        if (!TextUtils.isEmpty(logo_url)) {
            // Skips the disk cache, so a changed logo at the same URL is fetched again; the
            // bundled logo is passed as the default image.
            Glide.with(FragmentHome.this)
                    .load(logo_url)
                    .apply(GlideRequestOptionsManager
                            .makeOptions(R.drawable.icon_home_logo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mTopLeftLogo);

        } else {
            // With no URL for this skin, the bundled home logo is shown instead.
            Glide.with(FragmentHome.this)
                    .load(R.drawable.icon_home_logo)
                    .into(mTopLeftLogo);

        }

    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // After a skin change the logo is reloaded, which selects the URL for the new theme.
        loadLogo(categoryPathInfo);
    }


    /**
     * The string argument is never read; the request always loads the home channel list.
     */
    private void requestChannelData(String channe) {

        disposables.add(HomeApi.getInstance()
                .home()
                .map(new Function<List<CategoryInfo>, List<CategoryInfo>>() {
                    @Override
                    public List<CategoryInfo> apply(List<CategoryInfo> categoryInfos) throws Exception {
                        for (int i = 0; i < categoryInfos.size(); i++) {
                            CategoryInfo channelInfo = categoryInfos.get(i);
                            if (channelInfo.channel_type == 5) {
                                if (channelInfo.path.startsWith("http")) {
                                    HttpUrl httpUrl = HttpUrl.parse(channelInfo.path);
                                    if (httpUrl != null) {
                                        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                                        urlBuilder.addQueryParameter("theme", SharePreUtils.getInstance().getSkinStyle());
                                        channelInfo.path = urlBuilder.build().url().toString();
                                    }
                                }
                            }
                        }
                        return categoryInfos;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channels -> {

                    // An empty or null list changes nothing, so any cached channels stay on
                    // screen.
                    if (channels == null || channels.isEmpty()) {
                        return;
                    }

                    //频道管理
                    List<CategoryDBBean> lastList = new CategoryDBBeanHelper().findCategoryDBBeanList();
                    for (int i = 0; i < channels.size(); i++) {
                        CategoryInfo channelInfo = channels.get(i);
                        // A channel the database does not know keeps its server position as
                        // sortIndex and is flagged new.
                        channelInfo.sortIndex = i;

                        boolean isNew = true;
                        if (lastList != null && !lastList.isEmpty()) {
                            for (CategoryDBBean categoryDBBean : lastList) {
                                if (channelInfo._id.equals(categoryDBBean.get_id())) {
                                    isNew = false;
                                    channelInfo.sortIndex = categoryDBBean.getIndex();
                                    break;
                                }
                            }
                        }
                        channelInfo.isNew = isNew;
                    }

                    // Sorts by sortIndex ascending, and on a tie a new channel comes before a
                    // known one. For example, with a server list A, B, C and stored indexes A=1,
                    // B=0, the sortIndex values are A=1, B=0 and C=2 (new), giving B, A, C.
                    Collections.sort(channels, (CategoryInfo channelInfo1, CategoryInfo channelInfo2) -> {
                        if (channelInfo1.sortIndex > channelInfo2.sortIndex) {
                            return 1;
                        } else if (channelInfo1.sortIndex == channelInfo2.sortIndex) {
                            if (channelInfo1.isNew && channelInfo2.isNew) {
                                return 0;
                            }
                            if (channelInfo1.isNew) {
                                return -1;
                            }
                            return 1;
                        } else {
                            return -1;
                        }
                    });
                    //保存频道数据
                    updateChannelPosition(channels);
                }, throwable -> {
                    //加载失败且没有已显示的数据时，显示失败状态
                    if (mChannels == null || mChannels.isEmpty()) {
                        updateViewStatus(Status.REQUEST_NET_FAIL);
                    }
        }));

        // Runs right after subscribing. The network result is delivered through the main-thread
        // scheduler, after this method returns, so the cached channels paint first and are then
        // replaced.
        try {
            List<CategoryInfo> mCacheList = getCacheData();
            if (mCacheList != null && mCacheList.size() > 0) {
                paintCacheData(mCacheList);
            }
        } catch (Exception e) {
            // A corrupt cache, such as JSON Gson cannot parse, is only logged, leaving the page
            // loading until the network answers.
            e.printStackTrace();
        }
    }


    @Override
    public void saveCacheData(List<CategoryInfo> list) {
        // The list is stored as JSON under genCacheId, replacing the previous copy.
        String json = new Gson().toJson(list);
        AppLogUtils.INSTANCE.d("page " + genCacheId() + " save cache " + json);
        SharePreUtils.getInstance().setString(genCacheId(), json);
    }

    @Override
    public List<CategoryInfo> getCacheData() {
        String json = SharePreUtils.getInstance().getString(genCacheId());
        // No saved string means no cache, and null is returned rather than an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = new TypeToken<List<CategoryInfo>>() {
        }.getType();

        return new Gson().fromJson(json, type);
    }

    @Override
    public void paintCacheData(List<CategoryInfo> channelInfolistForChannel) {
        if (channelInfolistForChannel == null || channelInfolistForChannel.size() == 0) {
            // An empty list moves to the data-error state only when no channels are on screen yet.
            if (ListUtils.isEmpty(mChannels)) {
                updateViewStatus(Status.DATA_ERROR);
            }
        } else {
            CategoryInfo channelInfo = channelInfolistForChannel.get(0);
            //用于统计的频道名
            lastChannelName = channelInfo.title;
            startRecordPageDurationTime = System.currentTimeMillis();
            // Logs entry into the first channel, with the same name as both current and previous
            // channel and zero duration.
            new ChannelStatisticsEvent(channelInfo.title,
                    channelInfo.title, 0).statisticsEvent(getContext());
            // Moves the channel with id home_follow to the front. For example [a, home_follow, b]:
            // at i=1 it is removed, giving [a, b], then inserted at 0, giving [home_follow, a, b].
            // The loop then goes on at i=2 with b.
            for (int i = 0; i < channelInfolistForChannel.size(); i++) {
                //将关注频道固定在第一位
                CategoryInfo currentJson = channelInfolistForChannel.get(i);
                if ("home_follow".equals(currentJson._id)) {
                    channelInfolistForChannel.remove(i);
                    channelInfolistForChannel.add(0, currentJson);
                }
            }

            //初始化
            mChannels.clear();
            // Refilled in place because the adapter and the dialog hold this same list instance.
            mChannels.addAll(channelInfolistForChannel);

            // Together with getItemPosition returning POSITION_NONE, this rebuilds every page
            // through getItem and refreshes the tab strip.
            mPagerAdapter.notifyDataSetChanged();
            logger.info("tree FragmentHome requestChannelData");
            // 这里请求到数据，再去做跳转。
            mViewPagerColumn.setCurrentItem(Integer.parseInt(SharePreUtils.getInstance().getFengshowHomeLocation()), true);
            if (!mChannels.isEmpty()) {
                // The tab bar is revealed only once there is at least one channel.
                mTabsContainerView.setVisibility(View.VISIBLE);
            }
            //设置内容状态
            updateViewStatus(Status.REQUEST_NET_SUCCESS);

        }
    }

    /**
     * Shared by the network path and the channel dialog. The given order becomes the new JSON
     * cache and the database index for each id, its position in the list, and is then painted.
     * Null or empty input returns before anything is saved.
     */
    public void updateChannelPosition(List<CategoryInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        saveCacheData(list);
        List<CategoryDBBean> categoryDBBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CategoryDBBean categoryDBBean = new CategoryDBBean();
            categoryDBBean.set_id(list.get(i)._id);
            categoryDBBean.setIndex(i);
            categoryDBBeanList.add(categoryDBBean);
        }
        new CategoryDBBeanHelper().saveCategoryDBBeanList(categoryDBBeanList);

        paintCacheData(list);
    }

    @Override
    public String genCacheId() {
        // The cache key is the runtime class name, so a subclass would get its own key.
        return this.getClass().getName();
    }

    //fragment 显示和隐藏
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("FragmentHome", "onHiddenChanged:" + hidden);
        // Only the page that the adapter last made primary is told about the change; other pages
        // keep their state.
        Fragment fragment = mPagerAdapter.currentFragment;
        if (fragment instanceof SuperBaseFragment) {
            ((SuperBaseFragment) fragment).setDisplaying(!hidden);
        }
        if (fragment instanceof HomeHotpointFragment) {
            HomeHotpointFragment hotpointFragment = (HomeHotpointFragment) fragment;
            // Orientation tracking on the hotpoint page is switched only when it has a listener
            // and content, and turns on again when the fragment is shown.
            if (hotpointFragment.orientationEventListener != null && hotpointFragment.hasResource) {
                if (hidden) {
                    hotpointFragment.orientationEventListener.disable();
                } else {
                    hotpointFragment.orientationEventListener.enable(requireActivity());
                }
            }
        }

        // Visibility also drives the marquee, which scrolls only while the home screen is shown.
        if (!hidden) {
            autoUpdateNavigationStyle();
            mSearchText.startFlipping();
        } else {
            mSearchText.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        autoUpdateNavigationStyle();

    }

    public void autoUpdateNavigationStyle() {
        if (mChannels != null && mChannels.size() > 0 && mViewPagerColumn != null) {
            // Restyles for the page now shown; assumes the ViewPager's current item is a valid
            // index into mChannels.
            updateNavigationStyle(mChannels.get(mViewPagerColumn.getCurrentItem()));
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * 将按键事件交给当前子页面处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the hotpoint page receives key events; any other page reports false, meaning the
        // key was not handled.
        if (mPagerAdapter.currentFragment instanceof HomeHotpointFragment) {
            return ((HomeHotpointFragment) mPagerAdapter.currentFragment).onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * 获取当前频道
     */
    public String getCurChannel() {
        // Null when no channels are loaded, otherwise the title of the page now shown.
        if (mChannels.isEmpty()) {
            return null;
        }
        return mChannels.get(getViewPager().getCurrentItem()).title;
    }

    /**
     * Selects the first channel whose id is latest; if none has that id, the page does not change.
     */
    public void toLatestFragment() {
        if (mChannels == null || mChannels.isEmpty()) {
            return;
        }
        int latest_index = -1;
        for (int i = 0; i < mChannels.size(); i++) {
            if ("latest".equals(mChannels.get(i)._id)) {
                latest_index = i;
                break;
            }
        }
        if (mViewPagerColumn != null && latest_index != -1) {
            mViewPagerColumn.setCurrentItem(latest_index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onCreate and onViewCreated so the bus and the hot-word
        // source no longer call this fragment.
        EventBus.getDefault().unregister(this);
        HotWordUtils.INSTANCE.removeHotWordListener(hotWordListener);
        disposables.clear();
    }

    /**
     * Builds the channel pages. getItem reads the outer mChannels directly, while getCount and
     * getPageTitle use getChannels from the base class.
     */
    public class ViewPagerAdapterMain extends BaseNavigationAdapter<CategoryInfo> {

        private final FragmentManager mFragmentManager;
        public Fragment currentFragment;

        public ViewPagerAdapterMain(FragmentManager fm, List<CategoryInfo> channels) {
            super(fm, channels);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment; the channel id, title and the whole CategoryInfo
            // are passed as arguments.
            CategoryInfo channelInfo = mChannels.get(position);
            Fragment fragment = null;
            int channel_type = channelInfo.channel_type;
            Logger.d("Home", "channelType:" + channel_type);
            Bundle bundle = new Bundle();

            bundle.putString("channelId", channelInfo._id);
            bundle.putString("channel_name", channelInfo.title);
            bundle.putParcelable("channel_info", channelInfo);

            // The opinion id takes priority over channel_type. Types 0 to 8 each map to one
            // fragment class, and any other type gets AbNormalFragment.
            if ("opinion".equalsIgnoreCase(channelInfo._id)) {
                fragment = new GuandianFragment();
            } else if (3 == channel_type) {
                fragment = new TrumpsFragment();
            } else if (1 == channel_type) {
                fragment = new WellChosenFragmentV1();
            } else if (0 == channel_type) {
                fragment = new ArticleNewCommonFragment();
            } else if (4 == channel_type) {
                fragment = new HomeHotpointFragment();
            } else if (5 == channel_type) {
                fragment = new H5Fragment();
            } else if (6 == channel_type) {
                fragment = new TopicFragment();
            } else if (7 == channel_type) {
                FollowFragmentV1 followFragmentV1 = new FollowFragmentV1();
                // The follow page reports new content through the same red-dot handler as the
                // event bus, passing null as the event.
                followFragmentV1.setFollowDataListener(() -> {
                    // 关注数据更新时显示红点
                    onSubscribeResourceUpdate(null);
                });

                fragment = followFragmentV1;
            } else if (8 == channel_type) {

                fragment = new HomeFHMediaFragmentKt();
            } else {
                fragment = new AbNormalFragment();
            }

            fragment.setArguments(bundle);

            if (fragment instanceof BaseNormalFragment) {
                BaseNormalFragment baseFragment = (BaseNormalFragment) fragment;
                // Scroll deltas beyond 10 pixels set the search bar's direction, positive for
                // upward content movement and negative for downward; smaller deltas leave it
                // unchanged.
                baseFragment.setOnRecyclerViewScrollListener(new OnRecyclerViewScrollListener() {
                    @Override
                    public void onScrollListener(int dx, int dy) {
                        scrollY += dy;
                        if (dy > 10) {
                            // 上移
                            mViewVisibilityOrGone.setCurrentMove(true);
                        }
                        if (dy < -10) {
                            // 下移
                            mViewVisibilityOrGone.setCurrentMove(false);
                        }
                    }
                });
            } else if (fragment instanceof BaseListFragment) {
                BaseListFragment baseListFragment = (BaseListFragment) fragment;
                // Same thresholds as above, but list pages also stop the marquee while scrolling
                // up and restart it while scrolling down.
                baseListFragment.setOnRecyclerViewScrollListener(new OnRecyclerViewScrollListener() {
                    @Override
                    public void onScrollListener(int dx, int dy) {
                        scrollY += dy;
                        if (dy > 10) {

                            // 上移
                            mViewVisibilityOrGone.setCurrentMove(true);
                            mSearchText.stopFlipping();
                        }
                        if (dy < -10) {
                            // 下移
                            mViewVisibilityOrGone.setCurrentMove(false);
                            mSearchText.startFlipping();

                        }
                    }
                });
            }
            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page ViewPager treats as current. onHiddenChanged and onKeyDown
            // read it, and it stays null until the first page is set.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Zero pages when the base class holds no list.
            if (getChannels() != null) {
                return getChannels().size();
            }
            return 0;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (mPagerSlidingTabsLayout != null) {
                // The tab strip is refreshed as well, so its tabs match the new page count and
                // titles.
                mPagerSlidingTabsLayout.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title for a position past the end of the list.
            if (getChannels() != null && position < getChannels().size()) {
                return getChannels().get(position).title;
            }
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells ViewPager that every existing page is stale, so each notifyDataSetChanged
            // recreates all pages through getItem.
            return POSITION_NONE;
        }

        /**
         * 刷新当前频道内数据
         *
         * @param refresh 是否是请求新数据
         */
        public void refreshCurrentFragmentData(boolean refresh) {

            // The channel id only acts as a guard here; the loop below goes over every fragment in
            // the manager, not just the current one.
            if (mFragmentManager == null) {
                return;
            }

            String channelId = getChannelIdByPosition(mViewPagerColumn.getCurrentItem());

            if (channelId == null) {
                return;
            }

            List<Fragment> fragments = mFragmentManager.getFragments();

            if (fragments == null) {
                return;
            }
            for (Fragment fragment : fragments) {
                // With refresh false nothing is called; with true, each fragment of a listed type
                // scrolls to the top and reloads.
                if (refresh && fragment instanceof ArticleNewCommonFragment) {
                    ((ArticleNewCommonFragment) fragment).returnTopAndRefresh();
                } else if (refresh && fragment instanceof HomeFHMediaFragmentKt) {
                    ((HomeFHMediaFragmentKt) fragment).returnTopAndRefresh();
                } else if (refresh && fragment instanceof TrumpsFragment) {
                    ((TrumpsFragment) fragment).returnTopAndRefresh();
                } else if (refresh && fragment instanceof HomeHotpointFragment) {
                    ((HomeHotpointFragment) fragment).returnTopAndRefresh();
                } else if (refresh && fragment instanceof TopicFragment) {
                    ((TopicFragment) fragment).returnTopAndRefresh();
                } else if (refresh && fragment instanceof WellChosenFragmentV1) {
                    ((WellChosenFragmentV1) fragment).returnTopAndRefresh();
                } else if (refresh && fragment instanceof H5Fragment) {
                    ((H5Fragment) fragment).returnTopAndRefresh();

                } else if (refresh && fragment instanceof FollowFragmentV1) {
                    ((FollowFragmentV1) fragment).returnTopAndRefresh();
                }
            }

        }

        /**
         * 获取position的channelId
         */
        public String getChannelIdByPosition(int position) {
            // Returns an empty string for an empty list or a position past the end, and never
            // null.
            if (ListUtils.isEmpty(getChannels()) || position >= getChannels().size()) {
                return "";
            }
            if (getChannels().get(position) != null) {
                return mChannels.get(position)._id;
            }
            return "";
        }

        /**
         * 获取ChannelId的position
         */
        public int getChannelPositionById(String ChannelId) {
            // Returns the first position whose id matches, or -1 if none does; a null id throws
            // NullPointerException when the list is not empty.
            int position = -1;
            for (int i = 0; i < getChannels().size(); i++) {
                if (ChannelId.equals(getChannels().get(i)._id)) {
                    position = i;
                    break;
                }
            }
            return position;
        }
    }

}
