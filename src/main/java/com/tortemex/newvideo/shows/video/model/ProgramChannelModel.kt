/*
 * Fetches a video channel's data with RxJava and delivers it to BaseProvider.RequestListener2
 * callbacks on the Android main thread. Each request runs on the io scheduler, and its error
 * callback reports onFail with code "-10086" and the network_fail string. requestZip joins the
 * channel resources, a page of episodes and an ad map into one mixed list for display, placing ads
 * by the slot number in their keys. The other methods fetch one of these sources alone. Every
 * method returns the Disposable so the caller can cancel the request, and the class keeps no state
 * between calls.
 */
package com.tortemex.newvideo.shows.video.model

import android.annotation.SuppressLint
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.bean.VideoPathResourcesJson
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable
import com.tortemex.newvideo.serverapi.ads.flow.WorldFocusBannerResourceMapping
import com.tortemex.newvideo.utils.LogUtil
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.video.dao.db.constants.DataInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class ProgramChannelModel {
    @SuppressLint("CheckResult")
    fun requestChiefRecommend(id:String, callBack: BaseProvider.RequestListener2<VideoPathResourcesJson>): Disposable {
      // Always asks for page 1 with 15 items, the same request that feeds the program and
      // recommend sections of requestZip.
      return  ServerV2.getElnoNorContentApi()
                .videoCategoryResources(id, 1, 15)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callBack.onSuccess(it)
                }, {
                    callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail))

                })
    }

    fun requestAllEpisodeVideoList(_id: String, page:Int,callBack: BaseProvider.RequestListener2<List<VideoInfo>>):Disposable {
        // The caller controls paging: page is passed through as given, and the page size comes
        // from DataInterface.PAGESIZE.
        return ServerV2.getElnoNorContentApi().requestAllEpisodeVideoList(_id, page, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callBack.onSuccess(it)
                }, {
                    callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail))

                })
    }

    @SuppressLint("CheckResult")
    fun requestZip(id: String,page: Int,callBack: BaseProvider.RequestListener2<ArrayList<Any>>):Disposable {
        var videoChannelResponse=ServerV2.getElnoNorContentApi().videoCategoryResources(id, 1, 15)
        var  videoEpisodeResponse=ServerV2.getElnoNorContentApi().requestAllEpisodeVideoList(id, page, DataInterface.PAGESIZE)
        // The ad key is the id with "_v3" appended, so "abc" gives "abc_v3". onErrorReturnItem
        // turns an ad failure into an empty map so zip still emits, while a failure of either
        // content request fails the whole zip.
        var adsResponse=Observable.create(InfoStreamSourceObservable(id+"_v3",WorldFocusBannerResourceMapping()))
                .flatMap { Observable.just(it) }.onErrorReturnItem(HashMap())
        // zip waits for one item from each source. The result holds, in order: the programs list,
        // banner ads, a header with the recommends, then a header with the episodes.
        return Observable.zip( videoChannelResponse, videoEpisodeResponse,adsResponse,
                Function3 { recommendResponse,episodeResponse,adsMap ->

                    val dataList = arrayListOf<Any>()
                    //推荐节目
                    if(hasValue(recommendResponse.programs)){
                        val programs=recommendResponse.programs
                        programs!!.apply {
                            if(adsMap.keys.filter { it.startsWith("focus") }.any()){
                                // The slot is the number after the first '-', so "focus-3" means
                                // slot 3. A key with no number there throws, and the zip ends in
                                // onFail.
                                val focusAdsList=adsMap.keys.filter { it.startsWith("focus") }.sortedBy { it.split("-")[1].toInt() }
                                // Ads are inserted one at a time in ascending slot order, so
                                // earlier inserts do not shift the positions later keys name.
                                for (i in focusAdsList){
                                    val index=i.split("-")[1].toInt()-1
                                    // Slots become zero-based positions. With 5 programs,
                                    // "focus-3" goes to index 2, while "focus-0" or "focus-9" is
                                    // appended at the end; an index equal to the size also
                                    // appends.
                                    if (index<0||programs.size<index){
                                        programs.add(programs.size,adsMap.getValue(i).convert2ProgramInfo())
                                    }else{
                                        programs.add(index,adsMap.getValue(i).convert2ProgramInfo())
                                    }
                                }
                            }
                            // Only the first element is tagged, and only after insertion, so with
                            // a "focus-1" key the tag lands on the converted ad.
                            programs!![0].belongModuleId = "video_program"
                        }
                        // The programs list is added as a single element, not spread, so the
                        // consumer receives it as one item.
                        dataList.add(programs)

                    }

                    //广告banner
                    adsMap.keys.forEach { key ->
                        when{
                            key.startsWith("banner")->{
                                // Banner ads are added as the raw AdsStreamBean, in the map's
                                // iteration order.
                                dataList.add(adsMap.getValue(key))
                            }
                        }
                    }


                    //主編推薦
                    if(hasValue(recommendResponse.recommends)){
                        // Plain strings in the list act as section headers between the data items.
                        dataList.add("主編推薦")
                        dataList.addAll(recommendResponse.recommends!!)
                        // Tagging after addAll still reaches the listed items because the list
                        // holds the same objects.
                        recommendResponse.recommends!!.forEach { it.belongModuleId = "video_recommend" }
                    }

                    // This tagging runs before the ads are inserted, so the ad items added below
                    // do not get this tag here.
                    episodeResponse.forEach { it.belongModuleId = "video_episode" }

                    //全部分集
                    if(hasValue(episodeResponse)){
                        dataList.add("最新正片")
                        val programsList=arrayListOf<String>()
                        if(adsMap.keys.filter { it.startsWith("resources") }.any()){
                            adsMap.keys.filter { it.startsWith("resources") }.sorted().forEach {
                                LogUtil.Le("adsList123",it)
                                programsList.add(it)
                            }
                            // A numeric sort keeps "resources-10" after "resources-9", which a
                            // string sort would not. Positions follow the same rule as the focus
                            // ads, counted within the episode list.
                            adsMap.keys.filter { it.startsWith("resources") }.sortedBy { it.split("-")[1].toInt() }.forEach {
                                LogUtil.Le("adsList123",it)
                                programsList.add(it)
                                var index=it.split("-")[1].toInt()-1
                                if (index<0||episodeResponse.size<index){
                                    episodeResponse.add(episodeResponse.size,adsMap.getValue(it).convert2VideoInfo())
                                }else{
                                    episodeResponse.add(index,adsMap.getValue(it).convert2VideoInfo())
                                }

                            }

                        }
                        dataList.addAll(episodeResponse)
                    }

                    return@Function3 dataList
                }
        ).subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Receives the mixed list of nested lists, ad beans, header strings and
                    // episode items on the main thread.
                    callBack.onSuccess(it)
                }, {
                    // Prints the stack trace before reporting the failure, so the error behind a
                    // zipped failure still shows in the log.
                    it.printStackTrace()
                    callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail))

                })
    }

    @SuppressLint("CheckResult")
    fun requestAdsList(id: String,callBack: BaseProvider.RequestListener2<Map<String, AdsStreamBean>>):Disposable {
        // The ad key here is the fixed "video_all_v3". An ad failure reaches the caller as an
        // empty map through onSuccess.
        return Observable.create(InfoStreamSourceObservable("video_all_v3",WorldFocusBannerResourceMapping()))
                .flatMap { Observable.just(it) }.onErrorReturnItem(HashMap())
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callBack.onSuccess(it)
                }, {
                    callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail))

                })

    }
}
