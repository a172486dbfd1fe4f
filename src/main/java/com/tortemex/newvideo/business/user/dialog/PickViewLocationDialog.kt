/*
 * Shows a three-column picker of province, city and area on top of PickViewListBaseDialog.
 * onViewCreated fills every column from the first province and its first city before the base
 * setup runs. scrollStop refills the later columns when an earlier column settles. nowProvince
 * remembers the chosen province so that a city position can be turned back into that city's area
 * list. Empty levels become a single blank entry.
 */
package com.tortemex.newvideo.business.user.dialog

import android.os.Bundle
import android.view.View

import com.elnonor.commonui.dialog.PickViewListBaseDialog
import com.tortemex.newvideo.utils.hasValue

class PickViewLocationDialog constructor(private var provinceList: List<Province>? = null) : PickViewListBaseDialog() {
    private var nowProvince: Province? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (provinceList.hasValue()) {
            nowProvince = provinceList!![0]
            val firstList = provinceList!!.map {
                it.name
            }
            val secondList = getCityList(nowProvince)
            val thirdList = getAreaList(if (nowProvince!!.city.hasValue()) nowProvince!!.city[0] else null)
            setDataList(listOf(firstList, secondList, thirdList))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun scrollStop(rvIndex: Int, firstPosition: Int) {
        super.scrollStop(rvIndex, firstPosition)
        // With no provinces, no columns were filled, so scrolling changes nothing.
        if (provinceList.isNullOrEmpty()) return
        when (rvIndex) {
            0 -> {
                // Positions map straight onto provinceList, so the city column resets to this
                // province's cities and the area column resets to its first city's areas.
                val current = provinceList!![firstPosition]
                val secondList = getCityList(current)
                val thirdList = getAreaList(if (current.city.hasValue()) current.city[0] else null)
                setItemDataList(1, secondList)
                setItemDataList(2, thirdList)
                nowProvince = current
            }
            1 -> {
                val seconds = nowProvince ?: return
                // When the province has no cities, the city column shows only the blank entry and
                // the area column is left unchanged.
                if (seconds.city.hasValue()) {
                    val third = getAreaList(seconds.city[firstPosition])
                    setItemDataList(2, third)
                }
            }
        }
    }

    private fun getCityList(province: Province?): List<String> {
        return (province?.run {
            if (this.city.isNotEmpty()) this.city.map { it.name } else null
        }) ?: arrayListOf("")
    }


    private fun getAreaList(city: City?): List<String> {
        return (city?.run {
            if (this.area.isNotEmpty()) this.area else null
        }) ?: arrayListOf("")
    }

    data class City(
        val name: String,
        val area: List<String>
    )

    data class Province(
        val name: String,
        val city: List<City>
    )
}
