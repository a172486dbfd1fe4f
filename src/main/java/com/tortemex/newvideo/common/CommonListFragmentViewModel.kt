/*
 * Loads a page's module tree from the content API, fills in nested child modules, URL-sourced
 * resources and ads, then flattens it into list items with ad items spliced in. initViewModel must
 * run first because it sets pageId and shows any cached copy of the page. refresh rebuilds the
 * list and rewrites the cache. loadMore pages either the root page or, once a "default_page_list"
 * child has been seen, that child's URL datasource. nowPage and lastModuleCurPage are the two
 * paging cursors. Results reach the UI through refreshLiveData and loadMoreLiveData, where a null
 * value signals failure.
 */
package com.tortemex.newvideo.common

import android.os.Bundle

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.network.bean.RowListDataResponse
import com.google.gson.Gson
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.ads.AdsSourceObservable
import com.tortemex.newvideo.business.ads.bean.AdConstance
import com.tortemex.newvideo.business.ads.flow.ADResourceInfoMappingPutting
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.JsonCacheUtil
import com.tortemex.newvideo.utils.hasValue

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommonListFragmentViewModel:BaseListViewModel<CommonListModule>(){

    private lateinit var pageId:String

    fun initViewModel(bundle: Bundle?){
        // A missing bundle or "_id" gives an empty id, which is then used both for requests and as
        // the cache key.
        pageId = bundle?.getString("_id")?:""
        readCacheData()
    }

    override fun refresh() {
        requestRootModuleData(pageId,1,{module, modules ->
            processAd(module,modules,0)
            dataList.clear()
            dataList.addAll(modules)
            refreshLiveData.value = ArrayList<CommonListModule>(dataList)
            saveCacheData(module)
            // Both cursors are reset only on success, so a failed refresh keeps the old paging
            // state.
            nowPage = 1
            lastModuleCurPage = 1
        },{
            refreshLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * Inserts one ad item per ad resource at its ad_position, shifted by startIndex so positions
     * count from the start of the whole list. For example, position 12 with startIndex 10 lands at
     * index 2 of the new page.
     */
    private fun processAd(module:Module,commonListModules:ArrayList<CommonListModule>,startIndex:Int){
        module.adResources?.let { list ->
            list.forEach {
                var position = it.ad_position.toInt()
                position -= startIndex
                // With "until size" an ad cannot be appended at the end, and any position outside
                // the range is dropped. Each insert grows the list, so later ads are checked
                // against the larger size.
                if (position in 0 until commonListModules.size){
                    val adModule = Module().apply {
                        this.template_id = AdConstance.AD_IMAGE_TYPE_V6_ID
                        this.rootPageId = pageId
                    }
                    commonListModules.add(position,VerticalModule(adModule,it,position))
                }
            }
        }
    }

    /**
     * Set only by childModulesToList, and nothing here resets it to null. Once it is set, loadMore
     * pages this module instead of the root page.
     */
    private var userBaseInfoListModule:Module? = null
    /**
     * Page cursor for userBaseInfoListModule's URL datasource, separate from nowPage.
     */
    private var lastModuleCurPage = 1

    override fun loadMore() {
        if (userBaseInfoListModule == null){
            requestRootModuleData(pageId,nowPage+1,{module, modules ->
                processAd(module,modules,dataList.size)
                dataList.addAll(modules)
                loadMoreLiveData.value = modules
                nowPage++
            },{
                it.printStackTrace()
                loadMoreLiveData.value = null
            })
        }else if (userBaseInfoListModule!!.templateData?.datasource?.type == "url" ){
            val dataSource = userBaseInfoListModule!!.templateData!!.datasource!!
            disposable.add(ServerV2.getElnoNorContentApi().getResourceListByUrl(dataSource.url,lastModuleCurPage+1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    if (it.status == "0"){
                        var existCount = 0
                        if (dataSource.resources == null){
                            dataSource.resources = arrayListOf<BaseInfo>()
                        }
                        val existList = dataSource.resources!!
                        // The size is taken before the append so new items continue the existing
                        // indices. With 20 loaded and 10 new rows, the new items get indices 20 to
                        // 29.
                        existCount = existList.size
                        val rows = (it.data as RowListDataResponse.RowInfo).rows
                        if (hasValue(rows)){
                            existList.addAll(rows)
                        }
                        // Null rows post null, which looks the same as a failure to the observer.
                        loadMoreLiveData.value = rows?.mapIndexed { index, info ->
                            VerticalModule(userBaseInfoListModule!!,info,index+existCount)
                        }
                        lastModuleCurPage++
                    }else{
                        // A throw inside the success lambda is routed by RxJava to the error
                        // consumer below.
                        throw Exception(it.message)
                    }
                },{
                    it.printStackTrace()
                    loadMoreLiveData.value = null
                })
            )
        }else{
            loadMoreLiveData.value = null
        }
    }

    private fun requestRootModuleData(id:String,page:Int,success:((Module,ArrayList<CommonListModule>)->Unit),fail:(Exception)->Unit){
        // analyseModule runs on the io scheduler and fills in the whole tree before the result is
        // flattened on the main thread.
        disposable.add(ServerV2.getElnoNorContentApi().getPageInfo(id,page, DataInterface.PAGESIZE).flatMap {
            if (it.status == "0"){
                analyseModule(it.data as Module)
            }else{
                throw Exception(it.message)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                success(it,childModulesToList(it))
            },{
                // Any Throwable is rewrapped as an Exception, and only its message is kept.
                fail(Exception(it.message))
            })
        )
    }

    /**
     * Enriches one module in four chained steps: fetch its first URL page sized by
     * showResourceNum, tag its resources with tracking ids, fetch ads when showAd is set, and then
     * recurse into its children. Children run concurrently through flatMap. toList waits for all
     * of them, and its result is discarded because each module is changed in place. A failed URL
     * fetch anywhere fails the whole chain, while ad failures are absorbed.
     */
    private fun analyseModule(module: Module):Observable<Module> {
        return Observable.just(module).flatMap {modulsItem->
            modulsItem.rootPageId = pageId
            modulsItem.templateData?.datasource?.let {dataSource ->
                if (dataSource.type == "url" && hasValue(dataSource.url)){
                    val showNum = module.templateData?.showResourceNum?:DataInterface.PAGESIZE
                    ServerV2.getElnoNorContentApi().getResourceListByUrl(dataSource.url,1,showNum)
                        .subscribeOn(Schedulers.io())
                        .flatMap {
                            // A status "0" first page with rows replaces any existing resources;
                            // an error or a page without rows leaves them.
                            val rows = (it.data as RowListDataResponse.RowInfo?)?.rows
                            if (it.status == "0" && rows != null) dataSource.resources = ArrayList(rows)
                            Observable.just(modulsItem)
                        }
                }else{
                    Observable.just(modulsItem)
                }
            }?:Observable.just(modulsItem)
        }.flatMap {modulsItem->
            modulsItem.rootPageId = pageId
            // Tagging runs after the URL fetch so fetched rows are tagged too. Ad items merged in
            // the next step are not tagged here.
            modulsItem.templateData?.datasource?.resources?.forEach { baseInfo ->
                baseInfo.gaModuleId = modulsItem._id
                baseInfo.gaPageName = modulsItem.rootPageId
            }
            Observable.just(modulsItem)
        }.flatMap {modulsItem->
            modulsItem.templateData?.let {
                if (it.showAd){
                    requestModuleAdResource(modulsItem)
                }else{
                    Observable.just(modulsItem)
                }
            }?:Observable.just(modulsItem)
        }.flatMap {
            if (hasValue(module.modules)){
                Observable.fromIterable(module.modules).flatMap {item->
                    analyseModule(item)
                }.toList().toObservable().flatMap {
                    Observable.just(module)
                }
            }else{
                Observable.just(module)
            }
        }
    }


    /**
     * Only direct children of the root are flattened. A "default_page_list" child expands into one
     * VerticalModule per resource, and any other child becomes a single item. If several such
     * children exist, the last one becomes userBaseInfoListModule.
     */
    private fun childModulesToList(module: Module):ArrayList<CommonListModule>{
        val modules = ArrayList<CommonListModule>()
        module.modules?.forEach { module ->
            if (module.template_id == "default_page_list"){
                userBaseInfoListModule = module
                module.templateData?.datasource?.resources?.forEachIndexed { index, baseInfo ->
                    modules.add(VerticalModule(module,baseInfo,index))
                }
            }else{
                modules.add(CommonListModule(module))
            }
        }
        return modules
    }

    //获取广告请求
    private fun requestModuleAdResource(module: Module): Observable<Module> {
        // The converted ads are kept on adResources for processAd and are also merged into the
        // datasource resources by the mapper.
        return AdsSourceObservable.getInstance().getModuleAds(module._id).flatMap {

            val adResources = it.map { ad ->
                ad.convert2BaseInfo()
            }

            module.adResources = adResources
            // 将广告插入资源列表中
            val mapper = ADResourceInfoMappingPutting()
            module.templateData?.datasource?.let { dataSource ->
                val resources = dataSource.resources
                dataSource.resources = mapper.putting(adResources, resources, 0, false)
            }
            Observable.just(module)
        }.onErrorReturn {
            it.printStackTrace()
            module.adResources = null
            module
        }
    }

    private fun saveCacheData(module: Module?){
        if (module == null) return
        // The whole enriched root module is cached, so readCacheData can repeat the same
        // flattening and ad insertion offline.
        val json = Gson().toJson(module)
        JsonCacheUtil.saveJson(IfengApplication.getAppContext(), json, pageId)
    }

    private fun readCacheData(){
        try{
            val cacheData = JsonCacheUtil.readJson(IfengApplication.getAppContext(),pageId)
            if (hasValue(cacheData)){
                // A null parse result returns without touching the current list.
                val module = Gson().fromJson(cacheData,Module::class.java)?:return
                dataList.clear()
                dataList.addAll(childModulesToList(module))
                processAd(module,dataList,0)
                refreshLiveData.value = ArrayList(dataList)
            }
        }catch (e:Exception){
            // Read or parse errors are only logged, and whatever the list held remains.
            e.printStackTrace()
        }
    }
}
