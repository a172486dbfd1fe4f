/*
 * Loads a module's resource list page by page from a server endpoint addressed by url, using
 * DataInterface.PAGESIZE rows per page. refresh() fetches page 1 and replaces dataList, and
 * loadMore() fetches nowPage + 1 and appends. Each request runs on the io scheduler and delivers
 * its result on the main thread. The rows go to refreshLiveData or loadMoreLiveData, which receive
 * null on failure. Subscriptions are kept in disposable.
 */
package com.tortemex.newvideo.business.video.model

import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.serverapi.ServerV2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ModuleVideoListViewModel : BaseListViewModel<BaseInfo>() {

    var url : String? = null

     override fun refresh() {
        if(url.isNullOrEmpty()){
            return
        }
        disposable.add(ServerV2.getElnoNorContentApi().getResourceListByUrl(url,1,DataInterface.PAGESIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if(response.status != "0"){
                    // A status other than "0" throws before nowPage, dataList and hasMore change,
                    // so failed responses leave the paging state untouched.
                    throw Exception(response.message)
                }
                // Resetting to 1 makes the next loadMore() request page 2.
                nowPage = 1
                dataList.clear()
                dataList.addAll(response.data.rows)
                // A full page of PAGESIZE rows keeps hasMore true; any shorter page, including an
                // empty one, ends paging.
                hasMore = response.data.rows.size >= DataInterface.PAGESIZE
                refreshLiveData.value = response.data.rows
            },{ e->
                refreshLiveData.value = null
            }))
    }

     override fun loadMore() {
        // nowPage only advances on success, so a failed load-more asks for the same page number
        // again next time.
        disposable.add(ServerV2.getElnoNorContentApi().getResourceListByUrl(url,nowPage + 1,DataInterface.PAGESIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if(response.status != "0"){
                    throw Exception(response.message)
                }
                nowPage += 1
                dataList.addAll(response.data.rows)
                hasMore = response.data.rows.size >= DataInterface.PAGESIZE
                loadMoreLiveData.value = response.data.rows
            },{ e->
                loadMoreLiveData.value = null
            }))
    }
}
