/*
 * Loads a paged resource list from a URL into the base list model's shared state: refresh fetches
 * page 1 and replaces dataList, while loadMore fetches nowPage + 1 and appends to it. setUrl must
 * run first, since refresh does nothing while url is null or empty. Both requests run on the io
 * scheduler and deliver to the main thread, where they publish dataList through
 * dataListMutableLive or signal loadFailMutableLive.
 */
package com.tortemex.newvideo.business.video.viewmodel

import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.serverapi.ServerV2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoModuleListV6ViewModel : BaseListViewModel<BaseInfo>() {
    private var url: String? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun refresh() {
        if (!url.isNullOrEmpty()) {
            disposable.add(
                ServerV2.getElnoNorContentApi()
                    .getResourceListByUrl(url!!, 1, DataInterface.PAGESIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A non-"0" status is thrown inside the success consumer, so RxJava routes
                        // it to the error consumer, and server errors and network errors give the
                        // same load-failure signal.
                        if (it.status == "0") {
                            nowPage = 1
                            dataList.clear()
                            dataList.addAll(it.data.rows)
                            // A page shorter than PAGESIZE means the server has no more rows. A
                            // full page leaves hasMore true even if the next page turns out empty.
                            hasMore = it.data.rows.size >= DataInterface.PAGESIZE
                            dataListMutableLive.postValue(dataList)
                        } else {
                            throw Exception(it.message)
                        }
                    }, {
                        loadFailMutableLive.postValue(true)
                    })
            )
        }
    }

    override fun loadMore() {
        disposable.add(
            ServerV2.getElnoNorContentApi()
                .getResourceListByUrl(url, nowPage + 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status == "0") {
                        // nowPage advances only after a successful page, so a failed loadMore asks
                        // for the same page number next time.
                        ++nowPage
                        dataList.addAll(it.data.rows)
                        hasMore = it.data.rows.size >= DataInterface.PAGESIZE
                        dataListMutableLive.postValue(dataList)
                    } else {
                        throw Exception(it.message)
                    }
                }, {
                    loadFailMutableLive.postValue(true)
                })
        )
    }
}
