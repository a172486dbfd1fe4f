/*
 * Shows a performance cluster: a title, a cover image and a horizontal row of programs taken from
 * the module's template data source. bindData stores the module. When the resource list is
 * non-empty, it loads the cover from the template's day or dark background URL and fills the row;
 * the title is set in every case. The row's layout manager, decoration, adapter, GA parameters and
 * click listener are created together on the first non-empty bind and reused afterwards.
 */
package com.tortemex.newvideo.common.v6.viewholder

import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.core.bean.TemplateInfo
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.v6.adapter.CommonProgramClusterItemAdapter
import com.tortemex.newvideo.common.v6.bean.IGAViewHolder
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.FengRecycleView
import com.tortemex.newvideo.widget.LinearLayoutItemDecoration

/**
 * @description:   演出聚合
 */
class CommonProgramClusterViewHolder : BaseViewHolder, IGAViewHolder {

    constructor(view: View) : super(view)

    constructor(context: Context, parent: ViewGroup) :this(LayoutInflater.from(context).inflate(R.layout.viewholder_program_cluster, parent, false))

    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val ivCover = itemView.findViewById<ImageView>(R.id.iv_cover)
    private val rvProgram = itemView.findViewById<FengRecycleView>(R.id.rv_program)

    private var adapter: CommonProgramClusterItemAdapter? = null
    /**
     * Kept so that the click listener, which is created only once, reads the module of the latest
     * bind at click time.
     */
    private var module: Module? = null
    override fun bindData(module: Module) {
        this.module = module
        val templateInfo = module.templateData
        val list = templateInfo?.datasource?.resources
        // With a null or empty list only the title changes; the cover and the row keep whatever an
        // earlier bind put there.
        if (list != null && list.isNotEmpty()){
            updateContent(list[0],templateInfo!!)
            setAdapter(list)

        }
        tvTitle.text = module.title

    }
    /**
     * When anim is true, the cover fades from alpha 0 to 1 over 300 ms after the image load has
     * been started.
     */
    private fun updateContent(baseInfo: BaseInfo, templateInfo: TemplateInfo, position: Int = 0, anim:Boolean = false) {

        // The dark background is used while the external (night) skin is active, backgroundUrl
        // with the app's own day resources.
        if (SkinManager.getInstance().isExternalSkin) {
            Log.i("updateContent",ImageUrlUtils.ImageUrl_750(templateInfo.darkBackgroundUrl))
            GlideLoadUtils.loadImage(itemView.context,
                ImageUrlUtils.ImageUrl_750(templateInfo.darkBackgroundUrl),ivCover)
        } else {
            Log.i("updateContent",ImageUrlUtils.ImageUrl_750(templateInfo.backgroundUrl))
            GlideLoadUtils.loadImage(itemView.context,
                ImageUrlUtils.ImageUrl_750(templateInfo.backgroundUrl),ivCover)
        }

        if (anim) {
            val oa = ObjectAnimator.ofFloat(ivCover, "alpha", 0f, 1f)
            oa.duration = 300
            oa.start()
        }
    }

    private fun setAdapter(list: List<BaseInfo>){
        // Guarding on the adapter stops addItemDecoration, which adds to any existing decorations,
        // from stacking another decoration on every rebind.
        if (adapter == null){
            rvProgram.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            val widthTab12 = (DisplayUtils.convertDipToPixel(itemView.context, 12f)).toInt()
            val widthTab5 = (DisplayUtils.convertDipToPixel(itemView.context, 5f)).toInt()
            val itemDecoration = LinearLayoutItemDecoration(0,0,0,0,widthTab12,widthTab5)
            rvProgram.addItemDecoration(itemDecoration)

            adapter = CommonProgramClusterItemAdapter(itemView.context)
            rvProgram.adapter = adapter

            val pageId = module?.rootPageId ?: ""
            // Runs only on the bind that creates the adapter, so these values come from that
            // module; a null rootPageId becomes an empty string.
            rvProgram.setGAPParam(false, pageId, module?._id)
            adapter?.setOnItemViewDataClick {
                    view: View?, info: BaseInfo, position: Int ->
                IntentUtils.startResourceActivity(itemView.context, info)
                GAResourceClickSender().setResourceInfo(info).addFsLocationModule(module?._id)
                        .addFsLocationPage(module?.templateData?.pageId)
                        .addFsLocationSegment(position).fireBiuBiu()

            }

        }
        // Reached on every call, so later binds only swap the items of the existing adapter.
        adapter!!.setItems(list)
    }
    override fun uploadGA() {
        rvProgram.uploadGAEvent(true)
    }

}
