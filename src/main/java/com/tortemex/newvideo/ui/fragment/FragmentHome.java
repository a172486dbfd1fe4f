/*
 * Runs the home screen's channel pager. It fetches the channel list, merges it with the user's
 * saved order from the local database, caches it as JSON in shared preferences, and feeds it to a
 * ViewPager adapter that builds one child fragment per channel according to its type. The
 * mChannels list is shared by the adapter, tab strip, navigation styling and channel lookups, so
 * it is cleared and refilled in place rather than replaced. Setup follows the lifecycle: onCreate
 * builds the adapter and starts the logo and interstitial requests, onCreateView binds the views,
 * onViewCreated wires the pager, and onActivityCreated starts the channel and user-agreement
 * requests. Page changes restyle the top bar from per-channel colors and log how long each channel
 * was viewed.
 */
package com.tortemex.newvideo.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAButtonClickSender;
import com.tortemex.newvideo.bean.CategoryInfo;
import com.tortemex.newvideo.bean.CategoryPathInfo;
import com.tortemex.newvideo.bean.HotWordInfo;
import com.tortemex.newvideo.bean.upgrade.UpgradeBaseDateJson;
import com.tortemex.newvideo.db.CategoryDBBeanHelper;
import com.tortemex.newvideo.db.bean.CategoryDBBean;
import com.tortemex.newvideo.lelink.Logger;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.AdsInterstitialJson;
import com.tortemex.newvideo.serverapi.ads.AdsSourceObservable;
import com.tortemex.newvideo.ui.activity.ActivityMainTab;
import com.tortemex.newvideo.ui.activity.UserAgreementUpgradeActivity;
import com.tortemex.newvideo.ui.adapter.BaseNavigationAdapter;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.ui.basic.BaseFragment;
import com.tortemex.newvideo.ui.basic.BaseListFragment;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.basic.Status;
import com.tortemex.newvideo.ui.basic.SuperBaseFragment;
import com.tortemex.newvideo.ui.dialog.HomeChannelDialog;
import com.tortemex.newvideo.umeng.ChannelStatisticsEvent;
import com.tortemex.newvideo.umeng.SearchStatisticsEvent;
import com.tortemex.newvideo.umeng.SimpleViewClickStatisticsEvent;
import com.tortemex.newvideo.utils.ColorUtil;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.CustomInterface.OnRecyclerViewScrollListener;
import com.tortemex.newvideo.widget.InterstitialDialog;
import com.tortemex.newvideo.widget.PagerSlidingTabStripV2;
import com.tortemex.newvideo.widget.RedPointImageView;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.newvideo.widget.ViewVisibilityOrGone;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.upgrade.IntentConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * The generic argument makes the base class's cache hooks (genCacheId, getCacheData,
 * saveCacheData, paintCacheData) work on the channel list. The fragment is also the single click
 * listener for every control in the top bar.
 */
public class FragmentHome extends BaseFragment<List<CategoryInfo>> implements View.OnClickListener {

    private static final String TAG = FragmentHome.class.getName();

    /**
     * Static, so other classes can reach it without an instance; each onCreateView overwrites it
     * with the newest view's pager.
     */
    public static ViewPagerColumn mViewPagerColumn; // ViewPager头条，视频，图片，进入key和滑出key
    /**
     * This exact list instance is handed to the adapter in onCreate, and the adapter's getItem
     * reads the outer field directly, so updates must mutate it (clear/addAll) instead of
     * assigning a new list.
     */
    private List<CategoryInfo> mChannels = new ArrayList<>();
    private PagerSlidingTabStripV2 mPagerSlidingTabsLayout; // 频道标签
    private ViewPagerAdapterMain mPagerAdapter;
    private View mTabsContainerView;
    private RedPointImageView mChannelMgrView;// 频道管理图标
    // 搜索框提示视图
    private RelativeLayout mSearchRl;
    private RelativeLayout mHomeSearchRl;
    private ImageView mYuyinIv;
    private ImageView mDownloadIv;
    private ImageView mHistoryIv;
    private TextView mSearchText;
    //设置滚动Y
    private int scrollY;
    private ViewVisibilityOrGone mViewVisibilityOrGone;
    private BaseActivity mActivity;
    private BroadcastReceiver mUpgradeReceiver;
    /**
     * Baseline for channel dwell time, reset in paintCacheData and on every page selection.
     */
    private long startRecordPageDurationTime;
    /**
     * Title of the previously shown channel, sent with each ChannelStatisticsEvent as the channel
     * being left.
     */
    private String lastChannelName = "";
    private ImageView mTopLeftLogo;
    private ImageView mBorderMask;
    private ImageView mHomeNavBg;
    private View viewLeftShadow, viewRightShadow;
    private ImageView ivTabMenu;

    /**
     * Path key sent with the categoryPath request that returns the logo images and logo click
     * target.
     */
    private static final String PATH_ID = "home";
    private CategoryPathInfo categoryPathInfo;
    /**
     * Shared-preferences key under which the last fetched interstitial ad response is stored as
     * JSON.
     */
    private static final String ADS_HOME_INTERSTITIAL_JSON_KEY = "ads_home_interstitial_json_key";

