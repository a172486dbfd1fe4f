/*
 * Shows a splash ad: a cached cover image with a skip countdown, then moves on. onCreate reads the
 * ad list from shared preferences as JSON and uses the first ad. It leaves at once if the list is
 * empty or the image file is missing or empty. Otherwise Glide loads the local image and sizes the
 * view against the screen, while an RxJava interval updates the countdown and calls toNextPage
 * when it completes. Skip, ad click and onDestroy each dispose that timer, so its completion does
 * not navigate again.
 */
package com.tortemex.newvideo.ui.activity;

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
import com.tortemex.newvideo.receiver.ReceiverHelper;
import com.tortemex.newvideo.serverapi.ads.AdsCoverBean;
import com.tortemex.newvideo.serverapi.ads.AdsCoverJson;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AdsActivity extends BaseActivity {

    private TextView mAdsSkip;
    private ImageView mAdsImageView;
    private ImageView mAdsLogo;
    private AdsCoverJson mAdsCoverJson;
    private Disposable mDisposable;
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Immersive fullscreen hides both the status bar and the navigation bar, so the ad fills
        // the display.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_ads);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Real metrics include the system bar areas. If no WindowManager is found, both sizes
            // stay 0.
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
        }
        String from = "";
        Uri data = getIntent().getData();
        // from stays empty when there is no data Uri and is null when the Uri lacks that query.
        // TextUtils.isEmpty treats both as empty, so in either case an early exit starts the main
        // tab.
        if (data != null) {
            from = data.getQueryParameter("from");
        }
        mAdsImageView = (ImageView) findViewById(R.id.ads_image);
        mAdsLogo = (ImageView) findViewById(R.id.ads_logo);
        mAdsSkip = (TextView) findViewById(R.id.ads_skip);

        String adsCoverJsonStr = SharePreUtils.getInstance().getString("ads_cover_json_key");
        // Gson returns null for a null string, so a missing preference falls into the early-exit
        // branch below.
        mAdsCoverJson = new Gson().fromJson(adsCoverJsonStr, AdsCoverJson.class);
        if (mAdsCoverJson == null || mAdsCoverJson.ads == null || mAdsCoverJson.ads.size() == 0) {
            Log.d("AdsActivity", "AdsCover is null, finish");
            if (TextUtils.isEmpty(from)) {
                IntentUtils.startMainTabActivity(this);
            }
            finish();
            return;
        }

        // Only the first ad in the list is shown.
        final AdsCoverBean ads = mAdsCoverJson.ads.get(0);
        // duration is in seconds. An empty or non-numeric value counts as 0.
        long duration = !TextUtils.isEmpty(ads.duration) && TextUtils.isDigitsOnly(ads.duration) ? Long.parseLong(ads.duration) : 0;

        // detailImage is used as a local file path. A missing or zero-length file exits the same
        // way as an empty ad list.
        String adsImageFilePath = ads.detailImage;
        File adsImageFile = new File(adsImageFilePath);
        if (!adsImageFile.exists() || adsImageFile.length() == 0) {
            Log.d("AdsActivity", "AdsImageFile is empty " + adsImageFile.getAbsolutePath());
            if (TextUtils.isEmpty(from)) {
                IntentUtils.startMainTabActivity(this);
            }
            finish();
            return;
        }

        // Shows the full duration until the first tick arrives one second later.
        mAdsSkip.setText(getString(R.string.ads_skip, duration));
        Glide.with(this).load(adsImageFilePath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Despite the names, statusBarHeight holds the screen height and
                        // navigationBarHeight holds the screen width.
                        int statusBarHeight = screenHeight;
                        int navigationBarHeight = AdsActivity.this.screenWidth;
                        // measure(0, 0) passes UNSPECIFIED specs, which gives the logo's natural
                        // height even before layout.
                        mAdsLogo.measure(0, 0);
                        int logoPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, AdsActivity.this.getResources().getDisplayMetrics());
                        int logoHeight = mAdsLogo.getMeasuredHeight() + logoPadding;
                        int resHeight = resource.getIntrinsicHeight();
                        int resWidth = resource.getIntrinsicWidth();
                        // If screen height minus image height is less than the logo plus 10 dp,
                        // the image is fitted into screen height minus that amount. For example,
                        // with a screen of 1920, an image of 1800 and a logo block of 150, 120 <
                        // 150, so the view height becomes 1770.
                        if ((statusBarHeight - resHeight) < logoHeight) {
                            mAdsImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            mAdsImageView.getLayoutParams().height = statusBarHeight - logoHeight;
                        } else if (resWidth < navigationBarHeight) {
                            Log.d("AdsActivity", "resWidth < widthPixels " + resWidth + " < " + navigationBarHeight);
                            // stretch the image to the screen width, keeping its aspect ratio
                            int diffWidth = navigationBarHeight - resWidth;
                            int addHeight = (int) (diffWidth / ((resWidth * 1.0f) / resHeight));
                            mAdsImageView.getLayoutParams().height = resHeight + addHeight;
                            mAdsImageView.getLayoutParams().width = resWidth + diffWidth;
                        }
                        Log.d("AdsActivity", "screen height " + statusBarHeight);
                        Log.d("AdsActivity", "target height " + resHeight + "  target width " + resWidth);
                        Log.d("AdsActivity", "logoHeight  " + logoHeight);
                        Log.d("AdsActivity", "logoPadding  " + logoPadding);
                        // Returning false lets Glide still set the drawable into mAdsImageView.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load leaves the image empty, but the countdown still runs on to
                        // toNextPage.
                        return false;
                    }
                })
                .into(mAdsImageView);
        Log.d("AdsActivity", ads.detailImage);
        // Emits 0 to duration-1, the first one second after subscribing and then one each second,
        // and completes right after the last. Ticks are produced on an io thread but observed on
        // the main thread, so setText runs on the UI thread. With duration 3 the label reads 3
        // from the start, 3 again at 1 s, 2 at 2 s and 1 at 3 s, and then toNextPage runs. With
        // duration 0 no tick is emitted before completion.
        mDisposable = Observable.intervalRange(0, duration, 1000, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mAdsSkip.setText(getString(R.string.ads_skip, duration - aLong));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error only prints the stack trace. The completion action then never
                        // runs, so the screen stays open until the user skips or clicks the ad.
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        toNextPage();
                    }
                });

        mAdsSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disposing first stops the timer, so its completion does not call toNextPage a
                // second time.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                toNextPage();
            }
        });

        mAdsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null link redirects with an empty URL. The timer is disposed so it cannot
                // navigate after the redirect.
                String redirectUrl = ads.link == null ? "" : ads.link.url;
                IntentUtils.adsRedirect(AdsActivity.this, redirectUrl, ads.resource_type, ads.resource_id, ads.title, ads.convert2BaseInfo());
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                finish();
            }
        });
    }

    private void toNextPage() {
        String resourceType = getIntent().getStringExtra("resource_type");
        // Navigation happens only when the app's activity queue holds at most this one activity;
        // otherwise finishing returns to the existing stack. With no resource_type the main tab
        // opens. Otherwise a new intent, with the action ReceiverHelper maps from that type,
        // carries over all of this intent's extras.
        if (IfengApplication.getInstance().getActivityQueue().size() - 1 <= 0) {
            if (TextUtils.isEmpty(resourceType)) {
                IntentUtils.startMainTabActivity(this);
            } else {
                String where2Go = ReceiverHelper.getWhere2Go(resourceType);
                Intent intent = new Intent(where2Go);
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer so setText and toNextPage are not called on a destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
