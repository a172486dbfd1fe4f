/*
 * Builds the share board for an image share screen, picking a board type from the resource_type of
 * the BaseInfo stored under "baseInfo". It wires the board's quote action to the feed edit screen,
 * then sets a single-line layout, optional analytics params, share content from the same info and
 * a copy-link item before returning the board.
 */
package com.tortemex.newvideo.customshare

import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GABundle
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorShareBoardManagerV6
import com.elnonor.share.manager.ElnoNorTickerShareBoardManager
import com.elnonor.share.manager.ShareBoardManager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils

class ShareImageActivityV6 : ShareImageActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_share_image_v6
    }

    override fun createShareBoardManager(): ShareBoardManager {
        val bingValueMap = getBingValueMap()
        // The bind map must be non-null and hold a BaseInfo under "baseInfo"; otherwise the !! or
        // the cast throws.
        val info = bingValueMap!!["baseInfo"] as BaseInfo
        val isTicker = info.resource_type == "ticker"
        // Only "ticker" resources get the ticker board and pass shareImageUri to the edit screen;
        // every other type uses the V6 board without the image.
        val shareBoardManager = if (isTicker) {
            ElnoNorTickerShareBoardManager(this).apply {
                addQuote {
                    IntentUtils.startFeedEditActivity(this@ShareImageActivityV6, info, shareImageUri)
                }
            }
        } else {
            ElnoNorShareBoardManagerV6(this).apply {
                addQuote {
                    IntentUtils.startFeedEditActivityForAny(this@ShareImageActivityV6, info)
                }
            }
        }
        shareBoardManager.setSingleLine(true)
        val bingValueMap1 = getBingValueMap()
        // "gaParams" is optional, but when present its value must be a GABundle or the cast
        // throws.
        if (bingValueMap1!!.containsKey("gaParams")) {
            val bingValueMap2 = getBingValueMap()
            val bundle = bingValueMap2!!["gaParams"] as GABundle
            shareBoardManager.setGaParams(bundle)
        }
        shareBoardManager.setShareContent(SimpleBaseInfoShareContent(info))
        shareBoardManager.addCopyLinkItem()

        return shareBoardManager
    }
}