    /**
     * Collects the logo, user-agreement and channel subscriptions so onDetach can cancel them in
     * one call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts without checking, so a host activity that is not a BaseActivity throws
        // ClassCastException here.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the tab activity hold a reference back to this fragment when it is the host.
        if (mActivity instanceof ActivityMainTab) {
            ((ActivityMainTab) mActivity).setFragmentHome(this);
        }
        // Built once per fragment instance, before any view exists, on the child fragment manager
        // so the channel pages belong to this fragment; it survives view recreation and is
        // reattached in onViewCreated.
        mPagerAdapter = new ViewPagerAdapterMain(getChildFragmentManager(), mChannels);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ifeng.video.upgrade.later");
        intentFilter.addAction("ifeng.video.upgrade.now");
        // Fired in onCreate; the result is kept in categoryPathInfo, so onViewCreated can paint a
        // logo that arrived before the view was created.
        requestTopLogo();
        //请求插屏广告信息
        requestInterstitial();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        mViewPagerColumn = (ViewPagerColumn) view.findViewById(R.id.viewPager_mainFragment);
        mPagerSlidingTabsLayout = (PagerSlidingTabStripV2) view.findViewById(R.id.top_slide_tab_main_home);
        mTabsContainerView =  view.findViewById(R.id.pager_tab_container);
        mChannelMgrView = (RedPointImageView) view.findViewById(R.id.mainpage_expand_iv);
        mSearchRl = (RelativeLayout) view.findViewById(com.elnonor.video.R.id.rl_top_search);
        mHomeSearchRl = (RelativeLayout) view.findViewById(R.id.rl_home_top);
        mYuyinIv = (ImageView) view.findViewById(R.id.home_yuyin);
        mDownloadIv = (ImageView) view.findViewById(R.id.home_download);
        mHistoryIv = (ImageView) view.findViewById(R.id.home_history);
        mSearchText = (TextView) view.findViewById(R.id.home_search_text);
        mTopLeftLogo = (ImageView) view.findViewById(com.elnonor.video.R.id.left_logo);
        viewLeftShadow = view.findViewById(R.id.viewLeftShadow);
        viewRightShadow = view.findViewById(R.id.viewRightShadow);
        ivTabMenu = (ImageView) view.findViewById(R.id.ivRightMenu);
        mSearchRl.setOnClickListener(this);
        mYuyinIv.setOnClickListener(this);
        mDownloadIv.setOnClickListener(this);
        mHistoryIv.setOnClickListener(this);
        mTopLeftLogo.setOnClickListener(this);
        ivTabMenu.setOnClickListener(this);
        // Wraps the search row; the scroll listeners attached in getItem drive it through
        // setCurrentMove.
        mViewVisibilityOrGone = new ViewVisibilityOrGone(mHomeSearchRl);
        mHomeNavBg = (ImageView) view.findViewById(R.id.home_nav_bg);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the search hint before any page is selected; onPageSelected picks a new random
        // word each time.
        setSearchTextRandomHotWord();
        mViewPagerColumn.setAdapter(mPagerAdapter);
        // The tab strip is bound after the adapter is set, so it can read page count and titles
        // from it.
        mPagerSlidingTabsLayout.setViewPager(mViewPagerColumn);
        mPagerSlidingTabsLayout.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Repaints the logo from a logo response that may already have arrived during onCreate;
        // null is ignored inside loadLogo.
        loadLogo(categoryPathInfo);

        mViewPagerColumn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The bounds check skips statistics and styling when the selected index has no
                // channel, for example while the list is empty.
                if (mChannels != null && mChannels.size() > 0 && arg0 < mChannels.size()) {
                    CategoryInfo categoryInfo = mChannels.get(arg0);
                    // 统计频道展示
                    long duration = System.currentTimeMillis() - startRecordPageDurationTime;
                    new ChannelStatisticsEvent(categoryInfo.title, lastChannelName, duration).statisticsEvent(getContext());
                    //更新搜索框样式
                    updateNavigationStyle(categoryInfo);

                    // 更新标识位
                    if (categoryInfo.ex != null && !TextUtils.isEmpty(categoryInfo.ex.resource_id)) {
                        // Marks the channel's resource as read when it carries a non-empty
                        // resource id.
                        PraiseManager.readV2(categoryInfo.ex);
                    }

                    // The new channel becomes the "previous" channel, and its timer starts, for
                    // the next selection event.
                    lastChannelName = categoryInfo.title;
                    startRecordPageDurationTime = System.currentTimeMillis();
                }

                // Runs even when the bounds check fails, so every page change rotates the hint
                // word.
                setSearchTextRandomHotWord();

            }
        });
    }

    /**
     * Leaves the current hint unchanged when the application has no hot word to offer.
     */
    private void setSearchTextRandomHotWord() {
        HotWordInfo randomHotWordInfo = IfengApplication.getRandomHotWordInfo();
        if (null != randomHotWordInfo) {
            mSearchText.setText(randomHotWordInfo.title);
        }
    }


