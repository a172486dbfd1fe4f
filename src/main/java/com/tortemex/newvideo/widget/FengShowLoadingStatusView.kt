/*
 * A loading indicator that inflates the data-loading layout into itself and starts the progress
 * bar's rotation as soon as it is built. hide() makes it gone and stops the animation; nothing in
 * this class restarts it.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.elnonor.commonui.databinding.ItemDataLoadingBinding

class FengShowLoadingStatusView : RelativeLayout {


    /**
     * Inflated with attachToRoot true, so the layout's views are children of this view.
     */
    val viewBind : ItemDataLoadingBinding


    /**
     * 默认展示转动动画，并展示文字
     * 顶层动画，隐藏组件时停止
     */
    public var hasTitle:Boolean?=null

    constructor(context: Context) :this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet,0)
    constructor(context: Context, attributeSet: AttributeSet?, defaultStyle:Int) : super(context,attributeSet,defaultStyle) {
        viewBind = ItemDataLoadingBinding.inflate(LayoutInflater.from(context),this,true)
        // This runs while hasTitle is still null, so the title-visibility branch is skipped and
        // the text keeps the visibility set in the layout.
        initView()
    }

    private fun initView() {
        viewBind.itemDataLoadingProgressBar.startRotateAnimation()
        hasTitle?.let {
            if (it) {
                viewBind.itemDataLoadingText.visibility = View.VISIBLE
            } else {
                viewBind.itemDataLoadingText.visibility = View.GONE
            }
        }

    }

    fun hide(){
        visibility = View.GONE
        viewBind.itemDataLoadingProgressBar.stopAnimation()
    }

    fun setLoadingStatus() {

    }
}
