/*
 * Shows a cached full-screen splash ad with a seconds countdown, then moves on to the main tab or
 * a push target. It reads the ad list from preferences, uses only the first entry, and skips
 * straight on when that list or its local image file is missing. Once Glide has loaded the image,
 * the view is resized to leave room for the logo. A one-second timer updates the skip label, and
 * its completion, a tap on skip, or a tap on the image ends the screen. mDisposable holds that
 * timer and is disposed on every exit path, so the timer cannot navigate a second time.
 */
package com.tortemex.newvideo.business.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.receiver.ReceiverHelper;
import com.tortemex.newvideo.utils.IntentUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AdsActivity extends BaseActivity {
    private ImageView mAdsImageView;
    private ImageView mAdsLogo;
    private TextView mAdsSkip;
    private AdsCoverJson mAdsCoverJson;
    /**
     * Countdown subscription shared by the timer, both click handlers and onDestroy; each of them
     * disposes it before leaving.
     */
    private Disposable mDisposable;
    /**
     * Physical screen size from getRealMetrics, including system bars. Both stay 0 if the
     * WindowManager is unavailable.
     */
    private int screenHeight;
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        setFullScreen();
        WindowManager windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
        }
        Uri data = getIntent().getData();
        // Empty when the activity was not started with a data URI. A non-empty "from" stops the
        // early-exit paths from opening the main tab, so only finish runs.
        String from = data != null ? data.getQueryParameter("from") : "";
        mAdsImageView = (ImageView) findViewById(R.id.ads_image);
        mAdsLogo = (ImageView) findViewById(R.id.ads_logo);
        mAdsSkip = (TextView) findViewById(R.id.ads_skip);
        String cache = SharePreUtils.getInstance().getJsonString("ads_cover_json_key");
        // Gson returns null for a null or empty cached string, and the check below treats that the
        // same as an empty ad list.
        mAdsCoverJson = new Gson().fromJson(cache, AdsCoverJson.class);
        if (mAdsCoverJson == null || mAdsCoverJson.ads == null || mAdsCoverJson.ads.size() == 0) {
            Log.d("AdsActivity", "AdsCover is null, finish");
            if (TextUtils.isEmpty(from)) {
                IntentUtils.startMainTabActivity(this);
            }
            finish();
        } else {
            // Only the first ad is shown. Example for the parse below: duration "5" gives 5, while
            // "", "5s" or "-1" give 0, because isDigitsOnly rejects them.
            final AdsCoverBean coverBean = mAdsCoverJson.ads.get(0);
            // The duration is a decimal integer string of seconds; an empty one counts as 0.
            final long duration = !TextUtils.isEmpty(coverBean.duration) && TextUtils.isDigitsOnly(coverBean.duration) ? Long.parseLong(coverBean.duration) : 0;
            // detailImage is treated as a local file path. A missing or zero-length file skips the
            // ad exactly as an empty cache does.
            File file = new File(coverBean.detailImage);
            if (!file.exists() || file.length() == 0) {
                Log.d("AdsActivity", "AdsImageFile is empty " + file.getAbsolutePath());
                if (TextUtils.isEmpty(from)) {
                    IntentUtils.startMainTabActivity(this);
                }
                finish();
            } else {
                // Shows the full duration before the first tick arrives one second later.
                mAdsSkip.setText(getString(R.string.ads_skip, duration));
                Glide.with(this).load(coverBean.detailImage).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        // The countdown still runs regardless.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        int heightPixels = screenHeight;
                        int widthPixels = screenWidth;
                        // A 0 measure spec is UNSPECIFIED, so this yields the logo's natural
                        // height before layout has run.
                        mAdsLogo.measure(0, 0);
                        // Converts 10dp of spacing into pixels so the gap scales with screen
                        // density.
                        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                        int logoHeight = mAdsLogo.getMeasuredHeight() + padding;
                        int targetHeight = resource.getIntrinsicHeight();
                        int targetWidth = resource.getIntrinsicWidth();
                        // 适配顶部
                        if (heightPixels - targetHeight < logoHeight) {
                            // The image is too tall to leave room for the logo, so its height is
                            // capped. Example: a 2000px screen with logoHeight 180 and an image
                            // 1900px tall gives 2000-1900=100<180, so the view becomes 1820px high
                            // and the image is fitted inside it.
                            mAdsImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            mAdsImageView.getLayoutParams().height = heightPixels - logoHeight;
                        } else if (targetWidth < widthPixels) {
                            Log.d("AdsActivity", "resWidth < widthPixels " + targetWidth + " < " + widthPixels);
                            // A narrower image is widened to the screen width, with its height
                            // scaled by the same ratio. Example: a 720x1280 image on a 1080px
                            // screen gives widthBias 360 and ratio 0.5625, so heightBias is 640
                            // and the view becomes 1080x1920.
                            int widthBias = widthPixels - targetWidth;
                            int heightBias = (int) (widthBias / (targetWidth * 1.0f / targetHeight));
                            mAdsImageView.getLayoutParams().height = heightBias + targetHeight;
                            mAdsImageView.getLayoutParams().width = widthBias + targetWidth;
                        }
                        Log.d("AdsActivity", "screen height " + heightPixels);
                        Log.d("AdsActivity", "target height " + targetHeight + "  target width " + targetWidth);
                        Log.d("AdsActivity", "logoHeight  " + logoHeight);
                        Log.d("AdsActivity", "logoPadding  " + padding);
                        // Returning false still lets Glide put the drawable into the view.
                        return false;
                    }
                }).into(mAdsImageView);
                Log.d("AdsActivity", coverBean.detailImage);
                // Emits 0 to duration-1, one value per second after a one-second delay, then
                // completes. With duration 5 the label reads 5,4,3,2,1, so 5 stays up for two
                // seconds and 0 never appears.
                mDisposable = Observable.intervalRange(0, duration, 1000, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long t) throws Exception {
                                // observeOn mainThread makes this label update safe on the UI
                                // thread.
                                mAdsSkip.setText(getString(R.string.ads_skip, duration - t));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error only prints the trace. The completion action then never
                                // runs, so leaving depends on a tap.
                                throwable.printStackTrace();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                // The natural end of the countdown leads onward.
                                toNextPage();
                            }
                        });
                // Skipping stops the timer so its completion cannot call toNextPage again.
                mAdsSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disposing here stops the timer's completion from calling toNextPage
                        // again.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        toNextPage();
                    }
                });

                mAdsImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An ad without a link object passes an empty URL, and adsRedirect decides
                        // from the resource fields alone.
                        String link = coverBean.link == null ? "" : coverBean.link.url;
                        boolean result = IntentUtils.adsRedirect(AdsActivity.this, link, coverBean.resource_type, coverBean.resource_id, coverBean.title, coverBean.convert2BaseInfo());
                        // Stops the countdown so it cannot navigate after the redirect has already
                        // opened a page.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        if (!result) {
                            //启动失败，进入首页
                            toNextPage();
                        }
                        // Closes the ad whether or not the redirect succeeded.
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 进入 首页 或者 深度推送页面
     */
    private void toNextPage() {
        // A non-empty resource_type extra sends the user to a push target instead of the main tab.
        String resourceType = getIntent().getStringExtra("resource_type");
        // The next page starts only when this activity is the last one in the application's queue.
        // Example: a size of 1 gives 0<=0, so the next page starts. A size of 2 means an older
        // screen lies beneath, so this activity just finishes.
        if (IfengApplication.getInstance().getActivityQueue().size() - 1 <= 0) {
            if (TextUtils.isEmpty(resourceType)) {
                IntentUtils.startMainTabActivity(this);
            } else {
                String link = ReceiverHelper.getWhere2Go(resourceType);
                // The target is started as an implicit intent action from ReceiverHelper, carrying
                // every extra this activity received.
                Intent intent = new Intent(link);
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a pending tick from touching views after the activity has been
        // destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
