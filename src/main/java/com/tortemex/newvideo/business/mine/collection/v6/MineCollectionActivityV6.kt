/*
 * Sets up the collection screen on the shared select-and-delete activity: its title, the hint
 * shown to users who are not logged in, and two tabs. The tab titles and the fragments are matched
 * by list order.
 */
package com.tortemex.newvideo.business.mine.collection.v6

import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.mine.base.SelectDeleteBaseActivity
import com.tortemex.newvideo.business.mine.base.SelectDeleteBaseFragment

/**
 * des:收藏Activity
 */
class MineCollectionActivityV6 : SelectDeleteBaseActivity() {

    override fun getActivityTitle(): String {
        return getLocalString(R.string.mine_collect_title)
    }

    override fun initViewAndListener() {
        super.initViewAndListener()
        // Runs after the base class has set up its views, so that the hint text for users who are
        // not logged in is in place.
        viewBinding.tvUnLoginTips.text =
            getLocalString(R.string.mine_emptyView_nologinCollect)
    }

    /**
     * The order must match initFragmentList: the first title goes with the video fragment and the
     * second with the news fragment.
     */
    override fun initPageTitleList(): List<String> {
        return listOf(
            getLocalString(R.string.mine_history_categoryTitleProgram),
            getLocalString(R.string.mine_history_categoryQuickReport),
        )
    }

    override fun initFragmentList(): List<SelectDeleteBaseFragment> {
        return listOf(
            CollectionVideoFragmentV6(),
            CollectionNewsFragmentV6(),
        )
    }
}