    /**
     * 更新导航栏以及状态栏
     */
    private void updateNavigationStyle(@NonNull CategoryInfo categoryInfo) {
        //获取主题色
        int defaultBarBgColor = SkinManager.getInstance().getColor(R.color.home_status_bar_mask);
        // The four defaults come from the active skin, so a channel without its own colors follows
        // the theme; parseMenuColor replaces each default only when the channel's string resolves.
        int defaultBackgroundColor = SkinManager.getInstance().getColor(R.color.color_background_card);
        int defaultSelectedColor = SkinManager.getInstance().getColor(R.color.color_text_primary);
        int defaultUnSelectedColor = SkinManager.getInstance().getColor(R.color.color_text_secondary);

        // Example: menu_bar_background "#FF2040" yields that color, while an empty or unrecognised
        // string yields the skin's card background color.
        int backgroundColor = parseMenuColor(categoryInfo.menu_bar_background, defaultBackgroundColor);
        int selectedColor = parseMenuColor(categoryInfo.menu_bar_text_selected, defaultSelectedColor);
        int unselectedColor = parseMenuColor(categoryInfo.menu_bar_text, defaultUnSelectedColor);


        // Channel type 3 (built as TrumpsFragment in getItem) also asks the window to draw system
        // bar backgrounds. This class only adds the flag and never clears it, so it stays set
        // after moving to other channels.
        if (categoryInfo.channel_type == 3) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        //修改状态栏颜色
        if (TextUtils.isEmpty(categoryInfo.menu_bar_background)) {
            setStatusBarDark(defaultBarBgColor);
            mHomeNavBg.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.home_navigation_bg));
        } else {
            setStatusBarDark(backgroundColor);
            mHomeNavBg.setImageDrawable(new ColorDrawable(backgroundColor));
        }
        //修改导航栏颜色
        mTabsContainerView.setBackgroundColor(backgroundColor);
        mHomeSearchRl.setBackgroundColor(backgroundColor);

        viewRightShadow.setBackgroundColor(backgroundColor);
        // The left shadow runs from the bar color at alpha 0 to the same color at alpha 255,
        // fading into the opaque bar on its right.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtil.INSTANCE.getColorWithAlpha(0, backgroundColor),
                        ColorUtil.INSTANCE.getColorWithAlpha(255, backgroundColor)});
        viewLeftShadow.setBackground(drawable);

        // Picks the menu icon variant by the bar's lightness so the icon contrasts with the
        // background.
        if(ColorUtil.INSTANCE.checkColorIsLight(backgroundColor)){
            ivTabMenu.setImageResource(R.drawable.horizontally_menu_color2);
        }else{
            ivTabMenu.setImageResource(R.drawable.horizontally_menu_color2_dark);
        }

        mPagerSlidingTabsLayout.setTextUnselectedColor(unselectedColor);
        mPagerSlidingTabsLayout.setTextSelectedColor(selectedColor);

    }

    private int parseMenuColor(String colorStr,int defaultColor){
        if(TextUtils.isEmpty(colorStr)){
            return defaultColor;
        }else if(colorStr.startsWith("@")){
            String str = colorStr.substring(1,colorStr.length());
            // getIdentifier returns 0 when no color resource has that name, which the next check
            // treats as "keep the default".
            int id =  this.getResources().getIdentifier(str, "color", IfengApplication.getAppContext().getPackageName());
            if (id != 0) {
                defaultColor = this.getResources().getColor(id);
            }
        }else if(colorStr.startsWith("#")){
            try {
                defaultColor = Color.parseColor(colorStr);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return defaultColor;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view hierarchy exists, because painting cached channels touches the pager
        // and tab container.
        initData();
    }

    /**
     * 业务处理，触发加载
     */
    private void initData() {
        requestNet();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.elnonor.video.R.id.rl_top_search:
                // The hint currently shown (a random hot word) is passed to the search screen and
                // recorded in the search event.
                String searchHint = mSearchText.getText().toString();
                IntentUtils.toSearchActivity(getContext(), searchHint);
                SearchStatisticsEvent searchStatisticsEvent = new SearchStatisticsEvent(searchHint, "nav_search_click");
                searchStatisticsEvent.statisticsEvent(getContext());
                break;
            case R.id.home_yuyin:
                // 语音
                ToastUtils.getInstance().showShortToast("語音");
                break;
            case R.id.home_download:
                new SimpleViewClickStatisticsEvent("cm_click").statisticsEvent(getContext());
                IntentUtils.gotoDownloadActivity(getContext());
                break;
            case R.id.home_history:
                new SimpleViewClickStatisticsEvent("history_click").statisticsEvent(getContext());
                // 历史记录
                IntentUtils.startHistoryActivity(getContext());

                break;
            case R.id.ivRightMenu:
                //轉成GA
                GAButtonClickSender REGA = new GAButtonClickSender();
                REGA.addFsID("資訊首頁導航編輯按鈕")
                        .addFsTitle("資訊首頁導航編輯按鈕")
                        .addFsLocationPage(FragmentHome.class.getSimpleName())
                        .addFsLocationModule("資訊首頁導航")
                        .fireBiuBiu();
                // The channel dialog receives the same mChannels instance that backs the pager.
                new HomeChannelDialog.Builder()
                        .setContent(mChannels)
                        .create().show(getParentFragmentManager(),"channelDialog");
                break;
            case com.elnonor.video.R.id.left_logo:
                // Navigates only when the logo config has a resource type plus either a resource
                // id or a value; the click event below is logged in every case.
                if(categoryPathInfo != null && categoryPathInfo.logo_config != null && !TextUtils.isEmpty(categoryPathInfo.logo_config.resource_type) &&
                        (!TextUtils.isEmpty(categoryPathInfo.logo_config.resource_id)
                                || !TextUtils.isEmpty(categoryPathInfo.logo_config.value))) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = null;
                    //跳h5拼想要得到的格式进行跳转
                    if(categoryPathInfo.logo_config.resource_type.equalsIgnoreCase("ad")) {
                        uri = Uri.parse("sampleapp://m.sampleapp.example/" + categoryPathInfo.logo_config.resource_type  + "?webview_url="+Uri.encode(categoryPathInfo.logo_config.value));
                    } else if(categoryPathInfo.logo_config.resource_type.equalsIgnoreCase("label")) {
                        uri = Uri.parse("sampleapp://m.sampleapp.example/" + categoryPathInfo.logo_config.resource_type  + "?label="+categoryPathInfo.logo_config.value);
                    } else {
                        uri = Uri.parse("sampleapp://m.sampleapp.example/" + categoryPathInfo.logo_config.resource_type  + "?resource_id="+categoryPathInfo.logo_config.resource_id);
                    }
                    intent.setData(uri);
                    startActivity(intent);
                }
                SimpleViewClickStatisticsEvent simpleViewClickStatisticsEvent = new SimpleViewClickStatisticsEvent("nav_logo_click");
                simpleViewClickStatisticsEvent.statisticsEvent(getContext());
                break;

        }
    }

    public ViewPagerColumn getViewPager() {
        return mViewPagerColumn;
    }

    @Override
    protected void requestNet() {
        // The LOADING state stays until the cached paint, the network result or the failure
        // callback sets another status.
        updateViewStatus(Status.LOADING);
        requestChannelData("首页");
        requestUserAgreement();
    }

    private void requestTopLogo(){
        // The response is stored as well as painted, so onViewCreated and onThemeUpdate can redraw
        // the logo later.
        disposables.add(ServerV2.getElnoNorContentApi().categoryPath(PATH_ID)
                .subscribeOn(Schedulers.io())
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribe(result -> {
                    categoryPathInfo = result;
                    loadLogo(result);
                }, Throwable::printStackTrace));


    }

    /**
     * Returns early on null, which lets callers pass the field before any response has arrived.
     */
    private void loadLogo(CategoryPathInfo categoryPathInfo){
        if(categoryPathInfo == null) return;
        String logoUrl;
        // Chooses the dark or light logo URL from the saved skin style; getSkin_style() must not
        // return null here.
        if (SharePreUtils.getInstance().getSkin_style().equals("dark")) {
            ZLog.d("FragmentHome dark");
            logoUrl = categoryPathInfo.logo_dark;
        } else {
            logoUrl = categoryPathInfo.logo_light;
            ZLog.d("FragmentHome light");
        }
        if(!TextUtils.isEmpty(logoUrl)){
            // The disk cache is disabled, so the logo is fetched again rather than read from disk,
            // and the bundled icon goes to makeOptions. Without a URL the bundled icon is loaded
            // directly.
            Glide.with(this).load(logoUrl)
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.icon_home_logo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mTopLeftLogo);
        }else {
            Glide.with(this).load(R.drawable.icon_home_logo).into(mTopLeftLogo);
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // A skin switch changes which logo URL loadLogo picks, so the logo is redrawn.
        loadLogo(categoryPathInfo);
    }

    private void requestInterstitial() {
        // The fetched ad config is serialized back to JSON and stored, for use on a later call of
        // this method.
        AdsSourceObservable.getInstance().getAdsSource(AdsSourceObservable.AdsConfig.getAdsPopup(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adsJson -> {
                    String json = new Gson().toJson(adsJson);
                    SharePreUtils.getInstance().setString(ADS_HOME_INTERSTITIAL_JSON_KEY, json);
                    ZLog.d("interstitial json "+json);
                }, Throwable::printStackTrace);

        // Runs synchronously right after subscribing, before the callback above can deliver, so it
        // shows the ad JSON saved by an earlier fetch. When nothing usable is stored, or parsing
        // throws, no dialog appears.
        try {
            String result = SharePreUtils.getInstance().getString(ADS_HOME_INTERSTITIAL_JSON_KEY);
            AdsInterstitialJson adsInterstitialJson = new Gson().fromJson(result, AdsInterstitialJson.class);
            // The dialog is shown only when the stored config contains at least one ad.
            if(adsInterstitialJson != null && adsInterstitialJson.ads != null && adsInterstitialJson.ads.size() > 0) {
                Bundle bundle = new Bundle();
                // The raw stored JSON string is handed to the dialog, together with a page key
                // that identifies the home page.
                bundle.putString("Interstitial", result);
                bundle.putString("pageKey", "home_Interstitial");
                InterstitialDialog interstitialDialog = new InterstitialDialog();
                interstitialDialog.setArguments(bundle);
                interstitialDialog.show(getChildFragmentManager(), "abc");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestUserAgreement() {
        disposables.add(ServerV2.getElnoNorContentApi().userAgreement("user_agreement", "Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpgradeBaseDateJson>() {
                    @Override
                    public void accept(UpgradeBaseDateJson userAgreementInfo) throws Exception {
                        // Compares the stored agreement version with the server's. With stored 2
                        // and server 3 and content present, the agreement screen opens; otherwise
                        // the upgrade check starts and the upgrade receiver is registered.
                        UpgradeBaseDateJson.UserAgreementInfo user_agreement = userAgreementInfo.user_agreement;
                        int current = SharePreUtils.getInstance().getUser_agreement_version();
                        int newVersion = user_agreement.version;
                        if(userAgreementInfo.user_agreement.content != null && current != newVersion) {
                            // When the agreement screen is opened, this method starts no upgrade
                            // check and registers no receiver.
                            Intent intent = new Intent(getActivity(), UserAgreementUpgradeActivity.class);
                            intent.putExtra("showUpdate", true);
                            intent.putExtra("user_agreement", user_agreement);
                            startActivity(intent);
                        } else {
                            IntentConfig.startCheckUpgrade(IfengApplication.getInstance());
                            // The returned receiver is kept so unregisterUpgradeReceiver can
                            // remove it in onDetach.
                            mUpgradeReceiver = IntentConfig.registerUIforUpgrade(mActivity, "ActivityMainTab");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
        );

    }

    private void requestChannelData(String cateCode) {
        // The map step runs on the io thread. Each type 5 channel (built as H5Fragment) whose path
        // starts with "http" gets a theme query parameter holding the skin style, so a path with
        // query a=1 becomes a=1&theme=dark under the dark skin.
        disposables.add(ServerV2.getElnoNorContentApi().home()
                .map(categoryInfos -> {
                    for (int i=0;i<categoryInfos.size();i++) {
                        CategoryInfo categoryInfo = categoryInfos.get(i);
                        if (categoryInfo.channel_type == 5 && categoryInfo.path.startsWith("http")) {
                            // HttpUrl.parse returns null for text it cannot parse as a URL, and
                            // such paths are left unchanged.
                            HttpUrl httpUrl = HttpUrl.parse(categoryInfo.path);
                            if (httpUrl != null) {
                                HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
                                httpUrlBuilder.addQueryParameter("theme", SharePreUtils.getInstance().getSkin_style());
                                categoryInfo.path = httpUrlBuilder.build().url().toString();
                            }
                        }
                    }
                    return categoryInfos;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((categoryList) -> {
                            // An empty or null response leaves the current channels and view
                            // status as they are.
                            if (categoryList == null || categoryList.isEmpty()) {
                                return;
                            }
                            // The order saved after the last successful load, as id/index pairs
                            // written by updateChannelPosition.
                            List<CategoryDBBean> categoryDBList = new CategoryDBBeanHelper().findCategoryDBBeanList();
                            for (int i = 0; i < categoryList.size(); i++) {

                                CategoryInfo categoryInfo = categoryList.get(i);
                                // Each channel's sort key starts as its server position. A channel
                                // whose id appears in the saved list takes its saved index and is
                                // marked known; any other channel keeps its server position and
                                // stays new.
                                categoryInfo.sortIndex = i;

                                //如果sortIndex相同，即将数组位置不变的排在前面，即为新添加的内容（如果两个都是新添加的，默认也不变）
                                boolean isNew = true;
                                if (categoryDBList != null && !categoryDBList.isEmpty()) {
                                    for (CategoryDBBean categoryDBBean:
                                            categoryDBList) {
                                        if (categoryInfo._id.equals(categoryDBBean.get_id())) {
                                            categoryInfo.sortIndex = categoryDBBean.getIndex();
                                            isNew = false;
                                            break;
                                        }
                                    }
                                }
                                categoryInfo.isNew = isNew;

                            }
                        // Sorts ascending by sortIndex. On a tie a new channel goes before a known
                        // one, and two new channels stay equal. Example: server [X, A, B] with
                        // saved A=0 and B=1 gives X=0 (new), A=0 and B=1, which sorts to [X, A,
                        // B]. Collections.sort is stable, so equal items keep server order.
                        Collections.sort(categoryList, (o1, o2) -> {
                            if (o1.sortIndex>o2.sortIndex) {
                                return 1;
                            } else if (o1.sortIndex==o2.sortIndex) {
                                if (o1.isNew && o2.isNew) {
                                    return 0;
                                } else if (o1.isNew) {
                                    return -1;
                                } else {
                                    return 1;
                                }
                            } else {
                                return -1;
                            }

                        });
                            // Saves the sorted list to the cache and the database, then paints it.
                            updateChannelPosition(categoryList);
                        }
                        , throwable -> {
                            // A failed request shows the error state only when nothing is painted
                            // yet, so channels already on screen stay usable.
                            if (mChannels == null || mChannels.isEmpty()){
                            updateViewStatus(Status.REQUEST_NET_FAIL);
                        }
                        })
        );

        // Runs synchronously right after subscribing, so cached channels from an earlier session
        // are usually painted first and then replaced when the network result arrives.
        try {
            List<CategoryInfo> cacheData = getCacheData();
            if (cacheData != null && cacheData.size() > 0) {
                paintCacheData(cacheData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void saveCacheData(List<CategoryInfo> data) {
        // Stored under the key from genCacheId, which is the class name.
        String json =  new Gson().toJson(data);
        ZLog.d("page "+genCacheId()+" save cache "+json);
        SharePreUtils.getInstance().setString(genCacheId(), json);
    }

    @Override
    public List<CategoryInfo> getCacheData() {
        String cacheJson = SharePreUtils.getInstance().getString(genCacheId(), false);
        if(TextUtils.isEmpty(cacheJson)) {
            return null;
        }
        // The TypeToken keeps the generic element type, so Gson builds CategoryInfo objects
        // instead of generic maps.
        Type type = new TypeToken<List<CategoryInfo>>(){}.getType();
        return new Gson().fromJson(cacheJson, type);
    }

    @Override
    public void paintCacheData(List<CategoryInfo> channels) {
        // With no channels to paint, the error state is shown only if nothing was painted before.
        if(channels == null || channels.size() == 0) {
            if(ListUtils.isEmpty(mChannels)) {
                updateViewStatus(Status.DATA_ERROR);
            }
            return;
        }
        // 统计默认频道展示
        CategoryInfo info = channels.get(0);
        // The first channel is reported with itself as the previous channel and zero duration, and
        // the dwell timer restarts.
        lastChannelName = info.title;
        startRecordPageDurationTime = System.currentTimeMillis();
        ChannelStatisticsEvent event = new ChannelStatisticsEvent(info.title, info.title, 0L);
        event.statisticsEvent(getContext());

        // Moves the "home_follow" channel to the front. After remove(i) and add(0, ...), items
        // from i+1 on keep their positions, so the loop continues without skipping any. The
        // caller's list is modified in place, and updateChannelPosition has already saved the
        // order before this move.
        for(int i=0;i<channels.size();i++) {
            CategoryInfo curcf = channels.get(i);
            //把关注页放首位
            if ("home_follow".equals(curcf._id)) {
                channels.remove(i);
                channels.add(0, curcf);
            }
        }
        // Clearing and refilling keeps the list instance that the adapter holds.
        this.mChannels.clear();
        this.mChannels.addAll(channels);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page, and the
        // override also refreshes the tab strip.
        mPagerAdapter.notifyDataSetChanged();

        logger.info("tree FragmentHome requestChannelData");
        // Jumps to the saved pager position, stored in preferences as text and parsed to an
        // integer.
        mViewPagerColumn.setCurrentItem(Integer.valueOf(SharePreUtils.getInstance().getFengshow_home_location()), true);
        if(!mChannels.isEmpty()) {
            mTabsContainerView.setVisibility(View.VISIBLE);
        }
        updateViewStatus(Status.REQUEST_NET_SUCCESS);
    }

    /**
     * Saves the order as each channel's position in this list, so the next load's comparator
     * reproduces it.
     */
    public void updateChannelPosition(List<CategoryInfo> data) {
        if (data == null || data.isEmpty()){
            return;
        }
        saveCacheData(data);
        List<CategoryDBBean> list = new ArrayList<>();
        for (int i =0;i<data.size();i++) {
            CategoryDBBean categoryDBBean = new CategoryDBBean();
            categoryDBBean.set_id(data.get(i)._id);
            categoryDBBean.setIndex(i);
            list.add(categoryDBBean);
        }

        new CategoryDBBeanHelper().saveCategoryDBBeanList(list);

        paintCacheData(data);
    }

    @Override
    public String genCacheId() {
        // All instances share one cache entry, keyed by the fully qualified class name.
        return getClass().getName();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("FragmentHome", "onHiddenChanged:" + hidden);
        // Passes the hidden state to the page currently shown, which setPrimaryItem tracks.
        Fragment fragment = mPagerAdapter.currentFragment;
        if (fragment instanceof SuperBaseFragment) {
            ((SuperBaseFragment) fragment).setDisplaying(!hidden);
        }
        if (!hidden) {
            // Reapplies the current channel's bar and status bar colors whenever this fragment
            // becomes visible again.
            autoUpdateNavigationStyle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void autoUpdateNavigationStyle() {
        if (mChannels != null && mChannels.size() > 0 && mViewPagerColumn !=null) {
            // getCurrentItem indexes mChannels directly, so the pager position must be within the
            // list.
            updateNavigationStyle(mChannels.get(mViewPagerColumn.getCurrentItem()));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference, removes the upgrade receiver, and cancels the pending
        // requests so their callbacks no longer run against this fragment.
        mActivity = null;
        unregisterUpgradeReceiver();
        disposables.clear();
    }

    /**
     * An inner class, so it can read the outer mChannels, scroll state and search-row controller
     * directly.
     */
    public class ViewPagerAdapterMain extends BaseNavigationAdapter<CategoryInfo> {
        public Fragment currentFragment;
        private FragmentManager mFragmentManager;

        public ViewPagerAdapterMain(FragmentManager fm, List<CategoryInfo> channels) {
            super(fm, channels);
            this.mFragmentManager = fm;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page currently shown, which onHiddenChanged and onKeyDownChild read.
            currentFragment = ((Fragment) object);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment class is chosen first by the id "opinion", then by channel_type 3, 1,
            // 0, 4, 5, 6, 7 or 8; any other type gets AbNormalFragment. Every page receives the
            // channel id, the title and the full CategoryInfo.
            CategoryInfo categoryInfo = mChannels.get(position);

            Fragment fragment;
            int channel_type = categoryInfo.channel_type;
            Logger.d("Home", "channelType:" + channel_type);
            Bundle bundle = new Bundle();
            bundle.putString("channelId", categoryInfo._id);
            bundle.putString("channel_name", categoryInfo.title);
            bundle.putParcelable("channel_info", categoryInfo);

            if ("opinion".equalsIgnoreCase(categoryInfo._id)) {
                fragment = new GuandianFragment();
            } else if (3 == channel_type) {
                fragment = new TrumpsFragment();
            } else if (1 == channel_type) {
                fragment = new WellChosenFragmentV1();
            } else if (channel_type == 0) {
                fragment = new ArticleNewCommonFragment();
            } else if (4 == channel_type) {
                fragment = new HomeHotpointFragment();
            } else if (5 == channel_type) {
                fragment = new H5Fragment();
            } else if (6 == channel_type){
                fragment = new TopicFragment();
            }  else if (7 == channel_type){
                fragment = new FollowFragmentV1();
            } else if (8 == channel_type){
                fragment = new HomeFHMediaFragmentKt();
            }else {
                fragment = new AbNormalFragment();
            }
            fragment.setArguments(bundle);
            // A scroll step above 10 px calls setCurrentMove(true) and one below -10 px calls
            // setCurrentMove(false); steps from -10 to 10 change nothing, so small jitters leave
            // the search row alone.
            if (fragment instanceof BaseNormalFragment) {
                BaseNormalFragment baseNormalVideoFragment = (BaseNormalFragment) fragment;
                baseNormalVideoFragment.setOnRecyclerViewScrollListener(new OnRecyclerViewScrollListener() {
                    @Override
                    public void onScrollListener(int dx, int dy) {
                        scrollY += dy;
                        if (dy > 10) {
                            mViewVisibilityOrGone.setCurrentMove(true);
                        }
                        if (dy < -10) {
                            mViewVisibilityOrGone.setCurrentMove(false);
                        }
                    }
                });
            } else if(fragment instanceof WellChosenFragment) {
                ChannelBaseFragment wellChosenFragment = (ChannelBaseFragment) fragment;
                wellChosenFragment.setOnRecyclerViewScrollListener(new OnRecyclerViewScrollListener() {
                    @Override
                    public void onScrollListener(int dx, int dy) {
                        logger.debug("listView_dy={}", dy);
                        if (dy > 230) {
                            mViewVisibilityOrGone.setCurrentMove(true);
                        }
                        if (dy < 230) {
                            mViewVisibilityOrGone.setCurrentMove(false);
                        }
                    }
                });
            } else if (fragment instanceof BaseListFragment) {
                // Same thresholds as the BaseNormalFragment branch, applied through a standard
                // RecyclerView scroll listener.
                BaseListFragment listFragment = (BaseListFragment) fragment;
                listFragment.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        scrollY += dy;
                        if (dy > 10) {
                            mViewVisibilityOrGone.setCurrentMove(true);
                        }
                        if (dy < -10) {
                            mViewVisibilityOrGone.setCurrentMove(false);
                        }
                    }
                });
            }
            return fragment;
        }

        @Override
        public int getCount() {
            if (getChannels() != null) {
                return getChannels().size();
            } else {
                return 0;
            }
        }


        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager destroy and recreate every page on each data
            // change, so reordered channels never keep a fragment built for another position.
            return POSITION_NONE;
        }

        @Override
        public void notifyDataSetChanged() {
            // The tab strip is refreshed after the pager so its titles follow the new list.
            super.notifyDataSetChanged();

            if (mPagerSlidingTabsLayout != null) {
                mPagerSlidingTabsLayout.notifyDataSetChanged();
            }
        }
        @Override
        public CharSequence getPageTitle(int position) {
            if (getChannels() != null && position < getChannels().size()) {
                return getChannels().get(position).title;
            } else {
                return "";
            }
        }


        /**
         * Walks every child fragment. Each fragment that is not a ChannelBaseFragment is scrolled
         * to the top and refreshed when isNeedTop is set and its type matches, whether or not it
         * is the current page. Among ChannelBaseFragments, only the one whose channel id matches
         * the current page is refreshed, and the loop then stops.
         */
        public void refreshCurrentFragmentData(boolean isNeedTop) {
            if (mFragmentManager==null){
                return;
            }
            // For an out-of-range position the lookup returns "", which passes the null check and
            // matches no ChannelBaseFragment id except an empty one.
            String currentChannelId = getChannelIdByPosition(mViewPagerColumn.getCurrentItem());
            if (currentChannelId==null){
                return ;
            }
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments==null){
                return ;
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (!(fragment instanceof ChannelBaseFragment)){
                    if (isNeedTop && fragment instanceof ArticleNewCommonFragment){
                        ((ArticleNewCommonFragment) fragment).returnTopAndRefresh();
                    }else if(isNeedTop && fragment instanceof HomeFHMediaFragmentKt){
                        ((HomeFHMediaFragmentKt) fragment).returnTopAndRefresh();
                    } else if(isNeedTop && fragment instanceof TrumpsFragment){
                        ((TrumpsFragment) fragment).returnTopAndRefresh();
                    }else if(isNeedTop && fragment instanceof  HomeHotpointFragment){
                        ((HomeHotpointFragment) fragment).returnTopAndRefresh();
                    } else if(isNeedTop && fragment instanceof  TopicFragment){
                        ((TopicFragment) fragment).returnTopAndRefresh();
                    }else if(isNeedTop && fragment instanceof  WellChosenFragmentV1){
                        ((WellChosenFragmentV1) fragment).returnTopAndRefresh();
                    }else if(isNeedTop && fragment instanceof H5Fragment){
                        ((H5Fragment) fragment).returnTopAndRefresh();
                    }else if(isNeedTop && fragment instanceof FollowFragment){
                        ((FollowFragment) fragment).returnTopAndRefresh();
                    }
                    continue;
                }
                ChannelBaseFragment channelBaseFragment = (ChannelBaseFragment) fragment;
                if (!currentChannelId.equals(channelBaseFragment.getChannel_id())){
                    continue;
                }
                //兼容回到顶端并刷新
                if (isNeedTop && channelBaseFragment instanceof WellChosenFragment) {
                    ((WellChosenFragment) channelBaseFragment).requestNet();
                } else {
                    channelBaseFragment.onRefresh(null);
                }
                break;
            }
        }

        public String getChannelIdByPosition(int position) {
            // Returns "" when the list is empty or the position is past its end.
            if (!ListUtils.isEmpty(getChannels()) && position < getChannels().size() && getChannels().get(position) != null) {
                return mChannels.get(position)._id;
            }
            return "";
        }

        public int getChannelPositionById(String channelId) {
            // Returns -1 when no channel has the id; channelId must not be null.
            for (int i = 0, size = getChannels().size(); i < size; i++) {
                if (channelId.equals(getChannels().get(i)._id)) {
                    return i;
                }
            }
            return -1;
        }

    }

    public boolean onKeyDownChild(int keyCode, KeyEvent event) {
        // Key events are passed only to the hot-point page; for any other page this returns false.
        if (mPagerAdapter.currentFragment instanceof HomeHotpointFragment) {
            return ((HomeHotpointFragment) mPagerAdapter.currentFragment).onKeyDownChild(keyCode, event);
        } else {
            return false;
        }

    }

    private void unregisterUpgradeReceiver() {
        // The field is cleared after unregistering, so a repeat call does nothing.
        if (mUpgradeReceiver != null) {
            LocalBroadcastManager.getInstance(IfengApplication.getAppContext()).unregisterReceiver(mUpgradeReceiver);
            mUpgradeReceiver = null;
        }
    }

    public String getCurChannel() {
        // Returns null when no channels are loaded; otherwise it gives the title of the page
        // currently shown.
        if (mChannels.isEmpty()) return null;
        return mChannels.get(getViewPager().getCurrentItem()).title;
    }

    public void toLatestFragment() {
        if (mChannels!=null && !mChannels.isEmpty()) {
            int latest = -1;
            // Finds the first channel with the id "latest" and switches to it; nothing happens if
            // there is no such channel or no pager.
            for (int i = 0; i < mChannels.size(); i++) {
                if ("latest".equals(mChannels.get(i)._id)) {
                    latest = i;
                    break;
                }
            }
            if (mViewPagerColumn != null && latest !=-1) {
                mViewPagerColumn.setCurrentItem(latest);
            }
        }
    }
}
