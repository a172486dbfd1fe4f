/*
 * Holds one app-wide subject that carries settings choices. SettingsOptionsDialog pushes options
 * into it, and screens listen through subscribeSettingsPublish.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.setting.SettingsOption;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class SettingsObservableSources {
    private static Subject<SettingsOption> SETTINGS_PUBLISH;

    public static Subject<SettingsOption> getSettingsPublish() {
        // The subject is created lazily on first access. toSerialized lets onNext be called from
        // several threads without overlapping emissions. The internal subscription only logs
        // events. Because this is a PublishSubject, a subscriber receives only options emitted
        // after it subscribed.
        if (SETTINGS_PUBLISH == null) {
            SETTINGS_PUBLISH = PublishSubject.<SettingsOption>create().toSerialized();
            SETTINGS_PUBLISH
                    .doOnComplete(() -> {
                        System.out.println("SETTINGS_PUBLISH is complete his job");
                    })
                    .doOnDispose(() -> {
                        System.out.println("SETTINGS_PUBLISH is playerStateDisposable his job");
                    })
                    .doOnNext((SettingsOption option) -> {
                        System.out.println("SETTINGS_PUBLISH onNext player state " + option);
                    })
                    .doOnError(Throwable::printStackTrace)
                    .subscribe(option -> { }, throwable -> { });
        }
        return SETTINGS_PUBLISH;
    }

    /**
     * Delivers each option to the consumer on the main thread. The caller must keep the returned
     * Disposable and dispose it to stop listening.
     */
    public static Disposable subscribeSettingsPublish(Consumer<SettingsOption> consumer) {
        return SettingsObservableSources.getSettingsPublish()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
