/*
 * Fetches home-page modules, followed-program videos and category subscriptions from the content
 * API on an IO thread and delivers results to listener callbacks on the main thread, returning
 * each Disposable so callers can cancel. The main-page request zips the module list with an ad map
 * and caches both as JSON in shared preferences. It then flattens and decorates the modules into
 * one display list. The cache request rebuilds the same list from that stored JSON, so both paths
 * go through zipProgramAndAdValue, which mutates the Module objects it is given.
 */
package com.tortemex.newvideo.shows.video.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.bean.program.Module
import com.tortemex.newvideo.bean.program.ModuleData
import com.tortemex.newvideo.bean.program.ModuleDataResource
import com.tortemex.newvideo.bean.response.BaseListResponse
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable
import com.tortemex.newvideo.serverapi.ads.flow.WorldFocusBannerResourceMapping
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class MainProgramModel {

    /**
     * Shared-preferences keys written by requestProgramMainData and read back by
     * requestCacheProgramMainData.
     */
    private val cache_key_program_main = "cache_key_program_main"
    private val cache_key_program_main_ad = "cache_key_program_main_ad"


    /**
     * A status other than "0" and a stream error are reported identically, with code "-10086" and
     * the network-failure string, so callers cannot tell a server rejection from a transport
     * error.
     */
    fun requestModule(page: String, listener: BaseProvider.RequestListener2<List<Module>>): Disposable {
        val disposable = ServerV2.getElnoNorContentApi().getPageModuleList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it.status == "0") {
                        listener.onSuccess(it.data)
                    } else {
                        listener.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail))
                    }
                }, {
                    it.printStackTrace()
                    listener.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail))
                })
        return disposable
    }

    /**
     * 视频追播列表
     *
     * @param page         页码
     * @param pageSize     每页数量
     * @param callBack     回调
     */
    fun requestFollowProgramAndVideoList(page: Int, pageSize: Int, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        // No status check is made here: whatever the API emits goes straight to onSuccess, and
        // errors are not printed.
        val disposable = ServerV2.getElnoNorContentApi().requestFollowProgramAndVideoList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callBack.onSuccess(it)
                }, {
                    callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail))
                })

        return disposable
    }

    /**
     * Failure is reported with the throwable's own message rather than the network string, so an
     * empty cache reaches the listener as onFail("-10086", "empty cache").
     */
    fun requestCacheProgramMainData(listener: BaseProvider.RequestListener2<List<Any>>): Disposable {
        val disposable = Observable.create<List<Any>> {
            val modules = SharePreUtils.getInstance().getString(cache_key_program_main)
            if (modules.isNullOrEmpty()) {
                it.onError(Throwable("empty cache"))
                it.onComplete()
            } else {
                val gson = Gson()
                val programList = gson.fromJson<List<Module>>(modules, object : TypeToken<List<Module>>() {}.type)
                val stringAd = SharePreUtils.getInstance().getString(cache_key_program_main_ad)
                // Without a stored ad map the modules are still returned, only with no ads merged
                // in.
                if (stringAd.hasValue()) {
                    val map: Map<String, AdsStreamBean> = gson.fromJson(stringAd, object : TypeToken<Map<String, AdsStreamBean>>() {}.type)
                    it.onNext(zipProgramAndAdValue(programList, map))
                    it.onComplete()
                } else {
                    it.onNext(zipProgramAndAdValue(programList, null))
                    it.onComplete()
                }
            }
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            listener.onSuccess(it)
        }, {
            it.printStackTrace()
            listener.onFail("-10086", it.message)
        })

        return disposable
    }

    fun requestProgramMainData(listener: BaseProvider.RequestListener2<List<Any>>): Disposable {
        val model = ServerV2.getElnoNorContentApi().getPageModuleList("mfengshows://video_home")
        // Ad-source errors become an empty map, so the zip still emits when only the ad request
        // fails; a failed module request still fails the whole zip.
        val source = Observable.create(InfoStreamSourceObservable("video_all_v3", WorldFocusBannerResourceMapping()))
                .flatMap { t -> Observable.just(t) }
                .onErrorReturnItem(HashMap())
        // Both values are cached before the merge, so the stored modules keep the server's
        // unflattened shape, and the cache path can safely flatten them again.
        val disposable = Observable.zip(model, source, BiFunction<BaseListResponse<Module>, Map<String, AdsStreamBean>, List<Any>> { t1, t2 ->
            if (t1.status == "0") {
                val gson = Gson()
                SharePreUtils.getInstance().setString(cache_key_program_main, gson.toJson(t1.data))
                SharePreUtils.getInstance().setString(cache_key_program_main_ad, gson.toJson(t2))
                return@BiFunction zipProgramAndAdValue(t1.data, t2)
            } else {
                // The thrown exception reaches the error consumer below, which reports the
                // network-failure string like any transport error.
                throw Exception("-10086")
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listener.onSuccess(it)
                }, {
                    it.printStackTrace()
                    listener.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail))
                })

        return disposable
    }

    /**
     * Each module is added to the result, and its top, recommend and resources lists are
     * concatenated into top in that order, while the other two are nulled. For example, top [a],
     * recommend [b, c] and resources null give top [a, b, c]. Afterwards only top carries items.
     */
    private fun zipProgramAndAdValue(list: List<Module>, map: Map<String, AdsStreamBean>?): ArrayList<Any> {

        val result = ArrayList<Any>()
        list.forEach {
            result.add(it)
            // Every module is expected to carry data, because the merge writes into it.
            val data = it.data!!
            val modules = ArrayList<ModuleDataResource>()
            data.top?.apply { modules.addAll(this) }
            data.recommend?.apply { modules.addAll(this) }
            data.resources?.apply { modules.addAll(this) }
            data.top = modules
            data.resources = null
            data.recommend = null
            //添加追播引导注册
            if (it.resource_id == "0dab0759-e6d4-40a6-89a3-bef5100075c0") {
                if (User.isLogin()) {
                    //已登录
                    addCustomItemData(1002, it.data!!)
                } else {
                    //未登录
                    addCustomItemData(1001, it.data!!)
                }
            }
            // 模块内容为空时添加自定义view
            if (it.resource_id == "168cfed2-db06-4dec-ac17-9a43a989945d") {
                // After the merge above, recommend and resources are already null, so this
                // condition in effect tests whether top is empty.
                if (it.data?.top.isNullOrEmpty() && it.data?.recommend.isNullOrEmpty() && it.data?.resources.isNullOrEmpty()) {
                    addCustomItemData(1002, it.data!!)
                }
            }
        }
        if (map == null) return result
        // Ad keys are split on "-". The first part picks the target and the second gives a
        // position. "focus" uses a 1-based index into the first module's top, "resources" uses a
        // 1-based index into the module with the matching _id, and "banner" uses a 0-based index
        // into the result list itself.
        map.keys.forEach {
            val key = it.split("-")
            if (key[0] == "focus") {
                //轮播
                if (list[0].data_display_type == 200) {
                    // The position converts from 1-based to 0-based, so "focus-3" inserts at index
                    // 2.
                    val position = Integer.parseInt(key[1]) - 1
                    addAdItemData(list[0].data!!, map[it]!!, position)
                }
            } else if (key[0] == "resources") {
                list.find { it._id == "dd01828b-75f9-4f72-be86-b72d52e51c22" }?.apply {
                    val position = Integer.parseInt(key[1]) - 1
                    addAdItemData(this.data!!, map[it]!!, position)
                }
            } else if (key[0] == "banner") {
                //banner广告
                var position = Integer.parseInt(key[1])
                val bean = map[it]!!
                // An out-of-range position appends instead. For example, "banner-99" with 5
                // entries inserts at index 5. Banners are inserted in map-key order, so each
                // insert shifts the positions seen by later ones.
                position = if (position < 0 || position > result.size) {
                    result.size
                } else {
                    position
                }
                result.add(position, bean)
            }
        }

        return result
    }

    /**
     * A position outside 0..size appends to the end. For example, the key "resources-0" gives
     * position -1, which becomes index size. The ad is stored in top as a converted
     * ModuleDataResource.
     */
    private fun addAdItemData(moduleData: ModuleData, adsStreamBean: AdsStreamBean, position: Int) {
        // A null or empty top is replaced with a new list, so the insert below always has a
        // target.
        if (moduleData.top.isNullOrEmpty()) {
            moduleData.top = ArrayList()
        }
        var index = position
        val size = moduleData.top!!.size
        index = if (position < 0 || position > size) {
            size
        } else position
        moduleData.top!!.add(index, adsStreamBean.convert2ModuleDataResource())

    }

    /**
     * Appends a placeholder item whose only set field is customViewId at the end of top. This
     * relies on top being non-null, which the merge guarantees because it always assigns a list.
     */
    private fun addCustomItemData(viewId: Int, moduleData: ModuleData) {
        val item = ModuleDataResource()
        item.customViewId = viewId
        moduleData.top!!.add(item)
    }

    /**
     * 根据节目分类获取节目列表
     * @param category 节目分类
     * @param callBack 获取数据的回调
     */
    fun requestSubscriptionByCategory(category: Int, callBack: BaseProvider.RequestListener2<List<ProgramInfo>>): Disposable {
        // As with the follow list, the response is passed through without a status check, and any
        // error maps to the network-failure string.
        val disposable: Disposable = ServerV2.getElnoNorContentApi().requestSubscriptionByCategory(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callBack.onSuccess(it)
                }, {
                    callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail))
                })
        return disposable
    }
}
