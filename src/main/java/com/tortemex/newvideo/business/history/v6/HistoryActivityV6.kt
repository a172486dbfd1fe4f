/*
 * Builds the history screen on the shared select-and-delete base activity by supplying its title,
 * three tab titles (program, live and quick report) and one fragment per tab.
 */
package com.tortemex.newvideo.business.history.v6

import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.mine.base.SelectDeleteBaseActivity
import com.tortemex.newvideo.business.mine.base.SelectDeleteBaseFragment

class HistoryActivityV6 : SelectDeleteBaseActivity() {
    override fun getActivityTitle(): String = getLocalString(R.string.mine_history_title)

    /**
     * These three titles line up in order with the three fragments in initFragmentList.
     */
    override fun initPageTitleList(): List<String> {
        return listOf(
            getLocalString(R.string.mine_history_categoryTitleProgram),
            getLocalString(R.string.mine_history_categoryTitleLive),
            getLocalString(R.string.mine_history_categoryQuickReport)
        )
    }

    override fun initFragmentList(): List<SelectDeleteBaseFragment> = listOf(
        HistoryVideoFragmentV6(),
        HistoryLiveFragmentV6(),
        HistoryNewsFragmentV6()
    )
}
