/*
 * Callback contract that hands the clicked BaseInfo item to its implementer.
 */
package com.tortemex.newvideo.listener

import com.elnonor.core.bean.BaseInfo

interface ClickCallBackListener {

    fun onClick(baseInfo: BaseInfo)

}
