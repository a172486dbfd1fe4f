package com.tortemex.newvideo.event

import android.content.Context
import com.elnonor.core.bean.BaseInfo

/**
 * 打开短视频
 */
data class OpenShortVideoEvent(val context: Context, val baseInfo: BaseInfo)
