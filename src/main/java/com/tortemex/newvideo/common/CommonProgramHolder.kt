/*
 * Binds a home-page module that shows a title, a background cover and a horizontal list of its
 * resources. bindData stores the module, draws the cover from the template data when the first
 * resource is a ProgramInfo, and then hands the whole resource list to a CommonProgramAdapter.
 * That adapter is built once per holder and refilled on later binds. Tapping an item opens its
 * resource screen and sends a GA resource click tagged with the module, page and position, while
 * uploadGA forwards impression reporting to the list.
 */
package com.tortemex.newvideo.common

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.TemplateInfo
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.elnonor.video.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.FengRecycleView
import com.tortemex.newvideo.widget.LinearLayoutItemDecoration

class CommonProgramHolder(view: View) : BaseViewHolder(view), IGAViewHolder {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val rvProgram: FengRecycleView = itemView.findViewById(com.tortemex.newvideo.R.id.rv_program)
    private val titleContainer: ViewGroup = itemView.findViewById(com.tortemex.newvideo.R.id.title_container)


    constructor(context: Context, parent: ViewGroup) : this(
        LayoutInflater.from(context).inflate(
            com.tortemex.newvideo.R.layout.common_viewholder_program,
            parent,
            false
        )
    )

    private var adapter: CommonProgramAdapter? = null
    private var module: Module? = null
    /**
     * The first resource always decides the cover, and no fade is requested here. With null or
     * empty resources, only the title is set.
     */
    override fun bindData(module: Module) {
        this.module = module
        val currentPosition = 0
        module.templateData?.datasource?.resources?.run {
            if (isNotEmpty()) {
                val baseInfo = get(currentPosition)
                updateContent(baseInfo, module.templateData!!, currentPosition, false)
                setAdapter(this)
            }
        }

        tvTitle.text = module.title

    }

    //更新平台背景
    private fun updateContent(
        baseInfo: BaseInfo,
        templateData: TemplateInfo,
        position: Int,
        anim: Boolean = false
    ) {

        // The cover comes from the template, not the item, and is loaded only when that first item
        // is a ProgramInfo. An external skin selects the dark background URL.
        if (baseInfo is ProgramInfo) {
            // 日夜间模式的背景图

            if (SkinManager.getInstance().isExternalSkin) {
                GlideLoadUtils.loadImage(
                    itemView.context,
                    ImageUrlUtils.ImageUrl_0(templateData.darkBackgroundUrl),
                    ivCover
                )
            } else {
                GlideLoadUtils.loadImage(
                    itemView.context,
                    ImageUrlUtils.ImageUrl_0(templateData.backgroundUrl),
                    ivCover
                )
            }
        }


        // Fades the cover in over 300 ms. bindData passes false, so this runs only for callers
        // that ask for it.
        if (anim) {
            ObjectAnimator.ofFloat(ivCover, "alpha", 0f, 1f).apply {
                duration = 300
                start()
            }
        }

    }

    private fun setAdapter(resources: List<BaseInfo>) {
        // The layout manager, spacing decoration, adapter and GA parameters are set up only on the
        // first call, so rebinding a recycled holder does not stack another decoration. Later
        // calls just replace the items.
        if (adapter == null) {
            rvProgram.layoutManager =
                LinearLayoutManager(
                    itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            val spaceHorizontal = DisplayUtils.convertDipToPixel(itemView.context, 12f)
            val spaceVertical = DisplayUtils.convertDipToPixel(itemView.context, 5f)
            var itemDecoration = LinearLayoutItemDecoration(
                horizontalSpace = spaceHorizontal,
                verticalSpace = spaceVertical
            )
            rvProgram.addItemDecoration(itemDecoration)
            adapter = CommonProgramAdapter(itemView.context)
            rvProgram.adapter = adapter
            rvProgram.setGAPParam(false, module?.rootPageId ?: "", module?._id)
            // The lambda reads the module field when tapped, so the GA location uses the module
            // bound most recently.
            adapter!!.setOnItemViewDataClick { view, data, position ->
                IntentUtils.startResourceActivity(itemView.context, data)
                GAResourceClickSender().setResourceInfo(data)
                    .addFsLocationModule(module?._id)
                    .addFsLocationPage(module?.templateData?.pageId)
                    .addFsLocationSegment(position)
                    .fireBiuBiu()
            }
        }
        adapter!!.setItems(resources)
    }

    override fun uploadGA() {
        rvProgram.uploadGAEvent(true)
    }
}
