/*
 * Works on a plain list of AwhileInfo, not a wrapper object. On a manual first-page refresh, it
 * compares the loaded list with the previous originJson list and calls the ContentUpdate listener
 * when their sizes or ids differ. Each list is passed downstream unmodified.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.awhile.AwhileInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class TuijianContentUpdateTransformer extends BaseContentUpdateTransformer<List<AwhileInfo>, List<AwhileInfo>> {

    public TuijianContentUpdateTransformer(ContentUpdate contentUpdate, List<AwhileInfo> originJson, int page, boolean isHandRefresh) {
        super(contentUpdate, originJson, page, isHandRefresh);
    }

    @Override
    public ObservableSource<List<AwhileInfo>> apply(Observable<List<AwhileInfo>> upstream) {
        // Later pages and non-manual loads skip the check and return the upstream directly.
        if (page > 1) return upstream;
        if (!isHandRefresh) return upstream;
        // The comparison and callback run on the Android main thread.
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .map(awhileInfoList -> {
                    // The whole lists are compared, so an empty or null list on either side means
                    // no callback.
                    if (
                            originJson != null && originJson.size() != 0
                                    && awhileInfoList != null && awhileInfoList.size() != 0
                            ) {
                        boolean isResourcesChanged = false;

                        isResourcesChanged = ContentComparator.compare(originJson, awhileInfoList);

                        if (isResourcesChanged) {
                            if (contentUpdate != null) contentUpdate.contentUpdate();
                        }
                    }
                    // The loaded list is emitted as received.
                    return awhileInfoList;
                });
    }
}
