/*
 * Loads a third-party splash ad into this screen's container, then either shows it or closes.
 * onCreate subscribes to thirdAds(), which emits once on a successful load and errors on failure.
 * The 5-second timeout also ends in the error branch. Both branches call toNextActivity, which
 * shows the stored ad if one loaded and finishes when it closes; otherwise it finishes at once.
 * onDestroy disposes the subscription.
 */
package com.tortemex.newvideo.business.ads;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.ads.api.AdLoadListener;
import com.elnonor.ads.api.SimpleRenderListener;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.commonui.AutoSize;
import com.elnonor.firebase.GAPageViewSender;
import com.tortemex.newvideo.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ThirdAdSplashActivity extends FragmentActivity {

    /**
     * Subscription created in onCreate and disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * Set by the load callback; whether it is non-null decides if toNextActivity shows an ad or
     * just finishes.
     */
    private ThirdAdsInfo thirdAdsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // If neither load callback arrives within 5000 ms, the error consumer runs, and with no ad
        // stored the activity finishes.
        disposable = thirdAds()
                .timeout(5000, TimeUnit.MILLISECONDS)  // 超时机制
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   //显示广告放在主线程
                .subscribe(t -> this.toNextActivity(), throwable -> {
                    throwable.printStackTrace();
                    this.toNextActivity();
                });

    }

    private Observable<Object> thirdAds() {
        return Observable.create(emitter -> {
            AdUtils.INSTANCE.loadThirdSplashAd(ThirdAdSplashActivity.this, (ViewGroup) findViewById(R.id.jg_ad_container), new AdLoadListener() {
                @Override
                public void onAdSuccess(ThirdAdsInfo info) {
                    thirdAdsInfo = info;
                    // The disposed checks stop emissions after a timeout or onDestroy has disposed
                    // the chain.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(1);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Throwable(msg));
                    }
                }
            });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void toNextActivity() {
        if (thirdAdsInfo != null) {
            AdUtils.INSTANCE.showThirdSplashAd(this, thirdAdsInfo, new SimpleRenderListener() {
                @Override
                public void onAdClose() {
                    super.onAdClose();
                    // The screen stays until the shown ad is closed.
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Turns off AutoSize adaptation for this screen's resources.
        AutoSize.getInstance().cancelAdapter(resources);
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page with Umeng and sends a page view named by the class's simple name.
        MobclickAgent.onResume(this);
        GAPageViewSender gaPageViewSender = new GAPageViewSender();
        gaPageViewSender.addFsLocationPage(this.getClass().getSimpleName()).fireBiuBiu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (disposable != null) {
            disposable.dispose();
        }

    }
}
