/*
 * Abstract base for home-screen tab fragments that builds a shared top bar (logo, search box,
 * download, history, voice button, tab strip and pager) plus a loading/error overlay. The logo
 * record is requested in onCreate, before any view exists, so the response is cached and applied
 * from three places: the network callback, onViewCreated and onThemeUpdate. Subclasses must assign
 * mSecondContentViewPagerAdapter before onViewCreated runs, and they supply initData and
 * initListener, which onActivityCreated calls in that order. Subclasses drive the overlay with
 * updateViewStatus, and onClick routes taps from the top bar and the overlay.
 */
package com.tortemex.newvideo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.seldato.skin.manager.base.BaseSkinFragment;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.category.CategoryInfo;
import com.elnonor.core.bean.category.CategoryPathInfo;
import com.elnonor.core.bean.HotWordInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.umeng.SearchStatisticsEvent;
import com.tortemex.newvideo.umeng.SimpleViewClickStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.RedPointImageView;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @info：首页状态的Base类
 */

public abstract class BottomMainBaseFragment extends BaseSkinFragment implements View.OnClickListener {

    protected TextView mSearchText;
    /**
     * The "_fake" search text, search icon and download icon are twins of the real ones. They
     * start at alpha 0 in onCreateView, get the same hot word as the real text, and their icons
     * follow the skin style.
     */
    protected TextView mSearchText_fake;
    protected RedPointImageView mChannelMgrView;
    protected LinearLayout mLeftIcon;
    protected RelativeLayout mSearchRl;
    protected RelativeLayout mWorldSearchRl;
    protected Animation mAnimation;
    protected TextView mTextViewStatus;
    protected RelativeLayout mStatusView;
    protected RelativeLayout mRlStatus;
    protected ImageView mImageViewStatus;
    protected ImageView mYuyinIv;
    protected ImageView mDownload;
    protected ImageView mHistory;
    protected ViewPagerColumn mViewPagerColumn;
    protected PagerSlidingTabStrip mPagerSlidingTabsLayout;
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    // view状态
    protected Status currentStatus;
    protected ImageView ivSearch_fake;
    protected ImageView ivSearch;
    protected ImageView mDownload_fake;
    protected View decor;

    /****************************抽象方法开始**************************************/

    protected abstract void initData();

    /**
     * Called from onActivityCreated right after initData. initData is also called again when the
     * status overlay is tapped, so it must be safe to run more than once.
     */
    protected abstract void initListener();

    protected abstract void requestNet();

    /**
     * Subclasses must set this before onViewCreated, which hands it to the pager. If it is still
     * null there, the pager gets no adapter.
     */
    protected FragmentStatePagerAdapter mSecondContentViewPagerAdapter;

