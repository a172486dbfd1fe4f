/*
 * Shows a full-screen guide page and opens the main tab screen when the root layout is tapped or
 * after five seconds, whichever comes first. Both routes go through toMainActivity, which stops
 * the timer, records the guide as seen and closes this screen.
 */
package com.tortemex.newvideo.business.main;

import android.os.Bundle;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GuideV5Activity extends BaseActivity {
    private Disposable disposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_v5);
        setFullScreen();

        findViewById(R.id.lyRoot).setOnClickListener(v -> toMainActivity());

        // 第二次计时（5秒后）自动进入首页
        disposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    // Tick 0 arrives immediately and tick 1 arrives after five seconds, so only
                    // the second tick moves on.
                    if (aLong == 1L) toMainActivity();
                });
    }

    public void toMainActivity() {
        // Disposing first stops the timer, so its tick cannot start the main screen a second time
        // after a tap.
        if (disposable != null)
            disposable.dispose();
        SharePreUtils.getInstance().setHomeGuideState51(true);
        IntentUtils.startMainTabActivity(this);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null)
            disposable.dispose();
        super.onDestroy();
    }
}
