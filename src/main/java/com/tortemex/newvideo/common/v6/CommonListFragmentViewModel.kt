/*
 * Loads a page of modules for a list screen: cached JSON is shown first, then the page is fetched
 * again from the server. The network path fetches the page with getPageInfo, then analyseModule
 * fills each module and child module with datasource rows, tracking fields and ad resources.
 * childModulesToList then turns the child modules into list rows, and processAd inserts ad rows
 * into them. initViewModel must run first because it sets pageId and starts the cache read, whose
 * completion triggers the first automatic refresh. loadMore either requests the next whole page
 * or, when defaultListPageModule is set, the next page of that module's url datasource.
 */
package com.tortemex.newvideo.common.v6

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.network.converter.BaseInfoJsonDeserializer
import com.elnonor.utils.hasValue
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.ads.ADResourceInfoMappingPutting
import com.tortemex.newvideo.business.ads.AdsSourceObservable
import com.tortemex.newvideo.common.v6.bean.CommonListModule
import com.tortemex.newvideo.common.v6.bean.VerticalModule
import com.tortemex.newvideo.constant.DataInterface.PAGESIZE
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.JsonCacheUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommonListFragmentViewModel : BaseListViewModel<CommonListModule>() {

    /**
     * Used as the page request id, the cache key and every module's rootPageId; reading it before
     * initViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var pageId: String
    /**
     * Cache contents compared against the first automatic refresh; it is cleared after a match, so
     * later automatic refreshes always replace the list.
     */
    private var cacheJson: String? = null

    private var defaultListPageModule: Module? = null
    /**
     * Last page of the default module's url datasource already loaded; the first page comes from
     * analyseModule.
     */
    private var lastModuleCurPage = 1

    companion object {
        const val AD_IMAGE_TYPE_V6_ID = "ad_image_type_v6_id"
    }

    fun initViewModel(bundle: Bundle?) {
        // A missing bundle or "_id" key yields an empty pageId, which is still used as request id
        // and cache key.
        pageId = bundle?.getString("_id") ?: ""
        readCacheData()
    }

    @SuppressLint("CheckResult")
    override fun refresh() {
        toRefresh(true)
    }


    @SuppressLint("CheckResult")
    private fun toRefresh(fromUser: Boolean) {
        // The page number is always 1, so the result replaces the whole list.
        requestRootModuleData(pageId, 1, { module, list ->
            nowPage = 1
            // Offset 0 because these rows become the start of dataList.
            processAd(module, list, 0)
            val nowJson = Gson().toJson(module)
            // Only automatic refreshes can be skipped; the module JSON is compared, which
            // processAd does not change because it only edits the list.
            if (!fromUser && cacheJson == nowJson) {
                cacheJson = null
                Log.d("cache-data", "精选相同，不刷新，不保存")
                // Posting null keeps the list already shown from the cache and skips saving the
                // unchanged JSON.
                refreshLiveData.postValue(null)
                return@requestRootModuleData
            }
            dataList.clear()
            dataList.addAll(list)
            refreshLiveData.postValue(ArrayList(dataList))
            saveCacheData(nowJson)
        }, {
            refreshLiveData.postValue(null)
            it.printStackTrace()
        })
    }


    /**
     * ad_position is an index into the full dataList, so the batch's starting offset is
     * subtracted. Example: dataSize 20 and ad_position "23" give position 3, inserted if the batch
     * has more than 3 rows; ads outside the batch are dropped. Each insert shifts the rows after
     * it before the next ad is placed.
     */
    private fun processAd(module: Module, list: ArrayList<CommonListModule>, dataSize: Int) {
        module.adResources?.forEach { ad ->
            val position = Integer.parseInt(ad.ad_position) - dataSize
            if (position in 0 until list.size) {
                val adModule = Module()
                adModule.template_id = AD_IMAGE_TYPE_V6_ID
                adModule.rootPageId = pageId
                val adModuleItem = VerticalModule(adModule, ad, position)
                list.add(position, adModuleItem)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun loadMore() {
        // Local copy so the null check smart-casts.
        val defModule = defaultListPageModule
        if (defModule == null) {
            //加载更多请求整页数据
            requestRootModuleData(pageId, nowPage + 1,
                { module, list ->
                    if (list.isEmpty()) {
                        // An empty page ends paging without advancing nowPage.
                        loadMoreLiveData.postValue(null)
                    } else {
                        // dataList.size is read before addAll, so ad positions map onto the new
                        // rows.
                        processAd(module, list, dataList.size)
                        dataList.addAll(list)
                        loadMoreLiveData.postValue(list)
                        nowPage++
                    }
                },
                { exception ->
                    exception.printStackTrace()
                    loadMoreLiveData.postValue(null)
                })
            return
        }

        val datasource = defModule.templateData?.datasource
        // Only url datasources can be paged; anything else reports no more data.
        if (datasource == null || datasource.type != "url") {
            loadMoreLiveData.value = null
            return
        }
        disposable.add(ServerV2.getElnoNorContentApi()
            .getResourceListByUrl(datasource.url, lastModuleCurPage + 1, PAGESIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.status != "0") {
                    // RxJava routes an exception thrown in onNext to the error consumer below,
                    // which posts null.
                    throw Exception(it.message)
                } else {
                    if (datasource.resources == null) {
                        datasource.resources = arrayListOf()
                    }
                    // Size before appending, so new rows get continuing indices. Example: 10
                    // existing and 5 new rows get indices 10 to 14.
                    val dataSize = datasource.resources?.size ?: 0
                    if (it.data.rows.hasValue()) {
                        datasource.resources?.addAll(it.data.rows)
                    }
                    val lists = it.data.rows?.mapIndexed { index, baseInfo ->
                        VerticalModule(defaultListPageModule!!, baseInfo, index + dataSize)
                    }
                    // Set directly because observeOn puts this on the main thread.
                    loadMoreLiveData.value = lists
                    lastModuleCurPage += 1
                }
            }, {
                it.printStackTrace()
                loadMoreLiveData.value = null
            }))
    }


    //请求首个模块的数据
    @SuppressLint("CheckResult")
    private fun requestRootModuleData(
        id: String, page: Int,
        success: (Module, ArrayList<CommonListModule>) -> Unit,
        fail: (Exception) -> Unit
    ) {
        disposable.add(ServerV2.getElnoNorContentApi()
            .getPageInfo(id, page, PAGESIZE)
            .flatMap { analyseModule(it.data) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Emits the root module with its child modules as rows; ads are added by the
                // caller.
                success(it, childModulesToList(it))
            }, {
                fail(Exception(it.message))
            })
        )
    }


    //解析模块里的数据
    private fun analyseModule(module: Module): Observable<Module> {
        return Observable.just(module)
            //解析datasource
            .flatMap {
                // Set before the fetch so the later steps and child modules carry this page's id.
                it.rootPageId = pageId
                it.templateData?.datasource?.let { datasource ->
                    if (datasource.type == "url" && datasource.url.hasValue()) {
                        //解析自定义接口的数据
                        val showResourceNum = module.templateData?.showResourceNum ?: PAGESIZE
                        // The first page of a url datasource is sized by showResourceNum, falling
                        // back to PAGESIZE.
                        ServerV2.getElnoNorContentApi().getResourceListByUrl(datasource.url, 1, showResourceNum)
                            .subscribeOn(Schedulers.io())
                            .flatMap { response ->
                                if (response.status == "0" && response.data?.rows != null) datasource.resources = ArrayList(response.data.rows)
                                Observable.just(it)
                            }
                    } else {
                        Observable.just(it)
                    }
                } ?: Observable.just(it)
            }
            //填充ga数据
            .flatMap {
                it.rootPageId = pageId
                // Tags every resource with its module id and page id for tracking.
                it.templateData?.datasource?.resources?.forEach { resource ->
                    resource.gaModuleId = it._id
                    resource.gaPageName = it.rootPageId
                }
                Observable.just(it)
            }
            //解析广告
            .flatMap {
                if (it.templateData?.showAd == true) {
                    // Ad lookup never fails the chain because requestModuleAdResource recovers
                    // with onErrorReturn.
                    requestModuleAdResource(it)
                } else {
                    Observable.just(it)
                }
            }
            //将二级module也进行解析
            .flatMap {
                if (module.modules.hasValue()) {
                    // Child modules are analysed recursively and edited in place; toList waits for
                    // all of them, and then the parent is emitted.
                    Observable.fromIterable(module.modules)
                        .flatMap { modulsItem ->
                            analyseModule(modulsItem)
                        }
                        .toList().toObservable()
                        .flatMap {
                            Observable.just(module)
                        }
                } else {
                    Observable.just(module)
                }
            }
    }

    private fun childModulesToList(module: Module): ArrayList<CommonListModule> {
        val list = arrayListOf<CommonListModule>()
        module.modules?.forEach {
            val module = CommonListModule(it)
            list.add(module)
        }
        return list
    }

    private fun requestModuleAdResource(module: Module): Observable<Module> {
        return AdsSourceObservable.getInstance().getModuleAds(module._id)
            .flatMap {
                // Ads are stored on the module for processAd and also merged into the datasource
                // resources at offset 0.
                module.adResources = it.map { it.convert2BaseInfo() }.toList()
                val adResourceMerging = ADResourceInfoMappingPutting()
                module.templateData?.datasource?.resources = adResourceMerging.putting(
                        module.adResources, module.templateData?.datasource?.resources, 0, false
                    )
                Observable.just(module)
            }
            .onErrorReturn {
                // An ad failure clears adResources and keeps the module, so the page still loads.
                it.printStackTrace()
                module.adResources = null
                module
            }
    }

    private fun saveCacheData(json: String) {
        Log.d("cache-data", "saveCacheData")
        // Empty JSON is never written to the cache.
        if (json.isNotEmpty()) {
            JsonCacheUtil.saveJson(IfengApplication.getAppContext(), json, pageId)
        }
    }

    @SuppressLint("CheckResult")
    private fun readCacheData() {
        //先读取缓存
        disposable.add(Observable.create<ArrayList<CommonListModule>> {
            cacheJson = JsonCacheUtil.readJson(IfengApplication.getAppContext(), pageId)
            Log.d("cache-data", "read cache")
            // BaseInfo needs a custom deserializer to rebuild the cached module tree.
            val gson = GsonBuilder().registerTypeAdapter(BaseInfo::class.java, BaseInfoJsonDeserializer()).create()
            if (!cacheJson.isNullOrEmpty()) {
                val module = gson.fromJson(cacheJson, Module::class.java)
                if (module != null) {
                    val lists = childModulesToList(module)
                    processAd(module, lists, 0)
                    dataList.clear()
                    dataList.addAll(lists)
                    // A copy is emitted so later changes to dataList don't alter the posted value.
                    it.onNext(ArrayList(dataList))
                }
            }
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshLiveData.value = it
            }, {
                it.printStackTrace()
                //缓存读取失败，刷新数据
                toRefresh(false)
            }, {
                //数据全部读完，刷新数据
                toRefresh(false)
            }))
    }
}