    protected List<CategoryInfo> mChannels = new ArrayList<>();
    protected View mTabsContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch starts here, before the view exists, so the response may arrive before or
        // after onCreateView.
        requestTopLogo();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_world, container, false);
        mViewPagerColumn = root.findViewById(R.id.viewPager_mainFragment_world);
        mPagerSlidingTabsLayout = root.findViewById(R.id.top_slide_tab_main_world);
        mTabsContainerView = root.findViewById(R.id.pager_tab_container);
        mChannelMgrView = (RedPointImageView) root.findViewById(R.id.mainpage_expand_iv);
        mSearchRl = (RelativeLayout) root.findViewById(com.elnonor.video.R.id.rl_top_search);
        mWorldSearchRl = (RelativeLayout) root.findViewById(R.id.rl_world_top);
        mYuyinIv = (ImageView) root.findViewById(R.id.world_yuyin);
        mDownload = (ImageView) root.findViewById(com.elnonor.video.R.id.world_download);
        mHistory = (ImageView) root.findViewById(R.id.world_history);
        mLeftIcon = (LinearLayout) root.findViewById(R.id.ll_left);
        mSearchText = (TextView) root.findViewById(com.elnonor.video.R.id.world_search_text);
        mSearchText_fake = (TextView) root.findViewById(com.elnonor.video.R.id.world_search_text_fake);
        mTopLeftLogo = root.findViewById(com.elnonor.video.R.id.left_logo);
        ivSearch = root.findViewById(com.elnonor.video.R.id.world_search);
        ivSearch_fake = root.findViewById(com.elnonor.video.R.id.world_search_fake);
        mDownload_fake = root.findViewById(com.elnonor.video.R.id.world_download_fake);

        // The cast assumes the hosting context is an Activity. The decor view is kept for
        // subclasses.
        decor = ((Activity) getContext()).getWindow().getDecorView();
        mSearchText_fake.setAlpha(0);
        ivSearch_fake.setAlpha(0);
        mDownload_fake.setAlpha(0);
        // Only the exact skin value "dark" picks the v2 icons; any other value picks the light
        // variants.
        if (SharePreUtils.getInstance().getSkin_style().equals("dark")) {
            mDownload_fake.setImageResource(R.drawable.icon_home_download_v2);
            ivSearch_fake.setImageResource(R.drawable.icon_home_search_v2);
        } else {
            mDownload_fake.setImageResource(R.drawable.icon_home_download_v2_light);
            ivSearch_fake.setImageResource(R.drawable.icon_home_search_v2_light);

        }
        mStatusView = (RelativeLayout) root.findViewById(R.id.rl_content);
        mRlStatus = (RelativeLayout) root.findViewById(R.id.rl_status_content);
        mImageViewStatus = (ImageView) root.findViewById(R.id.iv_status_ifeng_tv);
        mTextViewStatus = (TextView) root.findViewById(R.id.tv_status_hint_ifengtv);

        view_shadow = root.findViewById(com.elnonor.video.R.id.view_shadow);

        // Posted so it runs after the view has layout params. The height becomes half the window
        // width, for example 1080 px wide gives 540 px.
        view_shadow.post(new Runnable() {
            @Override
            public void run() {

                view_shadow.getLayoutParams().height = DisplayUtils.getWindowWidth() / 2;

            }
        });

        mRlStatus.setOnClickListener(this);
        mDownload.setOnClickListener(this);
        mSearchRl.setOnClickListener(this);
        mYuyinIv.setOnClickListener(this);
        mHistory.setOnClickListener(this);
        mTopLeftLogo.setOnClickListener(this);
        return root;
    }

    /**
     * Cached logo response. It is null until the request succeeds and stays null if it fails.
     */
    private CategoryPathInfo categoryPathInfo;

    private ImageView mTopLeftLogo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager must have its adapter before the tab strip binds to it. The logo is reapplied
        // here in case the response arrived before this view existed.
        setSearchTextRandomHotWord();
        mViewPagerColumn.setAdapter(mSecondContentViewPagerAdapter);
        mPagerSlidingTabsLayout.setViewPager(mViewPagerColumn);
        loadLogo(categoryPathInfo);
    }

    private static final String PATH_ID = "video";

    /**
     * Disposed in onDestroy so that a late response does not reach a destroyed fragment.
     */
    private Disposable mLogoDisposable;

    private void requestTopLogo() {

        // The request for path "video" runs on the IO scheduler and delivers on the main thread. A
        // failure is only printed, which leaves the logo view at its default image.
        mLogoDisposable = ServerV2.getElnoNorContentApi().categoryPath(PATH_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryPathInfo -> {
                    this.categoryPathInfo = categoryPathInfo;
                    loadLogo(categoryPathInfo);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    protected View view_shadow;

    /**
     * A null argument means the response has not arrived yet; the logo will be loaded again once
     * it does. The URL is chosen by skin style, and an empty URL leaves the current image alone.
     * Disk caching is switched off for this load, and the default logo drawable is passed to
     * makeOptions.
     */
    private void loadLogo(CategoryPathInfo categoryPathInfo) {

        if (categoryPathInfo == null) {
            return;
        }
        String url;
        if (SharePreUtils.getInstance().getSkin_style().equals("dark")) {
            ZLog.d("FragmentHome dark");
            url = categoryPathInfo.logo_dark;
        } else {
            url = categoryPathInfo.logo_light;
            ZLog.d("FragmentHome light");
        }
        if (!TextUtils.isEmpty(url)) {

            Glide.with(this)
                    .load(url)
                    .apply(GlideRequestOptionsManager
                            .makeOptions(R.drawable.icon_home_logo).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mTopLeftLogo);
        }
        // Logging only: it prints half the window width next to 170 dp converted to pixels, and
        // changes nothing.
        LogUtil.Le("  view_shadow.getLayoutParams().height", (DisplayUtils.getWindowWidth()/2) + "    " +  DisplayUtils.convertDipToPixel(170));
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Reloads the logo so that the URL for the newly active skin is used.
        loadLogo(categoryPathInfo);
    }

    /**
     * 设置默认搜索词
     */
    protected void setSearchTextRandomHotWord() {
        // When no hot word is returned, both texts keep their layout defaults. When one is
        // returned, the real and fake texts get the same title.
        HotWordInfo hotWordInfo = IfengApplication.getRandomHotWordInfo();
        if (hotWordInfo != null) {
            mSearchText.setText(hotWordInfo.title);
            mSearchText_fake.setText(hotWordInfo.title);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
        mChannels.isEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These lifecycle traces go to standard output, not to the logger.
        System.out.println(getClass().getSimpleName() + " : onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println(getClass().getSimpleName() + " : onPause");

    }

    @Override
    public void onDestroy() {
        if (mLogoDisposable != null) {
            mLogoDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Does nothing when the status is unchanged, so repeated LOADING calls do not restart the
     * animation. LOADING shows the overlay with a rotating, skinned loading image. Both error
     * cases stop the animation, paint the overlay white and show the error image, but they use
     * different messages. Success hides the overlay. LOADING does not reset the background colour,
     * so after an error it stays white.
     */
    protected void updateViewStatus(Status isSelected) {
        if (currentStatus != isSelected) {
            currentStatus = isSelected;
            logger.debug("in updateViewStatus {}", isSelected.toString());
            switch (isSelected) {
                case LOADING:
                    mStatusView.setVisibility(View.VISIBLE);
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_loading));
                    mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_rotate_anim);
                    mImageViewStatus.startAnimation(mAnimation);
                    mTextViewStatus.setText(R.string.common_onloading);

                    break;
                case DATA_ERROR:
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.VISIBLE);
                    mStatusView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageResource(R.drawable.common_net_err);
                    mTextViewStatus.setText(getString(R.string.common_load_data_error));
                    break;

                case REQUEST_NET_FAIL:
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.VISIBLE);
                    mStatusView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageResource(R.drawable.common_net_err);
                    mTextViewStatus.setText(R.string.common_net_useless_try_again);
                    break;

                case REQUEST_NET_SUCCESS:
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case com.elnonor.video.R.id.left_logo:
                // Navigation needs logo_config with a resource_type and either a resource_id or a
                // value. "ad" sends the URL-encoded value as webview_url, "label" sends the raw
                // value as label, and any other type sends resource_id. For example, type "label"
                // with value "news" builds an app link ending in "label?label=news". The
                // statistics event fires on every tap, even when no link is opened.
                if (categoryPathInfo != null && categoryPathInfo.logo_config != null && !TextUtils.isEmpty(categoryPathInfo.logo_config.resource_type) && (!TextUtils.isEmpty(categoryPathInfo.logo_config.resource_id) || !TextUtils.isEmpty(categoryPathInfo.logo_config.value))) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    if (categoryPathInfo.logo_config.resource_type.equalsIgnoreCase("ad")) {
                        intent.setData(Uri.parse("elnonor://m.elnonor.com/" + categoryPathInfo.logo_config.resource_type + "?webview_url=" + Uri.encode(categoryPathInfo.logo_config.value)));
                    } else if (categoryPathInfo.logo_config.resource_type.equalsIgnoreCase("label")) {
                        intent.setData(Uri.parse("elnonor://m.elnonor.com/" + categoryPathInfo.logo_config.resource_type + "?label=" + categoryPathInfo.logo_config.value));
                    } else {
                        intent.setData(Uri.parse("elnonor://m.elnonor.com/" + categoryPathInfo.logo_config.resource_type + "?resource_id=" + categoryPathInfo.logo_config.resource_id));
                    }
                    startActivity(intent);
                }
                new SimpleViewClickStatisticsEvent("nav_logo_click").statisticsEvent(getContext());
                break;

            case R.id.rl_status_content:
                // Tapping the status overlay retries by running the subclass's data load again.
                initData();
                break;
            case com.elnonor.video.R.id.rl_top_search:
                // Whatever the search box currently shows, usually the random hot word, is passed
                // to the search screen and to the statistics event.
                String searchText = mSearchText.getText().toString();
                IntentUtils.toSearchActivity(getContext(), searchText);
                new SearchStatisticsEvent(searchText, "nav_search_click").statisticsEvent(getContext());
                break;
            case com.elnonor.video.R.id.world_download:
                new SimpleViewClickStatisticsEvent("cm_click").statisticsEvent(getContext());
                IntentUtils.gotoDownloadActivity(getContext());
                break;
            case R.id.world_history:
                new SimpleViewClickStatisticsEvent("history_click").statisticsEvent(getContext());
                IntentUtils.startHistoryActivity(getContext());
                break;
            case R.id.world_yuyin:
                // The voice button only shows a short toast.
                ToastUtils.getInstance().showShortToast("語音");

                break;


        }
    }
}
