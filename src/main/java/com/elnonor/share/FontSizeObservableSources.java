/*
 * One process-wide channel for font size changes, carried as strings. It is a lazily created,
 * serialized PublishSubject that any code can push values into and that listeners subscribe to.
 * Subscribers only receive values emitted after they subscribe, with no replay of the current
 * size.
 */
package com.elnonor.share;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class FontSizeObservableSources {

    private static Subject<String> FONT_SIZE_PUBLISH;

    /**
     * return the single store of a subject (RxJava), represents the font size publish
     */
    public static Subject<String> getFontSizePublish() {
        // The first call creates the subject and later calls return the same instance;
        // toSerialized lets onNext be called from several threads.
        if (FONT_SIZE_PUBLISH == null) {
            (FONT_SIZE_PUBLISH = PublishSubject.<String>create()
                    .toSerialized())
                    .doOnComplete(() -> System.out.println("FONT_SIZE_PUBLISH is complete his job"))
                    .doOnDispose(() -> System.out.println("FONT_SIZE_PUBLISH is playerStateDisposable his job"))
                    .doOnNext(playerState -> System.out.println("FONT_SIZE_PUBLISH onNext player state " + playerState))
                    .doOnError(throwable -> throwable.printStackTrace());
        }

        return FONT_SIZE_PUBLISH;
    }


    public static Disposable subscribeFontSizePublish(Consumer<String> consumer) {
        // The consumer runs on the Android main thread, so it may touch views directly;
        // subscribeOn(io) only sets where the subscription is made.
        return getFontSizePublish()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
