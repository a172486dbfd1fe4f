/*
 * Turns a JSON map of ad slots into a flat list of ADResourceInfo, and merges ads into a page of
 * resource items by their ad position. mapping walks every key, reads the key's "ads" array
 * through extrasAdsStream, and tags each parsed ad with a zero-based slot index. putting works on
 * its own and is not called here.
 */
package com.tortemex.newvideo.business.ads

import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.hasValue
import com.google.gson.Gson
import com.elnonor.core.bean.ADResourceInfo
import org.json.JSONObject

class ADResourceInfoMappingPutting {


    fun mapping(jsonObject: JSONObject): List<ADResourceInfo> {
        val resultList: MutableList<ADResourceInfo> = mutableListOf()
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val index = iterator.next()
            val jsonObj = jsonObject.optJSONObject(index)
            jsonObj ?: continue
            val indexValue = when (index) {
                "857" -> 4
                "858" -> 10
                "859" -> 15
                "860" -> 20
                else -> 0
            }
            // Only keys "857" to "860" get a slot: "858" gives 10, which becomes index 9. Any
            // other key gives 0 and stays 0.
            val realIndex = if (indexValue > 0) indexValue - 1 else indexValue
            val iterator = extrasAdsStream(jsonObj, realIndex)
            if (iterator?.isNotEmpty() == true) {
                resultList.addAll(iterator)
            }
        }

        return resultList
    }


    /**
     * Each element of "ads" is parsed with Gson and stamped with realIndex. When "ads" is absent
     * or is not an array, null is returned, which mapping treats as nothing to add.
     */
    private fun extrasAdsStream(adsDetails: JSONObject, realIndex: Int): ArrayList<ADResourceInfo>? {
        return if (adsDetails.has("ads")) {
            val iterator = arrayListOf<ADResourceInfo>()
            val array = adsDetails.optJSONArray("ads")
            array ?: return null
            val gson = Gson()
            for (index in 0 until array.length()) {
                val json = array.optJSONObject(index)
                val resourceInfo = gson.fromJson(json.toString(), ADResourceInfo::class.java)
                resourceInfo.index = realIndex
                iterator.add(resourceInfo)
            }
            iterator
        } else null
    }

    /**
     * 穿插规则 把广告位的index优先放入对应的资源流 ，在把多的广告塞进入资源流(还是按照广告位的index)
     */
    fun putting(adsList: List<BaseInfo>?, resourceList: List<BaseInfo>?,startIndex:Int = 0,hasMore:Boolean): ArrayList<BaseInfo> {
        val resultList = arrayListOf<BaseInfo>()
        if (resourceList.hasValue()) {
            resultList.addAll(resourceList!!)
        }
        adsList?.forEach {
            //广告插入规则
            val position = it.ad_position
            var index = position.toInt()

            // Ads positioned before startIndex are dropped. The rest become relative to this page,
            // so position 25 with startIndex 20 lands at slot 5.
            if(index >=startIndex){
                index -= startIndex
                if(index in 0..resultList.size){
                    // Each insert shifts later items right, so ads earlier in adsList move where
                    // later ones effectively land.
                    resultList.add(index,it)
                }else{
                    //如果这里HASMORE==FALSE，意味着这是最后一页。那么资源流的长度低于广告索引的长度，此时把广告追加在末尾
                    if(hasMore.not() && index>resultList.size){
                        resultList.add(it)
                    }
                }

            }
        }
        return resultList
    }
}
