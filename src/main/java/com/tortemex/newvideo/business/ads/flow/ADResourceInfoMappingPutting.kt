/*
 * Converts ad JSON into ADResourceInfo lists and merges ads into a resource list. mapping walks
 * each top-level key whose value is an object, maps that key to a slot, and lets extrasAdsStream
 * parse its "ads" array with Gson, tagging every ad with the slot. putting copies the resources
 * and inserts each ad at its ad_position minus startIndex.
 */
package com.tortemex.newvideo.business.ads.flow

import com.elnonor.core.bean.BaseInfo
import com.google.gson.Gson
import com.elnonor.core.bean.ADResourceInfo
import com.tortemex.newvideo.utils.hasValue

import org.json.JSONObject

class ADResourceInfoMappingPutting {

    /**
     * 将json的网络数据，转为ADResourceInfo形态
     */
    fun mapping(jsonObject: JSONObject): List<ADResourceInfo> {
        val adsList = arrayListOf<ADResourceInfo>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val adsDetails = jsonObject.optJSONObject(key) ?: continue

            // The "- 1" applies to the whole when result, for example "858" gives 10 - 1 = 9. An
            // unknown key gives 0 - 1 = -1, which is clamped to 0 below.
            val expectIndex = when (key) { //字符串索引映射为数字
                "857" -> 4
                "858" -> 10
                "859" -> 15
                "860" -> 20
                else -> 0
            } - 1 //index 为真实索引,改为从0开始

            extrasAdsStream(adsDetails, if (expectIndex < 0) 0 else expectIndex)?.let {
                if (it.isNotEmpty()) {
                    adsList.addAll(it)
                }
            }
        }
        return adsList
    }

    /**
     * Returns null when there is no "ads" key or it is not an array. Returns an empty list for an
     * empty array, which mapping skips.
     */
    private fun extrasAdsStream(adsDetails: JSONObject, realIndex: Int): ArrayList<ADResourceInfo>? {
        if (adsDetails.has("ads")) {
            val list = arrayListOf<ADResourceInfo>()
            val adsArray = adsDetails.optJSONArray("ads")
            if (adsArray != null) {
                val gson = Gson()
                for (index in 0 until adsArray.length()) {
                    val json = adsArray.optJSONObject(index).toString()
                    val adResource = gson.fromJson(json, ADResourceInfo::class.java)
                    adResource.index = realIndex
                    list.add(adResource)
                }
                return list
            }
        }
        return null
    }

    /**
     * 插入算法
     * @adsList 广告集合
     * @resourceList 资源集合
     * @startIndex 资源开始索引
     * @hasMore 是否有更多
     */
    fun putting(adsList: List<BaseInfo>?, resourceList: List<BaseInfo>?, startIndex: Int = 0, hasMore: Boolean): ArrayList<BaseInfo> {
        val datas = arrayListOf<BaseInfo>()
        if (resourceList.hasValue()) {
            datas.addAll(resourceList!!)
        }

        adsList?.forEach { ad ->
            val index = ad.ad_position.toInt() //广告的真实索引
            // For example, with startIndex 20 and ad_position 23 the ad goes to slot 3 of this
            // page.
            val expectIndex = index - startIndex
            if (expectIndex < 0) { //表示没资格入场
                return@forEach
            }

            //广告插入有规则限制
            val isInsert = (0..datas.size).contains(expectIndex)

            if (isInsert) {
                datas.add(expectIndex, ad)
            } else { //这里对于不能插入的广告进行处理。没有更多时，插入到尾巴
                // Beyond the end, an ad is appended only on the last page; otherwise it is left
                // out of this result.
                if (!hasMore && expectIndex > datas.size) {
                    datas.add(ad)
                }
            }
        }
        return datas
    }
}
