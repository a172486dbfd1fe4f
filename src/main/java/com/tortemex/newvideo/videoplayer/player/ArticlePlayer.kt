/*
 * Switches between a tiny window and normal mode by moving the player's container between the
 * player itself and the activity's content view. enterTinyWindow detaches mContainer and adds it
 * to the content view as a 284x160 dp box at the top end, 44 dp below the top. exitTinyWindow
 * moves it back at full size. Both methods update mCurrentMode and tell mController the new mode.
 */
package com.tortemex.newvideo.videoplayer.player

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tortemex.newvideo.videoplayer.utils.NiceUtil
import com.elnonor.utils.DisplayUtils

/**
 * 小窗模式时播放器显示在页面内容的右上角
 */
class ArticlePlayer : NiceVideoPlayerV3 {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun enterTinyWindow() {
        Log.d("ArticlePlayer", "enterTinyWindow mCurrentMode:" + mCurrentMode)
        // 12: 小窗模式
        if (mCurrentMode == 12) {
            return
        }
        removeView(mContainer)
        val contentView: ViewGroup = NiceUtil.scanForActivity(mContext).findViewById(android.R.id.content)

        val params =
            FrameLayout.LayoutParams(DisplayUtils.convertDipToPixel(mContext, 284f), DisplayUtils.convertDipToPixel(mContext, 160f))
        params.gravity = Gravity.END or Gravity.TOP
        params.topMargin = DisplayUtils.convertDipToPixel(mContext, 44f)
        contentView.addView(mContainer, params)

        mCurrentMode = 12
        mController.onPlayModeChanged(mCurrentMode)
    }

    override fun exitTinyWindow(): Boolean {
        Log.d("ArticlePlayer", "exitTinyWindow mCurrentMode:" + mCurrentMode)
        return if (mCurrentMode == 12) {
            val contentView: ViewGroup = NiceUtil.scanForActivity(mContext).findViewById(android.R.id.content)
            // Removing and re-adding are posted to the same queue and run in this order, so the
            // container leaves the content view before it is added back, since a view can have
            // only one parent. mCurrentMode changes at once, before either posted task runs.
            this.post {
                contentView.removeView(mContainer)
            }
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.post {
                this.addView(mContainer, params)
            }
            // 10: 普通模式
            mCurrentMode = 10
            mController.onPlayModeChanged(mCurrentMode)
            true
        } else {
            false
        }
    }

}
