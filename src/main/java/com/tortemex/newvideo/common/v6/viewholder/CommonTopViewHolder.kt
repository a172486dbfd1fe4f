/*
 * Shows up to three resources from the module as rows, each with an optional type badge and a
 * scrolling title, and runs one shared marquee loop over those titles. bindData stops any loop
 * left from an earlier bind, fills the rows, then calls startMarquee. The widest title's end
 * callback goes through resetMarquee back into the next round. The three Runnable fields are
 * shared between these steps so that a rebind can remove them. Clicks and uploadGA send analytics
 * events that carry the stored module's page and module ids.
 */
package com.tortemex.newvideo.common.v6.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.firebase.GAResourceViewDisplaySender
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.v6.bean.IGAViewHolder
import com.tortemex.newvideo.common.v6.widget.HotTopMarqueeTextView
import com.tortemex.newvideo.databinding.ViewholderHotNewsBinding
import com.tortemex.newvideo.utils.IntentUtils

class CommonTopViewHolder(val viewBinding: ViewholderHotNewsBinding) : BaseViewHolder(viewBinding.root),IGAViewHolder {
    constructor(context: Context, parent: ViewGroup) : this(ViewholderHotNewsBinding.inflate(LayoutInflater.from(context), parent, false))

    /**
     * Kept from the last bind so click handlers and uploadGA can read rootPageId and _id.
     */
    private var module:Module? = null
    /**
     * Last posted loop tasks. bindData removes them from all three title views, which covers every
     * view they are posted on: thirdTvTitle and whichever title was widest.
     */
    private var startTask: Runnable? = null
    private var showTask: Runnable? = null
    private var resetTask: Runnable? = null
    override fun bindData(module: Module) {
        this.module = module
        val datasource = module.templateData?.datasource
        val resources = datasource?.resources
        // Old end callbacks are detached first, so a recycled holder's previous loop cannot post
        // further reset rounds after a rebind.
        viewBinding.firstTvTitle.setMarqueeCallBack(null)
        viewBinding.secondTvTitle.setMarqueeCallBack(null)
        viewBinding.thirdTvTitle.setMarqueeCallBack(null)
        listOf(startTask, showTask, resetTask).forEach { viewBinding.firstTvTitle.removeCallbacks(it) }
        listOf(startTask, showTask, resetTask).forEach { viewBinding.secondTvTitle.removeCallbacks(it) }
        listOf(startTask, showTask, resetTask).forEach { viewBinding.thirdTvTitle.removeCallbacks(it) }

        // A null or empty list returns here, after the old loop is stopped and without starting a
        // new one.
        if(resources.isNullOrEmpty())return

        // Rows past the resource count are hidden. For example, two resources show the first and
        // second rows and hide the third, and a fourth resource is never shown.
        if(resources.size == 1){
            viewBinding.lyFirst.visibility = View.VISIBLE
            setViewValue(viewBinding.lyFirst,viewBinding.firstIvResourceType,viewBinding.firstTvTitle,resources[0])
            viewBinding.lySecond.visibility = View.GONE
            viewBinding.lyThird.visibility = View.GONE
        }else if(resources.size == 2){
            viewBinding.lyFirst.visibility = View.VISIBLE
            setViewValue(viewBinding.lyFirst,viewBinding.firstIvResourceType,viewBinding.firstTvTitle,resources[0])
            viewBinding.lySecond.visibility = View.VISIBLE
            setViewValue(viewBinding.lySecond,viewBinding.secondIvResourceType,viewBinding.secondTvTitle,resources[1])
            viewBinding.lyThird.visibility = View.GONE
        }else if(resources.size >=3){
            viewBinding.lyFirst.visibility = View.VISIBLE
            setViewValue(viewBinding.lyFirst,viewBinding.firstIvResourceType,viewBinding.firstTvTitle,resources[0])
            viewBinding.lySecond.visibility = View.VISIBLE
            setViewValue(viewBinding.lySecond,viewBinding.secondIvResourceType,viewBinding.secondTvTitle,resources[1])
            viewBinding.lyThird.visibility = View.VISIBLE
            setViewValue(viewBinding.lyThird,viewBinding.thirdIvResourceType,viewBinding.thirdTvTitle,resources[2])
        }
        startMarquee()
    }

