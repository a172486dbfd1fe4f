/*
 * Shows a bottom sheet with one or more scrolling text wheels side by side and reports the chosen
 * index of each wheel when the user confirms. Callers set the lists with setData, and the listener
 * with setListener, before the view is created. onViewCreated then builds one RecyclerView per
 * SimpleListInfo inside lyRecycleView, each driven by a TextAdapter that pads its list and
 * highlights one row. When a wheel stops scrolling, its select value is updated, and confirm sends
 * every wheel's select in array order before dismissing.
 */
package com.tortemex.newvideo.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import cn.seldato.skin.manager.loader.SkinManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R
import com.elnonor.commonui.databinding.ViewSelectPickDialogBinding

class PickViewSimpleDialog : BottomSheetDialogFragment() {

    /**
     * Read only in onViewCreated and the confirm handler, so setData must run before the view is
     * created; if this is null or empty then, the dialog dismisses itself at once.
     */
    private var simpleListInfos: Array<SimpleListInfo>? = null
    private var listener: OnSimplePickDialogListener? = null
    private lateinit var viewBinding: ViewSelectPickDialogBinding

    open class TextViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val textView: TextView
        open fun updateValue(value: String) {
            textView.text = value
        }

        init {
            textView = itemView.findViewById(com.elnonor.video.R.id.tvContent)
        }
    }

    open class TextAdapter(private val context: Context) : RecyclerView.Adapter<TextViewHolder>() {

        var dataList: List<String>? = null
        /**
         * An adapter position, not a data index: it is always two higher than the entry it marks,
         * so the default 2 highlights the first entry.
         */
        var selectionPosition: Int = 2

        fun setValue(dataList: List<String>?, index: Int) {
            this.dataList = dataList
            // Shifts past the two leading blank rows; for example, index 0 highlights position 2,
            // which shows dataList[0].
            this.selectionPosition = index + 2
            notifyDataSetChanged()
        }

        /**
         * Leaves selectionPosition unchanged, so the highlight keeps its old adapter position
         * against the new list.
         */
        fun setValue(dataList: List<String>?) {
            this.dataList = dataList
            notifyDataSetChanged()
        }

        fun setSelectPosition(selectionPosition: Int) {
            this.selectionPosition = selectionPosition
            notifyDataSetChanged()
        }

        // Two blank padding rows at each end keep the first and last entries centerable
        override fun getItemCount(): Int {
            val dataList = dataList
            return if ((dataList == null) || dataList.isEmpty()) {
                0
            } else {
                dataList.size + 4
            }
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // For a list of 5, the count is 9: positions 0, 1, 7 and 8 are blank, and positions 2
            // to 6 show entries 0 to 4. The non-null assertions only run when the count is above
            // zero, so dataList is set by then.
            when (position) {
                0, 1 -> {
                    holder.updateValue("")
                }

                dataList!!.size + 3 -> {
                    holder.updateValue("")
                }

                dataList!!.size + 2 -> {
                    holder.updateValue("")
                }

                else -> {
                    holder.updateValue(dataList!![position - 2])
                }
            }
            // Every bound row gets a color, so recycled holders never keep a stale highlight.
            if (selectionPosition == position) {
                holder.textView.setTextColor(
                    SkinManager.getInstance().getColor(R.color.color_text_secondary)
                )
            } else {
                holder.textView.setTextColor(
                    SkinManager.getInstance().getColor(R.color.color_text_assistant)
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_select_pick, parent, false)
            return TextViewHolder(view)
        }

    }

    /**
     * select is a data index that the wheel's scroll listener overwrites, so after the dialog
     * closes it holds the last idle position. An adapter already stored here is reused instead of
     * being replaced.
     */
    class SimpleListInfo(val list: List<String>, var select: Int = 0) {
        var adapter: TextAdapter? = null
    }

    fun setData(simpleListInfo: SimpleListInfo) {
        this.simpleListInfos = arrayOf(simpleListInfo)
    }

    fun setData(simpleListInfos: Array<SimpleListInfo>) {
        this.simpleListInfos = simpleListInfos
    }

    fun setData(firstList: List<String>) {
        this.simpleListInfos = arrayOf(SimpleListInfo(firstList))
    }

    fun setListener(listener: OnSimplePickDialogListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = ViewSelectPickDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, R.style.NotDraggableBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (simpleListInfos.isNullOrEmpty()) {
            dismiss()
            return
        }
        // Several wheels each get zero width with weight 1 and share the row equally, while a
        // single wheel fills the whole width.
        val hasMore = simpleListInfos!!.size > 1
        for (simpleListInfo in simpleListInfos!!) {
            createMoreRecycleView(simpleListInfo, hasMore)
        }
        viewBinding.tvConfirm.setOnClickListener {
            // Builds one index per wheel in the order of simpleListInfos; two wheels resting on
            // entries 3 and 0 give [3, 0].
            listener?.onConfirmClick(simpleListInfos!!.map { it.select }.toIntArray())
            dismiss()
        }
        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun createMoreRecycleView(
        simpleListInfo: SimpleListInfo,
        hasMore: Boolean
    ): RecyclerView {
        val context = requireContext()
        val manager = LinearLayoutManager(context)
        val recyclerView = RecyclerView(requireContext())
        if (hasMore) {
            val params = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.weight = 1.0f
            viewBinding.lyRecycleView.addView(recyclerView, params)
        } else {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            viewBinding.lyRecycleView.addView(recyclerView, params)
        }
        // Reuses the adapter stored on the SimpleListInfo, so the same adapter instance serves
        // each dialog built from that info.
        var textAdapter = simpleListInfo.adapter
        if (simpleListInfo.adapter == null) {
            textAdapter = TextAdapter(requireContext())
            simpleListInfo.adapter = textAdapter
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = textAdapter
        textAdapter!!.setValue(simpleListInfo.list, simpleListInfo.select)
        val snapHelper: SnapHelper = LinearSnapHelper()
        // Snapping brings the nearest row to the center after a fling or drag, so the idle
        // callback always sees rows aligned.
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first visible row is a padding row; the centered entry sits two rows below it
                    val position: Int = manager.findFirstVisibleItemPosition()
                    // Example: first visible row 3 gives select 3, and position 5 is highlighted,
                    // which shows dataList[3].
                    simpleListInfo.select = position
                    textAdapter!!.setSelectPosition(position + 2)
                }
            }
        })
        // Scrolling from the top to adapter position select usually leaves that row first, putting
        // data entry select two rows lower, which is the same mapping the idle handler uses.
        recyclerView.scrollToPosition(simpleListInfo.select)
        return recyclerView
    }

    /**
     * value holds as many indexes as there were SimpleListInfo entries, in the same order.
     */
    interface OnSimplePickDialogListener {
        fun onConfirmClick(value: IntArray)
    }
}
