/*
 * Lays a two-step tap-through guide over an activity's window: a home overlay that points at the
 * "ME" icon, then a second overlay that points at the message icon. showHomeGuideView attaches the
 * first overlay directly to the decor view. Tapping the icon or its text removes that overlay,
 * calls onMeClick, and then opens the second overlay in the same parent. A tap on the background
 * instead closes the guide at step one. Either route clears the stored flag for the feedback
 * guide. It is cleared either on that early dismissal or as soon as the second overlay is shown.
 */
package com.tortemex.newvideo.business.message.guide

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortemex.newvideo.databinding.ViewFloatingWindowGuideHomeBinding
import com.tortemex.newvideo.databinding.ViewFloatingWindowGuideMeBinding
import com.tortemex.newvideo.preferences.SharePreUtils

object FeedbackGuide {

    fun showHomeGuideView(context: Activity, feedbackGuide: IFeedbackGuide) {
        // The overlay goes on the decor view rather than the content view, so it also covers the
        // window area outside the content frame.
        val decorView = context.window.decorView as ViewGroup
        val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
        val binding = ViewFloatingWindowGuideHomeBinding.inflate(LayoutInflater.from(context), decorView, true)

        // 引导页面位置不固定,通过获取 contentView 的底部距离视图最下方的距离,设置 “ME” 图标的距离
        if (decorView.height > contentView.bottom) {
            // Example: with a decor height of 2400 and a content bottom of 2280, the icon is
            // lifted by a 120 px bottom margin.
            val layoutParams = binding.ivGuideMe.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = decorView.height - contentView.bottom
        }

        // A background tap ends the guide at the first step, and onMeClick is never called.
        binding.root.setOnClickListener {
            decorView.removeView(binding.root)
            SharePreUtils.getInstance().floatingWindowShowGuideForFeedback = false
        }
        binding.ivGuideMe.setOnClickListener {
            decorView.removeView(binding.root)
            feedbackGuide.onMeClick()
            // contentView.top is read when the tap happens, so the second overlay uses the layout
            // as it stands at that moment.
            showMeGuideView(context, decorView, contentView.top, feedbackGuide)
        }
        binding.tvGuide.setOnClickListener {
            // Tapping the text behaves exactly like tapping the icon.
            binding.ivGuideMe.performClick()
        }
    }

    private fun showMeGuideView(context: Context, parent: ViewGroup, topPadding: Int, feedbackGuide: IFeedbackGuide) {
        val binding = ViewFloatingWindowGuideMeBinding.inflate(LayoutInflater.from(context), parent, true)
        // The top padding keeps the overlay's content below the area above the content frame.
        binding.root.setPadding(0, topPadding, 0, 0)
        binding.root.setOnClickListener {
            parent.removeView(binding.root)
        }
        binding.ivGuideMessage.setOnClickListener {
            parent.removeView(binding.root)
            feedbackGuide.onMessageClick()
        }
        // The flag is cleared as soon as this overlay is shown, so the guide does not return
        // however this step is left.
        SharePreUtils.getInstance().floatingWindowShowGuideForFeedback = false
    }
}
