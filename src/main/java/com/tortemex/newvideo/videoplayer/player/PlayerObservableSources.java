/*
 * Holds one process-wide integer stream for player events, created lazily on first use. A logging
 * subscriber is attached when it is created, and callers subscribe through subscribeMissionPublish
 * to receive values on the Android main thread.
 */
package com.tortemex.newvideo.videoplayer.player;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class PlayerObservableSources {
    private static Subject<Integer> PLAYER_PUBLISH;

    public static Subject<Integer> getPlayerPublish() {
        if (PLAYER_PUBLISH == null) {
            // toSerialized lets several threads call onNext safely. Because it is a
            // PublishSubject, a subscriber only gets values sent after it subscribes.
            PLAYER_PUBLISH = PublishSubject.<Integer>create().toSerialized();
            PLAYER_PUBLISH
                    .doOnComplete(() -> System.out.println("PLAYER_PUBLISH is complete his job"))
                    .doOnDispose(() -> System.out.println("PLAYER_PUBLISH is playerStateDisposable his job"))
                    .doOnNext(integer -> System.out.println("PLAYER_PUBLISH onNext player state " + String.valueOf(integer)))
                    .doOnError(Throwable::printStackTrace)
                    .subscribe(integer -> { }, throwable -> { });
        }
        return PLAYER_PUBLISH;
    }

    /**
     * The returned Disposable must be disposed by the caller; there is no error consumer, so an
     * error signal reaches RxJava's global error handler.
     */
    public static Disposable subscribeMissionPublish(Consumer<Integer> action) {
        return getPlayerPublish()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }
}
