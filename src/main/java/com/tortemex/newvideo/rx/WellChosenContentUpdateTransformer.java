/*
 * Applied to the curated home stream, it checks three lists on a manual first-page refresh:
 * resources, tickers and focuses. It first merges pinned tops into the head of resources, then
 * compares each list with its counterpart in originJson. If any of the three differs, the
 * ContentUpdate listener is called once. The merged item is then passed downstream.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.HomePathResourcesJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WellChosenContentUpdateTransformer extends BaseContentUpdateTransformer<HomePathResourcesJson, HomePathResourcesJson> {

    public WellChosenContentUpdateTransformer(ContentUpdate contentUpdate, HomePathResourcesJson originJson, int page, boolean isHandRefresh) {
        super(contentUpdate, originJson, page, isHandRefresh);
    }

    @Override
    public ObservableSource<HomePathResourcesJson> apply(Observable<HomePathResourcesJson> upstream) {
        // A page above 1 or an automatic load returns the upstream without merging or comparing.
        if (page > 1) return upstream;
        if (!isHandRefresh) return upstream;
        // The merging, comparison and callback run on the Android main thread.
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .map(homePathResourcesJson -> {
                    // All three lists must be non-null and non-empty on both sides; if, for
                    // example, the new focuses is empty, tops stay unmerged and no callback
                    // occurs.
                    if (
                            originJson != null && originJson.resources != null && originJson.resources.size() != 0 && originJson.tickers != null && originJson.tickers.size() != 0 && originJson.focuses != null && originJson.focuses.size() != 0
                                    && homePathResourcesJson != null && homePathResourcesJson.resources != null && homePathResourcesJson.resources.size() != 0 && homePathResourcesJson.tickers != null && homePathResourcesJson.tickers.size() != 0 && homePathResourcesJson.focuses != null && homePathResourcesJson.focuses.size() != 0
                            ) {
                        // For example, tops [t] and resources [r1, r2] become resources [t, r1,
                        // r2], so a pinned item added since the last load counts as a change.
                        if (homePathResourcesJson.tops != null && homePathResourcesJson.tops.size() > 0) {
                            homePathResourcesJson.resources.addAll(0, homePathResourcesJson.tops);
                            homePathResourcesJson.tops.clear();
                        }

                        boolean isResourcesChanged = false;
                        boolean isTickersChanged = false;
                        boolean isFocusesChanged = false;

                        // All three comparisons always run and are combined only afterwards.
                        isResourcesChanged = ContentComparator.compare(originJson.resources, homePathResourcesJson.resources);
                        isTickersChanged = ContentComparator.compare(originJson.tickers, homePathResourcesJson.tickers);
                        isFocusesChanged = ContentComparator.compare(originJson.focuses, homePathResourcesJson.focuses);

                        // A change in any one list triggers a single callback, not one per changed
                        // list.
                        if (isResourcesChanged || isTickersChanged || isFocusesChanged) {
                            if (contentUpdate != null) contentUpdate.contentUpdate();
                        }
                    }
                    // The item emitted is the merged one, with tops emptied when tops was
                    // non-empty.
                    return homePathResourcesJson;
                });
    }
}
