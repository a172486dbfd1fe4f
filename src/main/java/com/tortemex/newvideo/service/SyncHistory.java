/*
 * Android service that uploads every local watch history to the server in batches and then clears
 * the local table. Each start calls syncHistory, which stops the service at once if no user is
 * logged in. The Rx chain reads Realm on an io thread, emits one JSON array string per page, and
 * posts each page as a bulk create request. Success clears the table, shows a toast and stops the
 * service; an error just stops it; onDestroy disposes the running subscription.
 */
package com.tortemex.newvideo.service;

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
import com.tortemex.newvideo.db.bean.WatchHistory;
import com.tortemex.newvideo.serverapi.ServerV2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 同步历史记录
 *
 */

public class SyncHistory extends Service {

    /**
     * Maximum number of entries sent in one request.
     */
    public final int POST_SIZE = 100;
    /**
     * Kept so a repeated start is ignored while a sync is running, and so onDestroy can cancel it.
     */
    public Disposable disable;  //订阅
    public SyncHistory() {
        super();
    }


    @Override
    public int onStartCommand( Intent intent, int flags, int startId ) {
        int startResult = super.onStartCommand( intent, flags, startId );
        syncHistory();
        return startResult;
    }

    private void syncHistory() {
        if (!User.isLogin()) {
            this.stopSelf();
            return;
        }

        if (disable != null && !disable.isDisposed()) return;

        disable = Observable.create( ( ObservableEmitter<String> emitter ) -> {
            Realm realm = Realm.getDefaultInstance();
            try {
            // Distinct on _id, so each id is uploaded once.
            RealmResults<WatchHistory> results = realm.where( WatchHistory.class ).distinct( "_id" ).findAll();
            int count = results.size();
            // Ceiling division: 250 entries give 2 full pages plus 1 for the remainder, i.e.
            // indexes 0-99, 100-199 and 200-249; 0 entries give no pages and the stream just
            // completes.
            int pageCount = count / POST_SIZE;
            if (count % POST_SIZE != 0) {
                pageCount += 1;
            }
            AppLogUtils.INSTANCE.d("posting count " + count);
            for (int i = 1; i <= pageCount; i++) {
                StringBuilder sb = new StringBuilder("[ ");
                AppLogUtils.INSTANCE.d("posting history page " + i);
                int from = (i - 1) * POST_SIZE;
                int to = Math.min(i * POST_SIZE, count);
                for (int j = from; j < to; j++) {
                    WatchHistory history = results.get(j);
                    if (history != null) {
                        sb.append(history.convert2PostJsonString());
                        sb.append(",");
                    }
                }
                // Removes the trailing comma, or the space after "[" when no entry was appended,
                // giving "[]".
                sb.deleteCharAt(sb.length() - 1);
                sb.append("]");
                emitter.onNext(sb.toString());
                // Pauses between pages on the io thread before emitting the next one.
                Thread.sleep(100);
            }
            } finally {
                realm.close();
            }
            Thread.sleep(1000);
            emitter.onComplete();
        } ).flatMap( s -> {
            AppLogUtils.INSTANCE.d("posting data " + s);
            RequestBody body = RequestBody.create( MediaType.parse( "application/json; charset=utf-8" ), s );
            // flatMap may run the page requests concurrently; a failure in any of them ends the
            // whole stream with an error.
            return ServerV2.getFengShowUserApi().historyCreateBulk( body );
        } ).subscribeOn( Schedulers.io() )
                .doOnError( Throwable::printStackTrace )
                .doOnComplete( () -> {
                    // doOnComplete runs off the main thread, so the toast is posted to the main
                    // looper. Local history is deleted only after every page request has
                    // completed.
                    new Handler( Looper.getMainLooper() ).post( () -> ToastUtils.getInstance().showShortToast( LanguageUtils.getInstance().getString( R.string.toast_login_synchistorysuccess ) ) );
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.delete( WatchHistory.class );
                    realm.commitTransaction();
                    realm.close();
                    this.stopSelf();
                } )
                .subscribe(o -> {}, e -> {
                    // On failure the local rows are kept, so a later start uploads them again.
                    e.printStackTrace();
                    SyncHistory.this.stopSelf();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disable != null) {
            // Cancels pending page requests if the service is destroyed mid-sync.
            disable.dispose();
        }
    }

    @Override
    public IBinder onBind( Intent intent ) {
        // Not bindable; the service works only through onStartCommand.
        return null;
    }

}
