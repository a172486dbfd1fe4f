/*
 * Shows collected news items by pairing the news list with a CollectionViewModel for its resource
 * type.
 */
package com.tortemex.newvideo.business.mine.collection.v6

import com.tortemex.newvideo.business.mine.base.SelectDeleteNewsFragment
import com.tortemex.newvideo.business.mine.base.SelectDeleteViewModel

/**
 * des:收藏瞬点资讯列表页
 */
class CollectionNewsFragmentV6 : SelectDeleteNewsFragment() {

    override fun createViewModel(): SelectDeleteViewModel {
        return CollectionViewModel(getResourceType())
    }

}
