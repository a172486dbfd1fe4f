/*
 * Applied to a home-path resources stream, it checks a manual first-page refresh and notifies the
 * ContentUpdate listener when the newly loaded resources differ from those in originJson. Before
 * comparing, it moves pinned tops to the head of resources, so both the comparison and downstream
 * consumers see the merged list.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.HomePathResourcesJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ArticleCommonContentUpdateTransformer extends BaseContentUpdateTransformer<HomePathResourcesJson, HomePathResourcesJson> {

    public ArticleCommonContentUpdateTransformer(ContentUpdate contentUpdate, HomePathResourcesJson originJson, int page, boolean isHandRefresh) {
        super(contentUpdate, originJson, page, isHandRefresh);
    }

    @Override
    public ObservableSource<HomePathResourcesJson> apply(Observable<HomePathResourcesJson> upstream) {
        // Later pages and automatic loads return the upstream as-is, with no thread switch,
        // merging or comparison.
        if (page > 1) return upstream;
        if (!isHandRefresh) return upstream;
        // The check and the contentUpdate() call run on the Android main thread.
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .map(homePathResourcesJson -> {
                    // Both resource lists must be non-null and non-empty; otherwise the item
                    // passes through with tops left unmerged and no callback.
                    if (
                            originJson != null && originJson.resources != null && originJson.resources.size() != 0
                                    && homePathResourcesJson != null && homePathResourcesJson.resources != null && homePathResourcesJson.resources.size() != 0
                            ) {

                        // For example, tops [a] and resources [b, c] become resources [a, b, c]
                        // with tops emptied, and the comparison then runs on three items.
                        if (homePathResourcesJson.tops.size() > 0) {
                            homePathResourcesJson.resources.addAll(0, homePathResourcesJson.tops);
                            homePathResourcesJson.tops.clear();
                        }

                        boolean isResourcesChanged = ContentComparator.compare(originJson.resources, homePathResourcesJson.resources);

                        if (isResourcesChanged) {
                            if (contentUpdate != null) contentUpdate.contentUpdate();
                        }
                    }
                    return homePathResourcesJson;
                });
    }
}
