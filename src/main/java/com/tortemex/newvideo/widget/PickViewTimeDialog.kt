/*
 * Shows a bottom-sheet date picker made of three side-by-side scrolling columns of year, month and
 * day numbers, which are added at runtime into the inflated layout's row container. When a column
 * comes to rest, its scroll listener reads the first visible position, stores the matching number
 * in the shared select fields and passes that position plus two to the column's adapter. The month
 * and year columns also resize the day column to the month's length. They use lastMaxDay to skip
 * rebuilds when the length is unchanged and pull the stored day back when it no longer fits.
 * Confirm reports the three stored numbers to the optional listener and closes the sheet, while
 * cancel only closes it.
 */
package com.tortemex.newvideo.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewSelectPickDialogBinding

class PickViewTimeDialog : BottomSheetDialogFragment() {

    private lateinit var yearView: RecyclerView
    private lateinit var yearViewLayoutManager: LinearLayoutManager
    private lateinit var yearAdapter: PickViewSimpleDialog.TextAdapter

    private lateinit var monthView: RecyclerView
    private lateinit var monthViewLayoutManager: LinearLayoutManager
    private lateinit var monthAdapter: PickViewSimpleDialog.TextAdapter

    private lateinit var dayView: RecyclerView
    private lateinit var dayViewLayoutManager: LinearLayoutManager
    private lateinit var dayAdapter: PickViewSimpleDialog.TextAdapter
    private lateinit var viewBinding: ViewSelectPickDialogBinding
    /**
     * These starting values match the first entry of each list (1919, 1, 1), so confirming without
     * scrolling reports 1919, 1, 1.
     */
    private var selectYearValue = 1919
    private var selectMonthValue = 1
    private var selectDayValue = 1
    private var listener: OnTimePickDialogListener? = null

    fun setListener(listener: OnTimePickDialogListener?) {
        this.listener = listener
    }

    /**
     * Holds the length of the list the day adapter currently has. It starts at 31 to match the
     * initial 1..31 list, and a new day list is built only when a computed month length differs
     * from it.
     */
    private var lastMaxDay = 31

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ViewSelectPickDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached; the given style resource is applied to
        // the bottom sheet dialog.
        return BottomSheetDialog(context!!, R.style.NotDraggableBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // createRecycleView adds each column to viewBinding's container, so this needs
        // onCreateView to have run first; the creation order sets the left-to-right order of year,
        // month and day.
        yearView = createRecycleView()
        yearViewLayoutManager = LinearLayoutManager(requireContext())
        yearView.layoutManager = yearViewLayoutManager
        yearAdapter = PickViewSimpleDialog.TextAdapter(context!!)
        yearView.adapter = yearAdapter

        monthView = createRecycleView()
        monthViewLayoutManager = LinearLayoutManager(requireContext())
        monthView.layoutManager = monthViewLayoutManager
        monthAdapter = PickViewSimpleDialog.TextAdapter(context!!)
        monthView.adapter = monthAdapter

        dayView = createRecycleView()
        dayViewLayoutManager = LinearLayoutManager(requireContext())
        dayView.layoutManager = dayViewLayoutManager
        dayAdapter = PickViewSimpleDialog.TextAdapter(context!!)
        dayView.adapter = dayAdapter

        val yearValueList = ArrayList<String>()
        // Gives 111 entries, 1919 through 2029, so position p holds year 1919 + p.
        for (i in 1919..2029) {
            yearValueList.add("$i")
        }

        val monthValueList = ArrayList<String>()
        for (i in 1..12) {
            monthValueList.add("$i")
        }

        val dayValueList = ArrayList<String>()
        for (i in 1..31) {
            dayValueList.add("$i")
        }

        yearAdapter.setValue(yearValueList)
        monthAdapter.setValue(monthValueList)
        dayAdapter.setValue(dayValueList)


        yearView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Work is done only at rest, after the snap helper has settled the list on an
                // item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个的位置下标
                    val firstVisibleItemPosition = yearViewLayoutManager.findFirstVisibleItemPosition()
                    selectYearValue = yearValueList[firstVisibleItemPosition].toInt()
                    // A year change only alters the day count in February. The divisible-by-four
                    // test gives 29 days, e.g. 2000 gives 29 and 2023 gives 28.
                    if (selectMonthValue == 2) {
                        val count = if (selectYearValue % 4 == 0) 29 else 28
                        if (lastMaxDay != count) {
                            lastMaxDay = count
                            val newDayValueList = ArrayList<String>()
                            for (i in 1..count) {
                                newDayValueList.add("$i")
                            }
                            // A stored day past the new length is pulled back to it before the
                            // shorter list is installed, e.g. day 31 becomes 28.
                            if (selectDayValue > count) {
                                selectDayValue = count
                                dayAdapter.setSelectPosition(count + 1)
                            }
                            dayAdapter.setValue(newDayValueList)
                        }
                    }
                    yearAdapter.setSelectPosition(firstVisibleItemPosition + 2)
                }
            }
        })
        monthView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个的位置下标
                    val firstVisibleItemPosition = monthViewLayoutManager.findFirstVisibleItemPosition()
                    selectMonthValue = monthValueList[firstVisibleItemPosition].toInt()
                    // Month length is 31 for the listed months, 30 otherwise, and for February it
                    // uses the same divisible-by-four test on the stored year. For example, moving
                    // from March (31) to April (30) rebuilds the day list with 30 entries.
                    val count = if (arrayListOf(1,3,5,7,8,10,12).contains(selectMonthValue)) {
                        31
                    } else if (selectMonthValue == 2) {
                        if (selectYearValue % 4 == 0) {
                            29
                        } else {
                            28
                        }
                    } else {
                        30
                    }
                    if (lastMaxDay != count) {
                        lastMaxDay = count
                        val newDayValueList = ArrayList<String>()
                        for (i in 1..count) {
                            newDayValueList.add("$i")
                        }
                        if (selectDayValue > count) {
                            selectDayValue = count
                            dayAdapter.setSelectPosition(count + 1)
                        }
                        dayAdapter.setValue(newDayValueList)
                    }
                    monthAdapter.setSelectPosition(firstVisibleItemPosition + 2)
                }
            }
        })
        dayView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个的位置下标
                    val firstVisibleItemPosition = dayViewLayoutManager.findFirstVisibleItemPosition()
                    dayAdapter.setSelectPosition(firstVisibleItemPosition + 2)
                    selectDayValue = dayValueList[firstVisibleItemPosition].toInt()
                }
            }
        })

        viewBinding.tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Sends the stored values; with a null listener the sheet just closes.
                listener?.onConfirmClick(selectYearValue, selectMonthValue, selectDayValue)
                dismiss()
            }
        })
        viewBinding.tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
    }

    private fun createRecycleView(): RecyclerView {
        val view = RecyclerView(requireContext())
        // Zero width with weight 1 makes the three columns share the row width equally.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        params.weight = 1f
        viewBinding.lyRecycleView.addView(view, params)
        // Snapping makes each fling stop aligned on an item, so the idle handlers read a whole
        // position.
        LinearSnapHelper().attachToRecyclerView(view)
        return view
    }

    /**
     * Receives the confirmed date; month and day are 1-based, as shown in the lists.
     */
    interface OnTimePickDialogListener {
        fun onConfirmClick(year: Int, month: Int, day: Int)
    }

}
