/*
 * Shows a topic detail screen for the id passed in the "resource_id" extra. onCreate finds the
 * views, then initListener reads that id and queues a one-time measurement of the title bar, and
 * only then initData requests the topic through ArticleDao. A successful response fills the cover
 * image, the title and the pager tabs. The scroll listener uses the measured bar height to fade
 * the title bar in and to darken the back and share icons. The share icon works only after a topic
 * has loaded, and tapping the status area retries the request.
 */
package com.tortemex.newvideo.ui.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.tabs.TabLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.customshare.EditPage;
import com.tortemex.newvideo.customshare.NotifyShareCallback;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.tortemex.newvideo.ui.adapter.BaseFragmentAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.ui.fragment.TopicJiJingFragment;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.CustomScrollView;
import com.tortemex.newvideo.widget.CustomViewPager;
import com.tortemex.video.core.net.VolleyHelper;
import com.elnonor.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.dao.ArticleDao;
import com.tortemex.video.dao.db.model.TopicItem;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailNewActivity extends BaseFragmentActivity implements View.OnClickListener, NotifyShareCallback {
    private static final String TAG = TopicDetailNewActivity.class.getName();

    private CustomScrollView scroll;
    CustomViewPager mViewPager;
    private ImageView iv;
    private ImageView mBackIv;
    private RelativeLayout rl_layout;
    List<Fragment> mFragments;
    private RelativeLayout rl_head;
    private String topicId;
    private TopicJiJingFragment mJiJingFragment;
    private NetworkImageView mBigTopicIv;
    private TextView mTitleTv;
    private TextView mTopTitleTv;
    private RelativeLayout mTitleRl;
    /**
     * Height of the title bar in pixels, captured on the first global layout; it stays 0 until
     * then, and the scroll listener uses it as the fade distance.
     */
    private int mTitleHight;
    private ImageView mShareIv;
    private String title;
    private List<String> mTitleList;
    private TabLayout mTabLayout;
    String[] mTitles = {"集锦","時間線"};
    private BaseFragmentAdapter adapter;
    private OneKeyShare mOnekeyShare;
    private TopicItem mCurrentTopicItem;
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_new);
        setStatusViewColor(getResources().getColor(R.color.black));
        mOnekeyShare = new OneKeyShare(this);
        enableExitWithSlip(false);
        mViewPager = (CustomViewPager)findViewById(R.id.viewpager);
        mTabLayout = (TabLayout)findViewById(R.id.tabs);
        layout = (LinearLayout)findViewById(R.id.layout);
        rl_layout = (RelativeLayout)findViewById(R.id.rl_layout);
        scroll = (CustomScrollView)findViewById(R.id.scroll);
        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        mBigTopicIv = (NetworkImageView) findViewById(R.id.iv_topic_big_pic);
        mTitleTv = (TextView) findViewById(R.id.tv_topic_title);
        mTitleRl = (RelativeLayout) findViewById(R.id.rl_title);
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.iv_back);
        mShareIv = (ImageView) findViewById(R.id.iv_topic_share);
        mTopTitleTv = (TextView) findViewById(com.elnonor.video.R.id.tv_top_title);
        mStatusView = (RelativeLayout) findViewById(R.id.rl_content);
        mRlStatus = (RelativeLayout) findViewById(R.id.rl_status_content);
        mImageViewStatus = (ImageView) findViewById(R.id.iv_status_ifeng_tv);
        mTextViewStatus = (TextView) findViewById(R.id.tv_status_hint_ifengtv);
        // Clicks on the status area go to onClick, where they re-run initData as a retry.
        mRlStatus.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        // Must run before initData, because it sets topicId, which the request reads.
        initListener();
        initData();
        setupViewPager();

    }
    private void setupViewPager() {
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    mViewPager.resetHeight(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        scroll.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onScroll(CustomScrollView view, int x, int y, int oldx, int oldy) {

                // Three bands of vertical offset: at the top the bar is transparent with white
                // icons; within the bar height it fades; past it the bar is fixed. If the height
                // is still 0, any y above 0 falls to the last band, so the division below never
                // sees a zero divisor.
                if (y <= 0) {
                    iconColorFilter(Color.parseColor("#ffffff"));
                    mTitleRl.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                    mTopTitleTv.setText("");
                } else if (y > 0 && y <= mTitleHight) {
                    LogUtil.Ld(TAG, y + "");
                    // Example: with mTitleHight 100 and y 25, scale is 0.25 and alpha is 63.75, so
                    // the bar is drawn with alpha 63.
                    float scale = (float) y / mTitleHight;
                    float alpha = (255 * scale);
                    LogUtil.Ld(TAG, alpha + "");
                    mTitleRl.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // The icon grey follows the same scale as the bar. Example: scale 0.5 gives
                    // rgb(128,128,128).
                    int rgb = (int) (255 - alpha);
                    iconColorFilter(Color.rgb(rgb,rgb,rgb));
                    mTopTitleTv.setText("");

                } else {
                    iconColorFilter(Color.parseColor("#000000"));
                    // Past the bar height the bar becomes a fixed, nearly opaque light grey (alpha
                    // 248) with black icons. The top title appears only once a topic has supplied
                    // one.
                    mTitleRl.setBackgroundColor(Color.argb((int) 248, 248, 248, 248));
                    if (!TextUtils.isEmpty(title)) {
                        mTopTitleTv.setText(title);
                    }

                }
            }
        });


    }

    private void initListener() {
        mTitleList = new ArrayList<>();
        mFragments = new ArrayList<>();
        topicId = getIntent().getStringExtra("resource_id");
        mTitleRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener keeps the height from being measured again on later
                // layouts.
                mTitleRl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mTitleHight = mTitleRl.getHeight();
            }
        });


        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        updateViewStatus(Status.LOADING);
        // Asynchronous: on success the data is applied before the status switches to success. On
        // failure a NetworkError shows the network-failure state, and any other error shows the
        // data-error state.
        ArticleDao.getTopicInformationById(topicId, new Response.Listener<TopicItem>() {
            @Override
            public void onResponse(TopicItem response) {
                updateTopicDetailInformation(response);
                updateViewStatus(Status.REQUEST_NET_SUCCESS);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.Ld(TAG,"error");
                if (error != null && error instanceof NetworkError) {
                    updateViewStatus(Status.REQUEST_NET_FAIL);
                } else {
                    updateViewStatus(Status.DATA_ERROR);
                }
            }
        });
    }

    private void updateTopicDetailInformation(TopicItem topicItem) {

        // A null response changes nothing here, although the caller still marks the request as
        // succeeded.
        if (topicItem != null) {

            // Kept so the share action can read the title and share URL later; while it is null,
            // taps on share are ignored.
            this.mCurrentTopicItem = topicItem;

            String topic_image_cover = topicItem.getData().getPic_cover();
            title = topicItem.getData().getTitle();
            // The cover is loaded only when a URL is present; otherwise the view keeps whatever it
            // already shows.
            if (!TextUtils.isEmpty(topic_image_cover)) {
                mBigTopicIv.setImageUrl(topic_image_cover, VolleyHelper.getImageLoader(), false,0);
                mBigTopicIv.setDefaultImageResId(R.drawable.shape_default_imgview_color);
                mBigTopicIv.setErrorImageResId(R.drawable.shape_default_imgview_color);
            }
            mTitleTv.setText(title);
            // The first tab and its fragment are added only when the topic has side-light items.
            // The fragment gets the pager, index 0 and the whole topic item.
            if (topicItem.getData().getList_sidelights().size()>0) {
                mTitleList.add("集锦");
                mJiJingFragment = new TopicJiJingFragment(mViewPager,0,topicItem);
                mFragments.add(mJiJingFragment);
            }

            if (topicItem.getData().getTime_line().size()>0) {
                mTitleList.add("時間線");
                int currentIndex = mTitleList.size()-1;
            }


            // The adapter pairs mFragments with mTitleList by position.
            adapter = new BaseFragmentAdapter(getSupportFragmentManager(),mFragments,mTitleList);

            mViewPager.setAdapter(adapter);
            // TabLayout builds its tabs from the pager's adapter, so this call must come after
            // setAdapter.
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }





    /**
     * SRC_ATOP paints the colour over only the icon's opaque pixels, so each icon keeps its shape.
     * The back and share icons always get the same tint.
     */
    private void iconColorFilter(int color){
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mBackIv.setColorFilter(filter);
        mShareIv.setColorFilter(filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared video player singleton when this screen goes away.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        // The global share slot is cleared only if it still holds this screen's instance, so a
        // share object registered by another screen is left in place.
        if (OneKeyShareContainer.oneKeyShare == mOnekeyShare) {
            OneKeyShareContainer.oneKeyShare = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_status_content:
                initData();
                break;
            case R.id.iv_topic_share:
                // Without a network connection a toast is shown, and the method returns before any
                // share popup can open.
                if (!NetUtils.isNetAvailable(v.getContext())) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
                    return;
                }
                if (mCurrentTopicItem != null) {
                    showSharePop();
                }
                break;
        }
    }
    private void showSharePop() {
        // Publishing the instance in the static container before showing the popup lets other code
        // reach the active share object; onDestroy undoes this.
        OneKeyShareContainer.oneKeyShare = mOnekeyShare;
        String title = mCurrentTopicItem.getData().getTitle();
        String desc = "";
        String imagePath = "http://media.example/0000test/share/sharepic.png";
        String shareUrl = mCurrentTopicItem.getData().getShare_url();

        // This activity is passed as the NotifyShareCallback; its three callbacks below do
        // nothing.
        mOnekeyShare.shareVodWithPopWindow( title, desc, imagePath,shareUrl, mShareIv, this, false);
    }
    @Override
    public void notifyPlayerPauseForShareWebQQ(boolean b) {

    }

    @Override
    public void notifyShare(EditPage editPage, boolean b) {
    }

    @Override
    public void notifyShareWindowIsShow(boolean b) {

    }


}
