/*
 * Loads program-channel data from VideoApi and from an ad info-stream source. Each request runs on
 * the io scheduler and delivers its result to a RequestListener2 on the Android main thread,
 * returning the Disposable so the caller can cancel it. requestZip joins category resources, one
 * episode page and an ad map into one mixed list, with ads spliced in at their encoded positions.
 * Errors reach onFail with code "-10086" and a localized network-error message. Ad-source errors
 * become an empty map instead, so missing ads do not fail a request.
 */
package com.tortemex.newvideo.business.video.model

import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.VideoPathResourcesJson
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.ads.AdsStreamBean
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable
import com.tortemex.newvideo.business.ads.flow.WorldFocusBannerResourceMapping
import com.tortemex.newvideo.business.video.api.VideoApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.utils.LogUtil
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class ProgramChannelModel {

    /**
     * Fetches page 1 with 15 items of the category resources for id, the same call requestZip uses
     * for its first source.
     */
    fun requestChiefRecommend(id: String, callBack: BaseProvider.RequestListener2<VideoPathResourcesJson>): Disposable {
        return VideoApi.getInstance().videoCategoryResources(id, 1, 15)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callBack.onSuccess(it)
            }, {
                callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
            })
    }

    /**
     * The page value is passed straight to the API, with DataInterface.PAGESIZE as the page size.
     */
    fun requestAllEpisodeVideoList(_id: String, page: Int, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        return VideoApi.getInstance().requestAllEpisodeVideoList(_id, page, DataInterface.PAGESIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callBack.onSuccess(it)
            }, {
                callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
            })
    }

    fun requestZip(id: String, page: Int, callBack: BaseProvider.RequestListener2<ArrayList<Any>>): Disposable {
        val observable1 = VideoApi.getInstance().videoCategoryResources(id, 1, 15)
        val observable2 = VideoApi.getInstance().requestAllEpisodeVideoList(id, page, DataInterface.PAGESIZE)
        // The ad slot key is id plus "_v3"; any error becomes an empty map, so zip still gets an
        // item from this source.
        val observable3 = Observable.create(InfoStreamSourceObservable(id + "_v3", WorldFocusBannerResourceMapping())).flatMap {
            Observable.just(it)
        }.onErrorReturnItem(hashMapOf())
        // Zip waits for one item from each source, then builds: the program list, then banner ads,
        // then a recommend header with the recommends, then a latest header with the episodes.
        val disposable = Observable.zip(observable1, observable2, observable3, Function3<VideoPathResourcesJson, MutableList<VideoInfo>, Map<String, AdsStreamBean>, ArrayList<Any>> { t1, t2, t3 ->
            val tempList = ArrayList<Any>()

            if (t1.programs.hasValue()) {
                val tempPrograms = t1.programs
                // Ad keys look like "<slot>-<position>"; each ad is inserted at its 1-based position
                t3.keys.filter { k -> k.startsWith("focus") }.sortedBy { k -> k.split("-")[1].toInt() }.forEach { k ->
                    val split = k.split("-")
                    // Keys are sorted ascending first, so each position counts against the list
                    // already grown by earlier ads: "focus-1" and "focus-3" end at indexes 0 and
                    // 2.
                    val index = split[1].toInt() - 1
                    // An index equal to size still appends, so "focus-5" on a four-item list goes
                    // last.
                    if (index >= 0 && index <= tempPrograms.size) {
                        tempPrograms.add(index, t3.getValue(k).convert2ProgramInfo())
                    } else {
                        // Positions below 1 or past size+1 fall back to appending at the end.
                        tempPrograms.add(tempPrograms.size, t3.getValue(k).convert2ProgramInfo())
                    }
                }
                // Runs after the ad inserts, so with a "focus-1" key the tag lands on the
                // converted ad item.
                tempPrograms[0].gaModuleId = "video_program"
                tempList.add(tempPrograms)
            }
            // Banner ads go in as raw AdsStreamBean entries, in the map's key order.
            t3.keys.filter { k -> k.startsWith("banner") }.forEach { k ->
                val k1 = k
                tempList.add(t3.getValue(k1))
            }

            if (t1.recommends.hasValue()) {
                tempList.add(getLocalString(R.string.program_follow_recommend))
                tempList.addAll(t1.recommends)
                // The recommend items are tagged after they are added; the list holds the same
                // objects, so they are tagged too.
                t1.recommends.forEach {
                    it.gaModuleId = "video_recommend"
                }
            }
            // Tagging happens before the resource ads are inserted, so the inserted items are not
            // touched by this loop.
            t2.forEach {
                it.gaModuleId = "video_episode"
            }
            if (t2.hasValue()) {
                tempList.add(getLocalString(R.string.program_follow_laster))

                val adsList = mutableListOf<String>()
                t3.keys.filter { k -> k.startsWith("resources") }.toSortedSet().forEach {
                    LogUtil.Le("adsList123", it)
                    adsList.add(it)
                }
                t3.keys.filter { k -> k.startsWith("resources") }
                    .toSortedSet(object : Comparator<String> {
                        override fun compare(o1: String, o2: String): Int {
                            // Compares the numeric part after "-", so "resources-10" sorts after
                            // "resources-2", unlike plain string order.
                            return if (o1.split("-")[1].toInt() < o2.split("-")[1].toInt()) -1 else 1
                        }
                    }).forEach {
                        LogUtil.Le("adsList123", it)
                        adsList.add(it)
                        val split = it.split("-")
                        // Uses the same splicing rule as the focus ads: "resources-1" goes to
                        // index 0, and out-of-range positions append.
                        val sortIndex = split[1].toInt() - 1
                        if (sortIndex >= 0 && sortIndex <= t2.size) {
                            t2.add(sortIndex, t3.getValue(it).convert2VideoInfo())
                        } else {
                            t2.add(t2.size, t3.getValue(it).convert2VideoInfo())
                        }
                    }
                tempList.addAll(t2)
            }
            tempList
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callBack.onSuccess(it)
            }, { t: Throwable ->
                t.printStackTrace()
                // An error from either API call ends the whole zip here.
                callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
            })
        return disposable
    }

    fun requestAdsList(id: String, callBack: BaseProvider.RequestListener2<Map<String, AdsStreamBean>>): Disposable {
        // The slot key is the fixed "video_all_v3", not built from id; ad-source errors arrive at
        // onSuccess as an empty map.
        return Observable.create(InfoStreamSourceObservable("video_all_v3", WorldFocusBannerResourceMapping())).flatMap {
            Observable.just(it)
        }.onErrorReturnItem(hashMapOf()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callBack.onSuccess(it)
            }, {
                callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
            })
    }
}
