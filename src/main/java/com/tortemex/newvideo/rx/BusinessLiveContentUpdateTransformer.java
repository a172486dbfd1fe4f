/*
 * Stream transformer for a manual refresh of the first page. It compares the newly loaded live
 * items with the list already shown and calls contentUpdate when ContentComparator reports a
 * difference. The list itself passes through unchanged.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.LiveInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class BusinessLiveContentUpdateTransformer extends BaseContentUpdateTransformer<List<LiveInfo>, List<LiveInfo>> {

    public BusinessLiveContentUpdateTransformer(ContentUpdate contentUpdate, List<LiveInfo> originJson, int page, boolean isHandRefresh) {
        super(contentUpdate, originJson, page, isHandRefresh);
    }

    @Override
    public ObservableSource<List<LiveInfo>> apply(Observable<List<LiveInfo>> upstream) {
        // Later pages and automatic loads get the upstream back as is, with no comparison and no
        // thread switch.
        if (page > 1){
            return upstream;
        }
        if (!isHandRefresh){
            return upstream;
        }
        // observeOn the main thread makes the contentUpdate callback run there. The comparison is
        // skipped when either list is null or empty.
        return upstream.observeOn(AndroidSchedulers.mainThread()).map(NewInfoJson -> {
            if (originJson!=null&&originJson.size()!=0 && NewInfoJson!=null && NewInfoJson.size()!=0){
                boolean needUpdate = ContentComparator.compare(originJson,NewInfoJson);
                if (needUpdate&&contentUpdate!=null){
                    contentUpdate.contentUpdate();
                }
            }
            return NewInfoJson;
        });
    }
}
