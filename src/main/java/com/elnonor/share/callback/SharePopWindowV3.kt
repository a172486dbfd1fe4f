/*
 * Holds only nested callback types: ShareBoardItemClick gives empty default hooks, so a subclass
 * overrides just the ones it handles, and ShareCallBack reports a made card with its platform.
 */
package com.elnonor.share.callback

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.SubTitleInfo

class SharePopWindowV3(
) {

    abstract class ShareBoardItemClick {
        open fun onVideoSpeedSelect(position: Int) {

        }

        open fun onSubtitleLanguageClick(subTitleInfo: SubTitleInfo, subtitleStyle: Int) {


        }

        open fun onAutoStopTimeClick(time: Int) {

        }
    }

    interface ShareCallBack {
        fun onCardMakeCallBack(baseInfo: BaseInfo, sharePlatform: String?);

    }



}
