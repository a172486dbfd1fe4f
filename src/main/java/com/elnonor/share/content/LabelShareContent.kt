/*
 * Fills every share field for a label at construction, building the title and both links from the
 * label's title.
 */
package com.elnonor.share.content

import com.elnonor.core.bean.LabelInfo
import com.elnonor.language.getLocalString
import com.elnonor.share.GenerateShareUrl
import com.elnonor.share.R

class LabelShareContent(info: LabelInfo) : ShareContent() {

    init {
        title = String.format(getLocalString(R.string.share_label_title), info.title)
        imageUrl =
            "http://images.example/app/2019/06/13/b7e106e0-8dac-11e9-bd55-d1685ca09dc5.png"
        shareUrl = GenerateShareUrl.gen("label", info.title)
        // Reads shareUrl, so this must stay after that assignment; the copy link adds fixed
        // channel query parameters.
        copyUrl = "$shareUrl?channelID=r06&channelCode=r06"
    }
}
