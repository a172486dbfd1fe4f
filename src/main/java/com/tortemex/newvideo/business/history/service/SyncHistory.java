/*
 * An Android started service that uploads locally stored watch history to the server in batches of
 * up to 100 records. Each start command calls syncHistory. That method stops the service at once
 * when no user is logged in, and does nothing while an earlier upload subscription is still live.
 * On an IO thread it reads every stored record, builds one JSON array string per batch and turns
 * each string into a bulk-create request. Completion shows a success toast and stops the service,
 * an error also stops it, and onDestroy disposes the subscription.
 */
package com.tortemex.newvideo.business.history.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.User;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.history.http.HistoryApi;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SyncHistory extends Service {
    /**
     * Number of records packed into one JSON array, so each bulk request carries at most this many
     * entries.
     */
    public final int POST_SIZE = 100;
    /**
     * Handle to the running upload chain; it is checked to skip overlapping starts and disposed
     * when the service is destroyed.
     */
    public Disposable disable;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int ret = super.onStartCommand(intent, flags, startId);
        syncHistory();
        return ret;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void syncHistory() {
        if (!User.isLogin()) {
            stopSelf();
            return;
        }

        // A repeated start command while an upload is still in flight returns here, so only one
        // upload chain runs at a time.
        if (disable != null && !disable.isDisposed()) {
            return;
        }
        disable = Observable.create((ObservableEmitter<String> emitter) -> {
            List<WatchHistory> histories = WatchHistoryHelper.getAllHistory();
            int pageCount;
            int count = histories.size();
            // Ceiling division: 250 records gives 250 / 100 = 2, and the remainder of 50 raises
            // pageCount to 3; zero records gives 0 pages and no request.
            pageCount = count / POST_SIZE;
            if (count % POST_SIZE != 0) {
                pageCount++;
            }
            AppLogUtils.INSTANCE.d("posting count " + count);
            for (int i = 1; i <= pageCount; i++) {
                StringBuilder builder = new StringBuilder();
                builder.append("[ ");
                AppLogUtils.INSTANCE.d("posting history page " + i);
                // Page i covers indexes POST_SIZE*(i-1) up to min(i*POST_SIZE, count); with 250
                // records, page 3 covers indexes 200 to 249.
                int currentSize = Math.min(i * POST_SIZE, count);
                for (int j = POST_SIZE * (i - 1); j < currentSize; j++) {
                    WatchHistory wh = histories.get(j);
                    if (null != wh) {
                        builder.append(wh.convert2PostJsonString());
                        builder.append(",");
                    }
                }
                // Removes the comma left after the last record so the string closes as a JSON
                // array.
                builder.deleteCharAt(builder.length() - 1);
                builder.append("]");
                emitter.onNext(builder.toString());
                Thread.sleep(100);
            }
            Thread.sleep(1000);
            emitter.onComplete();
        }).flatMap(s -> {
            AppLogUtils.INSTANCE.d("posting data " + s);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            return HistoryApi.getInstance().historyCreateBulk(requestBody);
        })
                .subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace)
                .doOnComplete(() -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_login_synchistorysuccess));
                    });
                    stopSelf();
                })
                .subscribe(s -> {
                }, e -> {
                    e.printStackTrace();
                    stopSelf();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disable) {
            disable.dispose();
        }
    }
}
