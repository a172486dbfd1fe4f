/*
 * Applied to a hot-point video stream, it compares the freshly loaded resources with the previous
 * originJson on a manual first-page refresh and notifies the ContentUpdate listener when their ids
 * differ. Each item passes downstream unmodified, so the transformer only observes the data.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.HomePathResVideoInfoJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HotpointContentUpdateTransformer extends BaseContentUpdateTransformer<HomePathResVideoInfoJson, HomePathResVideoInfoJson> {

    public HotpointContentUpdateTransformer(ContentUpdate contentUpdate, HomePathResVideoInfoJson originJson, int page, boolean isHandRefresh) {
        super(contentUpdate, originJson, page, isHandRefresh);
    }

    @Override
    public ObservableSource<HomePathResVideoInfoJson> apply(Observable<HomePathResVideoInfoJson> upstream) {
        // Pagination loads and automatic refreshes return the upstream unchanged, with no
        // comparison.
        if (page > 1) return upstream;
        if (!isHandRefresh) return upstream;
        // Switching to the main thread means contentUpdate() is called there.
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .map(homePathResVideoInfoJson -> {
                    // Both sides need a non-empty resources list; otherwise the item passes
                    // through with no callback.
                    if (
                            originJson != null && originJson.resources != null && originJson.resources.size() != 0
                                    && homePathResVideoInfoJson != null && homePathResVideoInfoJson.resources != null && homePathResVideoInfoJson.resources.size() != 0
                            ) {
                        boolean isResourcesChanged = false;

                        isResourcesChanged = ContentComparator.compare(originJson.resources, homePathResVideoInfoJson.resources);

                        if (isResourcesChanged) {
                            if (contentUpdate != null) contentUpdate.contentUpdate();
                        }
                    }
                    // The item is emitted as received, whatever the comparison result.
                    return homePathResVideoInfoJson;
                });
    }
}
