/*
 * Shows quick-report history in the news select-delete list, backed by a HistoryViewModel built
 * for this fragment's resource type.
 */
package com.tortemex.newvideo.business.history.v6

import com.tortemex.newvideo.business.mine.base.SelectDeleteNewsFragment
import com.tortemex.newvideo.business.mine.base.SelectDeleteViewModel

class HistoryNewsFragmentV6: SelectDeleteNewsFragment() {

    override fun createViewModel(): SelectDeleteViewModel = HistoryViewModel(getResourceType())
}
