/*
 * Routes a live resource to the matching live screen without showing any UI of its own. It
 * resolves a resource id from the "resource_id" extra or a deep-link Uri and fetches the live
 * detail on the io scheduler. Back on the main thread, it opens the TV or business live screen
 * according to live_type. On success or failure it then finishes with no transition animation, and
 * onDestroy disposes the subscription.
 */
package com.tortemex.newvideo.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.LiveInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.utils.IntentUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailActivity extends BaseActivity {

    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStatusBarLight(0xd1f8f8f8);

        String resourceId = getIntent().getStringExtra("resource_id");
        if (TextUtils.isEmpty(resourceId)) {
            Uri uri = getIntent().getData();
            // 从 Uri 参数中读取
            if (uri != null && !TextUtils.isEmpty(uri.getLastPathSegment()) && uri.getLastPathSegment().startsWith("live")) {
                resourceId = uri.getQueryParameter("resource_id");

                if (TextUtils.isEmpty(resourceId)) {
                    resourceId = uri.getQueryParameter("id");
                }
            }
        }

        if (TextUtils.isEmpty(resourceId)) {//resource_id为空
            finish();
            return;
        }

        mDisposable = ServerV2.getElnoNorContentApi().liveResourceDetail(resourceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveInfo>() {
            @Override
            public void accept(LiveInfo liveInfo) throws Exception {
                // A live_type other than "tv" or "business" opens nothing and just finishes.
                if ("tv".equals(liveInfo.live_type)) {
                    // Whether an "info" extra was present is passed on as a boolean flag.
                    IntentUtils.toTvLiveTab(LiveDetailActivity.this, liveInfo.get_id(), getIntent().hasExtra("info"));
                } else if ("business".equals(liveInfo.live_type)) {
                    IntentUtils.toBusinessLiveActivity(LiveDetailActivity.this, liveInfo.get_id(), null);
                }

                finish();
                overridePendingTransition(R.anim.common_no_animation, R.anim.common_no_animation);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                finish();
                overridePendingTransition(R.anim.common_no_animation, R.anim.common_no_animation);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callbacks from calling finish or starting activities after this
        // activity is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
