/*
 * Fills share fields from a ProgramInfo, copying its content into content and its icon into
 * imageUrl.
 */
package com.elnonor.share.content

import com.elnonor.core.bean.ProgramInfo

class ProgramInfoShareContent(info: ProgramInfo) :
    BaseInfoShareContent<ProgramInfo>(info) {

    override fun setCustomValue(baseInfo: ProgramInfo) {
        content = baseInfo.content
        imageUrl = baseInfo.icon
    }
}
