/*
 * Shows a year, month and day picker with years 1900 to 2029, months 1 to 12, and a day column
 * sized to the chosen month. The constructor reads the three strings only when all of them have
 * values. A string that fails to parse keeps the 1979-1-1 default for that field, and a year
 * outside the range becomes 1979. Chosen values become column indices by subtracting each column's
 * first value. scrollStop rebuilds the day column when a new year or month changes the month's
 * length.
 */
package com.tortemex.newvideo.business.user.dialog

import com.elnonor.commonui.dialog.PickViewListBaseDialog
import com.tortemex.newvideo.utils.hasValue

class PickViewTimeDialog constructor(year: String?, month: String?, day: String?) : PickViewListBaseDialog() {

    constructor() : this(null, null, null)

    companion object {
        val DAY_VALUE = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    }

    private var selectYear = 1979
    private var selectMonthValue = 1
    private var selectDayValue = 1
    /**
     * Length of the day column currently shown, so scrollStop can tell when the column must be
     * rebuilt.
     */
    private var maxDay = 0

    init {
        val firstDataList: MutableList<String> = ArrayList()
        val secondDataList: MutableList<String> = ArrayList()
        val thirdDataList: MutableList<String> = ArrayList()
        if (year.hasValue() && month.hasValue() && day.hasValue()) {
            val yearTemp = try {
                year!!.toInt()
            } catch (e: Exception) {
                selectYear
            }
            selectYear = yearTemp
            if (yearTemp < 1900 || yearTemp > 2029) selectYear = 1979
            val monthTemp = try {
                month!!.toInt()
            } catch (e: Exception) {
                selectMonthValue
            }
            selectMonthValue = monthTemp
            val dayTemp = try {
                day!!.toInt()
            } catch (e: Exception) {
                selectDayValue
            }
            selectDayValue = dayTemp
        }
        (1900..2029).forEach {
            firstDataList.add(it.toString())
        }
        (1..12).forEach { secondDataList.add(it.toString()) }
        maxDay = getMonthMaxDay(selectYear, selectMonthValue)
        (1..maxDay).forEach {
            thirdDataList.add(it.toString())
        }
        setDataList(listOf(firstDataList, secondDataList, thirdDataList))
        // For 1990-05-20, the default positions are 90, 4 and 19.
        setDefaultSelect(arrayListOf(selectYear - 1900, selectMonthValue - 1, selectDayValue - 1))
    }

    /**
     * 1900 is divisible by 100 but not by 400, so its February gets 28 days, while February 2000
     * gets 29.
     */
    private fun getMonthMaxDay(year: Int, month: Int): Int {
        return when {
            // Gregorian leap years get a 29-day February.
            year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) && (month) == 2 -> 29
            else -> DAY_VALUE[month - 1]
        }
    }

    override fun scrollStop(rvIndex: Int, firstPosition: Int) {
        super.scrollStop(rvIndex, firstPosition)
        when (rvIndex) {
            0 -> selectYear = dataList[0][firstPosition].toInt()
            1 -> selectMonthValue = dataList[1][firstPosition].toInt()
        }
        val max = getMonthMaxDay(selectYear, selectMonthValue)
        // Going from January to March keeps 31 days and skips the rebuild, while going to April
        // drops to 30 and replaces the day column.
        if (max != maxDay) {
            val thirdDataList = ArrayList<String>()
            (1..max).forEach { thirdDataList.add(it.toString()) }
            setItemDataList(2, thirdDataList)
        }
        maxDay = max
    }
}
