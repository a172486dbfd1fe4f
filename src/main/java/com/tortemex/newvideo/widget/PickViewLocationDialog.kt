/*
 * Shows a three-column bottom-sheet picker for province, city and area. setData supplies the tree
 * and makes the first entry at each level the current pick, so it must run before the view is
 * created. onViewCreated then builds three snapping lists side by side and fills them from those
 * picks. When a column comes to rest, its first visible row becomes the pick, and every column to
 * its right resets to its first entry. Confirm sends the three names to the listener and closes
 * the sheet, while cancel only closes it.
 */
package com.tortemex.newvideo.widget

import android.app.Dialog
import android.os.Bundle
import android.util.Log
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

class PickViewLocationDialog : BottomSheetDialogFragment() {

    private var listener: OnLocationDialogListener? = null

    /**
     * getCityTitle returns the city names in list order, so row i of the city column matches
     * city[i]; for cities A and B it returns ["A", "B"].
     */
    data class Province(val name: String, val city: List<City>) {
        fun getCityTitle(): List<String> {
            val list = ArrayList<String>()
            city.forEach {
                list.add(it.name)
            }
            return list
        }
    }

    /**
     * The area strings are shown as they are in the third column, and nowArea holds one of them.
     */
    data class City(val name: String, val area: List<String>)

    /**
     * The listener may stay null, in which case confirm only closes the sheet.
     */
    fun setListener(listener: OnLocationDialogListener) {
        this.listener = listener
    }

    private lateinit var provinceList: List<Province>

    /**
     * Must be called before the view is created, since onViewCreated reads provinceList and the
     * current picks; without it the dialog closes at once. The first province, its first city and
     * that city's first area must exist, or indexing [0] throws.
     */
    fun setData(provinceList: List<Province>) {
        this.provinceList = provinceList
        nowProvince = provinceList[0]
        nowCity = nowProvince.city[0]
        nowArea = nowCity.area[0]
    }

    private lateinit var viewBinding: ViewSelectPickDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses the NotDraggableBottomSheetDialog style, and context!! throws if the
        // fragment has no context at this point.
        return BottomSheetDialog(context!!, R.style.NotDraggableBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field because createRecycleView adds each column into its
        // lyRecycleView, so it must exist before onViewCreated runs.
        viewBinding = ViewSelectPickDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    private lateinit var provinceView: RecyclerView
    private lateinit var citiesView: RecyclerView
    private lateinit var districtsView: RecyclerView

    //滚动布局
    private lateinit var provinceLayoutManager: LinearLayoutManager
    private lateinit var citiesLayoutManager: LinearLayoutManager
    private lateinit var districtsViewLayoutManager: LinearLayoutManager
    //数据适配器
    private lateinit var provinceAdapter: PickViewSimpleDialog.TextAdapter
    private lateinit var citiesAdapter: PickViewSimpleDialog.TextAdapter
    private lateinit var districtsAdapter: PickViewSimpleDialog.TextAdapter

    //当前选择项
    private lateinit var nowProvince: Province
    private lateinit var nowCity: City
    private lateinit var nowArea: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (rotation, process restore) without setData: nothing to pick.
        if (!::provinceList.isInitialized) {
            dismiss()
            return
        }

        // The columns are added to lyRecycleView in call order: province first, then cities, then
        // districts.
        provinceView = createRecycleView()
        provinceLayoutManager = LinearLayoutManager(requireContext())
        provinceView.layoutManager = provinceLayoutManager
        provinceAdapter = PickViewSimpleDialog.TextAdapter(context!!)
        provinceView.adapter = provinceAdapter

        citiesView = createRecycleView()
        citiesLayoutManager = LinearLayoutManager(requireContext())
        citiesView.layoutManager = citiesLayoutManager
        citiesAdapter = PickViewSimpleDialog.TextAdapter(context!!)
        citiesView.adapter = citiesAdapter

        districtsView = createRecycleView()
        districtsViewLayoutManager = LinearLayoutManager(requireContext())
        districtsView.layoutManager = districtsViewLayoutManager
        districtsAdapter = PickViewSimpleDialog.TextAdapter(context!!)
        districtsView.adapter = districtsAdapter

        // Names are collected in provinceList order, so the row index a scroll reports can index
        // provinceList directly.
        val provinceTitle = ArrayList<String>()
        provinceList.forEach {
            provinceTitle.add(it.name)
        }

        // The first contents come from the picks made in setData, so what is shown matches
        // nowProvince and nowCity before any scroll.
        provinceAdapter.setValue(provinceTitle)
        citiesAdapter.setValue(nowProvince.getCityTitle())
        districtsAdapter.setValue(nowCity.area)

        provinceView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state is acted on, so a pick is read once a fling and its snap
                // have finished, not on every passing row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first visible row is taken as the pick: if row 3 is at the top,
                    // provinceList[3] is chosen and the adapter is told 5, two more than the data
                    // index.
                    val index = provinceLayoutManager.findFirstVisibleItemPosition()
                    nowProvince = provinceList[index]
                    provinceAdapter.setSelectPosition(index + 2)
                    // City and area reset to the first entries, because the old indices may not
                    // exist in the new province; scrollToPosition(0) puts those columns back at
                    // the top to match.
                    nowCity = nowProvince.city[0]
                    citiesAdapter.setValue(nowProvince.getCityTitle())
                    citiesAdapter.setSelectPosition(2)
                    citiesView.scrollToPosition(0)
                    nowArea = nowCity.area[0]
                    districtsAdapter.setValue(nowCity.area)
                    districtsAdapter.setSelectPosition(2)
                    districtsView.scrollToPosition(0)
                }
            }
        })

        citiesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The index is looked up in nowProvince, which holds because the city column
                    // is only ever filled from nowProvince.getCityTitle().
                    val index = citiesLayoutManager.findFirstVisibleItemPosition()
                    nowCity = nowProvince.city[index]
                    citiesAdapter.setSelectPosition(index + 2)
                    // Only the area column is reset here; the province pick is left unchanged.
                    nowArea = nowCity.area[0]
                    districtsAdapter.setValue(nowCity.area)
                    districtsAdapter.setSelectPosition(2)
                    districtsView.scrollToPosition(0)
                }
            }
        })

        districtsView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val index = districtsViewLayoutManager.findFirstVisibleItemPosition()
                    // Only nowArea changes, and the columns to its left keep their picks.
                    nowArea = nowCity.area[index]
                    districtsAdapter.setSelectPosition(index + 2)
                }
            }
        })

        // Confirm reports the picks as they stand; a column still moving has not yet updated its
        // pick.
        viewBinding.tvConfirm.setOnClickListener {
            Log.d("地区选择结果回调：", nowProvince.name + ", " + nowCity.name + ", " + nowArea)
            listener?.onConfirmClick(nowProvince.name, nowCity.name, nowArea)
            dismiss()
        }
        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 创建一个滚动界面
     */
    private fun createRecycleView(): RecyclerView {
        val view = RecyclerView(requireContext())
        // A width of 0 with a weight of 1 makes the three columns share the row width equally,
        // each filling the full height.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        viewBinding.lyRecycleView.addView(view, layoutParams)
        // LinearSnapHelper settles each fling on a whole row, so the top row is a complete item
        // when the idle handler reads it.
        val linearSnapHelper = LinearSnapHelper()
        linearSnapHelper.attachToRecyclerView(view)
        return view
    }

    /**
     * The callback receives the chosen names rather than their indices.
     */
    interface OnLocationDialogListener {
        fun onConfirmClick(province: String, city: String, districts: String)
    }
}
