/*
 * Video history list whose view model is a HistoryViewModel built from getResourceType, which
 * subclasses such as the live list override.
 */
package com.tortemex.newvideo.business.history.v6

import com.tortemex.newvideo.business.mine.base.SelectDeleteVideoFragment
import com.tortemex.newvideo.business.mine.base.SelectDeleteViewModel

open class HistoryVideoFragmentV6: SelectDeleteVideoFragment() {

    override fun createViewModel(): SelectDeleteViewModel = HistoryViewModel(getResourceType())

}
