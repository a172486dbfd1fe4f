/*
 * Shows a bottom sheet with one snapping, vertically scrolling column per inner string list, laid
 * side by side at equal widths, and reports the row chosen in each column. Callers set the column
 * data (and optionally default selections and a custom first-column adapter) before the view is
 * created. onViewCreated then builds a RecyclerView, TextAdapter and LinearLayoutManager per
 * column, kept in matching column order in rvList, adapterList and layoutManagerList.
 * resultPositionList holds the chosen data index per column: scroll listeners update it when a
 * column settles, and the confirm button maps it to strings for the callbacks.
 */
package com.elnonor.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.R
import com.elnonor.commonui.databinding.ViewSelectPickDialogBinding
import com.elnonor.log.AppLogUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class PickViewListBaseDialog : BottomSheetDialogFragment() {

    private lateinit var viewBinding: ViewSelectPickDialogBinding

    /**
     * Filled in column order by onViewCreated, so rvList[i] shows dataList[i].
     */
    protected val rvList = mutableListOf<RecyclerView>()
    var mAdapter: TextAdapter? = null
    protected val adapterList = mutableListOf<TextAdapter>()
    private var onPositiveClick: OnPositiveClick? = null
    private var onPositiveClickV2: OnPositiveClickV2? = null

    fun setOnPositiveClick(onPositiveClick: OnPositiveClick?) {
        this.onPositiveClick = onPositiveClick
    }

    fun setOnPositiveClickV2(onPositiveClickV2: OnPositiveClickV2?) {
        this.onPositiveClickV2 = onPositiveClickV2
    }
    private val layoutManagerList: MutableList<LinearLayoutManager> = mutableListOf()

  /**
   * Renaming the getter avoids a JVM signature clash with the explicit getDataList() function
   * below, which would otherwise compile to the same getDataList() method.
   */
  @get:JvmName("dataListValue")
  protected val dataList: MutableList<List<String>> = arrayListOf()



    /**
     * Empty input is ignored and keeps the previous columns. Otherwise every column starts with
     * data index 0 selected, so any setDefaultSelect call must come after this one.
     */
    fun setDataList( value:List<List<String>>){
        if (value.isEmpty()){
            return
        }
        dataList.clear()
        resultPositionList.clear()
        value.forEach {
            dataList.add(it)
            resultPositionList.add(0)
        }
    }

    /**
     * Index 0 is excluded, so only columns after the first can be swapped. This indexes
     * adapterList and rvList, which only hold entries after onViewCreated has run. The selection
     * of the replaced column resets to its first entry.
     */
    fun setItemDataList(index:Int,itemData:List<String>){
        if (index in 1 until dataList.size){

            dataList[index] = itemData
            resultPositionList[index] = 0
            adapterList[index].setValue(itemData)
            rvList[index].scrollToPosition(0)

        }

    }

   /**
    * One data index per column, with 0-based indices into dataList[i], not adapter positions.
    */
   protected val resultPositionList = mutableListOf<Int>()

     fun getDataList():MutableList<List<String>>{
        return dataList
    }


    /**
     * Applied only when there is one value per column; for example, [1, 3] on a two-column dialog
     * selects the second and fourth entries. Values are not range-checked; an out-of-range index
     * yields "" on confirm.
     */
    fun setDefaultSelect(selectList:List<Int>){
        if (selectList.isEmpty()||selectList.size != resultPositionList.size ){
            return
        }
        selectList.forEachIndexed { i ,v->
            resultPositionList[i] = v
        }
    }









    fun setAdapter(adapter:TextAdapter){
        mAdapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = ViewSelectPickDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without setDataList there are no columns to build, so the sheet closes at once.
        if (dataList.isEmpty()){
            dismiss()
            return
        }

        viewBinding.tvConfirm.setOnClickListener {
            // An index past the end of its column maps to "" instead of throwing.
            val result:Array<String> = Array(resultPositionList.size){""}
            resultPositionList.forEachIndexed { i ,v->
                result[i] = dataList[i].getOrElse(v) { "" }
            }
            // Both callbacks receive the live resultPositionList, not a snapshot. The sheet is
            // dismissed only after both have run.
            onPositiveClick?.positiveClick(resultPositionList = resultPositionList)
            onPositiveClickV2?.onPositive(resultPositionList,result)
            dismiss()
        }

        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }



        dataList.forEachIndexed { i ,v->
            val layoutManager = LinearLayoutManager(requireContext())
                val recycleView = RecyclerView(requireContext())
                val adapter = createAdapter()
                adapter.dataList = v
                // Zero width with weight 1 gives every column an equal share of the row.
                val params = LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT)
                params.weight = 1f
                viewBinding.lyRecycleView.addView(recycleView,params)
                recycleView.layoutManager = layoutManager
                recycleView.adapter = adapter
                val snapHelp = LinearSnapHelper()
                // The snap helper makes a fling settle on a whole row, so the idle-state reading
                // below lands on an item boundary.
                snapHelp.attachToRecyclerView(recycleView)
                 recycleView.tag = resultPositionList[i]
                 recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                     override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                         super.onScrollStateChanged(recyclerView, newState)
                         if (newState == RecyclerView.SCROLL_STATE_IDLE){
                             // The column is looked up at callback time, by which point this
                             // RecyclerView has been added to rvList further down.
                             val rvIndex = rvList.indexOf(recyclerView)
                             // the first two items are blank padding: the top row's position is the data index of the middle row
                             val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                             resultPositionList[rvIndex] = firstPosition
                             // Adding 2 converts the data index to the adapter position, past the
                             // two leading blank rows, so the settled row is highlighted.
                             adapterList[rvIndex].setSelectPosition(firstPosition + 2)
                             scrollStop(rvIndex, firstPosition)
                         }
                     }
                 })
            rvList.add(recycleView)
            adapterList.add(adapter)
            layoutManagerList.add(layoutManager)


            }
        // Applies defaults from setDefaultSelect. For example, index 3 scrolls adapter position 3
        // to the top, so data index 3 (adapter position 5) sits in the middle row. A value of 0 is
        // skipped because a new list already starts there.
        resultPositionList.forEachIndexed { index, i ->
            if (i != 0){
                rvList[index].scrollToPosition(resultPositionList[index])
                adapterList[index].setSelectPosition(resultPositionList[index] + 2)

            }
        }



    }

    /**
     * Subclasses can override this to supply a different TextAdapter for every column.
     */
    open fun createAdapter():TextAdapter{
        // A custom adapter serves the first column only; each other column gets its own TextAdapter.
        return  mAdapter?.takeIf { adapterList.isEmpty() } ?:  TextAdapter(requireContext())
    }


    /**
     * Called each time a column settles, after resultPositionList and the highlight are updated.
     * Subclasses override it to react, for example by calling setItemDataList for a dependent
     * column.
     */
    open fun scrollStop(rvIndex:Int,firstPosition:Int){
        AppLogUtils.e("PickViewListBaseDialog 执行了 scrollStop" , " rvIndex = $rvIndex" + " firstposition = $firstPosition")
    }


    fun interface OnPositiveClick{
        fun positiveClick(resultPositionList:List<Int>)
    }

    fun interface OnPositiveClickV2{
        fun onPositive(resultPositionList:List<Int>,result:Array<String>)
    }




    open class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tvContent)
        open fun updateValue(value:String){
            textView.text = value
        }


    }


    open class TextAdapter(private val context: Context) : RecyclerView.Adapter<TextViewHolder>() {
        var dataList:List<String>? = null
        /**
         * Adapter position 2 is the first real entry, just after the two leading blanks.
         */
        var selectionPosition = 2
        fun setValue(dataList:List<String>) {
            this.dataList = dataList
            selectionPosition = 2
            notifyDataSetChanged()
        }

        /**
         * Both the old and the new rows are rebound so that only one keeps the primary colour.
         */
        fun setSelectPosition(selectionPosition:Int){
            val old = this.selectionPosition
            this.selectionPosition = selectionPosition
            notifyItemChanged(old)
            notifyItemChanged(selectionPosition)
        }


        // two blank items pad each end so the first and last entries can reach the middle
        override fun getItemCount(): Int {
            // For example, three entries give seven rows: blanks at 0, 1, 5 and 6, and data at 2
            // to 4.
            if (dataList != null && dataList!!.isNotEmpty()){
                return dataList!!.size + 4
            }else{
                return 0
            }
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // Rows 0, 1, size + 2 and size + 3 are the blank padding; everything else maps to
            // dataList[position - 2]. Binding only happens when the item count is non-zero, which
            // requires a non-null list.
            if ( position == 0 || position == 1 ||  position ==  dataList!!.size + 3){
                holder.updateValue("")
            }else if (position ==  dataList!!.size + 2){
                holder.updateValue("")
            } else{
                holder.updateValue(dataList!![position -2])
            }
            // Colours come from the skin manager, so the highlight follows the active skin.
            if (selectionPosition == position){
                holder.textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
            }else{
                holder.textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
            }



        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_select_pick, parent, false)
            return TextViewHolder(itemView)
        }

    }





    /**
     * Rotating to landscape closes the sheet rather than relaying it out.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismiss()
        }
    }

    /**
     * The custom style is passed as the dialog theme in place of the default bottom sheet theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.NotDraggableBottomSheetDialog)
    }




}
