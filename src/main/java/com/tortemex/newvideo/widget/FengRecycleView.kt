/*
 * A RecyclerView that sends analytics exposure events for the items the user scrolls into view.
 * Each scroll callback runs uploadGAEvent, which reads the visible range from the
 * LinearLayoutManager, sends events only for positions outside the range it last stored (unless
 * repeatable is set), and then stores the new range. setGAPParam turns sending on and hands the
 * page and module names to both this view and the adapter. Events need a LinearLayoutManager and
 * an adapter set through the typed setAdapter overload; without either, uploadGAEvent does
 * nothing.
 */
package com.tortemex.newvideo.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.TrumpsResourceBean
import com.elnonor.core.bean.TrumpsResourceJson
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.firebase.GAModuleViewSender
import com.elnonor.firebase.GAResourceViewDisplaySender
import com.elnonor.firebase.GASegmentDisplaySender
import com.tortemex.newvideo.utils.hasValue

class FengRecycleView : RecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Only the typed setAdapter overload below records this; an adapter passed through
     * RecyclerView's own setAdapter leaves it unchanged, so uploadGAEvent would read the wrong
     * items or none.
     */
    private var adapter: BaseRecyclerViewAdapter<ViewHolder, *>? = null
    /**
     * Null whenever the current layout manager is not linear, which turns uploadGAEvent into a
     * no-op.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    private var needUploadGAEvent = false
    private var gaLocationPage: String = ""
    /**
     * Fallback module id for BaseInfo items whose own gaModuleId has no value.
     */
    private var gaLocationModule: String? = ""

    //上次上送GA的记录
    private var lastDisplayFirstPosition = -1
    /**
     * Inclusive range of adapter positions already reported. With both at -1, every position i ≥ 0
     * satisfies i > -1, so all visible items count as new.
     */
    private var lastDisplayEndPosition   = -1

    fun setAdapter(adapter: BaseRecyclerViewAdapter<ViewHolder, *>?) {
        super.setAdapter(adapter)
        this.adapter = adapter
    }


    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        if (layout is LinearLayoutManager){
            linearLayoutManager = layout
        } else {
            linearLayoutManager = null
        }
    }

    /**
     * The adapter only receives these values if it was set before this call, because of the safe
     * call below.
     */
    fun setGAPParam(needUploadGAEvent: Boolean, gaLocationPage : String, gaLocationModule : String? = ""){
        this.needUploadGAEvent = needUploadGAEvent
        this.gaLocationPage = gaLocationPage
        this.gaLocationModule = gaLocationModule
        adapter?.setGAPParam(needUploadGAEvent, gaLocationPage, gaLocationModule)
    }

    /**
     * Shorthand that always enables sending.
     */
    fun setGAPParam(gaLocationPage : String, gaLocationModule : String? = ""){
        setGAPParam(true, gaLocationPage, gaLocationModule)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Non-repeatable, so a scroll reports only positions that were not visible on the previous
        // pass.
        uploadGAEvent(false)
    }

    /**
     * GA事件埋点
     */
    fun uploadGAEvent(repeatable: Boolean = false){
        val localAdapter = adapter
        if (needUploadGAEvent && linearLayoutManager != null && localAdapter != null){
            var findFirstVisibleItemPosition = linearLayoutManager!!.findFirstVisibleItemPosition()
            val findLastVisibleItemPosition = linearLayoutManager!!.findLastVisibleItemPosition()
            // -1 means nothing is visible; the return comes before the range update, so the stored
            // range is kept.
            if (findFirstVisibleItemPosition == -1 || localAdapter.items.size == 0){
                return
            }
            if (findFirstVisibleItemPosition <= findLastVisibleItemPosition){
                for (i in findFirstVisibleItemPosition.. findLastVisibleItemPosition){
                    // Example: stored range 3..6, now visible 5..9, so only 7, 8 and 9 are sent;
                    // with repeatable all of 5..9 are sent again.
                    if (repeatable || i < lastDisplayFirstPosition || i > lastDisplayEndPosition){
                        // Visible positions beyond the adapter's item list are skipped.
                        if (i !in 0 until localAdapter.items.size) continue
                        val item = localAdapter.items[i]
                        if (item is ElnonorProgramModule){
                            GAModuleViewSender().addFsID(item._id).addFsTitle(item.title)
                                    .addFsLocationPage(gaLocationPage).fireBiuBiu()
                        } else if (item is BaseInfo){
                            // The item's own module id wins when present. The position sent is
                            // gaInModulePosition unless it is -1, in which case the adapter
                            // position is used.
                            val gaModuleId = if (hasValue(item.gaModuleId)) item.gaModuleId else gaLocationModule
                            sendGAResourceDisplay(item, if (item.gaInModulePosition != -1) item.gaInModulePosition else i ,gaModuleId)
                        } else if (item is TrumpsResourceJson){
                            // The title serves as the module id. Each nested entry is reported
                            // with its index inside data, not the adapter position.
                            val moduleId = item.title
                            sendGAModule(moduleId)
                            for ((position, baseInfo) in item.data.withIndex()){
                                sendGAResourceDisplay(baseInfo, position, moduleId)
                            }
                        } else if (item is List<*>) {
                            // For a list item, only a module event is sent, with the id the
                            // adapter returns for this position.
                            sendGAModule(localAdapter.getResourceItemId(i))
                        }
                    }
                }
            }
            // The range is stored even when first > last and the loop was skipped.
            lastDisplayFirstPosition = findFirstVisibleItemPosition
            lastDisplayEndPosition = findLastVisibleItemPosition
        }
    }

    /**
     * Each resource gets two events, a resource display and a segment display. Both carry the same
     * position as segment, and the second also uses it as its id.
     */
    private fun sendGAResourceDisplay(baseInfo: BaseInfo, position : Int, moduleId : String?){
        //发送GA资源位曝光事件
        GAResourceViewDisplaySender()
                .setResourceInfo(baseInfo)
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule(moduleId)
                .addFsLocationSegment(position)
                .fireBiuBiu()
        //发送GA出参版本曝光事件
        GASegmentDisplaySender()
                .addFsID(position)
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule(moduleId)
                .addFsLocationSegment(position)
                .fireBiuBiu()
    }

    /**
     * Nothing is sent when hasValue rejects the id. The same string is used as both title and id.
     */
    private fun sendGAModule(moduleId : String?){
        if (hasValue(moduleId)){
            //发送GA模块曝光事件
            GAModuleViewSender()
                    .addFsTitle(moduleId!!)
                    .addFsID(moduleId)
                    .addFsLocationPage(gaLocationPage)
                    .fireBiuBiu()
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        (context as? Activity)?.isDestroyed
    }

    /**
     * The range becomes -1. The next non-repeatable pass therefore sends every visible item.
     */
    fun reset(){
        lastDisplayFirstPosition = -1
        lastDisplayEndPosition = -1
    }

}
