/*
 * Shows a swipeable gallery of share cards fetched from the server and shares the selected card's
 * cover. onCreate sizes and wires the ViewPager first, then requests the card list on an IO thread
 * and handles the result on the main thread, filling the adapter with one ImageView per card and
 * setting the position indicator. Page selection records mCurrentPosition and refreshes the
 * indicator. The share button uses that position to pick a cover URL, downloads and decodes it on
 * a background thread, and hands the bitmap to AppShareGender. The request's Disposable is kept so
 * onDestroy can cancel it.
 */
package com.tortemex.newvideo.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.business.mine.share.ShareAppGalleryAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.umeng.AppSharedStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.business.mine.share.AppShareGender;
import com.tortemex.newvideo.widget.ScaleAlphaPageTransformer;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MakeAppCardActivity extends BaseFragmentActivity {

    private ViewPager mViewPager;
    private ShareAppGalleryAdapter mGalleryAdapter;
    private ImageView mBackIv;
    private TextView mShareTv;
    private TextView mIndicatorTv;
    /**
     * Starts empty so the share click and onPageSelected can run before the server answers; the
     * success callback replaces it with the server's list, even when that list is empty.
     */
    private List<BaseInfo> mInfoList = new ArrayList<>();
    /**
     * Zero-based index into mInfoList read by the share click; only onPageSelected changes it, so
     * it stays 0 until the user swipes.
     */
    private int mCurrentPosition = 0;
    /**
     * Kept so onDestroy can cancel the request and the callback never touches views of a destroyed
     * activity.
     */
    private Disposable mCardDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_card);
        setStatusBarLight(0xff16181c);

        // initView must run first because the success callback in initData uses mGalleryAdapter
        // and mIndicatorTv, which initView creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mCardDisposable != null) {
            mCardDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initData() {
        mCardDisposable = ServerV2.getElnoNorContentApi().getShareAppCard().
               subscribeOn(Schedulers.io()).
               observeOn(AndroidSchedulers.mainThread()).
               subscribe(new Consumer<List<BaseInfo>>() {
                    @Override
                    public void accept(List<BaseInfo> baseInfos) throws Exception {
                        // Stored before the empty check so that, on an empty result, the share
                        // click also sees an empty list and shows the same toast instead of
                        // indexing into it.
                        mInfoList = baseInfos;
                        if (!ListUtils.isEmpty(baseInfos)) {
                            // ImageViews are built in the same order as baseInfos, so adapter page
                            // i and mInfoList index i refer to the same card.
                            List<ImageView> list = getImageViewList(baseInfos);
                            mGalleryAdapter.setData(list, baseInfos);
                            mGalleryAdapter.notifyDataSetChanged();
                            // Resets the indicator to the first page over the total count, e.g. 1
                            // and 5 for five cards; the exact text comes from the string resource.
                            String indicator = getString(R.string.viewpager_indicator,1,baseInfos.size());
                            mIndicatorTv.setText(indicator);
                        } else {
                            ToastUtils.getInstance().showShortToast("暫無卡片");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is only printed; mInfoList keeps its previous contents
                        // and no toast is shown.
                        throwable.printStackTrace();
                    }
                });

    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_hot_play);
        mShareTv = (TextView) findViewById(R.id.tv_share);
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.iv_close);
        mIndicatorTv = (TextView) findViewById(R.id.indicator);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        //设置ViewPager的长宽
        int width = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(100f);
        layoutParams.width = width;
        layoutParams.height = width * 16 / 9;
        mViewPager.setLayoutParams(layoutParams);

        mGalleryAdapter =new ShareAppGalleryAdapter(MakeAppCardActivity.this,null);
        ScaleAlphaPageTransformer transformer = new ScaleAlphaPageTransformer(1f,0.9f,1f,.5f);
        transformer.setType(true,true);
        mViewPager.setPageTransformer(true,transformer);
        mViewPager.setAdapter(mGalleryAdapter);
        // Keeps up to three pages on each side of the current one alive, so neighbouring cards
        // stay attached while the scale and alpha transform runs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(1);
        mViewPager.setPageMargin(DisplayUtils.convertDipToPixel(20));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // position is zero-based, so one is added for display; the total comes from
                // mInfoList, the list the callback last stored.
                String indicator = getString(R.string.viewpager_indicator,position+1,mInfoList.size());
                mIndicatorTv.setText(indicator);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: no cards, then no network, and only then does the download
                // start; each failing check shows a toast and returns.
                if (ListUtils.isEmpty(mInfoList)) {
                    ToastUtils.getInstance().showShortToast("暫無卡片");
                    return;
                }
                if(!NetUtils.isNetAvailable(MakeAppCardActivity.this)){
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
                    return;
                }
                ToastUtils.getInstance().showShortToast("卡片製作中，請稍等...");
                // The current card's cover goes through ImageUrl_360 before download; the value
                // returned by returnBitMap is not used here.
                returnBitMap(ImageUrlUtils.ImageUrl_360(mInfoList.get(mCurrentPosition).cover));
            }
        });
    }

    /**
     * Each view loads its cover asynchronously through Glide, showing the placeholder drawable
     * until the image arrives, so the list returns before any image is loaded.
     */
    private List<ImageView> getImageViewList(List<BaseInfo> baseInfoList) {
        List<ImageView> imageViews = new ArrayList<>();

        for (int i = 0; i < baseInfoList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(9, 16));
            String cover = baseInfoList.get(i).cover;
            Glide.with(this)
                    .load(ImageUrlUtils.ImageUrl_360(cover))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into(imageView);
            imageViews.add(imageView);
        }
        return imageViews;
    }

    /**
     * Holds the most recently decoded cover; it is written from the download thread started in
     * returnBitMap.
     */
    private Bitmap bitmap;

    /**
     * 在后台线程下载图片并生成分享卡片。
     * 返回值为调用时已有的bitmap，不等待本次下载完成。
     *
     * @param url 图片地址
     */
    public Bitmap returnBitMap(final String url) {
        // The statistics event is sent on every share attempt before the download begins, so it
        // counts attempts whose download later fails.
        new AppSharedStatisticsEvent("more").statisticsEvent(MakeAppCardActivity.this);
        // Network I/O runs on a new thread because Android does not allow network access on the
        // main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                URL fileUrl = null;
                try {
                    fileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    conn = (HttpURLConnection) fileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    // Decoding, card generation and sharing all happen on this background thread,
                    // in that order, before the stream is closed.
                    bitmap = BitmapFactory.decodeStream(is);
                    new AppShareGender(MakeAppCardActivity.this , bitmap).genAndShare();
                    is.close();
                } catch (IOException e) {

                    e.printStackTrace();

                } finally {
                    // The finally block closes the stream and disconnects whether decoding
                    // finished or an IOException was thrown.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
        return bitmap;
    }


}
