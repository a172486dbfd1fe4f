/*
 * Builds the video home page list by combining the program modules from VideoApi with ad beans,
 * and also serves the followed-program video list and category subscriptions. On page 1,
 * requestProgramMainData zips the module response with an ad map. That map comes from
 * InfoStreamSourceObservable and may gain a third-party "banner-3" entry through getThirdAdMap.
 * The ad map is kept in homeProgramPageAdMap, the raw rows are written to the JSON cache, and
 * zipProgramAndAdValue then flattens each module and inserts placeholders and ads. Later pages
 * reuse the stored ad map minus its focus keys, so ads appear there only after page 1 has
 * succeeded. requestCacheProgramMainData rebuilds the list from the cached rows without ads, and
 * every public request delivers its callback on the main thread.
 */
package com.tortemex.newvideo.business.video.model

import android.app.Activity
import android.text.TextUtils
import com.elnonor.ads.ThirdAdFactory
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.core.bean.program.ModuleData
import com.elnonor.language.getLocalString
import com.elnonor.network.bean.RowListDataResponse
import com.elnonor.network.converter.BaseInfoJsonDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.ads.AdsStreamBean
import com.tortemex.newvideo.business.ads.ThirdAdsCode
import com.tortemex.newvideo.business.ads.ThirdAdsStreamBean
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable
import com.tortemex.newvideo.business.ads.flow.WorldFocusBannerResourceMapping
import com.tortemex.newvideo.business.follow.api.SubscriptionApi
import com.tortemex.newvideo.business.video.api.VideoApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.utils.JsonCacheUtil
import com.tortemex.newvideo.utils.SharePreUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class MainProgramModel {

    // 记录主页面缓存的广告信息
    private var homeProgramPageAdMap: Map<String, AdsStreamBean>? = null
    /**
     * Every error is reported as code "-10086" with the localized network error text, and the
     * throwable is discarded.
     */
    fun requestFollowProgramAndVideoList(page: Int, pageSize: Int, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        val dispoable = SubscriptionApi
            .instance
            .requestFollowProgramAndVideoList(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callBack.onSuccess(it)
            }) {
                callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
            }
        return dispoable
    }

    /**
     * Rebuilds the home list from the cached module rows, passing a null ad map so that only
     * modules and placeholder items appear.
     */
    fun requestCacheProgramMainData(listener: BaseProvider.RequestListener2<List<Any>>): Disposable {

        //清空 SharePreUtils 中保存的缓存
        if (!TextUtils.isEmpty(SharePreUtils.getInstance().getString(cache_key_program_main))) {
            // Blanks the SharePreUtils entry under the same key; the rows themselves are read from
            // the JsonCacheUtil file below.
            SharePreUtils.getInstance().setString(cache_key_program_main, "")
        }

        val dispoable = Observable.create<MutableList<Any>> {
            val json = JsonCacheUtil.readJson(IfengApplication.getAppContext(), cache_key_program_main)
            // A missing or empty cache becomes an error whose message "empty cache" reaches
            // listener.onFail.
            if (!json.isNullOrEmpty()) {
                val moduleListType = object : TypeToken<MutableList<ElnonorProgramModule>>() {}.type
                // BaseInfoJsonDeserializer is registered so that BaseInfo entries inside the
                // modules go through that adapter rather than plain reflection.
                val programModuleList = GsonBuilder()
                    .registerTypeAdapter(BaseInfo::class.java, BaseInfoJsonDeserializer())
                    .create()
                    .fromJson<MutableList<ElnonorProgramModule>>(json, moduleListType)
                it.onNext(zipProgramAndAdValue(programModuleList!!, null, 0))
                it.onComplete()
            } else {
                it.onError(Throwable("empty cache"))
                it.onComplete()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onSuccess(it)
            }) {
                it.printStackTrace()
                listener.onFail("-10086", it.message)
            }
        return dispoable
    }

    /**
     * @param loadedLitSize 已加载的列表数量，用于计算banner广告的插入位置
     */
    fun requestProgramMainData(activity: Activity, requestPageNum: Int, loadedLitSize: Int, listener: BaseProvider.RequestListener2<List<Any>>): Disposable {
        val requestModuleList = VideoApi.getInstance().getPageModuleLis("mfengshows://video_home", requestPageNum, DataInterface.PAGESIZE, 1)

        // Only page 1 fetches ads; every other page number reuses homeProgramPageAdMap.
        if (requestPageNum == 1) {
            // 第一次请求，同时加载广告
            val adsObservable = Observable.create(InfoStreamSourceObservable("video_all_v3", WorldFocusBannerResourceMapping()))
                .onErrorReturnItem(HashMap())
                .flatMap { getThirdAdMap(activity, it) }
            // The zip emits only once both sources have emitted. An ad-source error is replaced by
            // an empty map so the page still loads, but a module request error fails the whole
            // result.
            return Observable.zip(requestModuleList, adsObservable,
                BiFunction<RowListDataResponse<ElnonorProgramModule>, Map<String, AdsStreamBean>, ArrayList<Any>> { moduleResponse, adMap ->
                    if (moduleResponse.status == "0") {
                        homeProgramPageAdMap = adMap
                        //直接对rows进行json序列化并缓存
                        JsonCacheUtil.saveJson(IfengApplication.getAppContext(), Gson().toJson(moduleResponse.data.rows), cache_key_program_main)
                        // loadedLitSize becomes bannerStartIndex, which shifts banner positions
                        // for this page.
                        zipProgramAndAdValue(moduleResponse.data.rows, adMap, loadedLitSize)
                    } else {
                        // A non-"0" status turns into an error, and the listener receives the
                        // generic network error text.
                        throw Exception("-10086")
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listener.onSuccess(it)
                }) {
                    it.printStackTrace()
                    listener.onFail("-10086", getLocalString(R.string.toast_common_neterror))
                }
        } else {
            // 后续请求，使用已记录的广告信息
            return requestModuleList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // This map runs on the main thread, because observeOn comes before it. Focus
                    // ads are dropped because the first module on a later page is not the focus
                    // module; for example, "focus-2" is removed while "banner-3" is kept.
                    if (it.status == "0") {
                        zipProgramAndAdValue(it.data.rows, homeProgramPageAdMap?.filterKeys { key -> key.split("-")[0] != "focus" }, loadedLitSize)
                    } else {
                        throw Exception("-10086")
                    }
                    //此处请勿对缓存进行覆盖
                }
                .subscribe({
                    listener.onSuccess(it)
                }) {
                    it.printStackTrace()
                    listener.onFail("-10086", getLocalString(R.string.toast_common_neterror))
                }
        }

    }

    /**
     * Returns the Elnonor ad map, adding a third-party feed ad under "banner-3" when Elnonor left
     * that slot empty.
     */
    private fun getThirdAdMap(activity: Activity, elnonorAd: MutableMap<String, AdsStreamBean>): Observable<Map<String, AdsStreamBean>> {
        if (elnonorAd.containsKey("banner-3")) {
            // Elnonor already filled this slot, so no third-party ad is requested.
            return Observable.just(elnonorAd)
        } else {
            // A failed third-party load becomes ThirdAdsInfo(null), whose null adObject makes the
            // map pass through unchanged.
            return ThirdAdFactory.getInstance().getAdApi().loadFeedAdsRx(activity, ThirdAdsCode.MAIN_PROGRAM_4)
                .onErrorReturnItem(ThirdAdsInfo(null))
                .toObservable()
                .map {
                    when {
                        it.adObject != null -> {
                            // The entry is written into both the incoming map and a copy, and the
                            // copy is what gets emitted.
                            elnonorAd["banner-3"]=ThirdAdsStreamBean(it)
                            val map = HashMap(elnonorAd)
                            map["banner-3"] = ThirdAdsStreamBean(it)
                            map
                        }
                        else -> elnonorAd
                    }
                }
        }
    }

    /**
     * Changes the modules in place and returns a flat list of modules with ad beans inserted
     * between them; a module's own ads and placeholders go into its data.top.
     */
    private fun zipProgramAndAdValue(programLit: MutableList<ElnonorProgramModule>, adMap: Map<String, AdsStreamBean>?, bannerStartIndex: Int): ArrayList<Any> {

        val programList = ArrayList<Any>()

        programLit.forEach {
            // 主页节目
            programList.add(it)

            //将各区的数据合并到一起
            val data = it.data!!
            // The sections are merged in the order top, recommend, resources, so top ends up as
            // the only non-null list.
            val moduleDataList = ArrayList<BaseInfo>()
            if (data.top != null) {
                moduleDataList.addAll(data.top!!)
            }
            if (data.recommend != null) {
                moduleDataList.addAll(data.recommend!!)
            }
            if (data.resources != null) {
                moduleDataList.addAll(data.resources!!)
            }

            data.top = moduleDataList
            data.recommend = null
            data.resources = null

            //按登录状态添加占位view
            if (it.resource_id == "0dab0759-e6d4-40a6-89a3-bef5100075c0") {
                // This module gets a placeholder item appended at the end of its list: custom id
                // "1002" when logged in, otherwise "1001".
                if (User.isLogin()) {
                    addCustomItemData("1002", it.data!!)
                } else {
                    addCustomItemData("1001", it.data!!)
                }
            }

            //内容为空时添加空布局占位
            if (it.resource_id == "168cfed2-db06-4dec-ac17-9a43a989945d") {
                // After the merge, recommend and resources are already null and top is non-null,
                // so only an empty top triggers the placeholder.
                if (it.data!!.top.isNullOrEmpty() && it.data!!.recommend.isNullOrEmpty() && it.data!!.resources.isNullOrEmpty()) {
                    addCustomItemData("1002", it.data!!)
                }
            }
        }

        //把广告插入到主页节目列表 指定位置
        if (adMap == null) {
            // Without an ad map, the result holds only the modules.
            return programList
        }

        // Keys have the form "type-number"; for focus and resources ads the number is 1-based, and
        // for banner ads it is an absolute list position. Each insertion shifts the items after
        // it, so the key iteration order affects the final positions.
        adMap.keys.forEach {
            val split = (it.split("-"))
            when (split[0]) {
                "focus" -> {
                    // An ad key "focus-2" puts the ad at index 1 of the first module's list, but
                    // only when that module's display type is 200.
                    if (programLit[0].data_display_type == 200) {//焦点区域展示类型为200时插入广告
                        addAdItemData(programLit[0].data!!, adMap[it]!!, split[1].toInt() - 1)
                    }
                }

                "resources" -> {
                    // The ad is skipped when no module on this page has that _id.
                    programLit.find { module -> module._id == "dd01828b-75f9-4f72-be86-b72d52e51c22" }?.let { module ->
                        addAdItemData(module.data!!, adMap[it]!!, split[1].toInt() - 1)
                    }
                }

                "banner" -> {
                    // For example, "banner-3" with bannerStartIndex 0 goes to index 3, right after
                    // three modules. With bannerStartIndex 5 the index is -2, so the ad is
                    // skipped.
                    val index = split[1].toInt() - bannerStartIndex

                    val addData = adMap[it]!!
                    // The inclusive upper bound lets an index equal to the list size append the ad
                    // at the end.
                    if (index in 0..programList.size) {
                        programList.add(index, addData)
                    }
                }
            }
        }


        return programList
    }

    /**
     *
     * @param position 插入位置，超出范围时追加到末尾
     */
    private fun addAdItemData(moduleData: ModuleData, adsStreamBean: AdsStreamBean, position: Int) {
        // A null or empty list is replaced with a fresh ArrayList before inserting.
        if (moduleData.top.isNullOrEmpty()) {
            moduleData.top = ArrayList()
        }
        // Out-of-range positions append at the end; for example, "focus-0" gives -1, which
        // appends.
        val insetPos = if (position < 0 || position > moduleData.top!!.size) {
            moduleData.top!!.size
        } else {
            position
        }
        moduleData.top!!.add(insetPos, adsStreamBean.convert2BaseInfo())
    }

    /**
     * Relies on top being non-null, which the merge step in zipProgramAndAdValue guarantees before
     * this is called.
     */
    private fun addCustomItemData(viewId: String, moduleData: ModuleData) {
        val baseInfo = BaseInfo()
        baseInfo.customId = viewId
        moduleData.top!!.add(baseInfo)
    }

    /**
     * As with the follow list, failures map to "-10086" plus the network error text.
     */
    fun requestSubscriptionByCategory(category: Int, callBack: BaseProvider.RequestListener2<List<ProgramInfo>>): Disposable {
        return SubscriptionApi.instance.requestSubscriptionByCategory(category)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callBack.onSuccess(it)
            }) {
                callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
            }
    }

    companion object {
        /**
         * The key names both the JsonCacheUtil file and the SharePreUtils entry that is cleared.
         */
        private const val cache_key_program_main = "cache_key_program_main"
        private const val cache_key_program_main_ad = "cache_key_program_main_ad"
    }

}