    /**
     * Each round waits 2000 ms, scrolls all the titles, waits 4000 ms after the widest one ends,
     * resets them, and then repeats.
     */
    private fun startMarquee(){

        val delayTime = 2 * 1000L // 显示停留多久

        // Runs from the third title's message queue. Only titles that are visible and report
        // canMarquee take part, and if none do, no loop is scheduled.
        startTask = Runnable {
            //添加至tvList，方便遍历
            val tvList = arrayListOf<HotTopMarqueeTextView>()
            if (viewBinding.firstTvTitle.visibility == View.VISIBLE && viewBinding.firstTvTitle.canMarquee()) {
                tvList.add(viewBinding.firstTvTitle)
            }
            if (viewBinding.secondTvTitle.visibility == View.VISIBLE && viewBinding.secondTvTitle.canMarquee()) {
                tvList.add(viewBinding.secondTvTitle)
            }
            if (viewBinding.thirdTvTitle.visibility == View.VISIBLE && viewBinding.thirdTvTitle.canMarquee()) {
                tvList.add(viewBinding.thirdTvTitle)
            }
            if (tvList.isEmpty()) {
                return@Runnable
            }

            //选择标记宽度
            //移动速度相同，mark越宽，move越慢
            //所以会选宽度比较宽的一个mark作为kp，
            val tvKp = tvList.maxByOrNull { it.marqueeWidth }

            //一轮为 显示、(stop)、消失、(stop)
            //在文字结束时加上stop
            val showMarquee = fun() {
                showTask = Runnable {
                    //一个mark开始消失，所有mark都要开始消失
                    tvList.forEach { it.startMarquee() }
                }
                tvKp?.postDelayed(showTask, delayTime)

            }
            // Only the widest title gets the end callback. All titles move at one speed, so it
            // finishes last, and its end means every title is done.
            tvKp?.setMarqueeCallBack {
                    //关联消失的动画
                resetMarquee(tvKp,tvList,showMarquee)
            }
            //开始播放
            showMarquee.invoke()
        }
        viewBinding.thirdTvTitle.post(startTask)
    }
    /**
     * showMarquee is passed in so that each reset chains straight into the next show. The loop
     * runs until bindData removes the tasks and the callback.
     */
    private fun resetMarquee(tvKp:HotTopMarqueeTextView, tvList:ArrayList<HotTopMarqueeTextView>,showMarquee:()->Unit){
        val delayTime = 2 * 1000L // 显示停留多久
        resetTask = Runnable {
            //将所有要消失的mark重置为初始状态
            tvList.forEach { it.resetView() }
            showMarquee.invoke()
        }
        // Waits delayTime twice, 4000 ms, after the widest title finishes, then resets.
        tvKp.postDelayed(resetTask, delayTime+delayTime)
    }
    private fun setViewValue(itemView: View, ivMark: ImageView,tvTitle:HotTopMarqueeTextView, data: BaseInfo) {
        // Only special, ticker and live get a badge; any other value, including null, hides it.
        when(data.resource_type){
            "special" -> {
                ivMark.visibility = View.VISIBLE
                ivMark.setImageResource(R.drawable.mark_special)
            }
            "ticker" -> {
                ivMark.visibility = View.VISIBLE
                ivMark.setImageResource(R.drawable.mark_ticker)
            }
            "live" -> {
                ivMark.visibility = View.VISIBLE
                ivMark.setImageResource(R.drawable.mark_live)
            }
            else -> ivMark.visibility = View.GONE
        }
        //item数据
        tvTitle.setMarqueeText(data.title)
        itemView.setOnClickListener {
            IntentUtils.startResourceActivity(it.context,data)
            GAResourceClickSender()
                .setResourceInfo(data)
                .addFsLocationPage(module?.rootPageId)
                .addFsLocationModule(module?._id)
                .fireBiuBiu()
        }
    }

    /**
     * Sends one display event per resource, with its list index as the segment, for every resource
     * in the list, including any past the three rows shown.
     */
    override fun uploadGA() {
        module?.templateData?.datasource?.resources?.forEachIndexed { index, baseInfo ->
            GAResourceViewDisplaySender()
                .setResourceInfo(baseInfo)
                .addFsLocationPage(module?.rootPageId)
                .addFsLocationModule(module?._id)
                .addFsLocationSegment(index)
                .fireBiuBiu()
        }
    }
}
