/*
 * Builds RxJava transformers that make a stream wait on a server request first. The iAmSubscribe
 * or iAmCollect call for the given id runs on the io scheduler, and each response it emits is
 * discarded and replaced by the upstream. The upstream is therefore subscribed only after the
 * request emits, and not at all if the request errors or completes empty.
 */
package com.tortemex.newvideo.bean.praise;

import com.elnonor.core.bean.praise.CollectJson;
import com.elnonor.core.bean.praise.SubscribeJson;
import com.tortemex.newvideo.serverapi.ServerV2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 订阅收藏合并接口
 *
 */
public class CountObservableSources {
    /**
     * 关注操作请求合并事件
     */
    public static <T> ObservableTransformer<T, T> countSubscribeCompose(final String id) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(final Observable<T> upstream) {
                // If the request emits more than once, flatMap subscribes to upstream once per
                // emission, so its items repeat.
                return ServerV2.getFengShowPraise().iAmSubscribe(id)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<SubscribeJson, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(SubscribeJson dataJson) throws Exception {
                                // Upstream is subscribed on the thread that delivered the response
                                // unless it sets its own scheduler.
                                return upstream;
                            }
                        });
            }
        };
    }

    /**
     * 收藏操作请求合并事件
     */
    public static <T> ObservableTransformer<T, T> countCollectCompose(final String id) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(final Observable<T> upstream) {
                // Same sequencing as countSubscribeCompose, driven by the iAmCollect response
                // instead.
                return ServerV2.getFengShowPraise().iAmCollect(id)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<CollectJson, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(CollectJson dataJson) throws Exception {
                                return upstream;
                            }
                        });
            }
        };
    }



}
