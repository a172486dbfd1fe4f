/*
 * Contract for a floating audio window that controls playback and shows the current resource, its
 * progress and next-item availability.
 */
package com.tortemex.newvideo.videoplayer.floatwindow.audio

import com.elnonor.core.bean.BaseInfo

interface AudioWindowHelper {
    fun isDisPlay(): Boolean
    fun pause()
    fun start()
    fun release()
    fun setResourceInfo(baseInfo: BaseInfo?)
    fun updateProgress(duration: Long, position: Long)
    fun updateHasNextView(hasNext: Boolean)
}
