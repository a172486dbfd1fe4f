/*
 * Shows a transparent popup holding one line of text: the current time highlighted, then a slash
 * and the total time. The owner sets duration, progress and y first, then calls show with an x.
 * The first show places the popup in the parent's window, later calls move it with update, and
 * each call refreshes the text.
 */
package com.tortemex.newvideo.business.audio.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.databinding.PopSeekbarFloatTimeBinding
import com.tortemex.newvideo.videoplayer.utils.NiceUtil

class SeekbarFloatTimePop(context: Context) : PopupWindow(context) {

    private val binding by lazy {
        PopSeekbarFloatTimeBinding.inflate(LayoutInflater.from(context), null, false)
    }


    private var duration = 0
    private var progress = 0

    private var durationStr = ""
    private var progressStr = ""

    private var y = 0

    private var contentHeight = 0


    companion object {
        const val CONTENT_WIDTH = 95f
    }

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
        // The height is fixed at 24 dp and is reused when an existing popup is moved.
        contentHeight = DisplayUtils.convertDipToPixel(context, 24f)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = contentHeight

    }

    fun setY(y: Int) {
        this.y = y
    }

    fun setDuration(duration: Int) {
        this.duration = duration
        this.durationStr = NiceUtil.formatTime(duration)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        this.progressStr = NiceUtil.formatTime(progress)
    }


    /**
     *
     * @param x 坐标
     *
     */
    fun show(parent: View, x: Int) {
        if (isShowing) {
            update(x, y, ViewGroup.LayoutParams.WRAP_CONTENT, contentHeight)
        } else {
            showAtLocation(parent, Gravity.NO_GRAVITY, x, y)
        }
        updateProgress()

    }

    /**
     * Builds HTML with the progress wrapped in a font colour tag and renders it through
     * Html.fromHtml, so only the progress part is coloured.
     */
    private fun updateProgress() {
        val highlightStr = "<font color='#D9AF68'>"
        val progress = "${highlightStr}${progressStr}</font>"
        val time = progress + "/" + durationStr
        binding.tvTime.text = Html.fromHtml(time)

    }


}
