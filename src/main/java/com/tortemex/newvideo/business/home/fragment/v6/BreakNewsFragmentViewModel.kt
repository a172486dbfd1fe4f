/*
 * Drives a paged list of news rows for one page: arguments from a Bundle become the request query
 * and a cache key, cached rows are shown first, and network pages are then loaded through
 * `request`. On the first page, module ads can be fetched and merged into the rows. The ads are
 * kept in `adList` and merged again into later pages. `refresh` replaces `dataList` and rewrites
 * the cache, while `loadMore` appends to it. `initData` must run first, because the query map,
 * `_id`, `hasAd` and `cacheId` are only filled there.
 */
package com.tortemex.newvideo.business.home.fragment.v6

import android.os.Bundle
import com.elnonor.core.bean.BaseInfo
import com.elnonor.network.bean.RowListDataResponse
import com.elnonor.network.converter.BaseInfoJsonDeserializer
import com.elnonor.utils.hasValue
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.ads.AdsSourceObservable
import com.elnonor.core.bean.ADResourceInfo
import com.tortemex.newvideo.business.ads.flow.ADResourceInfoMappingPutting
import com.tortemex.newvideo.business.home.api.HomeApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.utils.JsonCacheUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BreakNewsFragmentViewModel : BaseListViewModel<BaseInfo>() {
    var isTimeLine: Boolean = false
    private val queryMap = mutableMapOf<String, String>()
    private var _id: String? = null
    private var hasAd: Boolean = false
    private var cacheId = ""
    private var adList: List<BaseInfo>? = null
    val pageId get() = _id

    fun initData(bundle: Bundle?) {
        bundle?.let {
            isTimeLine = it.getString("timeline") == "1"
            _id = it.getString("_id", "")
            hasAd = it.getString("has_ad") == "true"
            // Every String extra is copied into the query map, so any extra argument added to the
            // Bundle is also sent as a request parameter.
            it.keySet().forEach { k ->
                val value = it.get(k)
                if (value is String) {
                    queryMap[k] = value
                }
            }
            // These keys are dropped so they are neither sent as query parameters nor part of the
            // cache key.
            queryMap.remove("AROUTE_FRAGMENT_ID")
            queryMap.remove("_id")
            queryMap.remove("has_ad")
            cacheId = ""
            // The cache key joins each remaining key and value with no separator, in the map's
            // iteration order. For example, {timeline=1, type=x} becomes "timeline1typex".
            queryMap.forEach { (k, v) ->
                cacheId += "$k$v"
            }
            // The cache is read only after `cacheId` is built, because the cache file name depends
            // on it.
            readCacheData()
        }
    }

    fun loadMore(page: Int) {
        nowPage = page
        loadMore()
    }

    override fun refresh() {
        request(1, {
            refreshLiveData.value = it
            // Clearing before adding makes a refresh replace the list instead of growing it.
            dataList.clear()
            dataList.addAll(it)
            // The cached list already has the ads merged in, so the cached rows include ads.
            saveCacheData(it)
        }, {
            it.printStackTrace()
            refreshLiveData.value = null
        })
    }

    override fun loadMore() {
        request(nowPage, {
            loadMoreLiveData.value = it
            dataList.addAll(it)
        }, {
            it.printStackTrace()
            loadMoreLiveData.value = null
        })
    }

    private fun request(page: Int, success: (List<BaseInfo>) -> Unit, error: (Throwable) -> Unit) {
        disposable.add(HomeApi.getInstance()
            .getBreakNewsResourceList(queryMap, page, DataInterface.PAGESIZE)
            .flatMap {
                // A page with fewer rows than PAGESIZE is taken as the last page.
                hasMore = (it.data as RowListDataResponse.RowInfo).rows.size >= DataInterface.PAGESIZE
                val list = (it.data as RowListDataResponse.RowInfo).rows
                // Ads are fetched only on page 1, only when the Bundle enabled them, and only when
                // the page id has a value. The converted ads are stored in `adList` for use by
                // later pages.
                if (hasAd && page == 1 && hasValue(_id)) {
                    // First page: fetch the module ads and mix them into the rows
                    AdsSourceObservable.getInstance().getModuleAds(_id!!)
                        .flatMap { adList ->
                            this.adList = adList.map { e -> e.convert2BaseInfo() }.toList()
                            Observable.just(
                                ADResourceInfoMappingPutting().putting(
                                    this.adList,
                                    list, 0, hasMore
                                ).toList()
                            )
                        }.onErrorReturn { list }
                } else {
                    // Later pages reuse the ads stored from page 1. `dataList.size` is passed as
                    // the starting offset so that merge positions continue after the rows already
                    // shown.
                    if (page != 1 && hasValue(adList)) {
                        Observable.just(
                            ADResourceInfoMappingPutting().putting(
                                adList, list, dataList.size,
                                hasMore
                            ).toList()
                        )
                            .onErrorReturn { list }
                    } else {
                        Observable.just(list)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success.invoke(it.toMutableList()) }, {
                error.invoke(it)
            })
        )
    }

    private fun saveCacheData(dateList: List<BaseInfo>) {
        val listJson = Gson().toJson(dateList)
        JsonCacheUtil.saveJson(IfengApplication.getAppContext(), listJson, "tick_list_v6_$cacheId")
    }

    private fun readCacheData() {
        try {
            // The custom deserializer builds each BaseInfo element, so cached JSON is read back
            // through the same converter as network data.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    BaseInfo::class.java,
                    BaseInfoJsonDeserializer()
                )
                .create()
            JsonCacheUtil.readJson(IfengApplication.getAppContext(), "tick_list_v6_$cacheId")?.let {
                if (hasValue(it)) {
                    val list = gson.fromJson<List<BaseInfo>>(
                        it,
                        object : TypeToken<List<BaseInfo>>() {}.type
                    )
                    if (hasValue(list)) {
                        // The cached list sets `hasMore` with the same page-size rule used for
                        // network pages.
                        hasMore = list.size >= DataInterface.PAGESIZE
                        refreshLiveData.value = list.toMutableList()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
