/*
 * Shows a full-screen guide that leaves for the main tab screen when the root layout is tapped or
 * about five seconds after opening. Both paths go through toMainActivity, which stops the timer,
 * records the guide as seen and closes this screen.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 说明：新手引导
 */

public class NewGuideActivity extends BaseActivity {

    /**
     * Holds the interval subscription so that toMainActivity and finish can stop it; otherwise it
     * keeps emitting every five seconds after the screen is gone.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setFullScreen();
        setContentView(R.layout.activity_guide_v3);
        findViewById(R.id.lyRoot).setOnClickListener(view -> toMainActivity());
        //设置时间为0，代表立马执行，间隔5秒执行一次
        disposable = Observable.interval(0, 5, TimeUnit.SECONDS).
                subscribe(aLong -> {
                    // The first tick, value 0, arrives at once and is ignored, so value 1, at five
                    // seconds, is the one that moves on.
                    if (aLong == 1) {
                        toMainActivity();
                    }
                });
    }

    /**
     * 说明：进入首页
     */
    public void toMainActivity() {
        if (disposable != null) {
            disposable.dispose();
        }
        // The flag is stored before the main screen starts.
        SharePreUtils.getInstance().setHomeGuideState51(true);
        IntentUtils.startMainTabActivity(this);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Disposing here too stops the timer when the screen closes through any path that calls
        // finish, such as the default back press.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
