/*
 * Wraps an Observable of home trump data. On a manual refresh of the first page, it compares the
 * freshly loaded bean with the bean already shown. It fires the ContentUpdate callback when the
 * head video, navigation or first resource group differs, and always passes the bean on unchanged.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.HomePathTrumpsBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TrumpContentUpdateTransformer extends BaseContentUpdateTransformer<HomePathTrumpsBean, HomePathTrumpsBean> {

    /**
     * trump可能会有热点和精品推荐内容更新
     *
     * @param contentUpdate
     * @param originJson
     * @param page
     * @param isHandRefresh
     */
    public TrumpContentUpdateTransformer(ContentUpdate contentUpdate, HomePathTrumpsBean originJson, int page, boolean isHandRefresh) {
        super(contentUpdate, originJson, page, isHandRefresh);
    }

    @Override
    public ObservableSource<HomePathTrumpsBean> apply(Observable<HomePathTrumpsBean> upstream) {
        // Later pages and automatic loads skip the comparison and get the stream back as is.
        if (page > 1) {
            return upstream;
        }
        if (!isHandRefresh) {
            return upstream;
        }
        // Because the stream switches to the main thread first, contentUpdate() is called there.
        return upstream.observeOn(AndroidSchedulers.mainThread())
                .map(bean -> {
                    // The comparison runs only when both the old and the new bean have a head
                    // video and non-empty navigation and resource lists; otherwise no callback
                    // fires.
                    if (originJson != null && originJson.head_video != null && originJson.navigates != null && originJson.navigates.size() != 0
                            && originJson.resources != null && originJson.resources.size() != 0) {
                        if (bean != null && bean.head_video != null && bean.navigates != null && bean.navigates.size() != 0
                                && bean.resources != null && bean.resources.size() != 0) {
                            // True when the two ids are equal, which is why the condition below
                            // negates it.
                            boolean isHeadVideoChange = bean.head_video.get_id().equals(originJson.head_video.get_id());
                            boolean isNavigatesChange = ContentComparator.compare(originJson.navigates, bean.navigates);
                            // Only the data of the first resource group is compared.
                            boolean isNewsContentChange = ContentComparator.compare(originJson.resources.get(0).data, bean.resources.get(0).data);
                            if ((!isHeadVideoChange) || isNavigatesChange || isNewsContentChange) {
                                if (contentUpdate != null){
                                    contentUpdate.contentUpdate();
                                }
                            }
                        }
                    }
                    return bean;
                });
    }
}
